/*
 * Connects LoginByPwdFragment to its layout. Four views are stored in the fragment's fields. Four
 * more are looked up only to attach debouncing listeners that forward taps to onClick, and they
 * are kept here so unbind can detach those listeners. unbind clears everything and may run only
 * once.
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

public class LoginByPwdFragment_ViewBinding implements Unbinder {
  private LoginByPwdFragment target;

  /**
   * This and the next three views have no field in the fragment; they are held only for unbind.
   */
  private View imvIncHeadLeftView;

  private View btnConfirmView;

  private View txvXieyiView;

  private View txvYinsiView;

  @UiThread
  public LoginByPwdFragment_ViewBinding(final LoginByPwdFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout.
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    target.edtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edtLoginAccount'", ClearEditText.class);
    target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edtLoginPwd'", ClearEditText.class);
    View view;
    // The message mentions only the method, because this view is not stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
    // Repeat taps are debounced before they reach the fragment's onClick.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPwdFragment target = this.target;
    // Nulling target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;
    target.edtLoginAccount = null;
    target.edtLoginPwd = null;

    // Removing the listeners drops the captured fragment reference held by each view.
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    txvXieyiView.setOnClickListener(null);
    txvXieyiView = null;
    txvYinsiView.setOnClickListener(null);
    txvYinsiView = null;
  }
}
