/*
 * Connects IndexMyFragment to its layout: the constructor finds each required view by id, stores
 * it in the fragment's matching field, and sends clicks on every tappable view to the fragment's
 * onClick. Each clickable view is also kept in a private field of its own, because some of them,
 * such as the notification and follow entries, have no field on the fragment, and unbind needs
 * them all to remove their listeners. unbind reverses the constructor: it drops the fragment
 * reference, nulls every view field on the fragment and detaches every click listener. An instance
 * supports one unbind only; a second call throws.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;

public class IndexMyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  private IndexMyFragment target;

  private View imvHeadPictureView;
  private View txvUnregisterView;
  private View txvHomePageView;
  private View imvNotificationView;
  private View llFollowView;
  private View llFanView;
  private View llLikeView;
  private View llCollectionsView;
  private View txvHistoryOrderView;
  private View txvCartView;
  private View txvExpressView;
  private View txvEvaluateView;
  private View txvRefundView;
  private View txvWalletView;
  private View txvAddressView;
  private View txvPinglunView;
  private View txvServiceView;
  private View txvDaihuoView;
  private View txvJiaruView;
  private View txvFankuiView;
  private View txvSettingView;
  private View txvFuwuView;
  private View txvYinsiView;

  /**
   * Must run on the UI thread, since it reads the view tree and sets listeners on it.
   */
  @UiThread
  public IndexMyFragment_ViewBinding(final IndexMyFragment target, View source) {
    this.target = target;

    // Views with no click handler are looked up and cast in a single step; a missing id or a wrong
    // type raises an error that quotes the description string.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.relHead = Utils.findRequiredViewAsType(source, R.id.rel_head, "field 'relHead'", RelativeLayout.class);
    View view;
    // Views that are both a field and a click target are looked up once, cast into the fragment's
    // field, then kept in the local field for unbind.
    view = Utils.findRequiredView(source, R.id.imv_head_picture, "field 'imvHeadPicture' and method 'onClick'");
    target.imvHeadPicture = Utils.castView(view, R.id.imv_head_picture, "field 'imvHeadPicture'", ImageView.class);
    imvHeadPictureView = view;
    // DebouncingOnClickListener drops a repeated click that comes right after another, so one
    // quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clicks go to the single onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_unregister, "field 'txvUnregister' and method 'onClick'");
    target.txvUnregister = Utils.castView(view, R.id.txv_unregister, "field 'txvUnregister'", TextView.class);
    txvUnregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binding order does not matter: each lookup is independent and only needs source to hold the
    // id.
    target.txvNickname = Utils.findRequiredViewAsType(source, R.id.txv_nickname, "field 'txvNickname'", TextView.class);
    target.txvDesc = Utils.findRequiredViewAsType(source, R.id.txv_desc, "field 'txvDesc'", TextView.class);
    target.llIsRegister = Utils.findRequiredViewAsType(source, R.id.ll_is_register, "field 'llIsRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txv_home_page, "field 'txvHomePage' and method 'onClick'");
    target.txvHomePage = Utils.castView(view, R.id.txv_home_page, "field 'txvHomePage'", TextView.class);
    txvHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvFollowCount = Utils.findRequiredViewAsType(source, R.id.txv_follow_count, "field 'txvFollowCount'", TextView.class);
    target.txvFanCount = Utils.findRequiredViewAsType(source, R.id.txv_fan_count, "field 'txvFanCount'", TextView.class);
    target.txvLikeCount = Utils.findRequiredViewAsType(source, R.id.txv_like_count, "field 'txvLikeCount'", TextView.class);
    target.txvCollectionsCount = Utils.findRequiredViewAsType(source, R.id.txv_collections_count, "field 'txvCollectionsCount'", TextView.class);
    // The notification icon has no field on the fragment, so only the click wiring and the unbind
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.imv_notification, "method 'onClick'");
    imvNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The follow, fan, like and collection rows are click targets only; the fragment reads their
    // counts through the separate count text views.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan, "method 'onClick'");
    llFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collections, "method 'onClick'");
    llCollectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining entries are also click targets only, wired the same way so that each tap
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.txv_history_order, "method 'onClick'");
    txvHistoryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_cart, "method 'onClick'");
    txvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_express, "method 'onClick'");
    txvExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_evaluate, "method 'onClick'");
    txvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_refund, "method 'onClick'");
    txvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_wallet, "method 'onClick'");
    txvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_address, "method 'onClick'");
    txvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_pinglun, "method 'onClick'");
    txvPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_service, "method 'onClick'");
    txvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_daihuo, "method 'onClick'");
    txvDaihuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_jiaru, "method 'onClick'");
    txvJiaruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_fankui, "method 'onClick'");
    txvFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Settings is wired here like the rest; it comes before the agreement and privacy entries, but
    // wiring order has no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.txv_setting, "method 'onClick'");
    txvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_fuwu, "method 'onClick'");
    txvFuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click target; after this every id in the fragment's @OnClick list has a listener.
    view = Utils.findRequiredView(source, R.id.txv_yinsi, "method 'onClick'");
    txvYinsiView = view;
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
    IndexMyFragment target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail fast
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the detached view tree; any later use
    // of those fields in the fragment will throw.
    target.refreshLayout = null;
    target.relHead = null;
    target.imvHeadPicture = null;
    target.txvUnregister = null;
    target.txvNickname = null;
    target.txvDesc = null;
    target.llIsRegister = null;
    target.txvHomePage = null;
    target.txvFollowCount = null;
    target.txvFanCount = null;
    target.txvLikeCount = null;
    target.txvCollectionsCount = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that points back at the fragment.
    imvHeadPictureView.setOnClickListener(null);
    imvHeadPictureView = null;
    txvUnregisterView.setOnClickListener(null);
    txvUnregisterView = null;
    txvHomePageView.setOnClickListener(null);
    txvHomePageView = null;
    imvNotificationView.setOnClickListener(null);
    imvNotificationView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llFanView.setOnClickListener(null);
    llFanView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llCollectionsView.setOnClickListener(null);
    llCollectionsView = null;
    txvHistoryOrderView.setOnClickListener(null);
    txvHistoryOrderView = null;
    txvCartView.setOnClickListener(null);
    txvCartView = null;
    txvExpressView.setOnClickListener(null);
    txvExpressView = null;
    txvEvaluateView.setOnClickListener(null);
    txvEvaluateView = null;
    txvRefundView.setOnClickListener(null);
    txvRefundView = null;
    txvWalletView.setOnClickListener(null);
    txvWalletView = null;
    txvAddressView.setOnClickListener(null);
    txvAddressView = null;
    txvPinglunView.setOnClickListener(null);
    txvPinglunView = null;
    txvServiceView.setOnClickListener(null);
    txvServiceView = null;
    txvDaihuoView.setOnClickListener(null);
    txvDaihuoView = null;
    txvJiaruView.setOnClickListener(null);
    txvJiaruView = null;
    txvFankuiView.setOnClickListener(null);
    txvFankuiView = null;
    txvSettingView.setOnClickListener(null);
    txvSettingView = null;
    txvFuwuView.setOnClickListener(null);
    txvFuwuView = null;
    // The last of the 23 clickable views is cleared; after this the binding holds no view or
    // fragment references.
    txvYinsiView.setOnClickListener(null);
    txvYinsiView = null;
  }
}
