/*
 * Finds the start button of the third guide page in the given view and stores it on the fragment.
 * It forwards the button's taps to StartThirdFragment.onClick through a debouncing listener.
 * unbind undoes both steps and may run only once.
 */
package com.dalvadex.afterclass.act.start.frg;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class StartThirdFragment_ViewBinding implements Unbinder {
  private StartThirdFragment target;

  private View imbStartAppView;

  @UiThread
  public StartThirdFragment_ViewBinding(final StartThirdFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no imb_start_app view.
    view = Utils.findRequiredView(source, R.id.imb_start_app, "field 'imbStartApp' and method 'onClick'");
    target.imbStartApp = Utils.castView(view, R.id.imb_start_app, "field 'imbStartApp'", ImageButton.class);
    imbStartAppView = view;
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
    StartThirdFragment target = this.target;
    // Guards against a second unbind after the first one has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbStartApp = null;

    imbStartAppView.setOnClickListener(null);
    imbStartAppView = null;
  }
}
