// Stand-in for the RongCloud IM SDK: ConversationListFragment, a plain list of the private chats (name and unread count; a tap opens the chat).
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {
    private LinearLayout list;
    // 会话、未读或用户信息有变时重画
    private final IUnReadMessageObserver observer = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            showConversations();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, Conversation.ConversationType.PRIVATE);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showConversations();
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(observer);
        list = null;
        super.onDestroyView();
    }

    private void showConversations() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        for (final String targetId : RongIM.getInstance().getConversationTargetIds()) {
            // 缓存里没有时问 app 的 provider
            UserInfo userInfo = RongUserInfoManager.getInstance().findUserInfo(targetId);
            final String name = userInfo != null && userInfo.getName() != null ? userInfo.getName() : targetId;
            int unread = RongIM.getInstance().getUnreadCount(targetId);
            TextView row = new TextView(list.getContext());
            // Each row shows only the name and unread count, where the library's list also shows a
            // portrait, the last message and its time.
            row.setText(unread > 0 ? name + "  (" + unread + ")" : name);
            row.setPadding(48, 36, 48, 36);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(v.getContext(), targetId, name);
                }
            });
            list.addView(row);
        }
    }
}
