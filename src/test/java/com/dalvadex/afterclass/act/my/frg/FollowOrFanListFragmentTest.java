/*
 * Opens FollowOrFanListFragment through open(type), where the bundle's type picks the list: 0 is
 * the fan list, as its title check shows, and 1 is the follow list. The first test follows a fan
 * back and sees the button switch. It then adds a follow with a direct request to the test server
 * and unfollows one user from the follow list through a confirm dialog. The second test unfollows
 * a user's only followee and expects the empty placeholder. followButton finds a row's button by a
 * nickname shown in that row.
 */
package com.dalvadex.afterclass.act.my.frg;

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
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.helper.UserHelper;
import com.example.administrator.shawbeframe.helper.KeyHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class FollowOrFanListFragmentTest extends AppTest {

    @Test
    public void fanFollowedBackThenUnfollowedFromFollowList() throws Exception {
        login("13800000002");
        Activity fans = open(0);
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).contains("周周"));
        assertEquals("粉丝", ((TextView) fans.findViewById(R.id.txv_inc_head_center_title)).getText().toString());
        // A fan the user already follows shows the mutual label, while a fan not yet followed
        // shows the follow-back label.
        assertEquals("互相关注", followButton(list, "小林").getText().toString());
        TextView back = followButton(list, "周周");
        assertEquals("回关", back.getText().toString());
        back.performClick();
        // The button text changes after the follow request succeeds, so it is awaited rather than
        // checked at once.
        waitFor(() -> back.getText().toString().equals("互相关注"));

        // Using the output stream with setDoOutput turns the request into a POST; getResponseCode
        // below is what sends it and reads the status.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getApiUrl() + "/userinfo/Userfollow").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("token", UserHelper.getToken(context()));
        // This follow is made outside the UI, so the follow list opened next must already include
        // it.
        connection.getOutputStream().write("{\"followed_id\":3,\"type\":\"likes\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
        Activity follows = open(1);
        RecyclerView followList = follows.findViewById(R.id.recycler_view);
        waitFor(() -> texts(followList).contains("周周"));
        // getChildCount counts the rows on screen, so three rows are expected once the extra
        // follow is in place.
        assertEquals(3, followList.getChildCount());
        followButton(followList, "木木").performClick();
        // Idling lets the confirm dialog appear before ShadowDialog.getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(followList).contains("木木"));
        // The other two rows keep the mutual label, so removing one row did not change the rest.
        assertEquals(Arrays.asList("互相关注", "互相关注"), Arrays.asList(followButton(followList, "周周").getText().toString(),
                followButton(followList, "小林").getText().toString()));
    }

    @Test
    public void unfollowingTheLastOneLeavesNoData() throws Exception {
        login("13800000004");
        Activity follows = open(1);
        RecyclerView list = follows.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).contains("阿杰"));
        TextView button = followButton(list, "阿杰");
        assertEquals("已关注", button.getText().toString());
        button.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the only followed user is removed, the list falls back to its placeholder row
        // instead of staying blank.
        waitFor(() -> texts(list).contains("暂无数据"));
    }

    /**
     * Fragment name under getKey(1) and the argument bundle under getKey(0), the pair
     * OtherActivity is opened with throughout these tests.
     */
    private Activity open(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return start(new Intent(context(), OtherActivity.class)
                .putExtra(KeyHelper.getKey(1), FollowOrFanListFragment.class.getName()).putExtra(KeyHelper.getKey(0), bundle));
    }

    /**
     * Only rows attached to the RecyclerView are searched, so a row scrolled out of view is not
     * found. A miss throws an AssertionError listing the texts on screen.
     */
    private static TextView followButton(RecyclerView list, String nickname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(nickname)) {
                return row.findViewById(R.id.txv_follow);
            }
        }
        throw new AssertionError(nickname + " not in " + texts(list));
    }
}
