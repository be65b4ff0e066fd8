/*
 * Binds UserContentView's fields to the views found in its layout and routes clicks on the head
 * picture and follow views to its onClick through DebouncingOnClickListener, which drops rapid
 * repeat clicks. The two clickable views are kept in view2131296703 and view2131297719 so that
 * unbind can detach their listeners. unbind clears every field and may be called only once.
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

public class UserContentView_ViewBinding implements Unbinder {
  private UserContentView target;

  private View view2131296703;

  private View view2131297719;

  @UiThread
  public UserContentView_ViewBinding(UserContentView target) {
    // The view is its own source, so lookups search the view's own children.
    this(target, target);
  }

  @UiThread
  public UserContentView_ViewBinding(final UserContentView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.imv_head_picture, "field 'imvHeadPicture' and method 'onClick'");
    target.imvHeadPicture = Utils.castView(view, R.id.imv_head_picture, "field 'imvHeadPicture'", ImageView.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvNickname = Utils.findRequiredViewAsType(source, R.id.txv_nickname, "field 'txvNickname'", TextView.class);
    target.txvCollege = Utils.findRequiredViewAsType(source, R.id.txv_college, "field 'txvCollege'", TextView.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
    target.txvShangMoney = Utils.findRequiredViewAsType(source, R.id.txv_shang_money, "field 'txvShangMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_follow, "field 'txvFollow' and method 'onClick'");
    target.txvFollow = Utils.castView(view, R.id.txv_follow, "field 'txvFollow'", TextView.class);
    view2131297719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvDistance = Utils.findRequiredViewAsType(source, R.id.txv_distance, "field 'txvDistance'", TextView.class);
    target.txvType = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContentView target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHeadPicture = null;
    target.txvNickname = null;
    target.txvCollege = null;
    target.txvTime = null;
    target.txvShangMoney = null;
    target.txvFollow = null;
    target.txvDistance = null;
    target.txvType = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the target.
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131297719.setOnClickListener(null);
    view2131297719 = null;
  }
}
