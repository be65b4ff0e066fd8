/*
 * Wires a FabulousContentView to its layout. The constructor finds each required view by id, casts
 * it and stores it in the matching field, and it routes avatar taps to the view's onClick. unbind
 * reverses this once, clearing the fields and the listener.
 */
package com.dalvadex.afterclass.act.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.view.RoundImageView;

public class FabulousContentView_ViewBinding implements Unbinder {
  private FabulousContentView target;

  /**
   * Kept only so unbind can detach the click listener after the field on the target has been
   * cleared.
   */
  private View imvHeadPictureView;

  @UiThread
  public FabulousContentView_ViewBinding(FabulousContentView target) {
    // With no separate source, the view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public FabulousContentView_ViewBinding(final FabulousContentView target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming this field and method if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.imv_head_picture, "field 'imvHeadPicture' and method 'onClick'");
    target.imvHeadPicture = Utils.castView(view, R.id.imv_head_picture, "field 'imvHeadPicture'", ImageView.class);
    imvHeadPictureView = view;
    // The debouncing listener drops taps that arrive in quick succession and passes only one on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvNickname = Utils.findRequiredViewAsType(source, R.id.txv_nickname, "field 'txvNickname'", TextView.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
    target.txvType = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txvType'", TextView.class);
    target.imvPic = Utils.findRequiredViewAsType(source, R.id.imv_pic, "field 'imvPic'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FabulousContentView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHeadPicture = null;
    target.txvNickname = null;
    target.txvTime = null;
    target.txvType = null;
    target.imvPic = null;

    imvHeadPictureView.setOnClickListener(null);
    imvHeadPictureView = null;
  }
}
