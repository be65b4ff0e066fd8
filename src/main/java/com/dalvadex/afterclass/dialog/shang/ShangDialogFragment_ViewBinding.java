/*
 * Binds ShangDialogFragment's header, grid and custom-amount views, and attaches click listeners
 * to three views that all call the fragment's onClick. The confirm and switch-pay-type views are
 * not stored in fragment fields, so only this class holds them for unbind. unbind nulls the
 * fields, removes all three listeners and throws if called a second time.
 */
package com.dalvadex.afterclass.dialog.shang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class ShangDialogFragment_ViewBinding implements Unbinder {
  private ShangDialogFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View txvCustomMoneyView;

  private View txvConfirmView;

  private View txvSwitchPayTypeView;

  @UiThread
  public ShangDialogFragment_ViewBinding(final ShangDialogFragment target, View source) {
    this.target = target;

    View view;
    target.imvHeadPicture = Utils.findRequiredViewAsType(source, R.id.imv_head_picture, "field 'imvHeadPicture'", ImageView.class);
    target.txvUserName = Utils.findRequiredViewAsType(source, R.id.txv_user_name, "field 'txvUserName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description names the field and the method, so a failed lookup reports what needed the
    // view.
    view = Utils.findRequiredView(source, R.id.txv_custom_money, "field 'txvCustomMoney' and method 'onClick'");
    target.txvCustomMoney = Utils.castView(view, R.id.txv_custom_money, "field 'txvCustomMoney'", TextView.class);
    txvCustomMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvPayType = Utils.findRequiredViewAsType(source, R.id.txv_pay_type, "field 'txvPayType'", TextView.class);
    // Looked up by id only to attach the listener; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.txv_confirm, "method 'onClick'");
    txvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_switch_pay_type, "method 'onClick'");
    txvSwitchPayTypeView = view;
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
    ShangDialogFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHeadPicture = null;
    target.txvUserName = null;
    target.recyclerView = null;
    target.txvCustomMoney = null;
    target.txvPayType = null;

    // Listeners are removed through the saved references because the matching fragment fields,
    // where they exist, were nulled just above.
    txvCustomMoneyView.setOnClickListener(null);
    txvCustomMoneyView = null;
    txvConfirmView.setOnClickListener(null);
    txvConfirmView = null;
    txvSwitchPayTypeView.setOnClickListener(null);
    txvSwitchPayTypeView = null;
  }
}
