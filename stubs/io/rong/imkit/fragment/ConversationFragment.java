// Stand-in for the RongCloud IM SDK: ConversationFragment, a plain view of the private chat named in the activity's rong:// URI (its peer, tapped like a portrait).
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final String targetId = requireActivity().getIntent().getData().getQueryParameter("targetId");
        UserInfo found = RongUserInfoManager.getInstance().findUserInfo(targetId);
        final UserInfo userInfo = found != null ? found : new UserInfo(targetId, targetId, null);
        TextView portrait = new TextView(inflater.getContext());
        portrait.setText(userInfo.getName());
        portrait.setGravity(Gravity.CENTER);
        portrait.setPadding(0, 48, 0, 48);
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
                if (listener != null) {
                    listener.onUserPortraitClick(v.getContext(), Conversation.ConversationType.PRIVATE, userInfo, targetId);
                }
            }
        });
        return portrait;
    }
}
