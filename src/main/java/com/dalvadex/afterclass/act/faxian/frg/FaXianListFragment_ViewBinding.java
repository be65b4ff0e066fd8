/*
 * Binds a FaXianListFragment's recycler view and refresh layout from an inflated view tree, and
 * unbind nulls both fields again so the fragment keeps no reference to released views.
 */
package com.dalvadex.afterclass.act.faxian.frg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;

public class FaXianListFragment_ViewBinding implements Unbinder {
  private FaXianListFragment target;

  @UiThread
  public FaXianListFragment_ViewBinding(FaXianListFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to have the given type; the quoted field
    // name is the description used if the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaXianListFragment target = this.target;
    // Unbinding works only once: target is nulled on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
  }
}
