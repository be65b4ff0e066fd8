/*
 * Connects KeHouContentView's annotated fields to the child views of its layout, and routes clicks
 * on the like row to its onClick. unbind undoes both. Every lookup is required, so a layout
 * missing one of these ids fails while binding instead of later.
 */
package com.dalvadex.afterclass.act.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.view.RoundImageView;

public class KeHouContentView_ViewBinding implements Unbinder {
    private KeHouContentView target;

    /**
     * Kept so unbind can remove the listener attached to the like row.
     */
    private View view2131296868;

    @UiThread
    public KeHouContentView_ViewBinding(KeHouContentView target) {
        // The view serves as its own root, so the lookups search the children it inflated.
        this(target, target);
    }

    @UiThread
    public KeHouContentView_ViewBinding(final KeHouContentView target, View source) {
        this.target = target;

        View view;
        // Each required lookup also checks the type, so an id bound to a view of another class
        // fails here with the field name in the message.
        target.imvPicture = Utils.findRequiredViewAsType(source, R.id.imv_picture, "field 'imvPicture'", RoundImageView.class);
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        target.txvCollege = Utils.findRequiredViewAsType(source, R.id.txv_college, "field 'txvCollege'", TextView.class);
        target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
        target.txvUserName = Utils.findRequiredViewAsType(source, R.id.txv_user_name, "field 'txvUserName'", TextView.class);
        target.txvLikeCount = Utils.findRequiredViewAsType(source, R.id.txv_like_count, "field 'txvLikeCount'", TextView.class);
        target.imvIsLike = Utils.findRequiredViewAsType(source, R.id.imv_is_like, "field 'imvIsLike'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
        view2131296868 = view;
        // The debouncing listener lets a tap through only when the previous one has been released,
        // so rapid repeat taps do not all reach onClick.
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
        KeHouContentView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvPicture = null;
        target.txvTitle = null;
        target.txvCollege = null;
        target.txvTime = null;
        target.txvUserName = null;
        target.txvLikeCount = null;
        target.imvIsLike = null;
        target.llBottom = null;

        // Detaching the listener drops the anonymous class's reference to target after unbind.
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
    }
}
