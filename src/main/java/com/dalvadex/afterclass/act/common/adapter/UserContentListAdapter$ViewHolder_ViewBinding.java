/*
 * Looks up the row's UserContentView by id for the list adapter's ViewHolder and clears that field
 * on unbind, which throws if called a second time.
 */
package com.dalvadex.afterclass.act.common.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.UserContentView;

public class UserContentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserContentListAdapter.ViewHolder target;

  @UiThread
  public UserContentListAdapter$ViewHolder_ViewBinding(UserContentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the row layout has no user_content_view, or if that view is of another type.
    target.userContentView = Utils.findRequiredViewAsType(source, R.id.user_content_view, "field 'userContentView'", UserContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userContentView = null;
  }
}
