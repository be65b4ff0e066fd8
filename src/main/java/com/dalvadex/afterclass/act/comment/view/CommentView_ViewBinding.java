/*
 * Connects CommentView's fields to views in its layout and wires its clicks. The constructor finds
 * each required id under source, failing if one is missing or has the wrong type, stores it in the
 * target's field, and gives five clickable views a debounced listener that forwards to
 * target.onClick. unbind clears the fields and listeners and may run only once.
 */
package com.dalvadex.afterclass.act.comment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class CommentView_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the bindings as already released.
   */
  private CommentView target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View imvHeadPictureView;

  private View txvZanView;

  private View txvAllCommentView;

  private View txvReplyView;

  /**
   * The report label is bound only for clicks and has no field on CommentView, so this is the only
   * reference used to detach it.
   */
  private View txvReportView;

  @UiThread
  public CommentView_ViewBinding(CommentView target) {
    // Searches for child views inside the target view itself.
    this(target, target);
  }

  @UiThread
  public CommentView_ViewBinding(final CommentView target, View source) {
    this.target = target;

    View view;
    // The description text goes into the error raised when the id is missing, naming the field and
    // the click method that need it.
    view = Utils.findRequiredView(source, R.id.imv_head_picture, "field 'imvHeadPicture' and method 'onClick'");
    target.imvHeadPicture = Utils.castView(view, R.id.imv_head_picture, "field 'imvHeadPicture'", ImageView.class);
    imvHeadPictureView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which limits
    // repeat vote requests from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvNickname = Utils.findRequiredViewAsType(source, R.id.txv_nickname, "field 'txvNickname'", TextView.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_zan, "field 'txvZan' and method 'onClick'");
    target.txvZan = Utils.castView(view, R.id.txv_zan, "field 'txvZan'", TextView.class);
    txvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_all_comment, "field 'txvAllComment' and method 'onClick'");
    target.txvAllComment = Utils.castView(view, R.id.txv_all_comment, "field 'txvAllComment'", TextView.class);
    txvAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_reply, "field 'txvReply' and method 'onClick'");
    target.txvReply = Utils.castView(view, R.id.txv_reply, "field 'txvReply'", TextView.class);
    txvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is kept as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.txv_report, "method 'onClick'");
    txvReportView = view;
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
    CommentView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHeadPicture = null;
    target.txvNickname = null;
    target.txvTime = null;
    target.txvZan = null;
    target.txvContent = null;
    target.txvAllComment = null;
    target.txvReply = null;
    target.divider = null;

    // Removing the listeners stops the views from holding a reference back to the target.
    imvHeadPictureView.setOnClickListener(null);
    imvHeadPictureView = null;
    txvZanView.setOnClickListener(null);
    txvZanView = null;
    txvAllCommentView.setOnClickListener(null);
    txvAllCommentView = null;
    txvReplyView.setOnClickListener(null);
    txvReplyView = null;
    txvReportView.setOnClickListener(null);
    txvReportView = null;
  }
}
