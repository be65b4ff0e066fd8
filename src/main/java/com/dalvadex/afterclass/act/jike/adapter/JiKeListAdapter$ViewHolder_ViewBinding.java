/*
 * Binds the views of a JiKeListAdapter.ViewHolder from its inflated row, connects the audio
 * label's click to the holder, and undoes both on unbind. The constructor finds each required view
 * by id and stores it in the holder's fields. The audio label's taps go through a debouncing
 * listener to the holder's onClick. unbind may run only once, because it clears the target
 * reference that it checks first.
 */
package com.dalvadex.afterclass.act.jike.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.UserContentView;

public class JiKeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JiKeListAdapter.ViewHolder target;

  /**
   * Kept apart from the holder's fields so unbind can still detach the click listener after those
   * fields are nulled.
   */
  private View txvAudioView;

  @UiThread
  public JiKeListAdapter$ViewHolder_ViewBinding(final JiKeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    View view;
    // Looked up as a plain View first because this one view both fills a field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.txv_audio, "field 'txvAudio' and method 'onClick'");
    target.txvAudio = Utils.castView(view, R.id.txv_audio, "field 'txvAudio'", TextView.class);
    txvAudioView = view;
    // The debouncing listener filters out rapid repeat taps before forwarding to the holder's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.userContentView = Utils.findRequiredViewAsType(source, R.id.user_content_view, "field 'userContentView'", UserContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiKeListAdapter.ViewHolder target = this.target;
    // The nulled target reference serves as the already-unbound flag, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.txvTitle = null;
    target.txvAudio = null;
    target.userContentView = null;

    txvAudioView.setOnClickListener(null);
    txvAudioView = null;
  }
}
