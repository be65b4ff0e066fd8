/*
 * Connects a GuangChangListAdapter.ViewHolder to its item layout: the constructor looks up the
 * required content view in the row's root and stores it on the holder, and unbind clears that
 * reference again.
 */
package com.dalvadex.afterclass.act.guangchang.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.GuangChangContentView;

public class GuangChangListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuangChangListAdapter.ViewHolder target;

  @UiThread
  public GuangChangListAdapter$ViewHolder_ViewBinding(GuangChangListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.guangChangContentView = Utils.findRequiredViewAsType(source, R.id.guang_chang_content_view, "field 'guangChangContentView'", GuangChangContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuangChangListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guangChangContentView = null;
  }
}
