/*
 * Checks the My tab of IndexActivity for a logged-in and a logged-out user. Logged in, it waits
 * for the profile to load, compares its six text fields, then taps each entry row in turn and
 * checks the started intent names the expected fragment, plus the follow row's bundle type and the
 * privacy row's UrlActivity. Logged out, it checks the sign-in prompt, zero counts, that a
 * login-requiring row opens LoginActivity and that settings still opens. Each row tap is followed
 * by idling the main looper, since the click handler ignores a second click until the looper has
 * run.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.login.LoginActivity;
import com.dalvadex.afterclass.act.my.collection.frg.CollectionFragment;
import com.dalvadex.afterclass.act.my.comment.frg.MyCommentFragment;
import com.dalvadex.afterclass.act.my.fabulous.frg.FabulousFragment;
import com.dalvadex.afterclass.act.my.frg.FeedbackFragment;
import com.dalvadex.afterclass.act.my.frg.FollowOrFanListFragment;
import com.dalvadex.afterclass.act.my.frg.SettingFragment;
import com.dalvadex.afterclass.act.my.userpage.frg.UserPageFragment;
import com.dalvadex.afterclass.base.UrlActivity;
import com.example.administrator.shawbeframe.helper.KeyHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class IndexMyFragmentTest extends AppTest {

    @Test
    public void loggedInShowsProfileCountsAndOpensEachEntry() throws Exception {
        login("13800000001");
        IndexActivity index = (IndexActivity) start(new Intent(context(), IndexActivity.class));
        index.findViewById(R.id.menu_index_my).performClick();
        View my = fragment(index, IndexMyFragment.class).getView();
        TextView nickname = my.findViewById(R.id.txv_nickname);
        // The profile arrives after the page is shown, so the nickname is polled before anything
        // is compared.
        waitFor(() -> nickname.getText().toString().equals("小林"));
        // The expected list follows the order of the text fields read on the right: nickname,
        // description, follow, fan, like and collection counts.
        assertEquals(Arrays.asList("小林", "图书馆常驻选手", "2", "2", "5", "2"), Arrays.asList(nickname.getText().toString(),
                text(my, R.id.txv_desc), text(my, R.id.txv_follow_count), text(my, R.id.txv_fan_count),
                text(my, R.id.txv_like_count), text(my, R.id.txv_collections_count)));
        assertNotNull(nickname.getCompoundDrawables()[2]); // gender icon
        assertEquals(View.GONE, my.findViewById(R.id.txv_unregister).getVisibility());

        // rows and fragments are matched by index; follow and fan both open
        // FollowOrFanListFragment and differ only in their bundle.
        int[] rows = {R.id.txv_home_page, R.id.ll_follow, R.id.ll_fan, R.id.ll_like, R.id.ll_collections, R.id.txv_pinglun,
                R.id.txv_fankui, R.id.txv_setting};
        List<String> fragments = Arrays.asList(UserPageFragment.class.getName(), FollowOrFanListFragment.class.getName(),
                FollowOrFanListFragment.class.getName(), FabulousFragment.class.getName(), CollectionFragment.class.getName(),
                MyCommentFragment.class.getName(), FeedbackFragment.class.getName(), SettingFragment.class.getName());
        for (int i = 0; i < rows.length; i++) {
            my.findViewById(rows[i]).performClick();
            ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after the looper ran
            // getNextStartedActivity removes the intent it returns, so each turn sees only the row
            // just tapped.
            Intent intent = shadowOf(index).getNextStartedActivity();
            assertNotNull("row " + i, intent);
            assertEquals(fragments.get(i), intent.getStringExtra(KeyHelper.getKey(1)));
        }
        // The follow row is tapped again to read the type its bundle carries, here 1.
        my.findViewById(R.id.ll_follow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(index).getNextStartedActivity().getBundleExtra(KeyHelper.getKey(0)).getInt("type"));
        my.findViewById(R.id.txv_yinsi).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(UrlActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutShowsSignInPromptAndRowsAskForLogin() {
        IndexActivity index = (IndexActivity) start(new Intent(context(), IndexActivity.class));
        index.findViewById(R.id.menu_index_my).performClick();
        View my = fragment(index, IndexMyFragment.class).getView();
        assertEquals(View.VISIBLE, my.findViewById(R.id.txv_unregister).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.ll_is_register).getVisibility());
        assertEquals("0", text(my, R.id.txv_follow_count));
        // The follow count row needs a login, so a logged-out tap opens LoginActivity instead of
        // its list.
        my.findViewById(R.id.ll_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        // Lets the click handler accept the next tap before settings is clicked.
        ShadowLooper.idleMainLooper();
        my.findViewById(R.id.txv_setting).performClick();
        // Settings opens without a login.
        assertEquals(SettingFragment.class.getName(), shadowOf(index).getNextStartedActivity().getStringExtra(KeyHelper.getKey(1)));
    }

    /**
     * Reads a TextView's text under root by id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
