/*
 * Binds the six MyCommentView display fields to views found by id under source, failing at once if
 * any is missing or has the wrong type. No click listeners are attached, so unbind only clears the
 * fields, and a second call throws.
 */
package com.dalvadex.afterclass.act.comment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class MyCommentView_ViewBinding implements Unbinder {
  private MyCommentView target;

  @UiThread
  public MyCommentView_ViewBinding(MyCommentView target) {
    // The target view is also the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public MyCommentView_ViewBinding(MyCommentView target, View source) {
    this.target = target;

    target.imvHeadPicture = Utils.findRequiredViewAsType(source, R.id.imv_head_picture, "field 'imvHeadPicture'", ImageView.class);
    target.txvNickname = Utils.findRequiredViewAsType(source, R.id.txv_nickname, "field 'txvNickname'", TextView.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
    target.txvCommentContent = Utils.findRequiredViewAsType(source, R.id.txv_comment_content, "field 'txvCommentContent'", TextView.class);
    target.txvType = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txvType'", TextView.class);
    target.txvArchivesContent = Utils.findRequiredViewAsType(source, R.id.txv_archives_content, "field 'txvArchivesContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentView target = this.target;
    // The null target doubles as the released flag, so unbind succeeds exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHeadPicture = null;
    target.txvNickname = null;
    target.txvTime = null;
    target.txvCommentContent = null;
    target.txvType = null;
    target.txvArchivesContent = null;
  }
}
