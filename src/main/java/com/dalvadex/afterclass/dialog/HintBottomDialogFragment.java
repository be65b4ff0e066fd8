/*
 * Shows a bottom prompt with a title, a message and two buttons whose labels can be changed.
 * showHintDialog gets or creates the instance held under the class-name tag, stores the strings,
 * type, json and listener in fields, and shows it. onActivityCreated copies those fields into the
 * ButterKnife-bound views, using string resources where a value fails BooleanUtil.isNoNull. Both
 * buttons dismiss, then hand the stored type and json back through the listener. Because the
 * instance is reused, the fields persist between shows.
 */
package com.dalvadex.afterclass.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.dalvadex.afterclass.R;

public class HintBottomDialogFragment extends ModuleDialogFragment implements View.OnClickListener {
    @BindView(R.id.txv_title)
    TextView txvTitle;
    @BindView(R.id.txv_text)
    TextView txvText;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    Unbinder unbinder;

    /**
     * May stay null, in which case a button only dismisses.
     */
    public HintDialogListener hintDialogListener;
    private String title;
    private String text;
    private String confirm;
    private String cancel;
    /**
     * json and type are not read here; they are only passed back unchanged in the callback.
     */
    private String json;
    private int type;

    public void setHintDialogListener(HintDialogListener hintDialogListener) {
        this.hintDialogListener = hintDialogListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBtnConfirmText(String confirm) {
        this.confirm = confirm;
    }
    public void setBtnCancelText(String cancel) {
        this.cancel = cancel;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves type, json and the button labels as stored: a reused instance keeps earlier values,
     * while a new one has type 0 and json and labels null.
     */
    public static void showHintDialog(Context context, FragmentManager fm, boolean isResumed, String title, String text, HintDialogListener hintDialogListener) {
        HintBottomDialogFragment oDialogFragment = getInstance(context, fm);
        oDialogFragment.setTitle(title);
        oDialogFragment.setText(text);
        oDialogFragment.setHintDialogListener(hintDialogListener);
        oDialogFragment.show(fm, HintBottomDialogFragment.class.getName(), isResumed);
    }

    /**
     * type和json在回调时原样传回
     */
    public static void showHintDialog(Context context, FragmentManager fm, boolean isResumed, String title, String text,
                                      int type, String json,String confirm,String cancel,
                                      HintDialogListener hintDialogListener) {
        HintBottomDialogFragment oDialogFragment = getInstance(context, fm);
        oDialogFragment.setTitle(title);
        oDialogFragment.setText(text);
        oDialogFragment.setType(type);
        oDialogFragment.setJson(json);
        // A label is replaced only when it passes BooleanUtil.isNoNull, so otherwise the field
        // keeps its earlier value or stays null and the resource text is shown.
        if (BooleanUtil.isNoNull(confirm))
            oDialogFragment.setBtnConfirmText(confirm);
        if (BooleanUtil.isNoNull(cancel))
            oDialogFragment.setBtnCancelText(cancel);
        oDialogFragment.setHintDialogListener(hintDialogListener);
        oDialogFragment.show(fm, HintBottomDialogFragment.class.getName(), isResumed);
    }

    public static HintBottomDialogFragment getInstance(Context context, FragmentManager fm) {
        String tag = HintBottomDialogFragment.class.getName();
        // The same tag that show uses, so the instance found here is the one shown before if it is
        // still attached.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            HintBottomDialogFragment dialogFragment = (HintBottomDialogFragment) Fragment.instantiate(context, tag);
            dialogFragment.setStyle(STYLE_NO_TITLE, 0);
            dialogFragment.setCanceledOnTouchOutside(true);
            fragment = dialogFragment;
        }
        return (HintBottomDialogFragment) fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, anchored to the bottom, half-dimmed behind and animated with dialog_order.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.dialog_order);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hint_bottom_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView bound the views, so they are set. The title falls back to
        // kindly_reminder, the text to an empty string, and the buttons to the confirm and cancel
        // resources.
        txvTitle.setText(BooleanUtil.isNoNull(title) ? title : getString(R.string.kindly_reminder));
        txvText.setText(BooleanUtil.isNoNull(text) ? text : "");
        btnConfirm.setText(BooleanUtil.isNoNull(confirm) ? confirm : getString(R.string.confirm));
        btnCancel.setText(BooleanUtil.isNoNull(cancel) ? cancel : getString(R.string.cancel));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the views must not be touched after this.
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // Dismiss comes first, so the callback runs while the dialog is already closing, with
            // whatever type and json were last stored.
            dismiss();
            if (hintDialogListener != null)
                hintDialogListener.cancel(type,json);
        } else if (id == R.id.btn_confirm) {
            dismiss();
            if (hintDialogListener != null)
                hintDialogListener.confirm(type,json);
        }
    }

    /**
     * Both methods receive the type and json given to the long showHintDialog overload, or earlier
     * values when the short one was used.
     */
    public interface HintDialogListener {
        void cancel(int type,String json);

        void confirm(int type,String json);
    }

}
