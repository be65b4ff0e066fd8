/*
 * Assigns SchoolDialogFragment's four text fields from the inflated layout when ButterKnife.bind
 * creates this class, and sets them back to null in unbind. Each lookup throws if the id is
 * missing or the view is not a TextView. There are no click listeners to wire or remove.
 */
package com.dalvadex.afterclass.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class SchoolDialogFragment_ViewBinding implements Unbinder {
    private SchoolDialogFragment target;

    @UiThread
    public SchoolDialogFragment_ViewBinding(SchoolDialogFragment target, View source) {
        this.target = target;

        target.txvSchool = Utils.findRequiredViewAsType(source, R.id.txv_school, "field 'txvSchool'", TextView.class);
        target.txvCollege = Utils.findRequiredViewAsType(source, R.id.txv_college, "field 'txvCollege'", TextView.class);
        target.txvMajor = Utils.findRequiredViewAsType(source, R.id.txv_major, "field 'txvMajor'", TextView.class);
        target.txvYear = Utils.findRequiredViewAsType(source, R.id.txv_year, "field 'txvYear'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolDialogFragment target = this.target;
        // target also marks whether the binding is live, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvSchool = null;
        target.txvCollege = null;
        target.txvMajor = null;
        target.txvYear = null;

    }
}
