/*
 * Connects UserPageListFragment to its layout. The constructor finds the recycler_view and
 * refresh_view views in source and casts them into the fragment's fields, and unbind sets both
 * fields back to null. A missing id or a view of another class makes the constructor throw.
 */
package com.dalvadex.afterclass.act.my.userpage.frg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;

public class UserPageListFragment_ViewBinding implements Unbinder {
  private UserPageListFragment target;

  @UiThread
  public UserPageListFragment_ViewBinding(UserPageListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPageListFragment target = this.target;
    // Because target is taken and cleared first, a repeated unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
  }
}
