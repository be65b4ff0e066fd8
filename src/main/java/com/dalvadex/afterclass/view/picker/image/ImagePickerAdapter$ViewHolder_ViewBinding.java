/*
 * Wires the two views of one grid cell to its holder: the constructor looks up each required view
 * by id, stores it in the holder's field and routes its clicks to the holder's single onClick.
 * unbind undoes all of this and may run only once per binding.
 */
package com.dalvadex.afterclass.view.picker.image;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

/**
 * @see ImagePickerAdapter.ViewHolder
 */
public class ImagePickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImagePickerAdapter.ViewHolder target;

  private View ivImgView;

  private View tvDeleteView;

  @UiThread
  public ImagePickerAdapter$ViewHolder_ViewBinding(ImagePickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout, using this
    // description in its message; castView then requires the view to be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
    tvDeleteView = view;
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
    ImagePickerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDelete = null;

    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
