/*
 * Maps the int constants OPENID, ACCESS_TOKEN and APP_ID to their string key names. KeyCode limits
 * arguments to these three values, but its retention is SOURCE, so the limit is checked only at
 * compile time by lint.
 */
package com.dalvadex.afterclass.wxapi;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 微信key
 */

public class WxKeyHelper {

    public static final int OPENID = 120;
    public static final int ACCESS_TOKEN = 121;
    public static final int APP_ID = 122;


    //注解里定义标识
    @IntDef({OPENID, ACCESS_TOKEN, APP_ID})

    //注解保留策略，只进行源码检查
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyCode {
    }

    /**
     * Because the annotation is not enforced at runtime, any other int reaches no case and returns
     * the initial "".
     */
    public static String getWxKey(@KeyCode int keyCode) {
        String wxKey = "";
        switch (keyCode) {
            case OPENID:
                wxKey = "openid";
                break;
            case ACCESS_TOKEN:
                wxKey = "access_token";
                break;
            case APP_ID:
                wxKey = "app_id";
                break;
        }
        return wxKey;
    }
}
