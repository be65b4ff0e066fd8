/*
 * Binds FabulousFragment's pager, tab layout, title and header views from the inflated layout, and
 * routes clicks on the back icon to the fragment's onClick. unbind nulls those fields and removes
 * the click listener. Because the target is cleared on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.dalvadex.afterclass.act.my.fabulous.frg;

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

public class FabulousFragment_ViewBinding implements Unbinder {
  private FabulousFragment target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View imvIncHeadLeftView;

  @UiThread
  public FabulousFragment_ViewBinding(final FabulousFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_index_fabulous_tab, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    View view;
    // Throws if the layout has no back icon, with a message naming the onClick method.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one has
    // been handled.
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
    FabulousFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;

    // Detaching the listener stops the view from calling back into a fragment that has been
    // unbound.
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
  }
}
