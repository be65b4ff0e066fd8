// Stand-in for Umeng analytics (com.umeng.analytics): plain, the served Umeng SDK's classes fail the JVM's verifier (no stack map frames).
package com.umeng.analytics;

public class MobclickAgent {

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }
}
