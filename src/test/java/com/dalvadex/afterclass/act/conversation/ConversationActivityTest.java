/*
 * Opens a chat from a user's page. It then checks that unread private messages raise the
 * conversation tab's badge and mark the list row, and that reading them clears both. Messages come
 * in through RongIM's receivePrivateMessage with the sender's id. The main looper is run so the
 * index screen sees them.
 */
package com.dalvadex.afterclass.act.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.frg.IndexConversationFragment;
import com.dalvadex.afterclass.act.my.userpage.frg.UserPageFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConversationActivityTest extends AppTest {

    @Test
    public void chatFromUserPageThenConversationTabAndBadgeFollowUnread() {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", 2);
        Intent intent = new Intent(context(), OtherActivity.class)
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), UserPageFragment.class.getName())
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
        // The user page for userId 2 opens without a login; the name 阿杰 shows once the page has
        // loaded.
        Activity page = start(intent);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("阿杰"));
        page.findViewById(R.id.txv_chat).performClick();
        Activity chat = startNext();
        assertEquals("阿杰", ((TextView) chat.findViewById(R.id.txv_inc_head_center_title)).getText().toString());
        // The chat screen's title and the first text in its container both carry the other user's
        // name.
        assertEquals("阿杰", texts(chat.findViewById(R.id.container)).get(0));

        Activity index = start(new Intent(context(), IndexActivity.class));
        BottomNavigationView navigation = index.findViewById(R.id.bottom_navigation_view_index);
        // Two messages from user 2, followed by one idle pass, should leave the badge showing 2.
        RongIM.getInstance().receivePrivateMessage("2");
        RongIM.getInstance().receivePrivateMessage("2");
        ShadowLooper.idleMainLooper();
        BadgeDrawable badge = navigation.getBadge(R.id.menu_index_conversation);
        assertTrue(badge.isVisible());
        assertEquals(2, badge.getNumber());
        navigation.setSelectedItemId(R.id.menu_index_conversation);
        View list = fragment(index, IndexConversationFragment.class).getView();
        // The conversation row shows the name with the unread count appended: two spaces, then
        // (2).
        waitFor(() -> texts(list).contains("阿杰  (2)"));

        ArrayList<View> row = new ArrayList<>();
        list.findViewsWithText(row, "阿杰  (2)", View.FIND_VIEWS_WITH_TEXT);
        row.get(0).performClick();
        // Opening the conversation marks it read: the badge hides, and the list goes back to the
        // 消息 heading and the bare name.
        assertEquals("阿杰", ((TextView) startNext().findViewById(R.id.txv_inc_head_center_title)).getText().toString());
        assertFalse(badge.isVisible());
        assertEquals(Arrays.asList("消息", "阿杰"), texts(list));
    }
}
