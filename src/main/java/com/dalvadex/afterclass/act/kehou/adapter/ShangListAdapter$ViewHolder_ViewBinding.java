/*
 * Fills the user-header field of a ShangListAdapter.ViewHolder from its inflated row by id, and
 * nulls it on unbind. unbind can succeed only once: the first call clears the target reference,
 * and any later call finds it null and throws.
 */
package com.dalvadex.afterclass.act.kehou.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.UserContentView;

public class ShangListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShangListAdapter.ViewHolder target;

  @UiThread
  public ShangListAdapter$ViewHolder_ViewBinding(ShangListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userContentView = Utils.findRequiredViewAsType(source, R.id.user_content_view, "field 'userContentView'", UserContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangListAdapter.ViewHolder target = this.target;
    // The cleared target reference is the only already-unbound flag this class keeps.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userContentView = null;
  }
}
