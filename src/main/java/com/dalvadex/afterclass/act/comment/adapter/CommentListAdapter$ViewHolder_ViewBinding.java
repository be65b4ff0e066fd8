/*
 * ButterKnife binding for a comment row holder: the constructor looks up the required comment_view
 * and stores it in the holder, and unbind clears it.
 */
package com.dalvadex.afterclass.act.comment.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.CommentView;

public class CommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.ViewHolder target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(CommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the row layout has no comment_view or it is not a CommentView.
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentView = null;
  }
}
