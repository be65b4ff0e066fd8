/*
 * Binds the UserContentView of a FollowOrFanListAdapter row holder to the view found under a
 * source view, and nulls that field again on unbind. The constructor must run first. A second
 * unbind throws because target has already been cleared, so each binding is released exactly once.
 */
package com.dalvadex.afterclass.act.my.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.UserContentView;

public class FollowOrFanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowOrFanListAdapter.ViewHolder target;

  @UiThread
  public FollowOrFanListAdapter$ViewHolder_ViewBinding(FollowOrFanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userContentView = Utils.findRequiredViewAsType(source, R.id.user_content_view, "field 'userContentView'", UserContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowOrFanListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userContentView = null;
  }
}
