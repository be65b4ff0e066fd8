/*
 * Keeps one hint dialog per FragmentManager: getInstance returns the fragment already registered
 * under the class-name tag, or creates a new one through Fragment.instantiate without adding it.
 */
package com.dalvadex.afterclass.dialog;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;

/**
 * 提示框，每个 FragmentManager 中以类名为标记只有一个
 */
public class HintDialogFragment extends ModuleDialogFragment {

    public static HintDialogFragment getInstance(Context context, FragmentManager fm) {
        String tag = HintDialogFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(context, tag);
        }
        return (HintDialogFragment) fragment;
    }
}
