/*
 * Process-wide singleton logger. isDebug starts false, so Logdebug writes nothing to Logcat until
 * setIsDebug(true) is called.
 */
package com.example.administrator.shawbeframe.helper;

import android.util.Log;

/**
 * 调试日志，setIsDebug(true) 后才输出
 */
public class LogHelper {

    private static LogHelper logHelper = new LogHelper();
    private boolean isDebug;

    public static LogHelper getLogHelper() {
        return logHelper;
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void Logdebug(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
