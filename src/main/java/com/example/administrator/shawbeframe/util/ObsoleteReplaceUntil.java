/*
 * Wraps ContextCompat.getColor so callers resolve colour resources without the deprecated
 * Resources.getColor(int).
 */
package com.example.administrator.shawbeframe.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 替代已过时的系统方法
 */
public class ObsoleteReplaceUntil {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
