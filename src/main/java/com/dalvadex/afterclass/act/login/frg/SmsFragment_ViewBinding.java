/*
 * Connects SmsFragment's @BindView fields and @OnClick method to the inflated layout for
 * ButterKnife. The constructor looks up the four views and routes back-icon clicks to onClick, and
 * unbind releases all of them. SmsFragment calls ButterKnife.bind in onCreateView and unbind in
 * onDestroyView.
 */
package com.dalvadex.afterclass.act.login.frg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.shawbeframe.controls.VerifyCodeView;
import com.dalvadex.afterclass.R;

public class SmsFragment_ViewBinding implements Unbinder {
  private SmsFragment target;

  private View imvIncHeadLeftView;

  @UiThread
  public SmsFragment_ViewBinding(final SmsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout, so a layout without any
    // one of these views fails at bind time rather than later.
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    target.txvCountDown = Utils.findRequiredViewAsType(source, R.id.txv_count_down, "field 'txvCountDown'", TextView.class);
    // Kept in a field only so that unbind can detach the listener; no field of the fragment holds
    // this view.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
    // DebouncingOnClickListener keeps a quick double tap from calling onClick twice.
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
    SmsFragment target = this.target;
    // Clearing target first makes a second unbind throw this exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;
    target.verifyCodeView = null;
    target.txvCountDown = null;

    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
  }
}
