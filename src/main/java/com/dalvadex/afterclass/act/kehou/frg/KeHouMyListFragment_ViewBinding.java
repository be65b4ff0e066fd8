/*
 * Binds KeHouMyListFragment's five views and two click targets, and releases them again. The
 * constructor finds each required view by id and type. It then attaches a
 * DebouncingOnClickListener that forwards to target.onClick to the back icon and to the confirm
 * button. Those two views are kept in view7f0901c0 and view7f090093 so unbind can detach their
 * listeners. unbind nulls every field and works only once.
 */
package com.dalvadex.afterclass.act.kehou.frg;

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

public class KeHouMyListFragment_ViewBinding implements Unbinder {
  private KeHouMyListFragment target;

  private View view7f0901c0;

  private View view7f090093;

  @UiThread
  public KeHouMyListFragment_ViewBinding(final KeHouMyListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    target.txvFabuCount = Utils.findRequiredViewAsType(source, R.id.txv_fabu_count, "field 'txvFabuCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    view7f0901c0 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view7f090093 = view;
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
    KeHouMyListFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;
    target.txvFabuCount = null;

    // Detaching the listeners drops the anonymous classes, which capture the target fragment, from
    // the views.
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
