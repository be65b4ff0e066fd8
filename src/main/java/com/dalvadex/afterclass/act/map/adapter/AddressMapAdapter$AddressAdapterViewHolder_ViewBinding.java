/*
 * Binds the two address TextViews of an AddressMapAdapter row holder to the views found under a
 * source view, and nulls them again on unbind. The constructor must run before unbind.
 */
package com.dalvadex.afterclass.act.map.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class AddressMapAdapter$AddressAdapterViewHolder_ViewBinding implements Unbinder {
  private AddressMapAdapter.AddressAdapterViewHolder target;

  @UiThread
  public AddressMapAdapter$AddressAdapterViewHolder_ViewBinding(
      AddressMapAdapter.AddressAdapterViewHolder target, View source) {
    this.target = target;

    target.txvAddress1 = Utils.findRequiredViewAsType(source, R.id.txv_address1, "field 'txvAddress1'", TextView.class);
    target.txvAddress2 = Utils.findRequiredViewAsType(source, R.id.txv_address2, "field 'txvAddress2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMapAdapter.AddressAdapterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvAddress1 = null;
    target.txvAddress2 = null;
  }
}
