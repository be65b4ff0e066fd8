/*
 * Connects KeHouDetailFragment's annotated fields to views in its inflated layout and sends clicks
 * on five views to the fragment's onClick. The constructor looks up each view by id, failing when
 * a required view is missing or has the wrong type, and wraps each click target in a
 * DebouncingOnClickListener. The fragment's unbind call later clears every field and detaches each
 * listener; a second unbind throws.
 */
package com.dalvadex.afterclass.act.kehou.frg;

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
import com.youth.banner.Banner;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.CommentRecyclerView;
import com.dalvadex.afterclass.act.comment.view.CommentSendView;
import com.dalvadex.afterclass.act.common.UserContentView;

public class KeHouDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private KeHouDetailFragment target;

  /**
   * Click views are kept here so that unbind can detach their listeners; three of them have no
   * matching field in the fragment.
   */
  private View imvIncHeadRightView;

  private View txvContentShowAllView;

  private View imvIncHeadLeftView;

  private View imvShangView;

  private View llShangContentView;

  @UiThread
  public KeHouDetailFragment_ViewBinding(final KeHouDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_right, "field 'imvIncHeadRight' and method 'onClick'");
    target.imvIncHeadRight = Utils.castView(view, R.id.imv_inc_head_right, "field 'imvIncHeadRight'", ImageView.class);
    imvIncHeadRightView = view;
    // Ignores quick repeat taps and forwards the rest to the fragment's single onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", Banner.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.imvZan1 = Utils.findRequiredViewAsType(source, R.id.imv_zan1, "field 'imvZan1'", ImageView.class);
    target.imvZan2 = Utils.findRequiredViewAsType(source, R.id.imv_zan2, "field 'imvZan2'", ImageView.class);
    target.imvZan3 = Utils.findRequiredViewAsType(source, R.id.imv_zan3, "field 'imvZan3'", ImageView.class);
    target.txvZanCount = Utils.findRequiredViewAsType(source, R.id.txv_zan_count, "field 'txvZanCount'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
    target.txvShangCount = Utils.findRequiredViewAsType(source, R.id.txv_shang_count, "field 'txvShangCount'", TextView.class);
    target.imvShang1 = Utils.findRequiredViewAsType(source, R.id.imv_shang1, "field 'imvShang1'", ImageView.class);
    target.imvShang2 = Utils.findRequiredViewAsType(source, R.id.imv_shang2, "field 'imvShang2'", ImageView.class);
    target.imvShang3 = Utils.findRequiredViewAsType(source, R.id.imv_shang3, "field 'imvShang3'", ImageView.class);
    target.imvShang4 = Utils.findRequiredViewAsType(source, R.id.imv_shang4, "field 'imvShang4'", ImageView.class);
    target.imvShang5 = Utils.findRequiredViewAsType(source, R.id.imv_shang5, "field 'imvShang5'", ImageView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.userContentView = Utils.findRequiredViewAsType(source, R.id.user_content_view, "field 'userContentView'", UserContentView.class);
    // Bound as a plain View, so no type check or cast is needed.
    target.vContentMask = Utils.findRequiredView(source, R.id.v_content_mask, "field 'vContentMask'");
    view = Utils.findRequiredView(source, R.id.txv_content_show_all, "field 'txvContentShowAll' and method 'onClick'");
    target.txvContentShowAll = Utils.castView(view, R.id.txv_content_show_all, "field 'txvContentShowAll'", TextView.class);
    txvContentShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txvCommentCount = Utils.findRequiredViewAsType(source, R.id.txv_comment_count, "field 'txvCommentCount'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'commentRecyclerView'", CommentRecyclerView.class);
    target.commentSendView = Utils.findRequiredViewAsType(source, R.id.comment_send_view, "field 'commentSendView'", CommentSendView.class);
    // Only a click listener is attached; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_shang, "method 'onClick'");
    imvShangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shang_content, "method 'onClick'");
    llShangContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the null check and the clearing below work on one
    // value.
    KeHouDetailFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so any fragment code that runs after unbind sees null views.
    target.imvIncHeadRight = null;
    target.relIncHeadContent = null;
    target.topBanner = null;
    target.txvTitle = null;
    target.imvZan1 = null;
    target.imvZan2 = null;
    target.imvZan3 = null;
    target.txvZanCount = null;
    target.txvContent = null;
    target.txvShangCount = null;
    target.imvShang1 = null;
    target.imvShang2 = null;
    target.imvShang3 = null;
    target.imvShang4 = null;
    target.imvShang5 = null;
    target.refreshView = null;
    target.userContentView = null;
    target.vContentMask = null;
    target.txvContentShowAll = null;
    target.txvCommentCount = null;
    target.commentRecyclerView = null;
    target.commentSendView = null;

    // Removes each listener so the views no longer keep the fragment reachable, then drops the
    // reference.
    imvIncHeadRightView.setOnClickListener(null);
    imvIncHeadRightView = null;
    txvContentShowAllView.setOnClickListener(null);
    txvContentShowAllView = null;
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
    imvShangView.setOnClickListener(null);
    imvShangView = null;
    llShangContentView.setOnClickListener(null);
    llShangContentView = null;
  }
}
