/*
 * Fills the view fields of an ArchivesContentView by id and routes the more icon and the like area
 * to its onClick. Each lookup requires the view to exist and to have the declared type, so a
 * layout missing one of these ids fails at bind time rather than later. unbind reverses this once:
 * it nulls the fields and removes both listeners, and a second call throws.
 */
package com.dalvadex.afterclass.act.common.archives.view;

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
import com.dalvadex.afterclass.act.common.UserContentView;

public class ArchivesContentView_ViewBinding implements Unbinder {
  private ArchivesContentView target;

  private View imvMoreView;

  private View llLikeView;

  @UiThread
  public ArchivesContentView_ViewBinding(ArchivesContentView target) {
    // With no separate source, the view binds against itself, which suits a custom view that has
    // inflated its own layout.
    this(target, target);
  }

  @UiThread
  public ArchivesContentView_ViewBinding(ArchivesContentView target, View source) {
    this.target = target;

    View view;
    target.userContentView = Utils.findRequiredViewAsType(source, R.id.user_content_view, "field 'userContentView'", UserContentView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    target.imvPic11 = Utils.findRequiredViewAsType(source, R.id.imv_pic11, "field 'imvPic11'", ImageView.class);
    target.llPicCount1 = Utils.findRequiredViewAsType(source, R.id.ll_pic_count_1, "field 'llPicCount1'", LinearLayout.class);
    target.imvPic1 = Utils.findRequiredViewAsType(source, R.id.imv_pic1, "field 'imvPic1'", ImageView.class);
    target.imvPic2 = Utils.findRequiredViewAsType(source, R.id.imv_pic2, "field 'imvPic2'", ImageView.class);
    target.imvPic3 = Utils.findRequiredViewAsType(source, R.id.imv_pic3, "field 'imvPic3'", ImageView.class);
    target.llPicCount2 = Utils.findRequiredViewAsType(source, R.id.ll_pic_count_2, "field 'llPicCount2'", LinearLayout.class);
    target.imvIsLike = Utils.findRequiredViewAsType(source, R.id.imv_is_like, "field 'imvIsLike'", ImageView.class);
    target.txvLikeCount = Utils.findRequiredViewAsType(source, R.id.txv_like_count, "field 'txvLikeCount'", TextView.class);
    target.txvCommentCount = Utils.findRequiredViewAsType(source, R.id.txv_comment_count, "field 'txvCommentCount'", TextView.class);
    // The more icon is both a field and a click source, so it is looked up once and remembered in
    // imvMoreView for unbind.
    view = Utils.findRequiredView(source, R.id.imv_more, "field 'imvMore' and method 'onClick'");
    target.imvMore = Utils.castView(view, R.id.imv_more, "field 'imvMore'", ImageView.class);
    imvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The like area has no field, only a click handler, so the view is kept only in llLikeView so
    // its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
    llLikeView = view;
    // The debouncing listener ignores clicks that follow too closely, so a fast double tap does
    // not send two vote requests.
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
    ArchivesContentView target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userContentView = null;
    target.txvTitle = null;
    target.jzVideo = null;
    target.imvPic11 = null;
    target.llPicCount1 = null;
    target.imvPic1 = null;
    target.imvPic2 = null;
    target.imvPic3 = null;
    target.llPicCount2 = null;
    target.imvIsLike = null;
    target.txvLikeCount = null;
    target.txvCommentCount = null;
    target.imvMore = null;
    target.llBottom = null;

    // Listeners are removed as well as fields, so these views no longer hold a reference back to
    // the target.
    imvMoreView.setOnClickListener(null);
    imvMoreView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
  }
}
