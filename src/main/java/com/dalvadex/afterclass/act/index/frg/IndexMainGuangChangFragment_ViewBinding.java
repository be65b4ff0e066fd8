/*
 * Binds the three layout views of IndexMainGuangChangFragment when constructed and clears them on
 * unbind. findRequiredViewAsType looks up each id in the source view and checks the view's type,
 * using the quoted field name in any error it raises.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.dalvadex.afterclass.R;

public class IndexMainGuangChangFragment_ViewBinding implements Unbinder {
  private IndexMainGuangChangFragment target;

  @UiThread
  public IndexMainGuangChangFragment_ViewBinding(IndexMainGuangChangFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_index_main_guang_chang, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.indexMainBanner = Utils.findRequiredViewAsType(source, R.id.index_main_banner, "field 'indexMainBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMainGuangChangFragment target = this.target;
    // Since target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these means the fragment's view fields can no longer be used after unbind.
    target.viewPager = null;
    target.tabLayout = null;
    target.indexMainBanner = null;
  }
}
