/*
 * Butter Knife binding for RecyclerViewAdapter.HintViewHolder, using the same seven ids as the
 * NoDataViewHolder binding. The constructor finds each view in the inflated hint layout and
 * assigns it, and unbind nulls the fields once.
 */
package com.dalvadex.afterclass.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.dalvadex.afterclass.R;

// Generated code from Butter Knife. Do not modify!
public class RecyclerViewAdapter$HintViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewAdapter.HintViewHolder target;

  @UiThread
  public RecyclerViewAdapter$HintViewHolder_ViewBinding(RecyclerViewAdapter.HintViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is absent from source or has
    // another view type, so inc_recycler_view_hint must define all seven ids.
    target.imvNoData = Utils.findRequiredViewAsType(source, R.id.imv_no_data, "field 'imvNoData'", ImageView.class);
    target.txvNoData = Utils.findRequiredViewAsType(source, R.id.txv_no_data, "field 'txvNoData'", TextView.class);
    target.lilNoData = Utils.findRequiredViewAsType(source, R.id.lil_no_data, "field 'lilNoData'", LinearLayout.class);
    target.aviView = Utils.findRequiredViewAsType(source, R.id.avi_view, "field 'aviView'", AVLoadingIndicatorView.class);
    target.imvError = Utils.findRequiredViewAsType(source, R.id.imv_error, "field 'imvError'", ImageView.class);
    target.txvError = Utils.findRequiredViewAsType(source, R.id.txv_error, "field 'txvError'", TextView.class);
    target.lilError = Utils.findRequiredViewAsType(source, R.id.lil_error, "field 'lilError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewAdapter.HintViewHolder target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its view references.
    target.imvNoData = null;
    target.txvNoData = null;
    target.lilNoData = null;
    target.aviView = null;
    target.imvError = null;
    target.txvError = null;
    target.lilError = null;
  }
}
