/*
 * Binds FabulousListFragment's RecyclerView and SmartRefreshLayout from the inflated layout, and
 * unbind sets both back to null. The target is cleared on the first unbind, so a second call
 * throws IllegalStateException.
 */
package com.dalvadex.afterclass.act.my.fabulous.frg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;

public class FabulousListFragment_ViewBinding implements Unbinder {
  private FabulousListFragment target;

  @UiThread
  public FabulousListFragment_ViewBinding(FabulousListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, with a message naming the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FabulousListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail instead of running twice.
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
  }
}
