/*
 * Connects a GuangChangContentView to its layout views. Nine fields are looked up by id and cast,
 * and the more icon and the like row each get a debounced listener that calls the view's onClick.
 * unbind may run only once; it clears the fields and removes both listeners.
 */
package com.dalvadex.afterclass.act.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.dalvadex.afterclass.R;

public class GuangChangContentView_ViewBinding implements Unbinder {
  private GuangChangContentView target;

  /**
   * Kept so unbind can remove the listener set on the more icon.
   */
  private View imvMoreView;

  /**
   * The like row is bound only for its click, with no field on the target, so this is the only
   * reference unbind has to it.
   */
  private View llLikeView;

  @UiThread
  public GuangChangContentView_ViewBinding(GuangChangContentView target) {
    // The target view itself is the search root.
    this(target, target);
  }

  @UiThread
  public GuangChangContentView_ViewBinding(final GuangChangContentView target, View source) {
    this.target = target;

    View view;
    target.userContentView = Utils.findRequiredViewAsType(source, R.id.user_content_view, "field 'userContentView'", UserContentView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imvIsLike = Utils.findRequiredViewAsType(source, R.id.imv_is_like, "field 'imvIsLike'", ImageView.class);
    target.txvLikeCount = Utils.findRequiredViewAsType(source, R.id.txv_like_count, "field 'txvLikeCount'", TextView.class);
    target.txvCommentCount = Utils.findRequiredViewAsType(source, R.id.txv_comment_count, "field 'txvCommentCount'", TextView.class);
    // This id serves both as a field and as a click source, so the view is found once and then
    // cast.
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
    // Throws if the layout lacks ll_like, even though no field holds that view.
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
    llLikeView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap sends one vote.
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
    GuangChangContentView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userContentView = null;
    target.txvTitle = null;
    target.jzVideo = null;
    target.recyclerView = null;
    target.imvIsLike = null;
    target.txvLikeCount = null;
    target.txvCommentCount = null;
    target.imvMore = null;
    target.llBottom = null;

    imvMoreView.setOnClickListener(null);
    imvMoreView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
  }
}
