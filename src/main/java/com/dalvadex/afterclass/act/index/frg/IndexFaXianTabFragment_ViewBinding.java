/*
 * Writes the tab bar and the pager of the tab fragment into its fields from the inflated layout.
 * unbind nulls both and marks the binding as spent, so calling it a second time throws.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalvadex.afterclass.R;

/**
 * Binds the tab bar and the pager by id. The empty @OnClick set wires no clicks.
 */
public class IndexFaXianTabFragment_ViewBinding implements Unbinder {
  private IndexFaXianTabFragment target;

  @UiThread
  public IndexFaXianTabFragment_ViewBinding(IndexFaXianTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_index_fa_xian_tab, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFaXianTabFragment target = this.target;
    // The target field doubles as the flag that the binding is still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
