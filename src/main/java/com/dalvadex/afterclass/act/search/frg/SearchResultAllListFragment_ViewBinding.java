/*
 * Connects SearchResultAllListFragment to its inflated layout. The constructor looks up the
 * refresh layout and the four RecyclerViews by id and stores them in the fragment's fields. It
 * also attaches click listeners to the four "more" links, which forward to onViewClicked. unbind
 * undoes both: it nulls the fragment's fields, detaches the listeners and drops its own
 * references. ButterKnife.bind creates it in onCreateView, and onDestroyView releases it.
 */
package com.dalvadex.afterclass.act.search.frg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;

public class SearchResultAllListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private SearchResultAllListFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * other three link views.
   */
  private View viewUserMore;

  private View viewKehouMore;

  private View viewGuangchangMore;

  private View viewFaxianMore;

  @UiThread
  public SearchResultAllListFragment_ViewBinding(final SearchResultAllListFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has another type, so a layout
    // mismatch fails here rather than later with a null field.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'recyclerViewUser'", RecyclerView.class);
    target.recyclerViewKehou = Utils.findRequiredViewAsType(source, R.id.recycler_view_kehou, "field 'recyclerViewKehou'", RecyclerView.class);
    target.recyclerViewGuangchang = Utils.findRequiredViewAsType(source, R.id.recycler_view_guangchang, "field 'recyclerViewGuangchang'", RecyclerView.class);
    target.recyclerViewFaxian = Utils.findRequiredViewAsType(source, R.id.recycler_view_faxian, "field 'recyclerViewFaxian'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txv_user_more, "method 'onViewClicked'");
    viewUserMore = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives while the previous one is still
    // being handled, so fast taps do not post the same tab event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_kehou_more, "method 'onViewClicked'");
    viewKehouMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_guangchang_more, "method 'onViewClicked'");
    viewGuangchangMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_faxian_more, "method 'onViewClicked'");
    viewFaxianMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAllListFragment target = this.target;
    // A second unbind throws instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.recyclerViewUser = null;
    target.recyclerViewKehou = null;
    target.recyclerViewGuangchang = null;
    target.recyclerViewFaxian = null;

    // Removing the listeners means the views no longer hold references back to the fragment.
    viewUserMore.setOnClickListener(null);
    viewUserMore = null;
    viewKehouMore.setOnClickListener(null);
    viewKehouMore = null;
    viewGuangchangMore.setOnClickListener(null);
    viewGuangchangMore = null;
    viewFaxianMore.setOnClickListener(null);
    viewFaxianMore = null;
  }
}
