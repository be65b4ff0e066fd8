/*
 * Fills VideoPickerView's three view fields from a source view by id and type, and clears them
 * again on unbind.
 */
package com.dalvadex.afterclass.view.picker.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class VideoPickerView_ViewBinding implements Unbinder {
  private VideoPickerView target;

  @UiThread
  public VideoPickerView_ViewBinding(VideoPickerView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public VideoPickerView_ViewBinding(VideoPickerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.txvAdd = Utils.findRequiredViewAsType(source, R.id.txv_add, "field 'txvAdd'", TextView.class);
    target.imvVideo = Utils.findRequiredViewAsType(source, R.id.imv_video, "field 'imvVideo'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPickerView target = this.target;
    // unbind may run only once, because target is nulled just below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvAdd = null;
    target.imvVideo = null;
    target.tvDelete = null;
  }
}
