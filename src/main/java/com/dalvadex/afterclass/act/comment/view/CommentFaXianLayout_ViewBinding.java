/*
 * Finds CommentFaXianLayout's comment count label, comment list and refresh layout by id and
 * stores them in its fields, throwing at once if any is missing or of the wrong type. unbind
 * clears those fields again.
 */
package com.dalvadex.afterclass.act.comment.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;

public class CommentFaXianLayout_ViewBinding implements Unbinder {
  private CommentFaXianLayout target;

  @UiThread
  public CommentFaXianLayout_ViewBinding(CommentFaXianLayout target) {
    // The layout itself is used as the search root, so the ids must be inside its own inflated
    // views.
    this(target, target);
  }

  @UiThread
  public CommentFaXianLayout_ViewBinding(CommentFaXianLayout target, View source) {
    this.target = target;

    target.txvCommentCount = Utils.findRequiredViewAsType(source, R.id.txv_comment_count, "field 'txvCommentCount'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'commentRecyclerView'", CommentRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFaXianLayout target = this.target;
    // unbind may run only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvCommentCount = null;
    target.commentRecyclerView = null;
    target.refreshView = null;
  }
}
