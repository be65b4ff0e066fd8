// Stand-in for the RongCloud IM SDK: RongIM, the kit's entry point (no IM server here: private conversations, unread counts and user info live in memory).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static RongIM instance;
    private ConversationClickListener conversationClickListener;
    // 私聊会话：对方 id -> 未读数，最近的在后
    private final LinkedHashMap<String, Integer> conversations = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, List<Conversation.ConversationType>> observers = new LinkedHashMap<>();

    /** 每次启动应用都从头来：清空缓存、会话和观察者，只注册默认扩展模块 */
    public static void init(Context context, String appKey) {
        new RongContext(context.getApplicationContext());
        instance = new RongIM();
        RongUserInfoManager.init();
        RongExtensionManager.getInstance().getExtensionModules().clear();
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        instance.conversationClickListener = listener;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        // 会话列表随之显示新名字
        notifyChanged();
    }

    /** 打开与 targetId 的私聊（app 的 ConversationActivity 接 rong:// 地址），这个会话的未读清零 */
    public void startPrivateChat(Context context, String targetId, String title) {
        conversations.remove(targetId);
        conversations.put(targetId, 0);
        notifyChanged();
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... conversationTypes) {
        observers.put(observer, Arrays.asList(conversationTypes));
        notifyChanged();
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
    }

    /** 退出登录：这个用户的会话不再显示，未读归零 */
    public void logout() {
        conversations.clear();
        notifyChanged();
    }

    /** 替身专有（没有 IM 服务器）：相当于服务器推来 senderId 的一条私聊消息，测试和启动脚本用 */
    public void receivePrivateMessage(String senderId) {
        Integer unread = conversations.remove(senderId);
        conversations.put(senderId, unread == null ? 1 : unread + 1);
        notifyChanged();
    }

    // 以下供会话界面用

    /** 私聊会话的对方 id，最近的在前 */
    public List<String> getConversationTargetIds() {
        List<String> ids = new ArrayList<>(conversations.keySet());
        Collections.reverse(ids);
        return ids;
    }

    public int getUnreadCount(String targetId) {
        Integer unread = conversations.get(targetId);
        return unread == null ? 0 : unread;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /** 在主线程告诉每个观察者它所关心类型的未读总数（本替身只有私聊） */
    private void notifyChanged() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int total = 0;
                for (int unread : conversations.values()) {
                    total += unread;
                }
                for (Map.Entry<IUnReadMessageObserver, List<Conversation.ConversationType>> entry : new ArrayList<>(observers.entrySet())) {
                    // Only private chats are kept, so an observer registered without PRIVATE is
                    // always told 0, where the real SDK sums the unread counts of every type the
                    // observer asked for.
                    entry.getKey().onCountChanged(entry.getValue().contains(Conversation.ConversationType.PRIVATE) ? total : 0);
                }
            }
        });
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
