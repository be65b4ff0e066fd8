/*
 * Binds FollowOrFanListFragment's list, refresh layout and header views from its layout for
 * ButterKnife. It routes taps on the header back icon to the fragment's onClick, and unbind clears
 * those fields and detaches the click listener.
 */
package com.dalvadex.afterclass.act.my.frg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;

public class FollowOrFanListFragment_ViewBinding implements Unbinder {
  private FollowOrFanListFragment target;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  private View view7f0901c0;

  @UiThread
  public FollowOrFanListFragment_ViewBinding(final FollowOrFanListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the layout lacks the ID or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    view7f0901c0 = view;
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
    FollowOrFanListFragment target = this.target;
    // Calling unbind twice throws; the target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;

    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
  }
}
