/*
 * Binds FaXianDetailFragment's annotated fields to views in its inflated layout and routes six
 * views' clicks to its onClick, each through a debouncing listener. The constructor looks up each
 * view by id, and the lookup fails when a view is missing or has the wrong type. The six clickable
 * views are kept in fields so that unbind can detach their listeners. unbind clears the fragment's
 * view fields and listeners and may run only once.
 */
package com.dalvadex.afterclass.act.faxian.frg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.CommentSendView;

public class FaXianDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private FaXianDetailFragment target;

  /**
   * These fields exist only so unbind can remove listeners; the three header and shop views have
   * no field in the fragment.
   */
  private View imvHeadPictureView;
  private View txvFollowView;
  private View imvIsLikeView;
  private View imvIncHeadLeftView;
  private View imvIncHeadRightView;
  private View imvShopView;

  @UiThread
  public FaXianDetailFragment_ViewBinding(final FaXianDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a JzvdStd, and the quoted description becomes
    // part of the error message.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    // This one view serves as both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.imv_head_picture, "field 'imvHeadPicture' and method 'onClick'");
    target.imvHeadPicture = Utils.castView(view, R.id.imv_head_picture, "field 'imvHeadPicture'", ImageView.class);
    imvHeadPictureView = view;
    // Debouncing stops a fast double tap from calling onClick twice, which would otherwise send
    // two follow or vote requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_follow, "field 'txvFollow' and method 'onClick'");
    target.txvFollow = Utils.castView(view, R.id.txv_follow, "field 'txvFollow'", TextView.class);
    txvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_is_like, "field 'imvIsLike' and method 'onClick'");
    target.imvIsLike = Utils.castView(view, R.id.imv_is_like, "field 'imvIsLike'", ImageView.class);
    imvIsLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.imvZan1 = Utils.findRequiredViewAsType(source, R.id.imv_zan1, "field 'imvZan1'", ImageView.class);
    target.imvZan2 = Utils.findRequiredViewAsType(source, R.id.imv_zan2, "field 'imvZan2'", ImageView.class);
    target.imvZan3 = Utils.findRequiredViewAsType(source, R.id.imv_zan3, "field 'imvZan3'", ImageView.class);
    target.txvZanCount = Utils.findRequiredViewAsType(source, R.id.txv_zan_count, "field 'txvZanCount'", TextView.class);
    target.commentSendView = Utils.findRequiredViewAsType(source, R.id.comment_send_view, "field 'commentSendView'", CommentSendView.class);
    // These views bind a click only and set no field on the fragment.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_inc_head_right, "method 'onClick'");
    imvIncHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_shop, "method 'onClick'");
    imvShopView = view;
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
    FaXianDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call hits the guard above.
    this.target = null;

    // Clears the fragment's references to the destroyed view tree.
    target.jzVideo = null;
    target.imvHeadPicture = null;
    target.txvFollow = null;
    target.imvIsLike = null;
    target.relIncHeadContent = null;
    target.llBottom = null;
    target.txvTitle = null;
    target.imvZan1 = null;
    target.imvZan2 = null;
    target.imvZan3 = null;
    target.txvZanCount = null;
    target.commentSendView = null;

    // Each anonymous listener captures target, so removing it also drops the view's reference to
    // the fragment.
    imvHeadPictureView.setOnClickListener(null);
    imvHeadPictureView = null;
    txvFollowView.setOnClickListener(null);
    txvFollowView = null;
    imvIsLikeView.setOnClickListener(null);
    imvIsLikeView = null;
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
    imvIncHeadRightView.setOnClickListener(null);
    imvIncHeadRightView = null;
    imvShopView.setOnClickListener(null);
    imvShopView = null;
  }
}
