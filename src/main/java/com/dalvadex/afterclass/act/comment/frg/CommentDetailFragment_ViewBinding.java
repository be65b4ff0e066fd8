/*
 * ButterKnife binding for CommentDetailFragment: the constructor fills its five view fields from
 * the inflated layout and wires the header's left button to onClick, and unbind undoes both. The
 * fragment creates one through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.dalvadex.afterclass.act.comment.frg;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.CommentRecyclerView;
import com.dalvadex.afterclass.act.comment.view.CommentSendView;
import com.dalvadex.afterclass.act.comment.view.CommentView;

public class CommentDetailFragment_ViewBinding implements Unbinder {
  private CommentDetailFragment target;

  private View imvIncHeadLeftView;

  @UiThread
  public CommentDetailFragment_ViewBinding(final CommentDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so layout mismatches
    // fail at bind time.
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CommentRecyclerView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
    target.commentSendView = Utils.findRequiredViewAsType(source, R.id.comment_send_view, "field 'commentSendView'", CommentSendView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
    // DebouncingOnClickListener drops clicks arriving right after another, so a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relIncHeadContent = null;
    target.refreshView = null;
    target.recyclerView = null;
    target.commentView = null;
    target.commentSendView = null;

    // The listener is removed so the button no longer holds the fragment.
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
  }
}
