/*
 * Binds edtMoney and txvConfirm into ShangCustomDialogFragment and forwards confirm taps to its
 * onClick. unbind clears both fields and removes the listener, and it may be called only once.
 */
package com.dalvadex.afterclass.dialog.shang;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class ShangCustomDialogFragment_ViewBinding implements Unbinder {
  private ShangCustomDialogFragment target;

  /**
   * Kept apart from target.txvConfirm because unbind nulls that field before it removes the
   * listener.
   */
  private View txvConfirmView;

  @UiThread
  public ShangCustomDialogFragment_ViewBinding(final ShangCustomDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports what needed
    // this view.
    view = Utils.findRequiredView(source, R.id.txv_confirm, "field 'txvConfirm' and method 'onClick'");
    target.txvConfirm = Utils.castView(view, R.id.txv_confirm, "field 'txvConfirm'", TextView.class);
    txvConfirmView = view;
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
    ShangCustomDialogFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMoney = null;
    target.txvConfirm = null;

    txvConfirmView.setOnClickListener(null);
    txvConfirmView = null;
  }
}
