/*
 * dp2px rounds to the nearest pixel, so 16 dp at density 2.75 gives 44 + 0.5, which becomes 44.
 * getDistance truncates below 1000 m, so 999.9 gives "999m".
 */
package com.example.administrator.shawbeframe.util;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 距离(米)转显示文字，如 350 → "350m"，1500 → "1.5km"
     */
    public static String getDistance(double meters) {
        if (meters < 1000) {
            return (int) meters + "m";
        }
        return String.format("%.1fkm", meters / 1000);
    }
}
