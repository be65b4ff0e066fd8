/*
 * Binds the six fields of a GoodsContentView to views found by id in its layout, casting each one
 * to its declared type; no click handlers are attached. unbind clears the fields once and throws
 * if it is called again.
 */
package com.dalvadex.afterclass.act.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class GoodsContentView_ViewBinding implements Unbinder {
  private GoodsContentView target;

  @UiThread
  public GoodsContentView_ViewBinding(GoodsContentView target) {
    // Uses the target view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public GoodsContentView_ViewBinding(GoodsContentView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all six views.
    target.imvGoodsPicture = Utils.findRequiredViewAsType(source, R.id.imv_goods_picture, "field 'imvGoodsPicture'", ImageView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvProfit = Utils.findRequiredViewAsType(source, R.id.txv_profit, "field 'txvProfit'", TextView.class);
    target.txvDeposit = Utils.findRequiredViewAsType(source, R.id.txv_deposit, "field 'txvDeposit'", TextView.class);
    target.txvShopName = Utils.findRequiredViewAsType(source, R.id.txv_shop_name, "field 'txvShopName'", TextView.class);
    target.txvChange = Utils.findRequiredViewAsType(source, R.id.txv_change, "field 'txvChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsContentView target = this.target;
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvGoodsPicture = null;
    target.txvTitle = null;
    target.txvProfit = null;
    target.txvDeposit = null;
    target.txvShopName = null;
    target.txvChange = null;
  }
}
