/*
 * Fills the goods content view of a GoodsListAdapter row holder when the holder is built, and
 * unbind nulls both the holder reference and that field.
 */
package com.dalvadex.afterclass.act.goods.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.GoodsContentView;

public class GoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsListAdapter.ViewHolder target;

  @UiThread
  public GoodsListAdapter$ViewHolder_ViewBinding(GoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.goodsContentView = Utils.findRequiredViewAsType(source, R.id.goods_content_view, "field 'goodsContentView'", GoodsContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeat call throw rather than touch a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsContentView = null;
  }
}
