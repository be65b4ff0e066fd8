/*
 * Reads and clears the signed-in user's saved state in shared preferences: user id, phone, role,
 * shop id, consent flag, session and IM tokens, default address and invite code. Most keys come
 * from KeyHelper.getKey and a few are literal strings. Getters map missing values to fallbacks
 * (-1, 0 or empty), and the is... checks compare against those fallbacks. isTokenNullToLogin opens
 * the login screen when no token is stored. logout clears identity and tokens, resets the Volley
 * token and signs out of RongIM.
 */
package com.dalvadex.afterclass.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.SharePreferenceUtil;
import com.example.administrator.shawbeframe.util.VersionUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.act.login.LoginActivity;
import com.dalvadex.afterclass.act.login.frg.LoginFragment;

import io.rong.imkit.RongIM;

/**
 * <p>Description : user imformation help </p>
 */
public class UserHelper {

    /**
     * A missing id reads as the -1 fallback and is turned into null, so a stored id of -1 would
     * also read as null.
     */
    public static Long getUserId(Context context) {
        Long userIdL = SharePreferenceUtil.getPrefLong(context, KeyHelper.getKey(KeyHelper.KEY_USER_ID), -1L);
        if (userIdL == -1) {
            return null; //未保存用户id时返回null
        }
        return userIdL;
    }

    public static String getUserPhone(Context context) {
        return SharePreferenceUtil.getPrefString(context, KeyHelper.getKey(KeyHelper.KEY_USER_PHONE), "");
    }

    public static Integer getRoleType(Context context) {
        return SharePreferenceUtil.getPrefInt(context, KeyHelper.getKey(KeyHelper.KEY_ROLE_TYPE), 0);
    }

    public static Integer getShopId(Context context) {
        return SharePreferenceUtil.getPrefInt(context, KeyHelper.getKey(KeyHelper.KEY_SHOP_ID), -1);
    }

    /**
     * A missing value reads as -1, and only a positive one counts as accepted; setIsAccept stores
     * 1.
     */
    public static boolean getIsAccept(Context context) {
        Integer acceptStatus = SharePreferenceUtil.getPrefInt(context, KeyHelper.getKey(KeyHelper.KEY_ACCEPT), -1);
        return acceptStatus > 0;
    }

    public static void setIsAccept(Context context) {
        SharePreferenceUtil.setPrefInt(context, KeyHelper.getKey(KeyHelper.KEY_ACCEPT), 1);
    }


    /**
     * True only when the stored number equals the current version code. With version code 12, a
     * stored 12 gives true, while nothing stored reads as 0 and gives false.
     */
    public static boolean getIsOpen(Context context) {
        return VersionUtil.getVersionCode(context) == SharePreferenceUtil.getPrefInt(context, KeyHelper.getKey(KeyHelper.KEY_IS_CUR_VERSION), 0);
    }

    /*im token*/
    public static void setIMToken(Context context, String token) {
        SharePreferenceUtil.setPrefString(context, "key_im_token", token);
    }

    public static String getIMToken(Context context) {
        return SharePreferenceUtil.getPrefString(context, "key_im_token", "");
    }

    /*token*/
    public static String getToken(Context context) {
        return SharePreferenceUtil.getPrefString(context, "key_token", "");
    }

    /**
     * Drops the session token, IM token, shop id and invite code; user id, phone and default
     * address stay stored.
     */
    public static void clearToken(Context context) {
        SharePreferenceUtil.clearKeyValue(context, "key_token");
        SharePreferenceUtil.clearKeyValue(context, "key_im_token");
        SharePreferenceUtil.clearKeyValue(context, KeyHelper.getKey(KeyHelper.KEY_SHOP_ID));
        clearInviteCode(context);
    }

    public static boolean isTokenNoNull(Context context) {
        return BooleanUtil.isNoNull(getToken(context));
    }

    public static boolean isTokenNull(Context context) {
        return BooleanUtil.isNull(getToken(context));
    }

    /**
     * Returns true after launching LoginActivity with LoginFragment's class name as the fragment
     * extra, so the caller can stop its own action. Returns false and does nothing when a token
     * exists.
     */
    public static boolean isTokenNullToLogin(Context context) {
        if (isTokenNull(context)) {
            Intent toLoginIntent = new Intent();
            toLoginIntent.setClass(context, LoginActivity.class);
            toLoginIntent.putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), LoginFragment.class.getName());
            context.startActivity(toLoginIntent);
            return true;
        }
        return false;
    }

    /**
     * 店铺id是否未设置
     */
    public static boolean isShopIdNull(Context context) {
        // An unsaved shop id reads as -1 from getShopId, so it counts as unset here.
        return getShopId(context) < 0;
    }


    /*default address*/
    public static int getDefaultAddress(Context context) {
        return SharePreferenceUtil.getPrefInt(context, "key_default_address", -1);
    }

    public static void setDefaultAddress(Context context, int addressId) {
        SharePreferenceUtil.setPrefInt(context, "key_default_address", addressId);
    }

    public static void clearDefaultAddress(Context context) {
        SharePreferenceUtil.clearKeyValue(context, "key_default_address");
    }

    /*invite code*/
    public static boolean isInviteCodeNull(Context context) {
        // TextUtils.isEmpty treats both null and an empty string as no code.
        return TextUtils.isEmpty(getInviteCode(context));
    }

    public static String getInviteCode(Context context) {
        return SharePreferenceUtil.getPrefString(context, "key_invite_code", "");
    }

    public static void setInviteCode(Context context, String inviteCode) {
        SharePreferenceUtil.setPrefString(context, "key_invite_code", inviteCode);
    }

    public static void clearInviteCode(Context context) {
        SharePreferenceUtil.clearKeyValue(context, "key_invite_code");
    }

    /*logout*/
    public static void logout(Activity displayActivity) {
        // Clears user id and phone first, then blanks the token Volley holds, then removes the
        // stored tokens, shop id and invite code, and last signs out of RongIM. The default
        // address is left in place.
        SharePreferenceUtil.clearKeyValue(displayActivity, KeyHelper.getKey(KeyHelper.KEY_USER_ID));
        SharePreferenceUtil.clearKeyValue(displayActivity, KeyHelper.getKey(KeyHelper.KEY_USER_PHONE));
        VolleyHelper.getVolleyHelper(displayActivity)
                .refreshToken(displayActivity, "");

        UserHelper.clearToken(displayActivity);

        //融云
        RongIM.getInstance().logout();
    }
}
