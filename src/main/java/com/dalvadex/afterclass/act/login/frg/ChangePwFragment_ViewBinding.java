/*
 * Binds ChangePwFragment's header container, title text and both password inputs from the inflated
 * view. It then routes clicks on the header's left image and on the complete button to the
 * fragment's onClick, which switches on view id. A missing id in the layout makes the constructor
 * throw. unbind nulls the four fields, detaches both listeners and throws if it runs a second
 * time.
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

public class ChangePwFragment_ViewBinding implements Unbinder {
  private ChangePwFragment target;

  private View imvIncHeadLeftView;

  /**
   * Kept, like the back image, so unbind can detach its listener.
   */
  private View btnCompleteView;

  @UiThread
  public ChangePwFragment_ViewBinding(final ChangePwFragment target, View source) {
    this.target = target;

    View view;
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.edtEnterPassword = Utils.findRequiredViewAsType(source, R.id.edt_enter_password, "field 'edtEnterPassword'", ClearEditText.class);
    target.edtEnterPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_enter_password_again, "field 'edtEnterPasswordAgain'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    btnCompleteView = view;
    // Debouncing ignores repeat taps until it re-enables itself, so a quick double tap on complete
    // starts only one SMS request.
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
    ChangePwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind hits the check above and throws.
    this.target = null;

    target.relIncHeadContent = null;
    target.txvIncHeadCenterTitle = null;
    target.edtEnterPassword = null;
    target.edtEnterPasswordAgain = null;

    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
