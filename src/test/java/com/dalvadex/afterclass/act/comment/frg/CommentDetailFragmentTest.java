/*
 * Follows a post's comment into its reply screen and back: it opens the post detail while logged
 * in, taps a comment's reply summary, sends a reply, likes the comment and the post, then leaves.
 * The reply screen is built by hand from the intent the post screen started. Keeping its
 * controller lets the test finish it and then check the post screen.
 */
package com.dalvadex.afterclass.act.comment.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.kehou.frg.KeHouDetailFragment;
import com.dalvadex.afterclass.base.OtherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentDetailFragmentTest extends AppTest {

    /** J25: a comment's replies, a reply (sent with pid), liking the comment; leaving hands the post back. */
    @Test
    public void repliesReplyAndLike() throws Exception {
        login("13800000001");
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        Activity post = start(new Intent(context(), OtherActivity.class)
                .putExtra("keyFragmentName", KeHouDetailFragment.class.getName()).putExtra("keyBundle", bundle));
        TextView count = post.findViewById(R.id.txv_comment_count);
        // Seed post 1 has two comments, so this count line means the comment list has loaded.
        waitFor(() -> count.getText().toString().equals("全部2条评论"));
        ArrayList<View> found = new ArrayList<>();
        post.getWindow().getDecorView().findViewsWithText(found, "查看评论共1条", View.FIND_VIEWS_WITH_TEXT);
        // The first view reading 查看评论共1条 is the summary under the one comment that has a reply;
        // tapping it starts the reply screen.
        found.get(0).performClick();

        // The screen is built with its controller kept, rather than through start, so it can be
        // paused, stopped and destroyed at the end.
        ActivityController<OtherActivity> controller = Robolectric.buildActivity(OtherActivity.class,
                shadowOf((android.app.Application) context()).getNextStartedActivity()).setup();
        Activity detail = controller.get();
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("好的，周三见。"));
        assertEquals("算我一个！", ((TextView) detail.findViewById(R.id.txv_content)).getText().toString());

        EditText edit = detail.findViewById(R.id.edt_content);
        edit.setText("收到");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> texts(screen).contains("收到")); // listed under the comment: it went with pid

        View comment = detail.findViewById(R.id.comment_view);
        TextView commentZan = comment.findViewById(R.id.txv_zan);
        // Before the tap the comment's like view is selected; after the tap it shows 1 and is no
        // longer selected.
        assertTrue(commentZan.isSelected());
        commentZan.performClick();
        waitFor(() -> commentZan.getText().toString().equals("1"));
        assertFalse(commentZan.isSelected());

        // like the post from this screen's send bar, then leave: the post's screen shows it
        TextView postZan = detail.findViewById(R.id.comment_send_view).findViewById(R.id.txv_zan);
        postZan.performClick();
        waitFor(() -> postZan.getText().toString().equals("1"));
        detail.findViewById(R.id.imv_inc_head_left).performClick();
        assertTrue(detail.isFinishing());
        // Taking the finished screen through its lifecycle lets it hand the post back to the post
        // screen, whose send bar then shows the new like count.
        controller.pause().stop().destroy();
        TextView sendZan = post.findViewById(R.id.comment_send_view).findViewById(R.id.txv_zan);
        assertEquals("1", sendZan.getText().toString());
        assertFalse(sendZan.isSelected());
    }
}
