/*
 * Emptiness checks for strings and collections that accept null, plus an 11-digit mobile number
 * check.
 */
package com.example.administrator.shawbeframe.util;

import android.text.TextUtils;

import java.util.Collection;

public class BooleanUtil {

    public static boolean isNull(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNoNull(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isNoNull(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * 不是 1 开头的 11 位手机号时返回 true
     */
    public static boolean isNoMobile(String mobile) {
        // The whole string must match, so 1 followed by ten digits gives false, while ten or
        // twelve digits give true; a null argument throws.
        return !mobile.matches("1\\d{10}");
    }
}
