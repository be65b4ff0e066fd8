/*
 * Fills the single content-view field of a KeHouListAdapter.ViewHolder from its inflated row by
 * id, and nulls it again on unbind. A second unbind throws IllegalStateException, because the
 * first call clears the target reference.
 */
package com.dalvadex.afterclass.act.kehou.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.KeHouContentView;

public class KeHouListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeHouListAdapter.ViewHolder target;

  @UiThread
  public KeHouListAdapter$ViewHolder_ViewBinding(KeHouListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.keHouContentView = Utils.findRequiredViewAsType(source, R.id.ke_hou_content_view, "field 'keHouContentView'", KeHouContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeHouListAdapter.ViewHolder target = this.target;
    // The cleared target reference is the only record that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keHouContentView = null;
  }
}
