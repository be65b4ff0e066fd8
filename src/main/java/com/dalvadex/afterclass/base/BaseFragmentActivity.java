/*
 * Switches the single fragment shown in the content container, looking fragments up by their class
 * name, which doubles as the tag. On a fresh start the launching intent supplies the name and
 * bundle. Later switches come through either onSwitchFragment override. All these paths end in
 * curSwitchFragment, which reuses a fragment found by tag unless a new one is asked for, and then
 * commits a replace. A back press is first offered to the visible fragment when it implements
 * FrgFallBackListener.
 */
package com.dalvadex.afterclass.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.listener.FrgFallBackListener;
import com.example.administrator.shawbevolley.listener.ResponseListener;
import com.dalvadex.afterclass.R;

import java.util.List;

/**
 * 承载Fragment的Activity基类，用于统一管控加载内容到{@link R.id#base_frg_content}
 * 上的Fragment
 */

public class BaseFragmentActivity
        extends BaseActivity
        implements ResponseListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation because the fragment manager restores the saved fragments itself.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                String fragmentTag = intent.getStringExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME));
                // The initial fragment is added with isBackTrack true, no animation, and reuse
                // allowed.
                if (fragmentTag != null && !fragmentTag.equals("")) {
                    curSwitchFragment(fragmentTag, intent.getBundleExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE)),
                            true, false, false);
                }
            }
        }
    }

    @Override
    public void onSwitchFragment(String fragmentTag, Bundle bundle, boolean isBackTrack,
                                 boolean isAnim) {
        // Super runs first; this overload always passes isNew false, so an existing fragment with
        // the tag is reused.
        super.onSwitchFragment(fragmentTag, bundle, isBackTrack, isAnim);
        curSwitchFragment(fragmentTag, bundle, isBackTrack, isAnim, false);
    }

    @Override
    public void onSwitchFragment(String fragmentTag, Bundle bundle, boolean isBackTrack,
                                 boolean isAnim, boolean isNew) {
        super.onSwitchFragment(fragmentTag, bundle, isBackTrack, isAnim, isNew);
        curSwitchFragment(fragmentTag, bundle, isBackTrack, isAnim, isNew);
    }

    /**
     * 自定义 获取当前可见的Fragment
     */
    public Fragment getCurVisibleFragment() {
        // Returns the first visible fragment in the manager's list, or null when none is visible.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * 获取 当前显示的fragment 标记
     *
     * @return
     */
    public String getCurVisibleFrgTag() {
        Fragment curFrg = getCurVisibleFragment();
        return curFrg == null ? null : curFrg.getTag();
    }

    /**
     * 切换Fragment到{@link R.id#base_frg_content}中
     *
     * @param fragmentTag 跳转目标
     * @param bundle      需要跳转携带的Bundle
     * @param isBackTrack 是否加入到回退栈
     * @param isAnim      是否动画
     * @param isNew       是否重新生成
     */
    protected void curSwitchFragment(String fragmentTag, Bundle bundle,
                                     boolean isBackTrack, boolean isAnim, boolean isNew) {
        // A null or empty tag does nothing.
        if (fragmentTag != null && !fragmentTag.equals("")) {
            Fragment fragment = null;
            // The bundle is only used when a new instance is made, so a reused fragment keeps its
            // old arguments.
            if (!isNew) {
                fragment = getSupportFragmentManager() // 判断此Fragment是否是已经存在的
                        .findFragmentByTag(fragmentTag);
            }
            if (fragment == null) {
                // 新建此Fragment
                fragment = Fragment.instantiate(this, fragmentTag, bundle);
            }
            FragmentTransaction transaction
                    = getSupportFragmentManager().beginTransaction();
//  添加Fragment切换动画
            if (isAnim) {
                transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_left,
                        R.anim.in_from_left, R.anim.out_from_right);
            }
            // An already added fragment keeps its existing tag; a new one is tagged with the class
            // name so later findFragmentByTag calls find it.
            if (fragment.isAdded()) {
                transaction.replace(R.id.base_frg_content, fragment);
            } else {
                transaction.replace(R.id.base_frg_content, fragment, fragmentTag);
            }
            // Entries are unnamed, so they are popped one by one in order.
            if (isBackTrack) { // 是否加入到回退栈
                transaction.addToBackStack(null);
            }
            // After state is saved, commit throws, so commitAllowingStateLoss is used then, and
            // the change may be lost if the activity is restored.
            if (isResume()) {
                transaction.commit(); // 提交Fragment的事物
            } else {
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment curFrg = getCurVisibleFragment();
        // When isFallBack returns true, the press is consumed and the default back handling is
        // skipped.
        if (curFrg != null && curFrg instanceof FrgFallBackListener) {
            if (((FrgFallBackListener) curFrg).isFallBack()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
