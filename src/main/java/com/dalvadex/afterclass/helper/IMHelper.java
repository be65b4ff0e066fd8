/*
 * Wires the app into the Rong IM library. connect logs in with the stored IM token; once the local
 * database opens, it installs a user-info provider and swaps in MyExtensionModule. It also
 * registers a conversation click listener that opens a user's page. When the provider misses a
 * user in the library cache, refreshUserInfoFromService fetches that user's nickname and avatar
 * over HTTP and feeds them back through refreshUserInfoCache.
 */
package com.dalvadex.afterclass.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.helper.LogHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.example.administrator.shawbevolley.listener.ResponseListener;
import com.dalvadex.afterclass.act.conversation.MyExtensionModule;
import com.dalvadex.afterclass.act.my.userpage.frg.UserPageFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.RpUserInfoEntity;
import com.dalvadex.afterclass.entity.common.UserInfoBean;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMHelper {
    /**
     * Builds a UserInfo from the raw values and replaces the library's cached entry for that id,
     * so later getUserInfo lookups return it.
     */
    public static void refreshUserInfoCache(String id, String name, String imgUrl) {
        UserInfo info = new UserInfo(id, name, Uri.parse(imgUrl));
        io.rong.imkit.RongIM.getInstance().refreshUserInfoCache(info);
    }

    public static void connect(final Context context) {
        String token = UserHelper.getIMToken(context);
        // Without a stored token no connection is tried, and neither the callbacks nor the click
        // listener below are set up.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        io.rong.imlib.RongIMClient.connect(token, new io.rong.imlib.RongIMClient.ConnectCallbackEx() {

            /**
             * Token 错误。
             */
            @Override
            public void onTokenIncorrect() {

            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(io.rong.imlib.RongIMClient.ErrorCode errorCode) {
            }

            // Only this callback does work: the provider and extension module are installed when
            // the local database opens, not in onSuccess, and the other callbacks take no action.
            @Override
            public void OnDatabaseOpened(io.rong.imlib.RongIMClient.DatabaseOpenStatus status) {
                io.rong.imkit.RongIM.setUserInfoProvider(new io.rong.imkit.RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String id) {
                        UserInfo userInfo = io.rong.imkit.userInfoCache.RongUserInfoManager.getInstance().getUserInfo(id);
                        if (userInfo == null) {
                            // Starts the asynchronous server fetch for this id; its success
                            // handler fills the library cache under the same id.
                            refreshUserInfoFromService(context, id);
                        }
                        return userInfo;//缓存里没有时先返回null，由服务器请求结果刷新缓存
                    }
                }, true);
                setMyExtensionModule(context);
            }
        });

        // Set right after connect is called, not from a callback, so it is registered even if the
        // connection later fails.
        io.rong.imkit.RongIM.setConversationClickListener(new io.rong.imkit.RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, String s) {
                // When UserHelper.isTokenNullToLogin returns true, the tap is consumed without
                // opening the page.
                if (UserHelper.isTokenNullToLogin(context)) {
                    return true;
                }
                Bundle bundle = new Bundle();
                // The IM user id must be a decimal integer string; for example "42" gives userId
                // 42, while anything else makes Integer.valueOf throw NumberFormatException.
                bundle.putInt("userId", Integer.valueOf(userInfo.getUserId()));
                Intent intent = new Intent();
                intent.setClass(context, OtherActivity.class);
                // OtherActivity receives UserPageFragment's class name and the bundle under keys
                // from KeyHelper.
                intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), UserPageFragment.class.getName());
                intent.putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
                context.startActivity(intent);
                return true;
            }

            // Returning false from these handlers leaves the event to the library's own handling.
            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

    /**
     * 用自定义的扩展模块替换默认扩展模块
     */
    private static void setMyExtensionModule(Context context) {
        // Looks for the first registered DefaultExtensionModule; only when one is found is it
        // unregistered and MyExtensionModule registered, so with no default module present nothing
        // changes.
        List<io.rong.imkit.IExtensionModule> moduleList = io.rong.imkit.RongExtensionManager.getInstance().getExtensionModules();
        io.rong.imkit.IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (io.rong.imkit.IExtensionModule module : moduleList) {
                if (module instanceof io.rong.imkit.DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                io.rong.imkit.RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                io.rong.imkit.RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule(context));
            }
        }
    }

    /**
     * 注册监听消息数改变接口
     */
    public static void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        // Only these five types feed the observer's count; other conversation types, such as chat
        // rooms, are not counted.
        Conversation.ConversationType[] conversationTypes = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE,
                Conversation.ConversationType.APP_PUBLIC_SERVICE,
        };
        io.rong.imkit.RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, conversationTypes);
    }


    /**
     * 当用户信息缓存里没有用户信息时，去服务器获取对应id的用户信息
     */
    public static void refreshUserInfoFromService(final Context context, final String friendId) {

        // friendId is appended as given; for example "42" yields the GET_USER_EASY_INFO URL
        // followed by "?id=42".
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.GET_USER_EASY_INFO) + "?id=" + friendId;
        VolleyHelper.getVolleyHelper(context).getJsonObjectRequest(context, HttpUrlHelper.GET_USER_EASY_INFO, url, new ResponseListener() {
            @Override
            public void responseSuccessString(Object tag, String response) {
                LogHelper.getLogHelper().Logdebug(getClass().getName(), response);
                // The body is parsed twice: first as BaseEntity to read code and msg, then, on
                // code 200, as RpUserInfoEntity to reach the nickname and avatar.
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
                if (baseEntity.getCode() == 200) {
                    RpUserInfoEntity rpUserInfoEntity = GsonHelper.getGsonHelper().fromJson(response, RpUserInfoEntity.class);
                    if (rpUserInfoEntity != null) {
                        UserInfoBean userInfoBean = rpUserInfoEntity.getData().getUserInfo();
                        refreshUserInfoCache(friendId + "", userInfoBean.getNickname(), userInfoBean.getAvatar());
                    }
                } else {
                    // Any other code shows msg, or, when BooleanUtil.isNull(msg) is true, a
                    // fallback such as "错误编码: 401" for code 401.
                    ToastUtil.show(context, BooleanUtil.isNull(baseEntity.getMsg()) ? ("错误编码: " + baseEntity.getCode()) : baseEntity.getMsg());
                }
            }

            @Override
            public void responseSuccessJsonArray(Object tag, JSONArray response) {

            }

            @Override
            public void responseSuccessJson(Object tag, JSONObject response) {
                // JSON object replies are turned back into a string and handled by the string
                // path, so both parse the same way.
                responseSuccessString(tag, response.toString());
            }

            // Errors are dropped, and the cache for this id is left as it was.
            @Override
            public void responseError(Object tag, VolleyError error) {

            }
        });
    }

}
