/*
 * Finds CommentSendView's input field and its collect and like labels by id, and sends clicks on
 * both labels to the view's onClick through debouncing listeners that suppress rapid repeat
 * clicks. Binding throws if a required view is missing or of the wrong type. The clickable views
 * are kept so that unbind can remove their listeners and clear every bound field.
 */
package com.dalvadex.afterclass.act.comment.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.shawbeframe.controls.ClearEditText;
import com.dalvadex.afterclass.R;

public class CommentSendView_ViewBinding implements Unbinder {
  private CommentSendView target;

  private View txvCollectView;
  private View txvZanView;

  @UiThread
  public CommentSendView_ViewBinding(CommentSendView target) {
    this(target, target);
  }

  @UiThread
  public CommentSendView_ViewBinding(final CommentSendView target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", ClearEditText.class);
    View view;
    // The error text names both the field and the method, because this one view fills txvCollect
    // and also triggers onClick.
    view = Utils.findRequiredView(source, R.id.txv_collect, "field 'txvCollect' and method 'onClick'");
    target.txvCollect = Utils.castView(view, R.id.txv_collect, "field 'txvCollect'", TextView.class);
    txvCollectView = view;
    // Both labels share the one onClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_zan, "field 'txvZan' and method 'onClick'");
    target.txvZan = Utils.castView(view, R.id.txv_zan, "field 'txvZan'", TextView.class);
    txvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSendView target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.txvCollect = null;
    target.txvZan = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into a target whose fields are null.
    txvCollectView.setOnClickListener(null);
    txvCollectView = null;
    txvZanView.setOnClickListener(null);
    txvZanView = null;
  }
}
