/*
 * Connects SearchFragment to its inflated layout. The constructor finds five required views and
 * assigns them to the fragment's fields. It then wires three clickable views to the fragment's
 * onClick through debouncing listeners. The three click views are kept in fields so unbind can
 * detach their listeners; unbind also nulls every bound field and may run only once.
 */
package com.dalvadex.afterclass.act.search.frg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.shawbeframe.controls.ClearAutoCompleteTextView;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.view.WordWrapView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    View view;
    target.edtAutoSearch = Utils.findRequiredViewAsType(source, R.id.edt_auto_search, "field 'edtAutoSearch'", ClearAutoCompleteTextView.class);
    target.lilSearch = Utils.findRequiredViewAsType(source, R.id.lil_search, "field 'lilSearch'", LinearLayout.class);
    target.wwvHistory = Utils.findRequiredViewAsType(source, R.id.wwv_history, "field 'wwvHistory'", WordWrapView.class);
    target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot, "field 'recyclerViewHot'", RecyclerView.class);
    target.recyclerViewLikes = Utils.findRequiredViewAsType(source, R.id.recycler_view_likes, "field 'recyclerViewLikes'", RecyclerView.class);
    // findRequiredView throws if the id is absent, naming the method in its message; the view is
    // stored here for unbind.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    view2131296704 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once after the
    // first, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_search, "method 'onClick'");
    view2131297763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_clean_history_record, "method 'onClick'");
    view2131296697 = view;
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
    SearchFragment target = this.target;
    // target is cleared right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAutoSearch = null;
    target.lilSearch = null;
    target.wwvHistory = null;
    target.recyclerViewHot = null;
    target.recyclerViewLikes = null;

    // Removing the listeners stops these views from holding the anonymous listeners and, through
    // them, the fragment.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131297763.setOnClickListener(null);
    view2131297763 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }

  private View view2131296704;

  private View view2131297763;

  private View view2131296697;
}
