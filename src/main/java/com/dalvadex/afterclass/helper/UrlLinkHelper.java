/*
 * Keeps seven link strings in shared preferences, one fixed key per link. Each setter puts its
 * value into the default SharedPreferences and saves it with apply(). Each matching getter reads
 * the same key back through SharePreferenceUtil.getPrefString, with an empty string as the
 * fallback. Every method is static and takes a Context only to reach preferences.
 */
package com.dalvadex.afterclass.helper;

import android.content.Context;
import android.preference.PreferenceManager;

import com.example.administrator.shawbeframe.util.SharePreferenceUtil;

/**
 * <p>Description : 连接配置文件 </p>
 */

public class UrlLinkHelper {
    /**
     * Preference keys, one per link; a setter and its getter must use the same constant, or the
     * getter keeps returning its fallback.
     */
    private final static String KEY_LINK_AGREEMENT = "key_link_agreement";
    private final static String KEY_LINK_PRIVACY = "key_link_privacy";
    private final static String KEY_LINK_COMPANY = "key_link_company";
    private final static String KEY_LINK_QUALIFICATION = "key_link_qualification";
    private final static String KEY_LINK_INSTALLATION = "key_link_installation";
    private final static String KEY_LINK_ABOUT = "key_link_about";
    private final static String KEY_LINK_INTEGRAL_RULE = "key_link_integral_rule";

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after sees the new value, but no write failure is reported.
     */
    public static void setAgreement(Context context, String agreementLink) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_LINK_AGREEMENT, agreementLink)
                .apply();
    }

    /**
     * An agreement link that was never set comes back as an empty string, not null.
     */
    public static String getAgreement(Context context) {
        return SharePreferenceUtil.getPrefString(context, KEY_LINK_AGREEMENT, "");
    }

    public static void setPrivacy(Context context, String privacyLink) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_LINK_PRIVACY, privacyLink)
                .apply();
    }

    public static String getPrivacy(Context context) {
        return SharePreferenceUtil.getPrefString(context, KEY_LINK_PRIVACY, "");
    }

    public static void setCompany(Context context, String companyLink) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_LINK_COMPANY, companyLink)
                .apply();
    }

    public static String getCompany(Context context) {
        return SharePreferenceUtil.getPrefString(context, KEY_LINK_COMPANY, "");
    }


    /**
     * Same write path as setAgreement, under the qualification key.
     */
    public static void setQualification(Context context, String qualificationLink) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_LINK_QUALIFICATION, qualificationLink)
                .apply();
    }

    public static String getQualification(Context context) {
        return SharePreferenceUtil.getPrefString(context, KEY_LINK_QUALIFICATION, "");
    }


    public static void setInstallation(Context context, String installationLink) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_LINK_INSTALLATION, installationLink)
                .apply();
    }

    public static String getInstallation(Context context) {
        return SharePreferenceUtil.getPrefString(context, KEY_LINK_INSTALLATION, "");
    }

    public static void setAbout(Context context, String aboutLink) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_LINK_ABOUT, aboutLink)
                .apply();
    }

    public static String getAbout(Context context) {
        return SharePreferenceUtil.getPrefString(context, KEY_LINK_ABOUT, "");
    }

    public static void setIntegralRule(Context context, String integralRuleLink) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_LINK_INTEGRAL_RULE, integralRuleLink)
                .apply();
    }

    /**
     * Like every getter here, this falls back to an empty string when the key is absent.
     */
    public static String getIntegralRule(Context context) {
        return SharePreferenceUtil.getPrefString(context, KEY_LINK_INTEGRAL_RULE, "");
    }


}
