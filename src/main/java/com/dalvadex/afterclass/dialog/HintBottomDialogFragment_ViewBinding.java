/*
 * Binds HintBottomDialogFragment to its layout: it fills the title, text and both button fields,
 * and puts a debouncing click listener on each button that calls target.onClick. unbind nulls
 * those fields, detaches the listeners and throws if run twice.
 */
package com.dalvadex.afterclass.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class HintBottomDialogFragment_ViewBinding implements Unbinder {
  private HintBottomDialogFragment target;

  private View btnCancelClickView;

  private View btnConfirmClickView;

  @UiThread
  public HintBottomDialogFragment_ViewBinding(HintBottomDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvText = Utils.findRequiredViewAsType(source, R.id.txv_text, "field 'txvText'", TextView.class);
    // The button views are kept so unbind can later remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmClickView = view;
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
    HintBottomDialogFragment target = this.target;
    // target doubles as the live flag: after the first unbind it is null and another call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvText = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Removing the listeners stops the buttons from reaching the fragment after unbind.
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
