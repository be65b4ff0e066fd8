/*
 * Binds GuangChangFaBuDialogFragment to its layout. It stores txv_pic and txv_video in the
 * fragment's fields, and gives those two plus txv_cancel and txv_confirm a debouncing click
 * listener that calls target.onClick. Each clicked view is kept so unbind can remove the listeners
 * and clear the fields; a second unbind throws.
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

public class GuangChangFaBuDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also serves as the check that the bindings are still live.
   */
  private GuangChangFaBuDialogFragment target;

  private View picClickView;

  private View videoClickView;

  private View cancelClickView;

  private View confirmClickView;

  @UiThread
  public GuangChangFaBuDialogFragment_ViewBinding(GuangChangFaBuDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from source; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.txv_pic, "field 'txvPic' and method 'onClick'");
    target.txvPic = Utils.castView(view, R.id.txv_pic, "field 'txvPic'", TextView.class);
    picClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_video, "field 'txvVideo' and method 'onClick'");
    target.txvVideo = Utils.castView(view, R.id.txv_video, "field 'txvVideo'", TextView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and confirm have no field in the fragment, so only their listener is bound.
    view = Utils.findRequiredView(source, R.id.txv_cancel, "method 'onClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_confirm, "method 'onClick'");
    confirmClickView = view;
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
    GuangChangFaBuDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvPic = null;
    target.txvVideo = null;

    // Removing the listeners stops the views from keeping the fragment reachable through them.
    picClickView.setOnClickListener(null);
    picClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
