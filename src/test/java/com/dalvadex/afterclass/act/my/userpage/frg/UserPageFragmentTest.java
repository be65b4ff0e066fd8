/*
 * Four tests on the user page. On the logged-in user's own page, opened from the My tab, edit is
 * shown, follow and chat are hidden, the first tab re-sorts by hot, and a new background is
 * uploaded. On another user's page, the test unfollows, follows again, starts a chat with the
 * user's id and opens the school dialog. When logged out, follow leads to login. With the server
 * stopped, a failed unfollow leaves the header as it was, and a page that failed to load starts no
 * chat. Server state is set and read through direct HTTP calls with the login token.
 */
package com.dalvadex.afterclass.act.my.userpage.frg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.login.LoginActivity;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.dialog.SchoolDialogFragment;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.helper.UserHelper;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserPageFragmentTest extends AppTest {

    @Test
    public void ownPageFromMyTabSortsTabsAndChangesBackground() throws Exception {
        // login returns the session JSON, and its token lets the test call the API directly before
        // any screen opens.
        String token = login("13800000001").getString("token");
        // The new post is published before the app starts, so it is the newest item when the page
        // loads.
        publish(token, 101, "二手书交换");
        // This like on post 3 is what puts a different post first once the list is sorted by hot.
        api("/cms/archives/vote", new JSONObject().put("id", 3).put("type", "likes"), token);
        Activity index = start(new Intent(context(), IndexActivity.class));
        // Waits until the channel lookup knows this channel before the My tab is used.
        waitFor(() -> ChannelIndexHelper.getChannelId(context(), "课逅") > 0);
        index.findViewById(R.id.menu_index_my).performClick();
        index.findViewById(R.id.txv_home_page).performClick();
        Activity page = startNext();
        // Texts are gathered from the decor view, so content anywhere on the page, in any tab,
        // counts.
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("二手书交换"));
        assertEquals("小林", ((TextView) page.findViewById(R.id.txv_nickname)).getText().toString());
        // On the user's own page only the edit entry is visible; follow and chat are gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.txv_edit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.txv_follow).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.txv_chat).getVisibility());
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // by time the new post comes first, by hot the liked one
        RecyclerView keHou = fragment(page, UserPageFragment.class).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_user_page + ":0").getView().findViewById(R.id.recycler_view);
        // Sorting by time puts the just-published post in the first row.
        assertTrue(texts(keHou.getChildAt(0)).contains("二手书交换"));
        page.findViewById(R.id.txv_by_hot).performClick();
        // After the hot click, the first row changes to the liked post, which shows the list was
        // reloaded in a new order.
        waitFor(() -> texts(keHou.getChildAt(0)).contains("摄影社招新"));
        tabs.getTabAt(1).select();
        waitFor(() -> texts(root).contains("今天的晚霞太好看了！"));

        // Idling separates the tab switch from the background click so the click is handled on a
        // settled page.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.txv_change_bg).performClick();
        File picture = File.createTempFile("background", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setAndroidQToPath(picture.getPath());
        // The picked file goes straight to the selector's static listener; no picker screen is
        // shown.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The background no longer ends with the default file name once the upload has been saved,
        // and the next line checks that its URL serves the 4 bytes written.
        waitFor(() -> !userInfo(1).optString("background").endsWith("bg1.png"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, new URL(userInfo(1).getString("background")).openStream().readAllBytes());
    }

    @Test
    public void anotherUsersPageFollowsChatsAndShowsSchool() throws Exception {
        login("13800000001");
        Activity page = openUserPage(2);
        TextView follow = page.findViewById(R.id.txv_follow);
        // For this account, user 2 starts out followed, so the first click is an unfollow.
        waitFor(() -> follow.getText().toString().equals("已关注"));
        assertEquals(View.GONE, page.findViewById(R.id.txv_edit).getVisibility());
        follow.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> follow.getText().toString().equals("关注"));
        // isFollow is read from the server, so 0 shows the unfollow reached it and was not only a
        // label change.
        assertEquals(0, userInfo(2).getInt("isFollow"));
        ShadowLooper.idleMainLooper();
        // Following again needs no dialog: the click alone turns the label back and sets isFollow
        // to 1.
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("已关注"));
        assertEquals(1, userInfo(2).getInt("isFollow"));

        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.txv_chat).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        // The chat intent's data URI carries the viewed user's id as the targetId query parameter,
        // the same 2 the page was opened with.
        assertEquals("2", chat.getData().getQueryParameter("targetId"));
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.txv_college).performClick();
        ShadowLooper.idleMainLooper();
        // The college click shows SchoolDialogFragment, whose texts must include the school,
        // college, major and year.
        SchoolDialogFragment school = fragment(page, SchoolDialogFragment.class);
        assertTrue(texts(school.getView()).containsAll(Arrays.asList("东湖理工学院", "机械学院", "机械设计", "2020")));
    }

    @Test
    public void followOnAnotherUsersPageAsksForLoginWhenLoggedOut() {
        // With no login, the page still loads the profile, which is awaited so the follow click
        // acts on a loaded page.
        Activity page = openUserPage(2);
        waitFor(() -> ((TextView) page.findViewById(R.id.txv_nickname)).getText().toString().equals("阿杰"));
        page.findViewById(R.id.txv_follow).performClick();
        // A logged-out follow starts LoginActivity instead of sending a request.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** J31: a failed follow keeps the header it had; a page whose profile failed to load does not chat. */
    @Test
    public void failuresOnAnotherUsersPage() throws Exception {
        login("13800000001");
        Activity page = openUserPage(2);
        TextView follow = page.findViewById(R.id.txv_follow);
        waitFor(() -> follow.getText().toString().equals("已关注"));
        // Stopping the test server makes every later request fail, both the unfollow here and the
        // profile load below.
        server.stop();
        follow.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failed unfollow shows a toast, and the nickname in the header is still the one
        // loaded before.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("阿杰", ((TextView) page.findViewById(R.id.txv_nickname)).getText().toString());

        Activity failed = openUserPage(3);
        // More than one toast is awaited because the failed unfollow already showed the first.
        waitFor(() -> ShadowToast.shownToastCount() > 1);
        click(failed.findViewById(R.id.txv_chat));
        // A page whose profile failed to load starts nothing when chat is clicked.
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    /**
     * Opens UserPageFragment for the given userId; the tests above pass 2 and 3.
     */
    private Activity openUserPage(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        return start(new Intent(context(), OtherActivity.class)
                .putExtra(KeyHelper.getKey(1), UserPageFragment.class.getName()).putExtra(KeyHelper.getKey(0), bundle));
    }

    /** The user as the server has it now (24), seen by the logged-in user. */
    private JSONObject userInfo(int id) {
        try {
            // The id goes in the query string and the token in the header, so the result is that
            // user as seen by the logged-in user.
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getApiUrl() + "/userinfo/getUserEasyInfo?id=" + id).openConnection();
            connection.setRequestProperty("token", UserHelper.getToken(context()));
            return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("data").getJSONObject("userInfo");
        } catch (Exception e) {
            // Checked exceptions are rethrown as AssertionError, so callers, including the waitFor
            // conditions, need no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Sends a JSON body as a POST (setDoOutput) with the given token and requires the "code" field
     * of the JSON reply to be 200, which is separate from the HTTP status.
     */
    private void api(String path, JSONObject body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getApiUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("token", token);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(200, new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("code"));
    }
}
