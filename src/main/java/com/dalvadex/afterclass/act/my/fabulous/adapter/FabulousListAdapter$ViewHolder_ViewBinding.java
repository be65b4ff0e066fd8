/*
 * Binds the ViewHolder's fabulousContentView from the row view when the holder is built, and
 * unbind sets it back to null. The binding keeps its target only until the first unbind, so a
 * second unbind throws IllegalStateException.
 */
package com.dalvadex.afterclass.act.my.fabulous.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.FabulousContentView;

public class FabulousListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FabulousListAdapter.ViewHolder target;

  @UiThread
  public FabulousListAdapter$ViewHolder_ViewBinding(FabulousListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type, with a message naming the field.
    target.fabulousContentView = Utils.findRequiredViewAsType(source, R.id.fabulous_content_view, "field 'fabulousContentView'", FabulousContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FabulousListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabulousContentView = null;
  }
}
