/*
 * Every activity built on this class joins AppManager for its lifetime and listens through
 * LocalBroadcastManager for in-process broadcasts on MODULE_ACTION, passing each one to
 * moduleBroadcastReceiver. The navigation helpers put the Bundle under the KEY_BUNDLE key, which
 * getArguments reads back in the started activity.
 */
package com.example.administrator.shawbeframe.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.listener.SwitchFrgListener;
import com.example.administrator.shawbeframe.manager.AppManager;
import com.example.administrator.shawbeframe.util.WindowManagerUtil;

/**
 * Activity 基类：登记到 AppManager，接收本地广播 {@link #MODULE_ACTION}，
 * 提供页面跳转（参数放在 keyBundle，目标 Fragment 名放在 keyFragmentName）。
 */
public class ModuleActivity extends AppCompatActivity implements SwitchFrgListener {

    public static final String MODULE_ACTION = "com.example.administrator.shawbeframe.MODULE_ACTION";

    /**
     * One receiver per activity instance, so unregistering in onDestroy removes exactly what
     * onCreate registered.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            moduleBroadcastReceiver(context, intent);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Registered in onCreate and removed in onDestroy, so broadcasts still arrive while the
        // activity is paused or stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(MODULE_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Unregisters and leaves AppManager before super.onDestroy, in the reverse of onCreate's
        // order.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 接收到广播事件时调用，子类重写
     */
    protected void moduleBroadcastReceiver(Context context, Intent intent) {
    }

    public boolean isResume() {
        // True only between onResume and onPause.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * 启动本 Activity 时传入的参数
     */
    public Bundle getArguments() {
        // Null when the starting intent carried no bundle under this key.
        return getIntent().getBundleExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE));
    }

    public <T> void onSwitchActivity(Class<T> classTag, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, classTag);
        intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
        startActivity(intent);
        // finish runs after startActivity, so the new activity has already been requested when
        // this one closes.
        if (isFinish) {
            finish();
        }
    }

    /**
     * 跳转至另一个Activity的Fragment
     */
    public <T> void onSwitchActivityToOtherFragment(Class<T> classTag, String fragmentName, Bundle bundle) {
        Intent intent = new Intent(this, classTag);
        // The fragment name travels under KEY_FRAGMENT_NAME beside the bundle; unlike
        // onSwitchActivity, this never finishes the current activity.
        intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), fragmentName);
        intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
        startActivity(intent);
    }

    /**
     * 切换Fragment，由承载Fragment的子类实现
     */
    public void onSwitchFragment(String fragmentName, Bundle bundle, boolean isBackTrack, boolean isAnim) {
    }

    @Override
    public void onSwitchFragment(String fragmentName, Bundle bundle, boolean isBackTrack, boolean isAnim, boolean isNew) {
    }

    @Override
    public void hideCurrentKeyboard() {
        WindowManagerUtil.hideSoftKeyboard(this);
    }

    @Override
    public void fallBack() {
        onBackPressed();
    }

    /**
     * 回退栈只剩第一个Fragment时直接关闭Activity，不留空白页
     */
    @Override
    public void onBackPressed() {
        // Example: with one entry in the back stack, back finishes the activity instead of popping
        // that entry; with zero entries it also finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
