// Stand-in for JPush (cn.jpush.android.api): plain, the Android JPush SDK is not served on Maven Central and its server can't be had.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
