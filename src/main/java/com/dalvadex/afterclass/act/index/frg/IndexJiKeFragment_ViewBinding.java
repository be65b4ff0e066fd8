/*
 * Connects IndexJiKeFragment to its layout. It looks up the views for the annotated fields and
 * stores them in the fragment, and it sends clicks on the like, publish, report and chat buttons
 * to the fragment's onClick. unbind undoes all of this once, clearing the fields and the
 * listeners.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;

public class IndexJiKeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it, so a second unbind call throws.
   */
  private IndexJiKeFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners. Publish, report and chat have
   * no field in the fragment.
   */
  private View imvZanView;
  private View fabuView;
  private View reportView;
  private View miView;

  @UiThread
  public IndexJiKeFragment_ViewBinding(final IndexJiKeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the string names the field in
    // that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.txvOnlineCount = Utils.findRequiredViewAsType(source, R.id.txv_online_count, "field 'txvOnlineCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_zan, "field 'imvZan' and method 'onClick'");
    target.imvZan = Utils.castView(view, R.id.imv_zan, "field 'imvZan'", ImageView.class);
    imvZanView = view;
    // The debouncing listener drops repeated rapid clicks before passing the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imv_fabu, "method 'onClick'");
    fabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_report, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_mi, "method 'onClick'");
    miView = view;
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
    IndexJiKeFragment target = this.target;
    // A second unbind fails fast instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.llHead = null;
    target.txvOnlineCount = null;
    target.imvZan = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener.
    imvZanView.setOnClickListener(null);
    imvZanView = null;
    fabuView.setOnClickListener(null);
    fabuView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    miView.setOnClickListener(null);
    miView = null;
  }
}
