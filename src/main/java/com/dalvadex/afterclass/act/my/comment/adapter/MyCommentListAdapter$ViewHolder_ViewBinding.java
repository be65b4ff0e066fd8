/*
 * Links a MyCommentListAdapter.ViewHolder to its layout: the constructor finds the required
 * my_comment_view and stores it in the holder's myCommentView field, and unbind clears that field
 * again.
 */
package com.dalvadex.afterclass.act.my.comment.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.MyCommentView;

public class MyCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCommentListAdapter.ViewHolder target;

  @UiThread
  public MyCommentListAdapter$ViewHolder_ViewBinding(MyCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.myCommentView = Utils.findRequiredViewAsType(source, R.id.my_comment_view, "field 'myCommentView'", MyCommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentListAdapter.ViewHolder target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCommentView = null;
  }
}
