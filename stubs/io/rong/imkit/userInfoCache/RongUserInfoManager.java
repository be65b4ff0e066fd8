// Stand-in for the RongCloud IM SDK: RongUserInfoManager, the in-memory user-info cache and the provider asked on a miss.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static RongUserInfoManager instance = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();
    private RongIM.UserInfoProvider provider;
    private boolean isCacheUserInfo;

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    /** 只查缓存（app 的 provider 自己用它查缓存） */
    public UserInfo getUserInfo(String userId) {
        return cache.get(userId);
    }

    // 以下供 RongIM 和会话界面用

    /** RongIM.init 时清空 */
    public static void init() {
        instance = new RongUserInfoManager();
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.isCacheUserInfo = isCacheUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        cache.put(userInfo.getUserId(), userInfo);
    }

    /** 先查缓存；没有时问 provider，按 setUserInfoProvider 的设置缓存它的结果 */
    public UserInfo findUserInfo(String userId) {
        UserInfo userInfo = cache.get(userId);
        if (userInfo == null && provider != null) {
            userInfo = provider.getUserInfo(userId);
            if (userInfo != null && isCacheUserInfo) {
                setUserInfo(userInfo);
            }
        }
        return userInfo;
    }
}
