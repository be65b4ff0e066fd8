/*
 * Connects a FaBuFaXianFragment to its inflated layout. The constructor finds each required view
 * by id, casts it to the field's type and assigns it to the fragment. It gives seven clickable
 * views a debouncing listener that forwards to the fragment's single onClick. It keeps references
 * to those clicked views here so that unbind can later detach their listeners. The constructor
 * must run once on the inflated root before the fragment touches its view fields, and unbind may
 * run only once after that.
 */
package com.dalvadex.afterclass.act.fabu.frg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.GoodsContentView;

public class FaBuFaXianFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null and uses that null to detect a
   * second call.
   */
  private FaBuFaXianFragment target;

  /**
   * Each View field below holds one view that got a click listener. This lets unbind clear the
   * listener even on views with no fragment field, such as the back arrow and the change button.
   */
  private View txvRightView;

  private View txvAddressView;

  private View txvCategoryView;

  private View imvPicView;

  private View imvAddGoodsView;

  private View imvIncHeadLeftView;

  private View txvChangeView;

  /**
   * Runs on the UI thread against the root view. If any id below is missing from source, the Utils
   * lookup fails with the quoted description, so the layout must contain all nine field views and
   * both listener-only views.
   */
  @UiThread
  public FaBuFaXianFragment_ViewBinding(final FaBuFaXianFragment target, View source) {
    this.target = target;

    View view;
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    // A view that is both a field and a click source is found once as a plain View and then cast,
    // so the same instance goes to the fragment and into the field here.
    view = Utils.findRequiredView(source, R.id.txv_right, "field 'txvRight' and method 'onClick'");
    target.txvRight = Utils.castView(view, R.id.txv_right, "field 'txvRight'", TextView.class);
    txvRightView = view;
    // The listener ignores further clicks until the main thread has run the re-enable it posts
    // after a click, so a fast double tap reaches onClick once. It passes the clicked view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_address, "field 'txvAddress' and method 'onClick'");
    target.txvAddress = Utils.castView(view, R.id.txv_address, "field 'txvAddress'", TextView.class);
    txvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txv_category, "field 'txvCategory' and method 'onClick'");
    target.txvCategory = Utils.castView(view, R.id.txv_category, "field 'txvCategory'", TextView.class);
    txvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_pic, "field 'imvPic' and method 'onClick'");
    target.imvPic = Utils.castView(view, R.id.imv_pic, "field 'imvPic'", ImageView.class);
    imvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_add_goods, "field 'imvAddGoods' and method 'onClick'");
    target.imvAddGoods = Utils.castView(view, R.id.imv_add_goods, "field 'imvAddGoods'", TextView.class);
    imvAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsContentView = Utils.findRequiredViewAsType(source, R.id.goods_content_view, "field 'goodsContentView'", GoodsContentView.class);
    // The back arrow and the change button have no fragment field; they are looked up only to
    // attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_change, "method 'onClick'");
    txvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fragment's view fields and detaches all seven listeners, so the views are no longer
   * reachable through this binding. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FaBuFaXianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;
    target.txvRight = null;
    target.txvAddress = null;
    target.edtTitle = null;
    target.txvCategory = null;
    target.imvPic = null;
    target.imvAddGoods = null;
    target.goodsContentView = null;

    // Listeners are removed before the references are dropped, because afterwards this object
    // could no longer reach the views.
    txvRightView.setOnClickListener(null);
    txvRightView = null;
    txvAddressView.setOnClickListener(null);
    txvAddressView = null;
    txvCategoryView.setOnClickListener(null);
    txvCategoryView = null;
    imvPicView.setOnClickListener(null);
    imvPicView = null;
    imvAddGoodsView.setOnClickListener(null);
    imvAddGoodsView = null;
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
    txvChangeView.setOnClickListener(null);
    txvChangeView = null;
  }
}
