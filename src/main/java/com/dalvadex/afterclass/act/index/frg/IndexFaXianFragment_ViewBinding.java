/*
 * Connects IndexFaXianFragment's annotated fields to the views of its inflated layout and routes
 * clicks on six views to its onClick. The constructor runs against the layout's root view: it
 * fills the target's fields and attaches a debounced listener to each clickable view, keeping
 * those views in its own fields. unbind reverses all of this and may run only once, after which
 * the target's view fields are null.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.shawbeframe.noscroll.NoScrollViewPager;
import com.dalvadex.afterclass.R;

public class IndexFaXianFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private IndexFaXianFragment target;

  private View txvFaxianView;

  private View txvGuanzhuView;

  private View txvTuijianView;

  private View txvShijieView;

  private View txvSearchView;

  private View imvFabuView;

  @UiThread
  public IndexFaXianFragment_ViewBinding(final IndexFaXianFragment target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing or the view has another type. The quoted
    // text names the field or method in that error.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_index_fa_xian, "field 'viewPager'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txv_faxian, "field 'txvFaxian' and method 'onClick'");
    target.txvFaxian = Utils.castView(view, R.id.txv_faxian, "field 'txvFaxian'", TextView.class);
    txvFaxianView = view;
    // Every listener forwards to the same onClick, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_guanzhu, "field 'txvGuanzhu' and method 'onClick'");
    target.txvGuanzhu = Utils.castView(view, R.id.txv_guanzhu, "field 'txvGuanzhu'", TextView.class);
    txvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_tuijian, "field 'txvTuijian' and method 'onClick'");
    target.txvTuijian = Utils.castView(view, R.id.txv_tuijian, "field 'txvTuijian'", TextView.class);
    txvTuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_shijie, "field 'txvShijie' and method 'onClick'");
    target.txvShijie = Utils.castView(view, R.id.txv_shijie, "field 'txvShijie'", TextView.class);
    txvShijieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search and publish views have no field in the fragment. They are kept here only so that
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.txv_search, "method 'onClick'");
    txvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_fabu, "method 'onClick'");
    imvFabuView = view;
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
    IndexFaXianFragment target = this.target;
    // Reads target into a local and clears it before anything else, so a repeated call fails here
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.viewPager = null;
    target.txvFaxian = null;
    target.txvGuanzhu = null;
    target.txvTuijian = null;
    target.txvShijie = null;

    // Removing the listeners drops the references from views to the fragment that the inner
    // listener classes hold.
    txvFaxianView.setOnClickListener(null);
    txvFaxianView = null;
    txvGuanzhuView.setOnClickListener(null);
    txvGuanzhuView = null;
    txvTuijianView.setOnClickListener(null);
    txvTuijianView = null;
    txvShijieView.setOnClickListener(null);
    txvShijieView = null;
    txvSearchView.setOnClickListener(null);
    txvSearchView = null;
    imvFabuView.setOnClickListener(null);
    imvFabuView = null;
  }
}
