/*
 * Wires one PublicsAdapter row's views into its ViewHolder and sends taps on the two child rows
 * back to the holder's onClick. The constructor looks up each required view by id and stores it in
 * a holder field; a missing view or one of the wrong type makes the lookup throw. It also keeps
 * the two clickable views so that unbind can detach their listeners. unbind may run only once, and
 * afterwards every bound holder field is null.
 */
package com.dalvadex.afterclass.dialog.publics.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class PublicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublicsAdapter.ViewHolder target;

  /**
   * Kept apart from target.llChild1 because unbind nulls that field before it removes the
   * listener, so this reference is the only way left to reach the view.
   */
  private View llChild1View;

  private View llChild2View;

  @UiThread
  public PublicsAdapter$ViewHolder_ViewBinding(final PublicsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvHint = Utils.findRequiredViewAsType(source, R.id.txv_hint, "field 'txvHint'", TextView.class);
    target.imvYou = Utils.findRequiredViewAsType(source, R.id.imv_you, "field 'imvYou'", ImageView.class);
    target.txvChildHint1 = Utils.findRequiredViewAsType(source, R.id.txv_child_hint1, "field 'txvChildHint1'", TextView.class);
    target.txvChildHint2 = Utils.findRequiredViewAsType(source, R.id.txv_child_hint2, "field 'txvChildHint2'", TextView.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
    // The description names both the field and the method, so a failed lookup reports which of
    // them needed this view.
    view = Utils.findRequiredView(source, R.id.ll_child1, "field 'llChild1' and method 'onClick'");
    target.llChild1 = Utils.castView(view, R.id.ll_child1, "field 'llChild1'", LinearLayout.class);
    llChild1View = view;
    // Each tap is forwarded to the holder's onClick, which tells the child rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child2, "field 'llChild2' and method 'onClick'");
    target.llChild2 = Utils.castView(view, R.id.ll_child2, "field 'llChild2'", LinearLayout.class);
    llChild2View = view;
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
    PublicsAdapter.ViewHolder target = this.target;
    // A second call finds target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvHint = null;
    target.imvYou = null;
    target.txvChildHint1 = null;
    target.txvChildHint2 = null;
    target.llChild = null;
    target.llChild1 = null;
    target.llChild2 = null;

    // The listeners are removed through the saved views because the holder fields were nulled just
    // above.
    llChild1View.setOnClickListener(null);
    llChild1View = null;
    llChild2View.setOnClickListener(null);
    llChild2View = null;
  }
}
