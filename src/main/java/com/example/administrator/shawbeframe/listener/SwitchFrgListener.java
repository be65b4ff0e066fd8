/*
 * Callbacks through which a fragment asks its host to switch fragments, hide the keyboard or go
 * back.
 */
package com.example.administrator.shawbeframe.listener;

import android.os.Bundle;

/**
 * 承载 ModuleFragment 的 Activity 需实现，Fragment 通过它切换页面和回退
 */
public interface SwitchFrgListener {

    void onSwitchFragment(String fragmentName, Bundle bundle, boolean isBackTrack, boolean isAnim, boolean isNew);

    void hideCurrentKeyboard();

    void fallBack();
}
