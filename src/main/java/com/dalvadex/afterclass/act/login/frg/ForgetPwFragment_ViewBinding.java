/*
 * Connects ForgetPwFragment to its inflated layout. The constructor looks up each required id,
 * casts it to the field's type and stores it in the fragment. It also attaches debouncing
 * listeners that forward taps on the back icon, the verification text and the complete button to
 * the fragment's onClick. Those three clickable views are also kept here, so unbind can remove
 * their listeners. unbind nulls every field and may run only once.
 */
package com.dalvadex.afterclass.act.login.frg;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.shawbeframe.controls.ClearEditText;
import com.dalvadex.afterclass.R;

public class ForgetPwFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ForgetPwFragment target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View imvIncHeadLeftView;

  private View txvRegisterGetVerificationView;

  private View btnCompleteView;

  @UiThread
  public ForgetPwFragment_ViewBinding(final ForgetPwFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "field 'imvIncHeadLeft' and method 'onClick'");
    target.imvIncHeadLeft = Utils.castView(view, R.id.imv_inc_head_left, "field 'imvIncHeadLeft'", ImageView.class);
    imvIncHeadLeftView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.imvIncHeadRight = Utils.findRequiredViewAsType(source, R.id.imv_inc_head_right, "field 'imvIncHeadRight'", ImageView.class);
    target.edtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'edtRegisterPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.txv_register_get_verification, "field 'txvRegisterGetVerification' and method 'onClick'");
    target.txvRegisterGetVerification = Utils.castView(view, R.id.txv_register_get_verification, "field 'txvRegisterGetVerification'", TextView.class);
    txvRegisterGetVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtRegisterVerification = Utils.findRequiredViewAsType(source, R.id.edt_register_verification, "field 'edtRegisterVerification'", ClearEditText.class);
    target.edtEnterPassword = Utils.findRequiredViewAsType(source, R.id.edt_enter_password, "field 'edtEnterPassword'", ClearEditText.class);
    target.edtEnterPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_enter_password_again, "field 'edtEnterPasswordAgain'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    target.scrollViewForget = Utils.findRequiredViewAsType(source, R.id.scroll_view_forget, "field 'scrollViewForget'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind call hit the check above.
    this.target = null;

    target.imvIncHeadLeft = null;
    target.txvIncHeadCenterTitle = null;
    target.imvIncHeadRight = null;
    target.edtRegisterPhone = null;
    target.txvRegisterGetVerification = null;
    target.edtRegisterVerification = null;
    target.edtEnterPassword = null;
    target.edtEnterPasswordAgain = null;
    target.btnComplete = null;
    target.relIncHeadContent = null;
    target.scrollViewForget = null;

    // Each anonymous listener captures the fragment, so removing the listeners keeps the views
    // from holding it after unbind.
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
    txvRegisterGetVerificationView.setOnClickListener(null);
    txvRegisterGetVerificationView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
