/*
 * Connects SettingFragment to the views of its inflated layout. The constructor finds each
 * required view by id, casts it and writes it into the target's fields. It also attaches a
 * debouncing click listener to seven views, each forwarding to target.onClick. The clickable views
 * are kept here so unbind() can detach their listeners, and unbind() nulls every field it set. A
 * second call to unbind() throws IllegalStateException, because target is already null.
 */
package com.dalvadex.afterclass.act.my.frg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(); null means the bindings are gone.
     */
    private SettingFragment target;

    /**
     * Kept only so unbind() can remove the click listeners. Only txv_logout also has a field on
     * the fragment; the other six exist here alone.
     */
    private View txvLogoutView;
    private View imvIncHeadLeftView;
    private View txvChangePasswordView;
    private View txvBindPhoneView;
    private View llCheckVersionView;
    private View txvRegistrationAgreementView;
    private View txvYinsiView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
        target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
        target.txvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.txv_current_version, "field 'txvCurrentVersion'", TextView.class);
        target.txvNewVersion = Utils.findRequiredViewAsType(source, R.id.txv_new_version, "field 'txvNewVersion'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // txv_logout is both a field and a click target, so it is looked up once as a View and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.txv_logout, "field 'txvLogout' and method 'onClick'");
        target.txvLogout = Utils.castView(view, R.id.txv_logout, "field 'txvLogout'", TextView.class);
        txvLogoutView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, then calls doClick, which forwards to the fragment's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back icon has no field on the fragment; only the view is saved here for later
        // listener removal.
        view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
        imvIncHeadLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_change_password, "method 'onClick'");
        txvChangePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_bind_phone, "method 'onClick'");
        txvBindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The version row gets the same forwarding listener as the other rows.
        view = Utils.findRequiredView(source, R.id.ll_check_version, "method 'onClick'");
        llCheckVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_registration_agreement, "method 'onClick'");
        txvRegistrationAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_yinsi, "method 'onClick'");
        txvYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // Guards against a second unbind(), which would otherwise work on already-cleared
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind() call fails fast at the check above.
        this.target = null;

        // Nulls every field the constructor set, so the fragment holds no views after its view is
        // destroyed.
        target.txvIncHeadCenterTitle = null;
        target.relIncHeadContent = null;
        target.txvCurrentVersion = null;
        target.txvNewVersion = null;
        target.llTop = null;
        target.txvLogout = null;

        // Removing each listener breaks the link from the view to the anonymous class that
        // captured target, then the local reference is dropped.
        txvLogoutView.setOnClickListener(null);
        txvLogoutView = null;
        imvIncHeadLeftView.setOnClickListener(null);
        imvIncHeadLeftView = null;
        txvChangePasswordView.setOnClickListener(null);
        txvChangePasswordView = null;
        txvBindPhoneView.setOnClickListener(null);
        txvBindPhoneView = null;
        llCheckVersionView.setOnClickListener(null);
        llCheckVersionView = null;
        txvRegistrationAgreementView.setOnClickListener(null);
        txvRegistrationAgreementView = null;
        txvYinsiView.setOnClickListener(null);
        txvYinsiView = null;
    }
}
