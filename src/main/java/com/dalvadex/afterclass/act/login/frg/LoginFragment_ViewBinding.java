/*
 * Binds the login screen's header title, header bar and account input, and routes taps on six
 * views to the fragment's single onClick. The click views are not fragment fields, so this class
 * keeps them to detach their listeners later. unbind may run once after the constructor: it nulls
 * the three fields, then clears every listener.
 */
package com.dalvadex.afterclass.act.login.frg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.shawbeframe.controls.ClearEditText;
import com.dalvadex.afterclass.R;

/**
 * Binds three fields and six click targets. Fields are looked up first, then the click-only views.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind checks it to reject a second call.
   */
  private LoginFragment target;

  /**
   * The six View fields exist only so unbind can reach each click view's listener. None of them is
   * exposed.
   */
  private View imvIncHeadLeftView;

  private View btnConfirmView;

  private View txvUsePasswordView;

  private View txvXieyiView;

  private View txvYinsiView;

  private View txvWxLoginView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another class, and the error names the field.
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    target.edtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edtLoginAccount'", ClearEditText.class);
    // Scratch reference, reused for each click-only view.
    View view;
    // No cast is needed because these views serve only as click sources, so any View type is
    // accepted.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
    // All six listeners call the same target.onClick with the tapped view, so that method has to
    // branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_use_password, "method 'onClick'");
    txvUsePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_xieyi, "method 'onClick'");
    txvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_yinsi, "method 'onClick'");
    txvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment names this view by its number, 2131296728; res/values/public.xml pins
    // txv_wx_login to that value.
    view = Utils.findRequiredView(source, R.id.txv_wx_login, "method 'onClick'");
    txvWxLoginView = view;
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
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest means a second call is rejected even if clearing a listener
    // below throws.
    this.target = null;

    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;
    target.edtLoginAccount = null;

    // Listeners are cleared through the views stored here, since the fragment has no fields for
    // them.
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    txvUsePasswordView.setOnClickListener(null);
    txvUsePasswordView = null;
    txvXieyiView.setOnClickListener(null);
    txvXieyiView = null;
    txvYinsiView.setOnClickListener(null);
    txvYinsiView = null;
    txvWxLoginView.setOnClickListener(null);
    txvWxLoginView = null;
  }
}
