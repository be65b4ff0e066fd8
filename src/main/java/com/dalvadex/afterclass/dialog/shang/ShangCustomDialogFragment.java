/*
 * Bottom dialog that asks for a custom amount: the user types into edtMoney, and a tap on confirm
 * passes the non-empty text to an OnCustomCallBack and then closes the dialog. showHintDialog
 * finds or creates the single instance by its class-name tag, sets the callback and shows it.
 * onStart then stretches the window to full width at the bottom of the screen and dims what lies
 * behind it. Views are bound in onCreateView and released in onDestroyView through the stored
 * Unbinder.
 */
package com.dalvadex.afterclass.dialog.shang;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;
import com.dalvadex.afterclass.R;

public class ShangCustomDialogFragment extends ModuleDialogFragment implements View.OnClickListener {


    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.txv_confirm)
    TextView txvConfirm;
    Unbinder unbinder;

    /**
     * Set only in memory by showHintDialog; a fragment that the system recreates has none, and
     * confirm then only closes the dialog.
     */
    private OnCustomCallBack onCustomCallBack;

    private void setOnCustomCallBack(OnCustomCallBack onCustomCallBack) {
        this.onCustomCallBack = onCustomCallBack;
    }

    public static void showHintDialog(Context context, FragmentManager fragmentManager, boolean isResumed, OnCustomCallBack onCustomCallBack) {
        ShangCustomDialogFragment dialogFragment = getInstance(context, fragmentManager);
        dialogFragment.setOnCustomCallBack(onCustomCallBack);
        dialogFragment.show(fragmentManager, ShangCustomDialogFragment.class.getName(), isResumed);
    }

    /**
     * A fragment already registered under the class-name tag is reused, so repeated calls return
     * the same instance; style and tap-outside cancel are set only on a new instance.
     */
    public static ShangCustomDialogFragment getInstance(Context context, FragmentManager fragmentManager) {

        String tag = ShangCustomDialogFragment.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {

            // The tag is the class name, so it also serves to build the fragment through its
            // no-argument constructor.
            fragment = Fragment.instantiate(context, tag);
            ((ShangCustomDialogFragment) fragment).setStyle(STYLE_NO_TITLE, 0);
            ((ShangCustomDialogFragment) fragment).setCanceledOnTouchOutside(true);
            return (ShangCustomDialogFragment) fragment;
        } else {

            return (ShangCustomDialogFragment) fragment;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();

        final WindowManager.LayoutParams params = window.getAttributes();
        // Full width with wrap-content height, anchored to the bottom edge, and the content behind
        // dimmed to half.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;//底部
        params.alpha = 1f;
        params.dimAmount = .5f;
        window.setAttributes(params);
        // A fully transparent background replaces the default dialog frame, so only the layout's
        // own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.dialog_order);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shang_custom_dialog, container, false);
        // Kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.txv_confirm})
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.txv_confirm) {

            String money = edtMoney.getText().toString();
            // With empty input nothing happens and the dialog stays open; any other text is passed
            // on unchanged, and ShangDialogFragment checks whether it is a number.
            if (!TextUtils.isEmpty(money)) {
                if (onCustomCallBack != null) {
                    onCustomCallBack.onCustomCallBack(money);
                }

                // Closes even when no callback is set.
                dismiss();
            }
        }

    }

    /**
     * Receives the raw string exactly as typed.
     */
    public interface OnCustomCallBack {

        void onCustomCallBack(String money);
    }
}
