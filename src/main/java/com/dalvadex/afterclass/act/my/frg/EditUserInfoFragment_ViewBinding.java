/*
 * Connects EditUserInfoFragment to its inflated layout. The constructor finds each required view
 * by id, stores it in the matching field, and routes clicks on seven views to target.onClick
 * through debouncing listeners. unbind reverses all of this: it clears the fields and listeners
 * and drops the target, and it may run only once.
 */
package com.dalvadex.afterclass.act.my.frg;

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

import com.example.administrator.shawbeframe.controls.ClearEditText;
import com.dalvadex.afterclass.R;

/**
 * Returned as the Unbinder from ButterKnife.bind in onCreateView and released in onDestroyView.
 */
public class EditUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private EditUserInfoFragment target;

  /**
   * These references let unbind remove the listeners. imvIncHeadLeftView has no field on the
   * target, so this is its only reference.
   */
  private View txvRightView;
  private View imvHeadPictureView;
  private View txvManView;
  private View txvWomanView;
  private View txvSchoolView;
  private View txvYearView;
  private View imvIncHeadLeftView;

  @UiThread
  public EditUserInfoFragment_ViewBinding(final EditUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    // Views that have both a field and a click handler are found once and then cast, so the same
    // view gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.txv_right, "field 'txvRight' and method 'onClick'");
    target.txvRight = Utils.castView(view, R.id.txv_right, "field 'txvRight'", TextView.class);
    txvRightView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // submit does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_head_picture, "field 'imvHeadPicture' and method 'onClick'");
    target.imvHeadPicture = Utils.castView(view, R.id.imv_head_picture, "field 'imvHeadPicture'", ImageView.class);
    imvHeadPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.txv_man, "field 'txvMan' and method 'onClick'");
    target.txvMan = Utils.castView(view, R.id.txv_man, "field 'txvMan'", TextView.class);
    txvManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_woman, "field 'txvWoman' and method 'onClick'");
    target.txvWoman = Utils.castView(view, R.id.txv_woman, "field 'txvWoman'", TextView.class);
    txvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtBio = Utils.findRequiredViewAsType(source, R.id.edt_bio, "field 'edtBio'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txv_school, "field 'txvSchool' and method 'onClick'");
    target.txvSchool = Utils.castView(view, R.id.txv_school, "field 'txvSchool'", TextView.class);
    txvSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCollege = Utils.findRequiredViewAsType(source, R.id.edt_college, "field 'edtCollege'", ClearEditText.class);
    target.edtMajor = Utils.findRequiredViewAsType(source, R.id.edt_major, "field 'edtMajor'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.txv_year, "field 'txvYear' and method 'onClick'");
    target.txvYear = Utils.castView(view, R.id.txv_year, "field 'txvYear'", TextView.class);
    txvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button only gets a click listener, because the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.imv_inc_head_left, "method 'onClick'");
    imvIncHeadLeftView = view;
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
    EditUserInfoFragment target = this.target;
    // A second unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer counts as active while it is
    // being torn down.
    this.target = null;

    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;
    target.txvRight = null;
    target.imvHeadPicture = null;
    target.edtNickname = null;
    target.txvMan = null;
    target.txvWoman = null;
    target.edtBio = null;
    target.txvSchool = null;
    target.edtCollege = null;
    target.edtMajor = null;
    target.txvYear = null;

    // Each listener holds the target, so removing the listeners drops those references along with
    // the views.
    txvRightView.setOnClickListener(null);
    txvRightView = null;
    imvHeadPictureView.setOnClickListener(null);
    imvHeadPictureView = null;
    txvManView.setOnClickListener(null);
    txvManView = null;
    txvWomanView.setOnClickListener(null);
    txvWomanView = null;
    txvSchoolView.setOnClickListener(null);
    txvSchoolView = null;
    txvYearView.setOnClickListener(null);
    txvYearView = null;
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
  }
}
