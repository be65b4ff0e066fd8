/*
 * Writes the pager and the tab bar into the fragment's fields from its inflated layout. unbind
 * clears both and refuses a second call by checking whether target has already been nulled.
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
 * Binds the pager and the tab bar by id. The empty @OnClick set wires no clicks.
 */
public class IndexMainKeHouFragment_ViewBinding implements Unbinder {
  private IndexMainKeHouFragment target;

  @UiThread
  public IndexMainKeHouFragment_ViewBinding(IndexMainKeHouFragment target, View source) {
    this.target = target;

    // Both ids must exist in source with the stated types, or the constructor throws and names the
    // field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_index_main_kehou, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMainKeHouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
