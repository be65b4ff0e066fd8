/*
 * Maps integer key codes to the string keys used for Intent extras and other stored values. A code
 * without a case, such as 2, yields an empty string.
 */
package com.example.administrator.shawbeframe.helper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class KeyHelper {

    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyCode{}
    /**
     * The codes skip 2; getKey has no case for it.
     */
    public static final int KEY_BUNDLE = 0;
    public static final int KEY_FRAGMENT_NAME = 1;
    public static final int KEY_FRAGMENT_TAG = 3;
    public static final int KEY_USER_ID = 4;
    public static final int KEY_USER_PHONE = 5;
    public static final int KEY_ROLE_TYPE = 6;
    public static final int KEY_IS_FIRST = 7;
    public static final int KEY_IS_OPEN = 8;
    public static final int KEY_IS_CUR_VERSION = 9;
    public static final int KEY_SHOP_ID = 10;
    public static final int KEY_ACCEPT = 11;

    /**
     * For example, KEY_BUNDLE gives "keyBundle" and KEY_SHOP_ID gives "key_shop_id".
     */
    public static String getKey(@KeyCode int keyCode) {
        String key = "";
        switch (keyCode) {
            case KEY_BUNDLE:
                key = "keyBundle";
                break;
            case KEY_FRAGMENT_NAME:
                key = "keyFragmentName";
                break;
            case KEY_FRAGMENT_TAG:
                key = "key_fragment_tag";
                break;
            case KEY_USER_ID:
                key = "key_user_id";
                break;
            case KEY_USER_PHONE:
                key = "key_user_phone";
                break;
            case KEY_ROLE_TYPE:
                key = "key_role_type";
                break;
            case KEY_IS_FIRST:
                key = "key_is_first";
                break;
            case KEY_IS_OPEN:
                key = "key_is_open";
                break;
            case KEY_IS_CUR_VERSION:
                key = "key_is_cur_version";
                break;
            case KEY_SHOP_ID:
                key = "key_shop_id";
                break;
            case KEY_ACCEPT:
                key = "key_accept";
                break;
        }
        return key;
    }

}
