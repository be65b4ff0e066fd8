/*
 * Checks the app's IM wiring through the RongIM API. Starting the app with a stored IM token
 * leaves exactly one extension module, MyExtensionModule, and a later IMHelper.connect adds none.
 * A private message from user 3 then shows in the conversation tab under a name fetched for that
 * user. Tapping the row and then the peer's portrait opens UserPageFragment with userId 3.
 */
package com.dalvadex.afterclass.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.MyApplication;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.conversation.ConversationActivity;
import com.dalvadex.afterclass.act.conversation.MyExtensionModule;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.frg.IndexConversationFragment;
import com.dalvadex.afterclass.act.my.userpage.frg.UserPageFragment;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IMHelperTest extends AppTest {

    @Test
    public void startWithStoredImTokenConnectsFetchesUnknownUserAndPortraitOpensUserPage() throws Exception {
        login("13800000001");
        ((MyApplication) context()).onCreate(); // the app starts again, the IM token stored
        ShadowLooper.idleMainLooper();
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof MyExtensionModule);
        IMHelper.connect(context()); // as a later login does: the default module is gone, nothing is added
        ShadowLooper.idleMainLooper();
        assertEquals(1, modules.size());

        // An incoming private message from IM user "3", whose name the app has not loaded yet.
        RongIM.getInstance().receivePrivateMessage("3");
        Activity index = start(new Intent(context(), IndexActivity.class));
        ((BottomNavigationView) index.findViewById(R.id.bottom_navigation_view_index)).setSelectedItemId(R.id.menu_index_conversation);
        View list = fragment(index, IndexConversationFragment.class).getView();
        // The row text is the name, two spaces and the unread count in brackets.
        waitFor(() -> texts(list).contains("木木  (1)"));
        // The name reached RongUserInfoManager, so the lookup for id "3" was answered.
        assertEquals("木木", RongUserInfoManager.getInstance().getUserInfo("3").getName());

        ArrayList<View> row = new ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT, findViewsWithText collects views whose text contains the
        // search text, ignoring case. The first view found is taken as the conversation row.
        list.findViewsWithText(row, "木木  (1)", View.FIND_VIEWS_WITH_TEXT);
        row.get(0).performClick();
        Activity chat = startNext();
        assertTrue(chat instanceof ConversationActivity);
        ((ViewGroup) chat.findViewById(R.id.container)).getChildAt(0).performClick(); // the peer's portrait
        // Peeking leaves the intent in the queue for the startNext below.
        Intent page = shadowOf((Application) context()).peekNextStartedActivity();
        assertEquals(UserPageFragment.class.getName(), page.getStringExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME)));
        // The IM user id, the string "3", arrives on the user page as the int userId 3.
        assertEquals(3, page.getBundleExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE)).getInt("userId"));
        View userPage = startNext().getWindow().getDecorView();
        waitFor(() -> texts(userPage).contains("木木"));
    }
}
