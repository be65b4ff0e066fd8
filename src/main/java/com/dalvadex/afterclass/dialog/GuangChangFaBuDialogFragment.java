/*
 * Shows a full-width sheet at the bottom offering picture or video. It then opens FaBuFragment
 * inside OtherActivity with a "type" extra of TYPE_GUANGCHANG_PIC or TYPE_GUANGCHANG_VIDEO.
 * getInstance reuses the fragment held under the class-name tag or makes a new one. ButterKnife
 * binds the two options and routes four clicks to onClick in onCreateView, and onDestroyView
 * unbinds them. Picking picture or video launches at once, confirm chooses from txvPic's selected
 * state, and cancel only dismisses.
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
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.fabu.frg.FaBuFragment;
import com.dalvadex.afterclass.base.OtherActivity;

public class GuangChangFaBuDialogFragment extends ModuleDialogFragment implements View.OnClickListener {
    @BindView(R.id.txv_pic)
    TextView txvPic;
    @BindView(R.id.txv_video)
    TextView txvVideo;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views and
     * click listeners are live only between the two.
     */
    Unbinder unbinder;

    public static void showHintDialog(Context context, FragmentManager fm, boolean isResumed) {
        GuangChangFaBuDialogFragment oDialogFragment = getInstance(context, fm);
        oDialogFragment.show(fm, GuangChangFaBuDialogFragment.class.getName(), isResumed);
    }

    public static GuangChangFaBuDialogFragment getInstance(Context context, FragmentManager fm) {
        String tag = GuangChangFaBuDialogFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            GuangChangFaBuDialogFragment dialogFragment = (GuangChangFaBuDialogFragment) Fragment.instantiate(context, tag);
            dialogFragment.setStyle(STYLE_NO_TITLE, 0);
            // Applied only to a freshly created instance; a reused one keeps its earlier setting.
            dialogFragment.setCanceledOnTouchOutside(true);
            fragment = dialogFragment;
        }
        return (GuangChangFaBuDialogFragment) fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width at the bottom, wrapping its content height, with a 50% dim behind and the
        // dialog_order window animations.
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
        View view = inflater.inflate(R.layout.fragment_guang_chang_fabu_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds the "type" extra for the chosen option, opens FaBuFragment in OtherActivity and then
     * dismisses this sheet.
     */
    private void selectPic(boolean isPic){
        Bundle bundle =new Bundle();
        if (isPic) {
            bundle.putInt("type", FaBuFragment.TYPE_GUANGCHANG_PIC);
        }else {
            bundle.putInt("type", FaBuFragment.TYPE_GUANGCHANG_VIDEO);
        }
        onSwitchActivityToOtherFragment(OtherActivity.class, FaBuFragment.class.getName(),bundle);
        dismiss();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.txv_cancel, R.id.txv_confirm,R.id.txv_pic,R.id.txv_video})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txv_cancel) {
            dismiss();
        } else if (id == R.id.txv_confirm) {
            dismiss();
            Bundle bundle =new Bundle();
            // Video is used whenever txvPic is not in the selected state.
            if (txvPic.isSelected()) {
                bundle.putInt("type", FaBuFragment.TYPE_GUANGCHANG_PIC);
            }else {
                bundle.putInt("type", FaBuFragment.TYPE_GUANGCHANG_VIDEO);
            }
            onSwitchActivityToOtherFragment(OtherActivity.class, FaBuFragment.class.getName(),bundle);
        }else if (id == R.id.txv_pic){
            selectPic(true);
        }else if (id == R.id.txv_video){
            selectPic(false);
        }
    }

}
