/*
 * Binds the publish fragment's form views (title, remark, image and video pickers, audio recorder,
 * category, address and visibility rows) and sends taps on seven of them to one method. The
 * constructor walks the layout once in a fixed order. Plain fields get a single checked lookup.
 * Clickable views are found, cast where the fragment has a field for them, stored in this class,
 * and given a debouncing listener. Calling unbind reverses this, and it works only once.
 */
package com.dalvadex.afterclass.act.fabu.frg;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.shawbeframe.audio.view.RecordAudioView;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.view.picker.image.ImagePickerRecyclerView;
import com.dalvadex.afterclass.view.picker.video.VideoPickerView;

/**
 * Butter Knife binding for FaBuFragment. The constructor looks up the required views and wires the
 * clickable ones to target.onClick, and unbind undoes both.
 */
public class FaBuFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and that null is how a second unbind is
   * detected and rejected.
   */
  private FaBuFragment target;

  /**
   * Each of these View fields keeps one clickable view only so that unbind can detach its
   * listener. They are not read anywhere else.
   */
  private View txvRightView;

  private View recordAudioViewView;

  private View txvCategoryView;

  private View txvAddressView;

  private View txvAudioResetView;

  private View llPublicTypeView;

  /**
   * The header's left image has no field on the fragment, so this reference is the only handle
   * that reaches its listener.
   */
  private View imvIncHeadLeftView;

  @UiThread
  public FaBuFragment_ViewBinding(final FaBuFragment target, View source) {
    this.target = target;

    // Scratch reference, reused for each clickable view between its lookup and the point where its
    // listener is set.
    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // class. The quoted text names the member in that error message.
    target.txvIncHeadCenterTitle = Utils.findRequiredViewAsType(source, R.id.txv_inc_head_center_title, "field 'txvIncHeadCenterTitle'", TextView.class);
    target.relIncHeadContent = Utils.findRequiredViewAsType(source, R.id.rel_inc_head_content, "field 'relIncHeadContent'", RelativeLayout.class);
    // Views that take clicks are looked up in two steps. The uncast view is kept for the listener,
    // and the cast result goes into the fragment field.
    view = Utils.findRequiredView(source, R.id.txv_right, "field 'txvRight' and method 'onClick'");
    target.txvRight = Utils.castView(view, R.id.txv_right, "field 'txvRight'", TextView.class);
    txvRightView = view;
    // Every listener here forwards to the same target.onClick with the tapped view as p0, so that
    // method has to branch on which view it got.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.img_rv, "field 'imgRv'", ImagePickerRecyclerView.class);
    target.txvAudioTime = Utils.findRequiredViewAsType(source, R.id.txv_audio_time, "field 'txvAudioTime'", TextView.class);
    // Same two-step pattern for the recorder. Its field must be a RecordAudioView or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.record_audio_view, "field 'recordAudioView' and method 'onClick'");
    target.recordAudioView = Utils.castView(view, R.id.record_audio_view, "field 'recordAudioView'", RecordAudioView.class);
    recordAudioViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoPickerView = Utils.findRequiredViewAsType(source, R.id.video_picker_view, "field 'videoPickerView'", VideoPickerView.class);
    view = Utils.findRequiredView(source, R.id.txv_category, "field 'txvCategory' and method 'onClick'");
    target.txvCategory = Utils.castView(view, R.id.txv_category, "field 'txvCategory'", TextView.class);
    txvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txv_address, "field 'txvAddress' and method 'onClick'");
    target.txvAddress = Utils.castView(view, R.id.txv_address, "field 'txvAddress'", TextView.class);
    txvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reset button follows the same pattern, so it shares the single onClick entry point with
    // the other six views.
    view = Utils.findRequiredView(source, R.id.txv_audio_reset, "field 'txvAudioReset' and method 'onClick'");
    target.txvAudioReset = Utils.castView(view, R.id.txv_audio_reset, "field 'txvAudioReset'", TextView.class);
    txvAudioResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAudioRecord = Utils.findRequiredViewAsType(source, R.id.rl_audio_record, "field 'rlAudioRecord'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_public_type, "field 'llPublicType' and method 'onClick'");
    target.llPublicType = Utils.castView(view, R.id.ll_public_type, "field 'llPublicType'", LinearLayout.class);
    llPublicTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txvPublicType = Utils.findRequiredViewAsType(source, R.id.txv_public_type, "field 'txvPublicType'", TextView.class);
    // This view is click-only and never stored on the fragment, so the message names just the
    // method.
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
    // The field is copied into a local and nulled before the clearing starts. A repeat call then
    // fails at the null check instead of touching views that were already released.
    FaBuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fragment fields are nulled here; the views themselves are left as they are.
    target.txvIncHeadCenterTitle = null;
    target.relIncHeadContent = null;
    target.txvRight = null;
    target.edtTitle = null;
    target.edtRemark = null;
    target.imgRv = null;
    target.txvAudioTime = null;
    target.recordAudioView = null;
    target.videoPickerView = null;
    target.txvCategory = null;
    target.llTitleContent = null;
    target.txvAddress = null;
    target.txvAudioReset = null;
    target.rlAudioRecord = null;
    target.llPublicType = null;
    target.txvPublicType = null;

    // Listeners are removed through the views this class kept, because the fragment fields were
    // just nulled and never covered the header's left image.
    txvRightView.setOnClickListener(null);
    txvRightView = null;
    recordAudioViewView.setOnClickListener(null);
    recordAudioViewView = null;
    txvCategoryView.setOnClickListener(null);
    txvCategoryView = null;
    txvAddressView.setOnClickListener(null);
    txvAddressView = null;
    txvAudioResetView.setOnClickListener(null);
    txvAudioResetView = null;
    llPublicTypeView.setOnClickListener(null);
    llPublicTypeView = null;
    imvIncHeadLeftView.setOnClickListener(null);
    imvIncHeadLeftView = null;
  }
}
