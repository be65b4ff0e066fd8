/*
 * Looks up txv_name in a hot-search row view and stores it in the holder's txvName field; unbind
 * later nulls that field so the holder no longer holds the view.
 */
package com.dalvadex.afterclass.act.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class HotSearchAdapter$AddressAdapterViewHolder_ViewBinding implements Unbinder {
  private HotSearchAdapter.AddressAdapterViewHolder target;

  @UiThread
  public HotSearchAdapter$AddressAdapterViewHolder_ViewBinding(
      HotSearchAdapter.AddressAdapterViewHolder target, View source) {
    this.target = target;

    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchAdapter.AddressAdapterViewHolder target = this.target;
    // target is nulled right after this check, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;
  }
}
