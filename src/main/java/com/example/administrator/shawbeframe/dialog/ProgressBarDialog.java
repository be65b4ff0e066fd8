/*
 * Shows a centred loading dialog, keyed in a FragmentManager by a tag built from a request code,
 * so that repeated show calls reuse one instance. The static helpers either find the fragment
 * under that tag or create it, then store the hint text. They then show the dialog, or refresh it
 * through the handler if it is already showing. Once the dialog exists, onStart sizes its window,
 * onViewCreated binds the views, and onActivityCreated starts the indicator and applies the hint
 * stored earlier.
 */
package com.example.administrator.shawbeframe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.administrator.shawbeframe.R;
import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.WeakHandler;
import com.example.administrator.shawbeframe.util.WindowManagerUtil;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 用于展示加载弹框
 */
public class ProgressBarDialog extends ModuleDialogFragment {

    /**
     * Appended to the request code to form the fragment tag.
     */
    private static final String FRG_TAG = "frgTag";

    /**
     * Bound in onViewCreated; refresh reads txvText, so it depends on that binding having
     * happened.
     */
    AVLoadingIndicatorView aviView;
    TextView txvText;

    /**
     * Text shown under the indicator; it is set before show, so it is kept here until the view can
     * display it.
     */
    private String hintInfo;

    /**
     * Delivers each posted message to refresh, so an update requested through toRefresh reaches
     * the label via the handler instead of directly from the caller.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            refresh();
            return false;
        }
    });

    /**
     * No hint, and the back key cannot cancel the dialog.
     */
    public static void showProgressBar(Context context, FragmentManager fragmentManager, String requestCodeId, boolean isResumed){
        showProgressBar(context, fragmentManager, requestCodeId, isResumed, null, false);
    }

    public static void showProgressBar(Context context, FragmentManager fragmentManager, String requestCodeId, boolean isResumed, String hintInfo){
        showProgressBar(context, fragmentManager, requestCodeId, isResumed, hintInfo, false);
    }

    /**
     * The tag joins the request code and FRG_TAG, e.g. "com.x.LoginFragment" gives
     * "com.x.LoginFragmentfrgTag". The same code therefore always finds the same dialog. When it
     * is already showing, only the hint changes. The cancel flag only takes effect when
     * getProgressBar creates a new instance.
     */
    public static void showProgressBar(Context context, FragmentManager fragmentManager, String requestCodeId, boolean isResumed, String hintInfo, Boolean isCanceledOnTouchOutside){
        String newTag = requestCodeId + FRG_TAG;
        ProgressBarDialog dia = getProgressBar(context, fragmentManager, newTag, isCanceledOnTouchOutside);
        dia.setHintInfo(hintInfo);
        if (!dia.isShowing()) {
            dia.show(fragmentManager, newTag, isResumed);
        } else {
            dia.toRefresh();
        }
    }

    /**
     * Uses the same tag formula as showProgressBar; it does nothing when no fragment is registered
     * under it.
     */
    public static void dismissProgressBar(FragmentManager fragmentManager, String requestCodeId, boolean isResumed){
        Fragment frg = fragmentManager.findFragmentByTag(requestCodeId + FRG_TAG);
        if (frg != null) {
            ((ProgressBarDialog) frg).dismiss(isResumed);
        }
    }

    /**
     * Reuses the fragment under newTag or builds a new one, but does not add it to the manager;
     * the show call does that. A null cancel flag counts as false, which blocks both the back key
     * and outside taps on the DialogFragment.
     */
    public static ProgressBarDialog getProgressBar(Context context, FragmentManager fragmentManager, String newTag, Boolean isCanceledOnTouchOutside) {
        ProgressBarDialog dia;
        Fragment frg = fragmentManager.findFragmentByTag(newTag);
        if (frg == null) {
            dia = (ProgressBarDialog) ProgressBarDialog.instantiate(context, ProgressBarDialog.class.getName());
            dia.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dia.setCancelable(isCanceledOnTouchOutside == null ? false : isCanceledOnTouchOutside);
        } else {
            dia = (ProgressBarDialog) frg;
        }
        return dia;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The square side is a quarter of the screen width under integer division, e.g. 1080 px
        // wide gives a 270 x 270 window.
        int dialogSize = WindowManagerUtil.getScreenResolutionWidth(getContext()) / 4;

        Dialog dialog = getDialog();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = dialogSize;
        params.height = dialogSize;
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        // Darkens whatever lies behind the dialog to half brightness.
        params.dimAmount = 0.5f;

        Window window = dialog.getWindow();
        window.setAttributes(params);
        // With a transparent window background, only the inflated layout is drawn inside the
        // square.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progress_bar_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aviView = view.findViewById(R.id.avi_view);
        txvText = view.findViewById(R.id.txv_text);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The refresh after starting the animation applies a hint that setHintInfo stored before
        // the view existed.
        aviView.show();
        refresh();
    }

    public void refresh() {
        // Hides the label entirely when BooleanUtil.isNull reports the hint as empty, leaving only
        // the indicator in the square.
        txvText.setVisibility(BooleanUtil.isNull(hintInfo) ? View.GONE : View.VISIBLE);
        txvText.setText(hintInfo);
    }

    /**
     * Only stores the text; the label changes on the next refresh or toRefresh.
     */
    public void setHintInfo(String hintInfo) {
        this.hintInfo = hintInfo;
    }

    public void toRefresh() {
        // The callback ignores the message's what value; any message leads to refresh.
        handler.sendEmptyMessage(0);
    }

}
