/*
 * Wires StartActivity's three views by id and routes taps on the advert image and the skip area to
 * StartActivity.onClick through debouncing listeners, which ignore rapid repeat taps. It keeps the
 * two clickable views so unbind can detach their listeners and null the activity's fields. unbind
 * may run only once.
 */
package com.dalvadex.afterclass.act.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvadex.afterclass.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View imvAdvertView;
  private View relCountDownView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imv_advert, "field 'imvAdvert' and method 'onClick'");
    target.imvAdvert = Utils.castView(view, R.id.imv_advert, "field 'imvAdvert'", ImageView.class);
    imvAdvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvAdvertCountDown = Utils.findRequiredViewAsType(source, R.id.txv_advert_count_down, "field 'txvAdvertCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_count_down, "field 'relCountDown' and method 'onClick'");
    target.relCountDown = Utils.castView(view, R.id.rel_count_down, "field 'relCountDown'", RelativeLayout.class);
    relCountDownView = view;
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
    StartActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvAdvert = null;
    target.txvAdvertCountDown = null;
    target.relCountDown = null;

    imvAdvertView.setOnClickListener(null);
    imvAdvertView = null;
    relCountDownView.setOnClickListener(null);
    relCountDownView = null;
  }
}
