/*
 * Connects UserPageFragment to its inflated layout. The constructor looks up each required view in
 * source by resource id, stores the typed view in the fragment's fields, and wires thirteen
 * clickable views to the fragment's single onClick method. unbind reverses this: it clears the
 * fragment's fields and every listener, so the views no longer keep the fragment reachable and the
 * fragment no longer keeps the views. The constructor must run first, on the UI thread, and unbind
 * may run only once.
 */
package com.dalvadex.afterclass.act.my.userpage.frg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;

public class UserPageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private UserPageFragment target;

  /**
   * Each ...Click field keeps a view that was given a click listener, so unbind can detach the
   * listener later. For views bound only for their click, the fragment has no field, so this is
   * the only reference to them here.
   */
  private View imvIncHeadRightClick;

  private View txvByHotClick;

  private View txvByTimeClick;

  private View txvChangeBgClick;

  private View txvChatClick;

  private View txvEditClick;

  private View txvFollowClick;

  private View imvIncHeadLeftClick;

  private View llCollectionsClick;

  private View llFanClick;

  private View llFollowClick;

  private View llLikeClick;

  private View txvCollegeClick;

  /**
   * Any id missing from source makes the ButterKnife lookup throw, with the given description
   * string in the message. A view of the wrong class makes the cast throw, so the layout must
   * match every type named here.
   */
  @UiThread
  public UserPageFragment_ViewBinding(final UserPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // only need a field on the fragment and no listener.
    target.imvBg = Utils.findRequiredViewAsType(source, R.id.imv_bg, "field 'imvBg'", ImageView.class);
    View view;
    // A view that needs both a field and a click handler is looked up once as a plain View. It is
    // then cast for the field and kept untyped for the listener, so one instance serves both.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_right, "field 'imvIncHeadRight' and method 'onClick'");
    target.imvIncHeadRight = Utils.castView(view, R.id.imv_inc_head_right, "field 'imvIncHeadRight'", ImageView.class);
    imvIncHeadRightClick = view;
    // Every listener forwards to target.onClick with the clicked view, so that method must tell
    // the buttons apart by the view's id. The debouncing wrapper drops a click that arrives while
    // a previous click is still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    target.imvHeadPicture = Utils.findRequiredViewAsType(source, R.id.imv_head_picture, "field 'imvHeadPicture'", ImageView.class);
    target.txvNickname = Utils.findRequiredViewAsType(source, R.id.txv_nickname, "field 'txvNickname'", TextView.class);
    target.txvBio = Utils.findRequiredViewAsType(source, R.id.txv_bio, "field 'txvBio'", TextView.class);
    target.txvFollowCount = Utils.findRequiredViewAsType(source, R.id.txv_follow_count, "field 'txvFollowCount'", TextView.class);
    target.txvFanCount = Utils.findRequiredViewAsType(source, R.id.txv_fan_count, "field 'txvFanCount'", TextView.class);
    target.txvLikeCount = Utils.findRequiredViewAsType(source, R.id.txv_like_count, "field 'txvLikeCount'", TextView.class);
    target.txvCollectionsCount = Utils.findRequiredViewAsType(source, R.id.txv_collections_count, "field 'txvCollectionsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_by_time, "field 'txvByTime' and method 'onClick'");
    target.txvByTime = Utils.castView(view, R.id.txv_by_time, "field 'txvByTime'", TextView.class);
    txvByTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_by_hot, "field 'txvByHot' and method 'onClick'");
    target.txvByHot = Utils.castView(view, R.id.txv_by_hot, "field 'txvByHot'", TextView.class);
    txvByHotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_user_page, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.txv_change_bg, "field 'txvChangeBg' and method 'onClick'");
    target.txvChangeBg = Utils.castView(view, R.id.txv_change_bg, "field 'txvChangeBg'", TextView.class);
    txvChangeBgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_follow, "field 'txvFollow' and method 'onClick'");
    target.txvFollow = Utils.castView(view, R.id.txv_follow, "field 'txvFollow'", TextView.class);
    txvFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_chat, "field 'txvChat' and method 'onClick'");
    // The view under the txv_chat id is bound as an ImageView, so the layout must declare it as
    // one or the cast throws.
    target.txvChat = Utils.castView(view, R.id.txv_chat, "field 'txvChat'", ImageView.class);
    txvChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_edit, "field 'txvEdit' and method 'onClick'");
    target.txvEdit = Utils.castView(view, R.id.txv_edit, "field 'txvEdit'", TextView.class);
    txvEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound for their click only. The fragment gets no field for them, and
    // the description string names just the method.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    llFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan, "method 'onClick'");
    llFanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
    llLikeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collections, "method 'onClick'");
    llCollectionsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_college, "method 'onClick'");
    txvCollegeClick = view;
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
    UserPageFragment target = this.target;
    // this.target is read and cleared before anything else, so a repeated call finds null and
    // throws instead of working on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be collected while the fragment object lives on. Any
    // fragment code that runs afterwards sees null views.
    target.imvBg = null;
    target.imvIncHeadRight = null;
    target.relIncHeadContent = null;
    target.imvHeadPicture = null;
    target.txvNickname = null;
    target.txvBio = null;
    target.txvFollowCount = null;
    target.txvFanCount = null;
    target.txvLikeCount = null;
    target.txvCollectionsCount = null;
    target.txvByTime = null;
    target.txvByHot = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.txvChangeBg = null;
    target.txvFollow = null;
    target.txvChat = null;
    target.txvEdit = null;

    // The anonymous listeners hold target, so removing them breaks the link from each view back to
    // the fragment. Dropping the stored view afterwards releases this binding's own reference to
    // it.
    imvIncHeadRightClick.setOnClickListener(null);
    imvIncHeadRightClick = null;
    txvByTimeClick.setOnClickListener(null);
    txvByTimeClick = null;
    txvByHotClick.setOnClickListener(null);
    txvByHotClick = null;
    txvChangeBgClick.setOnClickListener(null);
    txvChangeBgClick = null;
    txvFollowClick.setOnClickListener(null);
    txvFollowClick = null;
    txvChatClick.setOnClickListener(null);
    txvChatClick = null;
    txvEditClick.setOnClickListener(null);
    txvEditClick = null;
    imvIncHeadLeftClick.setOnClickListener(null);
    imvIncHeadLeftClick = null;
    llFollowClick.setOnClickListener(null);
    llFollowClick = null;
    llFanClick.setOnClickListener(null);
    llFanClick = null;
    llLikeClick.setOnClickListener(null);
    llLikeClick = null;
    llCollectionsClick.setOnClickListener(null);
    llCollectionsClick = null;
    txvCollegeClick.setOnClickListener(null);
    txvCollegeClick = null;
  }
}
