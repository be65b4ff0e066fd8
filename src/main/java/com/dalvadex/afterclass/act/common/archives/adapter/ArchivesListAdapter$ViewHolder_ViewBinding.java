/*
 * Connects an ArchivesListAdapter.ViewHolder to its row layout: each annotated field is looked up
 * by id under the source view and cast to its declared type, and the like and delete icons are
 * wired so their clicks reach the holder's onClick. The unbind method later nulls every field and
 * detaches both listeners, and it can run only once per binding.
 */
package com.dalvadex.afterclass.act.common.archives.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.archives.view.ArchivesContentView;

public class ArchivesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check on it is what makes a second unbind fail.
   */
  private ArchivesListAdapter.ViewHolder target;

  private View imvIsLikeView;

  private View imvDelView;

  @UiThread
  public ArchivesListAdapter$ViewHolder_ViewBinding(ArchivesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.archivesContentView = Utils.findRequiredViewAsType(source, R.id.archives_content_view, "field 'archivesContentView'", ArchivesContentView.class);
    View view;
    // The like icon is needed both as a field and as a click source, so it is fetched once, cast
    // for the field, and kept in imvIsLikeView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.imv_is_like, "field 'imvIsLike' and method 'onClick'");
    target.imvIsLike = Utils.castView(view, R.id.imv_is_like, "field 'imvIsLike'", ImageView.class);
    imvIsLikeView = view;
    // DebouncingOnClickListener forwards to onClick but drops clicks that arrive in quick
    // succession, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvLikeCount = Utils.findRequiredViewAsType(source, R.id.txv_like_count, "field 'txvLikeCount'", TextView.class);
    target.txvCommentCount = Utils.findRequiredViewAsType(source, R.id.txv_comment_count, "field 'txvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_del, "field 'imvDel' and method 'onClick'");
    target.imvDel = Utils.castView(view, R.id.imv_del, "field 'imvDel'", ImageView.class);
    imvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imvMore = Utils.findRequiredViewAsType(source, R.id.imv_more, "field 'imvMore'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchivesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.archivesContentView = null;
    target.imvIsLike = null;
    target.txvLikeCount = null;
    target.txvCommentCount = null;
    target.imvDel = null;
    target.imvMore = null;
    target.llBottom = null;

    imvIsLikeView.setOnClickListener(null);
    imvIsLikeView = null;
    imvDelView.setOnClickListener(null);
    imvDelView = null;
  }
}
