/*
 * Checks a post's comment list as a logged-in user. The seed comments load, a blank send is
 * ignored, nine comments are sent one by one, and the oldest comment appears only after load-more.
 */
package com.dalvadex.afterclass.act.comment.view;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommentSendViewTest extends AppTest {

    /** J24: a post's comments, posting from the send bar (the new one is a comment, not a reply), load-more. */
    @Test
    public void commentListPostAndLoadMore() throws Exception {
        login("13800000001");
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        Activity detail = start(new Intent(context(), OtherActivity.class)
                .putExtra("keyFragmentName", KeHouDetailFragment.class.getName()).putExtra("keyBundle", bundle));
        View screen = detail.getWindow().getDecorView();
        TextView count = detail.findViewById(R.id.txv_comment_count);
        waitFor(() -> count.getText().toString().equals("全部2条评论"));
        assertTrue(texts(screen).containsAll(List.of("线代也一起吗？", "算我一个！", "查看评论共1条")));

        EditText edit = detail.findViewById(R.id.edt_content);
        edit.setText("  "); // blank: not sent (the server would refuse it, and the refusal shows as a toast)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Each send is awaited before the next. With two seed comments, sending 评论1 must make the
        // count read 全部3条评论, and 评论9 must make it read 全部11条评论.
        for (int i = 1; i <= 9; i++) {
            edit.setText("评论" + i);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
            String total = "全部" + (i + 2) + "条评论";
            waitFor(() -> count.getText().toString().equals(total));
        }
        // No toast at all shows that the blank text never reached the server and that every send
        // went through without an error message.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", edit.getText().toString());
        // newest first, ten a page: the oldest comment waits for load-more
        List<String> shown = texts(screen);
        // Eleven comments at ten per page: 评论9 down to 评论1 and 线代也一起吗？ fill the first page, which
        // leaves 算我一个！ for the second.
        assertTrue(shown.indexOf("评论9") < shown.indexOf("评论1"));
        assertTrue(shown.contains("线代也一起吗？"));
        assertFalse(shown.contains("算我一个！"));

        ((SmartRefreshLayout) detail.findViewById(R.id.refresh_view)).autoLoadMore();
        // autoLoadMore asks for the next page as a pull-up would; its reply brings the oldest
        // comment in.
        waitFor(() -> texts(screen).contains("算我一个！"));
    }
}
