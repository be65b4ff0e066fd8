/*
 * Connects IndexMainFragment to its layout. It stores the header, the pager and the two title
 * views in the fragment, and it sends clicks on the two titles, search and publish to the
 * fragment's onClick. unbind clears those fields and listeners, and it may run only once.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.shawbeframe.noscroll.NoScrollViewPager;
import com.dalvadex.afterclass.R;

public class IndexMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call throws.
   */
  private IndexMainFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View txvKehouView;
  private View txvGuangchangView;
  private View txvSearchView;
  private View fabuView;

  @UiThread
  public IndexMainFragment_ViewBinding(final IndexMainFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws here, and the string names the field.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_index_main, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.txv_kehou, "field 'txvKehou' and method 'onClick'");
    target.txvKehou = Utils.castView(view, R.id.txv_kehou, "field 'txvKehou'", TextView.class);
    txvKehouView = view;
    // Clicks are debounced before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_guangchang, "field 'txvGuangchang' and method 'onClick'");
    target.txvGuangchang = Utils.castView(view, R.id.txv_guangchang, "field 'txvGuangchang'", TextView.class);
    txvGuangchangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_search, "method 'onClick'");
    txvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_fabu, "method 'onClick'");
    fabuView = view;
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
    IndexMainFragment target = this.target;
    // A second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.viewPager = null;
    target.txvKehou = null;
    target.txvGuangchang = null;

    // Clearing the listeners lets the views drop their hold on the fragment.
    txvKehouView.setOnClickListener(null);
    txvKehouView = null;
    txvGuangchangView.setOnClickListener(null);
    txvGuangchangView = null;
    txvSearchView.setOnClickListener(null);
    txvSearchView = null;
    fabuView.setOnClickListener(null);
    fabuView = null;
  }
}
