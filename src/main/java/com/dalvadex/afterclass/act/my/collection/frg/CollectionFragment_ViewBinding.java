/*
 * Connects a CollectionFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields, and gives the header back image a click
 * listener that calls the fragment's onClick. unbind reverses this once.
 */
package com.dalvadex.afterclass.act.my.collection.frg;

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

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  private View imvIncHeadLeft;

  @UiThread
  public CollectionFragment_ViewBinding(final CollectionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, with the description string naming the field, if the layout lacks the id
    // or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_index_collection_tab, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeft = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;

    // Clearing the listener releases the anonymous class that still holds the fragment.
    imvIncHeadLeft.setOnClickListener(null);
    imvIncHeadLeft = null;
  }
}
