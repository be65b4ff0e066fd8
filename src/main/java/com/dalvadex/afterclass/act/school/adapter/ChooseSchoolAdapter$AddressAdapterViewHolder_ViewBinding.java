/*
 * Binds the two text views of a school list row to the fields of its view holder and can release
 * them again. The constructor looks up each view by id in the row view and throws if a view is
 * missing or has the wrong type. unbind nulls both fields and may be called only once.
 */
package com.dalvadex.afterclass.act.school.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class ChooseSchoolAdapter$AddressAdapterViewHolder_ViewBinding implements Unbinder {
  private ChooseSchoolAdapter.AddressAdapterViewHolder target;

  @UiThread
  public ChooseSchoolAdapter$AddressAdapterViewHolder_ViewBinding(ChooseSchoolAdapter.AddressAdapterViewHolder target,
      View source) {
    this.target = target;

    target.txvName1 = Utils.findRequiredViewAsType(source, R.id.txv_name1, "field 'txvName1'", TextView.class);
    target.txvName2 = Utils.findRequiredViewAsType(source, R.id.txv_name2, "field 'txvName2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSchoolAdapter.AddressAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName1 = null;
    target.txvName2 = null;
  }
}
