/*
 * Builds the messages page: a header with the back button hidden and a fixed title, and the IM
 * library's conversation list placed into a child container.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BasePagerFragment;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 功能概述：消息（会话列表）
 */
public class IndexConversationFragment extends BasePagerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_conversation, container, false);
        // Pads the header by the status bar height so it is not drawn beneath the status bar.
        StatusBarUtil.setPaddingSmart(getContext(), view.findViewById(R.id.rel_inc_head_content));
        view.findViewById(R.id.imv_inc_head_left).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.txv_inc_head_center_title)).setText("消息");
        // After a restore, the child fragment manager brings the list back on its own. Adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.container, new ConversationListFragment()).commit();
        }
        return view;
    }
}
