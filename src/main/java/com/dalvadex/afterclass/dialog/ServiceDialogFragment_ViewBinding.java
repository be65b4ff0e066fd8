/*
 * Binds views in ServiceDialogFragment's layout. The constructor looks up each required view in
 * source and fails at once if an id is missing, and unbind reverses every assignment so the
 * fragment keeps no stale views.
 */
package com.dalvadex.afterclass.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.view.picker.image.ImagePickerRecyclerView;

/**
 * Assigns edtRemark and imgRv and routes confirm clicks to the fragment's onClick.
 */
public class ServiceDialogFragment_ViewBinding implements Unbinder {
  private ServiceDialogFragment target;

  /**
   * Kept only so that unbind can detach the listener it installs.
   */
  private View btnConfirmView;

  @UiThread
  public ServiceDialogFragment_ViewBinding(final ServiceDialogFragment target, View source) {
    this.target = target;

    View view;
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.img_rv, "field 'imgRv'", ImagePickerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap confirms once.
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
    ServiceDialogFragment target = this.target;
    // A second call to unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRemark = null;
    target.imgRv = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
