/*
 * Binds GuangChangDetailFragment's views and click handlers to a given root view and undoes both
 * in unbind. The constructor fills each field from a required view and, for four clickable ids,
 * installs a listener that forwards to the fragment's onClick. It keeps those four views so unbind
 * can detach their listeners after nulling the fragment's fields.
 */
package com.dalvadex.afterclass.act.guangchang.frg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.CommentRecyclerView;
import com.dalvadex.afterclass.act.comment.view.CommentSendView;
import com.dalvadex.afterclass.act.common.GuangChangContentView;

public class GuangChangDetailFragment_ViewBinding implements Unbinder {
  private GuangChangDetailFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View imvIncHeadRightView;

  private View txvByHotView;

  private View txvByTimeView;

  private View imvIncHeadLeftView;

  @UiThread
  public GuangChangDetailFragment_ViewBinding(final GuangChangDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method in its
    // message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_right, "field 'imvIncHeadRight' and method 'onClick'");
    target.imvIncHeadRight = Utils.castView(view, R.id.imv_inc_head_right, "field 'imvIncHeadRight'", ImageView.class);
    imvIncHeadRightView = view;
    // The debouncing listener filters repeated clicks before passing the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.guangChangContentView = Utils.findRequiredViewAsType(source, R.id.guang_chang_content_view, "field 'guangChangContentView'", GuangChangContentView.class);
    view = Utils.findRequiredView(source, R.id.txv_by_hot, "field 'txvByHot' and method 'onClick'");
    target.txvByHot = Utils.castView(view, R.id.txv_by_hot, "field 'txvByHot'", TextView.class);
    txvByHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_by_time, "field 'txvByTime' and method 'onClick'");
    target.txvByTime = Utils.castView(view, R.id.txv_by_time, "field 'txvByTime'", TextView.class);
    txvByTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'commentRecyclerView'", CommentRecyclerView.class);
    target.commentSendView = Utils.findRequiredViewAsType(source, R.id.comment_send_view, "field 'commentSendView'", CommentSendView.class);
    // The left header icon has no field; it is looked up only to forward its clicks.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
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
    GuangChangDetailFragment target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIncHeadRight = null;
    target.relIncHeadContent = null;
    target.refreshView = null;
    target.guangChangContentView = null;
    target.txvByHot = null;
    target.txvByTime = null;
    target.commentRecyclerView = null;
    target.commentSendView = null;

    // Detaching the listeners stops these views from holding the fragment through the anonymous
    // classes.
    imvIncHeadRightView.setOnClickListener(null);
    imvIncHeadRightView = null;
    txvByHotView.setOnClickListener(null);
    txvByHotView = null;
    txvByTimeView.setOnClickListener(null);
    txvByTimeView = null;
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
  }
}
