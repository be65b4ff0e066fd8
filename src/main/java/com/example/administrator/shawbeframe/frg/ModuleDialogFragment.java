/*
 * Base DialogFragment whose show and dismiss overloads take the host's resumed state and use a
 * path that tolerates state loss when the host is not resumed. It stores an outside-touch setting
 * that is applied on start, and it tags loading dialogs with the subclass name. It also starts
 * activities, passing the bundle under KeyHelper keys.
 */
package com.example.administrator.shawbeframe.frg;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.example.administrator.shawbeframe.dialog.ProgressBarDialog;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.manager.AppManager;

/**
 * DialogFragment 基类：按页面是否处于 resumed 选择提交方式，避免状态保存后提交抛异常
 */
public class ModuleDialogFragment extends DialogFragment {

    /**
     * null 表示保持对话框默认值
     */
    private Boolean canceledOnTouchOutside;

    public void show(FragmentManager manager, String tag, boolean isResumed) {
        if (isResumed) {
            show(manager, tag);
        } else {
            // Adds the fragment with commitAllowingStateLoss; that add may be lost if the activity
            // is later restored from saved state.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    public void dismiss(boolean isResumed) {
        if (isResumed) {
            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (canceledOnTouchOutside != null) {
            // The setting is applied in onStart because the Dialog only exists after
            // onCreateDialog has run.
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /**
     * 加载框以本类类名为标记
     */
    public void showProgressBar() {
        // The tag is the runtime subclass name, so each dialog type has its own loading box, and
        // dismissProgressBar must be called on the same class.
        ProgressBarDialog.showProgressBar(getContext(), getFragmentManager(), getClass().getName(), isResumed());
    }

    public void dismissProgressBar() {
        ProgressBarDialog.dismissProgressBar(getFragmentManager(), getClass().getName(), isResumed());
    }

    public <T> void onSwitchActivity(Class<T> classTag, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(getContext(), classTag);
        intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
        startActivity(intent);
        if (isFinish) {
            // The current activity is finished only after startActivity, so the new one is
            // launched first.
            AppManager.getAppManager().finishActivity(getActivity());
        }
    }

    /**
     * 跳转至另一个Activity的Fragment
     */
    public <T> void onSwitchActivityToOtherFragment(Class<T> classTag, String fragmentName, Bundle bundle) {
        Intent intent = new Intent(getContext(), classTag);
        intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), fragmentName);
        intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
        startActivity(intent);
    }
}
