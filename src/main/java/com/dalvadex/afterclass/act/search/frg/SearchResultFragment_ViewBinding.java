/*
 * Connects SearchResultFragment to its inflated layout. The constructor fills the pager, tab
 * layout, search box and search bar fields by id and makes the back icon and the search button
 * call onClick. unbind nulls those fields, removes both listeners and clears its own references. A
 * second call throws because target is already null.
 */
package com.dalvadex.afterclass.act.search.frg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.shawbeframe.controls.ClearAutoCompleteTextView;
import com.google.android.material.tabs.TabLayout;
import com.dalvadex.afterclass.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View viewHeadLeft;

  private View viewSearch;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has another type, so the fragment
    // never gets a null view field from a successful bind.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_index_fabulous_tab, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.edtAutoSearch = Utils.findRequiredViewAsType(source, R.id.edt_auto_search, "field 'edtAutoSearch'", ClearAutoCompleteTextView.class);
    target.lilSearch = Utils.findRequiredViewAsType(source, R.id.lil_search, "field 'lilSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    viewHeadLeft = view;
    // Debounced so a repeat tap on back or search that arrives while the first is still being
    // handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.edtAutoSearch = null;
    target.lilSearch = null;

    viewHeadLeft.setOnClickListener(null);
    viewHeadLeft = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
