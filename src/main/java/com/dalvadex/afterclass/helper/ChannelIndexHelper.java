/*
 * Persists the channel index JSON string in shared preferences and answers channel lookups from
 * it. getRpCmsInitEntity parses the stored string into a static cache on first use. The three
 * lookup methods scan that cache's top-level entries for the first one whose name equals the given
 * title and whose children pass BooleanUtil.isNoNull.
 */
package com.dalvadex.afterclass.helper;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.SharePreferenceUtil;
import com.dalvadex.afterclass.entity.RpCmsInitEntity;

import java.util.ArrayList;
import java.util.List;

public class ChannelIndexHelper {
    private static final String KEY_CHANNEL_INDEX = "key_channel_index";

    public static void setChannelIndex(Context context, String json) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_CHANNEL_INDEX, json).apply();
    }

    //获取频道的接口
    public static String getChannelIndex(Context context) {
        return SharePreferenceUtil.getPrefString(context, KEY_CHANNEL_INDEX, "");
    }

    /**
     * Once non-null, this stays for the rest of the process; setChannelIndex does not clear it, so
     * lookups keep using the first JSON that parsed.
     */
    private static RpCmsInitEntity rpCmsInitEntity;

    public static RpCmsInitEntity getRpCmsInitEntity(Context context) {
        if (rpCmsInitEntity == null) {
            // A parse exception is swallowed and a null result stays null, so the next call reads
            // and parses the stored string again.
            try {
                rpCmsInitEntity = GsonHelper.getGsonHelper().fromJson(getChannelIndex(context), RpCmsInitEntity.class);
            } catch (Exception e) {

            }
        }
        return rpCmsInitEntity;
    }

    //获取相应title的频道id
    public static int getChannelId(Context context, String title) {
        // Returns 0 when nothing is cached, parsing failed or no entry matches; an entry with the
        // right name but children failing the check is skipped.
        if (getRpCmsInitEntity(context) != null) {
            for (RpCmsInitEntity.DataBean bean : getRpCmsInitEntity(context).getData()) {
                if (TextUtils.equals(bean.getName(), title) && BooleanUtil.isNoNull(bean.getChildren())) {
                    return bean.getId();
                }
            }
        }
        return 0;
    }

    //获取相应title的频道下第一个子频道的id
    public static int getChannelChildFirstId(Context context, String title) {
        int id = 0;
        if (getRpCmsInitEntity(context) != null) {
            for (RpCmsInitEntity.DataBean bean : getRpCmsInitEntity(context).getData()) {
                if (TextUtils.equals(bean.getName(), title) && BooleanUtil.isNoNull(bean.getChildren())) {
                    // Takes the first child in list order of the first matching entry, and returns
                    // 0 when nothing matches.
                    return bean.getChildren().get(0).getId();
                }
            }
        }
        return id;
    }

    //获取相应title的频道下的子频道列表
    public static List<RpCmsInitEntity.DataBean.ChildrenBean> getChannelChild(Context context, String title) {
        // Always returns a new list the caller may change; it is empty when no entry matches.
        List<RpCmsInitEntity.DataBean.ChildrenBean> childrenBeanList = new ArrayList<>();
        if (getRpCmsInitEntity(context) != null) {
            for (RpCmsInitEntity.DataBean bean : getRpCmsInitEntity(context).getData()) {
                if (TextUtils.equals(bean.getName(), title) && BooleanUtil.isNoNull(bean.getChildren())) {
                    childrenBeanList.addAll(bean.getChildren());
                    return childrenBeanList;
                }
            }
        }
        return childrenBeanList;
    }
}
