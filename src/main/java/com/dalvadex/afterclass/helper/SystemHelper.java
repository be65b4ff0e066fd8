/*
 * Queries the running system about this app: process names from /proc, installed packages through
 * PackageManager, and running tasks and processes through ActivityManager. The methods share no
 * state. setTopApp first asks isRunningForeground and acts only when the app is not in front.
 */
package com.dalvadex.afterclass.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class SystemHelper {
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the arguments separated by NUL bytes, so readLine returns them
            // together. trim drops NULs only at the ends, since NUL is below U+0020, turning
            // "com.x.app\0" into "com.x.app", while NULs between extra arguments stay.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // The finally block still closes the reader after this return; any failure, such as a
            // pid with no /proc entry, ends in null.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 检查应用程序是否存在
     */
    public static boolean appIsExist(Context context, String packageName) {
        boolean isExist = false;
        // packageName must not be null, since trim is called on it; a blank name returns false
        // without asking PackageManager.
        if (!"".equals(packageName.trim())) {
            PackageManager pm = context.getPackageManager();
            // GET_UNINSTALLED_PACKAGES also lists packages that were removed while keeping their
            // data.
            List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo.packageName.equals(packageName)) {
                    isExist = true;
                    break;
                } else {
                    isExist = false;
                }
            }
        }
        return isExist;
    }

    /**
     * 置顶应用程序
     */
    public static boolean setTopApp(Context ctx) {
        if (!isRunningForeground(ctx)) {
            //获取ActivityManager
            ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            //获得当前运行的task(任务)
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
            // Moves the first of up to 100 tasks whose top activity belongs to this package, and
            // returns true only when a task was moved.
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                //找到本应用的 task，并将它切换到前台
                if (taskInfo.topActivity.getPackageName().equals(ctx.getPackageName())) {
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断app 是否在前台运行
     */
    public static boolean isRunningForeground(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            // A match needs both foreground importance and the app's main process name, so a
            // foreground secondary process of the app does not count.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(ctx.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测程序是否已经运行
     *
     * @return true 为已经运行,false 为未运行
     */
    public static boolean isRun(Context context) {
        boolean isRun = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(100);
        String packageName = context.getPackageName();
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            // A task counts when either its top or its base activity comes from this package, so a
            // task the app started that now shows another app's activity still counts.
            if (taskInfo.topActivity.getPackageName().equals(packageName) || taskInfo.baseActivity.getPackageName()
                    .equals(packageName)) {
                isRun = true;
                break;
            }
        }
        return isRun;
    }
}
