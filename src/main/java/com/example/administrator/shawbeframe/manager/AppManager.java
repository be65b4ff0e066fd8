/*
 * Singleton that keeps registered activities in an ArrayList; its finishing calls go straight to
 * Activity.finish.
 */
package com.example.administrator.shawbeframe.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活 Activity 的登记表，ModuleActivity 创建时加入、销毁时移除
 */
public class AppManager {

    private static AppManager appManager = new AppManager();
    private List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return appManager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * 只保留传入的 Activity，其余全部关闭
     */
    public void retainCurrentActivity(Activity activity) {
        // The loop runs over a copy, so the list may change while activities finish. The
        // comparison is by identity, so only that exact instance survives.
        for (Activity act : new ArrayList<>(activities)) {
            if (act != activity) {
                act.finish();
            }
        }
    }

    /**
     * 关闭全部 Activity
     */
    public void appExit() {
        // null matches no registered activity, so every one of them is finished.
        retainCurrentActivity(null);
    }
}
