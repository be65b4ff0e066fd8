/*
 * Reports users from two places: the author of a comment under a post, and the author of a card in
 * the 即刻 tab. Each test taps a 举报 control, picks a report type on the report screen and waits for
 * the screen to close. It then reads the report that the local server stored.
 */
package com.dalvadex.afterclass.act.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.kehou.frg.KeHouDetailFragment;
import com.dalvadex.afterclass.act.login.LoginActivity;
import com.dalvadex.afterclass.base.OtherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportUserFragmentTest extends AppTest {

    /** J23 from a comment row: logged out it asks for login; logged in the report is sent. */
    @Test
    public void reportCommentAuthor() throws Exception {
        // No login has happened yet, so the first tap must send the user to the login screen.
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        Activity post = start(new Intent(context(), OtherActivity.class)
                .putExtra("keyFragmentName", KeHouDetailFragment.class.getName()).putExtra("keyBundle", bundle));
        TextView count = post.findViewById(R.id.txv_comment_count);
        waitFor(() -> count.getText().toString().equals("全部2条评论"));
        ArrayList<View> reports = new ArrayList<>();
        post.getWindow().getDecorView().findViewsWithText(reports, "举报", View.FIND_VIEWS_WITH_TEXT);
        reports.get(0).performClick(); // 木木's comment, the newest
        Intent toLogin = shadowOf((android.app.Application) context()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Nothing else was started: the report screen opens only once the user is logged in.
        assertNull(shadowOf((android.app.Application) context()).getNextStartedActivity());

        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after a post
        // login stores the session straight into preferences, so no login screen has to be driven.
        login("13800000001");
        reports.get(0).performClick();
        Activity report = startNext();
        assertTrue(texts(report.getWindow().getDecorView()).contains("举报"));
        // Tapping txv_type_1 chooses the report type that the server stores as type 1.
        report.findViewById(R.id.txv_type_1).performClick();
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = server.getReports().get(0);
        // Reporter 1 is the logged-in user, and userId 3 is the author of the comment under the
        // first 举报 view.
        assertEquals(1, stored.get("reporter"));
        assertEquals(3, stored.get("userId"));
        assertEquals(1, stored.get("type"));
    }

    /** J23 from a 即刻 card: reports the card's author. */
    @Test
    public void reportCardAuthor() throws Exception {
        login("13800000001");
        Activity index = start(new Intent(context(), IndexActivity.class));
        index.findViewById(R.id.menu_index_ji_ke).performClick();
        waitFor(() -> texts(index.getWindow().getDecorView()).contains("夜跑打卡第十天。"));
        // findViewById returns the first matching view in the tree, so this reports the author of
        // the first card, stored as userId 4.
        index.findViewById(R.id.imv_report).performClick();
        Activity report = startNext();
        report.findViewById(R.id.txv_type_0).performClick();
        waitFor(report::isFinishing);
        assertEquals(4, server.getReports().get(0).get("userId"));
        assertEquals(0, server.getReports().get(0).get("type"));
    }
}
