/*
 * Binds ReportUserFragment's header and four reason views to its fields, and wires each reason
 * view and the back icon to its onClick. Every clickable view is kept so unbind can detach it.
 * Each reason view is looked up once and serves both as the field value and as the click source.
 * The back icon gets a listener but no field. unbind clears fields and listeners, and it may run
 * only once.
 */
package com.dalvadex.afterclass.act.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class ReportUserFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses null to detect a second call.
     */
    private ReportUserFragment target;

    /**
     * Views holding a click listener, kept so unbind can remove each one. backView is the header's
     * back icon.
     */
    private View txvType0View;
    private View txvType1View;
    private View txvType2View;
    private View txvType3View;
    private View backView;

    @UiThread
    public ReportUserFragment_ViewBinding(final ReportUserFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time with the field name if the layout lacks the id or
        // holds another view type.
        target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
        target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
        // Looked up once as a plain View and then cast to TextView for the field, so a wrong type
        // fails with a message naming txvType0.
        view = Utils.findRequiredView(source, R.id.txv_type_0, "field 'txvType0' and method 'onClick'");
        target.txvType0 = Utils.castView(view, R.id.txv_type_0, "field 'txvType0'", TextView.class);
        txvType0View = view;
        // All five listeners forward to the single onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_type_1, "field 'txvType1' and method 'onClick'");
        target.txvType1 = Utils.castView(view, R.id.txv_type_1, "field 'txvType1'", TextView.class);
        txvType1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_type_2, "field 'txvType2' and method 'onClick'");
        target.txvType2 = Utils.castView(view, R.id.txv_type_2, "field 'txvType2'", TextView.class);
        txvType2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_type_3, "field 'txvType3' and method 'onClick'");
        target.txvType3 = Utils.castView(view, R.id.txv_type_3, "field 'txvType3'", TextView.class);
        txvType3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back icon only needs a listener, so it is fetched without a cast.
        view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
        backView = view;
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
        ReportUserFragment target = this.target;
        // Throws on a second call, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvIncHeadCenterTitle = null;
        target.relIncHeadContent = null;
        target.txvType0 = null;
        target.txvType1 = null;
        target.txvType2 = null;
        target.txvType3 = null;

        // Removing each listener drops the anonymous class's reference to the fragment. Nulling
        // the kept view then lets it be collected with the layout.
        txvType0View.setOnClickListener(null);
        txvType0View = null;
        txvType1View.setOnClickListener(null);
        txvType1View = null;
        txvType2View.setOnClickListener(null);
        txvType2View = null;
        txvType3View.setOnClickListener(null);
        txvType3View = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
