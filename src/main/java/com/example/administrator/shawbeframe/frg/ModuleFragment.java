/*
 * Base fragment that routes navigation through its host activity, which must implement
 * SwitchFrgListener. The listener is captured on attach and cleared on detach, so navigation calls
 * made while detached do nothing. Activity switches are built as Intents whose extras use
 * KeyHelper keys. An optional process-local broadcast receiver is registered by initBroadcast,
 * forwards to the moduleFragmentBroadcastReceiver hook, and is unregistered in onDestroyView. The
 * progress-dialog helpers use the runtime class name as the request code, so each subclass has its
 * own loading dialog.
 */
package com.example.administrator.shawbeframe.frg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.administrator.shawbeframe.dialog.ProgressBarDialog;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.listener.FrgFallBackListener;
import com.example.administrator.shawbeframe.listener.SwitchFrgListener;
import com.example.administrator.shawbeframe.manager.AppManager;

public class ModuleFragment extends Fragment implements FrgFallBackListener {

    private LocalBroadcastManager localBroadcastManager;
    private ModuleFragmentBroadcastReceiver broadcastReceiver;
    private SwitchFrgListener switchFrgListener;

    /**
     * Both onAttach overloads can run for one attach; the opposite SDK checks here and below leave
     * exactly one call to onCurrentAttach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onCurrentAttach(context);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onCurrentAttach(activity);
        }
    }

    /**
     * Fails fast when the host does not implement SwitchFrgListener, so every activity hosting a
     * subclass must implement it.
     */
    protected void onCurrentAttach(Context context) {
        if (context instanceof SwitchFrgListener) {
            switchFrgListener = (SwitchFrgListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SwitchFrgListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Registers for a single action on the in-process bus and needs an attached fragment, because
     * it reads getContext; onDestroyView removes the registration, so a recreated view needs
     * another call.
     */
    public void initBroadcast(String keyAction) {
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction(keyAction);
        filter.setPriority(Integer.MAX_VALUE);
        broadcastReceiver = new ModuleFragmentBroadcastReceiver();
        localBroadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Only receivers registered through LocalBroadcastManager in this process see it, including
     * other fragments' initBroadcast receivers for the same action.
     */
    public void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, the navigation helpers below find a null listener and become no-ops.
        if (switchFrgListener != null) {
            switchFrgListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters only if initBroadcast ran; clearing both fields makes a repeated call
        // harmless.
        if (broadcastReceiver != null && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
            localBroadcastManager = null;
            broadcastReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Default answer for FrgFallBackListener; subclasses can override it.
     */
    @Override
    public boolean isFallBack() {
        return false;
    }

    /**
     * Defaults: the switch is animated and an existing fragment is reused.
     */
    public void onSwitchFragment(String fragmentName, Bundle bundle, boolean isBackTrack) {
        onSwitchFragment(fragmentName, bundle, isBackTrack, true, false);
    }

    /**
     * isNew defaults to false.
     */
    public void onSwitchFragment(String fragmentName, Bundle bundle, boolean isBackTrack, boolean isAnim) {
        onSwitchFragment(fragmentName, bundle, isBackTrack, isAnim, false);
    }

    /**
     * Every in-app fragment switch goes through the host; while detached the request is dropped
     * silently.
     */
    public void onSwitchFragment(String fragmentName, Bundle bundle, boolean isBackTrack, boolean isAnim, boolean isNew) {
        if (switchFrgListener != null) {
            switchFrgListener.onSwitchFragment(fragmentName, bundle, isBackTrack, isAnim, isNew);
        }
    }

    /**
     * Hides the keyboard first, then asks the host to go back.
     */
    public void hideKeyboardBack() {
        if (switchFrgListener != null) {
            switchFrgListener.hideCurrentKeyboard();
            switchFrgListener.fallBack();
        }
    }

    public void onFallBack() {
        if (switchFrgListener != null) {
            switchFrgListener.fallBack();
        }
    }

    /**
     * 跳转至另一个Activity的Fragmnet
     * @param classTag
     * @param fragmentName
     * @param bundle
     * @param isFinish
     * @param <T>
     */
    public <T> void onSwitchActivityToOtherFragment(Class<T> classTag, String fragmentName, Bundle bundle, boolean isFinish) {
        // The new activity is started before AppManager finishes the current one.
        onSwitchActivityToOtherFragment(classTag, fragmentName, bundle);
        if (isFinish) {
            AppManager.getAppManager().finishActivity(getActivity());
        }
    }

    /**
     * The fragment name and bundle are stored under the extras "keyFragmentName" and "keyBundle"
     * from KeyHelper.
     */
    public <T> void onSwitchActivityToOtherFragment(Class<T> classTag, String fragmentName, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getContext(), classTag);
        intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), fragmentName);
        intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
        startActivity(intent);
    }

    /**
     * 跳转至相应的Activity
     * @param classTag
     * @param bundle
     * @param isFinish
     * @param <T>
     */
    public <T> void onSwitchActivity(Class<T> classTag, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(getContext(), classTag);
        intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
        startActivity(intent);
        if (isFinish) {
            AppManager.getAppManager().finishActivity(getActivity());
        }
    }

    public <T> void onSwitchActivity(Class<T> classTag, Bundle bundle) {
        onSwitchActivity(classTag, bundle, false);
    }

    /**
     * Skipped when not attached; the result returns to this fragment's onActivityResult with
     * requestCode.
     */
    public <T> void onSwitchActivityForResult(Class<T> classTag, int requestCode, Bundle bundle){
        if (getContext() != null) {
            Intent intent = new Intent();
            intent.setClass(getContext(), classTag);
            intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    public <T> void onSwitchActivityToOtherFragmentForResult(Class<T> classTag, int requestCode, String fragmentName, Bundle bundle){
        if (getContext() != null) {
            Intent intent = new Intent();
            intent.setClass(getContext(), classTag);
            intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), fragmentName);
            intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Called for every broadcast matching the action given to initBroadcast; the default ignores
     * it.
     */
    protected void moduleFragmentBroadcastReceiver(Context context, Intent intent) {

    }

    /**
     * All instances of one subclass share a request code, e.g. "com.x.LoginFragment", and
     * therefore share one dialog in the fragment's own manager.
     */
    public void showProgressBar(String hintInfo, boolean isCanceledOnTouchOutside) {
        ProgressBarDialog.showProgressBar(getContext(), getFragmentManager(), getClass().getName(), isResumed(), hintInfo, isCanceledOnTouchOutside);
    }

    public void showProgressBar() {
        showProgressBar(null, false);
    }

    public void showProgressBar(boolean isCanceledOnTouchOutside) {
        showProgressBar(null, isCanceledOnTouchOutside);
    }

    public void showProgressBar(String hintInfo) {
        showProgressBar(hintInfo, false);
    }

    /**
     * Uses the same class-name key, so it closes the dialog opened by this class's
     * showProgressBar.
     */
    public void dismissProgressBar() {
        ProgressBarDialog.dismissProgressBar(getFragmentManager(), getClass().getName(), isResumed());
    }

    /**
     * Non-static so that it can call the hook on its enclosing fragment.
     */
    private class ModuleFragmentBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            moduleFragmentBroadcastReceiver(context, intent);
        }
    }

}
