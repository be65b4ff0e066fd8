/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists one SchoolBean's school
 * name, college, major and year. showHintDialog gets or creates the single instance under the
 * class-name tag, stores the bean and shows it. onActivityCreated copies the bean into the four
 * TextViews that ButterKnife bound in onCreateView, and onDestroyView releases them. The bean is
 * held only in a field, so an instance rebuilt without the setter shows the layout with no data
 * filled in.
 */
package com.dalvadex.afterclass.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.entity.common.SchoolBean;

/**
 * <pre>
 *     @desc :院校详情对话框
 * </pre>
 */
public class SchoolDialogFragment extends ModuleDialogFragment implements View.OnClickListener {

    @BindView(R.id.txv_school)
    TextView txvSchool;
    @BindView(R.id.txv_college)
    TextView txvCollege;
    @BindView(R.id.txv_major)
    TextView txvMajor;
    @BindView(R.id.txv_year)
    TextView txvYear;
    Unbinder unbinder;
    private SchoolBean schoolBean;

    public void setSchoolBean(SchoolBean schoolBean) {
        this.schoolBean = schoolBean;
    }

    public SchoolDialogFragment() {

    }

    /**
     * The bean is set before show so it is in place when onActivityCreated runs.
     */
    public static void showHintDialog(Context context, FragmentManager fm, boolean isResumed, SchoolBean schoolBean) {
        SchoolDialogFragment fragment = getInstance(context, fm);
        fragment.setSchoolBean(schoolBean);
        fragment.show(fm, SchoolDialogFragment.class.getName(), isResumed);
    }


    /**
     * Reuses the fragment found under the tag, or builds one through Fragment.instantiate, which
     * needs the public no-argument constructor. New instances get STYLE_NO_TITLE and
     * setCanceledOnTouchOutside(true).
     */
    public static SchoolDialogFragment getInstance(Context context, FragmentManager fm) {
        String tag = SchoolDialogFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            @SuppressLint("RestrictedApi") SchoolDialogFragment dialogFragment = (SchoolDialogFragment) Fragment
                    .instantiate(context, tag);
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialogFragment.setCanceledOnTouchOutside(true);
            return dialogFragment;
        } else {
            return (SchoolDialogFragment) fragment;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full width with wrapped height at the bottom, dims the screen
        // behind by half, clears the window background and applies the dialog_order animation
        // style. This runs in onStart because the dialog's window exists only from then on.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialog_order);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_school_dialog, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (schoolBean != null) {
            // A null or empty school name leaves whatever text the layout already gives txvSchool.
            // The other three values are set as returned.
            if (!TextUtils.isEmpty(schoolBean.getSchoolName())) {
                txvSchool.setText(schoolBean.getSchoolName());
            }
            txvCollege.setText(schoolBean.getCollege());
            txvMajor.setText(schoolBean.getMajor());
            // Appending an empty string turns year into text; if it stayed an int, setText(int)
            // would read it as a string resource id.
            txvYear.setText(schoolBean.getYear() + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on onCreateView having bound the views, because unbinding twice throws.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
