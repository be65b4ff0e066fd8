/*
 * Connects MyCommentFragment to its inflated layout. The constructor looks up the pager, tab row,
 * header title and header layout by id and assigns them to the fragment's fields. It also attaches
 * a click listener to the header's left image that calls the fragment's onClick. unbind reverses
 * all of this and may run just once.
 */
package com.dalvadex.afterclass.act.my.comment.frg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalvadex.afterclass.R;

public class MyCommentFragment_ViewBinding implements Unbinder {
  private MyCommentFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View imvIncHeadLeft;

  @UiThread
  public MyCommentFragment_ViewBinding(final MyCommentFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_index_my_comment_tab, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeft = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession before forwarding to
    // onClick.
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
    MyCommentFragment target = this.target;
    // Fails on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;

    imvIncHeadLeft.setOnClickListener(null);
    imvIncHeadLeft = null;
  }
}
