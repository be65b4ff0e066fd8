/*
 * Connects QcodeProductDialogFragment's annotated fields and its click handler to views inside the
 * inflated layout; ButterKnife.bind creates this class for the fragment. The constructor looks up
 * each id in source, fails when a required view is missing or of the wrong type, and sends clicks
 * on share, save and close to the fragment's onClick. unbind undoes all of this, once.
 */
package com.dalvadex.afterclass.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class QcodeProductDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses it to detect a second call.
     */
    private QcodeProductDialogFragment target;

    /**
     * The three view fields are kept only so that unbind can remove their click listeners.
     */
    private View view2131297768;
    private View view2131297761;
    private View view2131296698;

    @UiThread
    public QcodeProductDialogFragment_ViewBinding(final QcodeProductDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.imvPic = Utils.findRequiredViewAsType(source, R.id.imv_pic, "field 'imvPic'", ImageView.class);
        target.imvBannerPic = Utils.findRequiredViewAsType(source, R.id.imv_banner_pic, "field 'imvBannerPic'", ImageView.class);
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        target.txvPrice = Utils.findRequiredViewAsType(source, R.id.txv_price, "field 'txvPrice'", TextView.class);
        // Share and save are both a field and a click target, so each view is found once, cast for
        // the field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.txv_share, "field 'txvShare' and method 'onClick'");
        target.txvShare = Utils.castView(view, R.id.txv_share, "field 'txvShare'", TextView.class);
        view2131297768 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_save, "field 'txvSave' and method 'onClick'");
        target.txvSave = Utils.castView(view, R.id.txv_save, "field 'txvSave'", TextView.class);
        view2131297761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlQcodeProduct = Utils.findRequiredViewAsType(source, R.id.rl_qcode_product, "field 'rlQcodeProduct'", RelativeLayout.class);
        // Close has a click handler but no field, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.imv_close, "method 'onClick'");
        view2131296698 = view;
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
        QcodeProductDialogFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvPic = null;
        target.imvBannerPic = null;
        target.txvTitle = null;
        target.txvPrice = null;
        target.txvShare = null;
        target.txvSave = null;
        target.rlQcodeProduct = null;

        // Removing the listeners means the views no longer hold the anonymous listeners that
        // reference the fragment.
        view2131297768.setOnClickListener(null);
        view2131297768 = null;
        view2131297761.setOnClickListener(null);
        view2131297761 = null;
        view2131296698.setOnClickListener(null);
        view2131296698 = null;
    }
}
