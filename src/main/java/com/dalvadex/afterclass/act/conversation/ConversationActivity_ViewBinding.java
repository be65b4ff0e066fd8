/*
 * Looks up the activity's header views by id and stores them in its fields. Clicks on the left
 * header image are sent to ConversationActivity.onClick through a debouncing listener. unbind
 * clears those fields and that listener, and it may run only once.
 */
package com.dalvadex.afterclass.act.conversation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    private ConversationActivity target;

    private View imvIncHeadLeft;

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity target) {
        // The window's decor view serves as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type makes these lookups throw, with the quoted text
        // naming the field.
        target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
        target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
        // The view is kept so unbind can remove its click listener later.
        imvIncHeadLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationActivity target = this.target;
        // The first call nulls target, so a second call always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relIncHeadContent = null;
        target.txvIncHeadCenterTitle = null;

        imvIncHeadLeft.setOnClickListener(null);
        imvIncHeadLeft = null;
    }
}
