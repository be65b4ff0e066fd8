/*
 * Likes and collects a seed post as a logged-in user, first from its row in the index list and
 * then on its detail screen. Each change is checked against what the next opened detail shows.
 */
package com.dalvadex.afterclass.act.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.frg.IndexMainKeHouFragment;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostActionsTest extends AppTest {

    /** J19, J20: like from a list row toggles back and forth; the detail shows what was stored, unlikes, collects and uncollects. */
    @Test
    public void likeAndCollect() throws Exception {
        login("13800000001");
        Activity index = start(new Intent(context(), IndexActivity.class));
        View keHou = fragment(index, IndexMainKeHouFragment.class).getView();
        waitFor(() -> texts(keHou).contains("出一台二手自行车"));
        RecyclerView list = keHou.findViewById(R.id.recycler_view);
        // The first row of the 课后 list; its like count and like icon are read again after each
        // tap.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView count = row.findViewById(R.id.txv_like_count);
        // Three taps turn the like on, off and on again, each awaited on the count, so the post
        // ends liked with a count of 1.
        row.findViewById(R.id.ll_like).performClick();
        waitFor(() -> count.getText().toString().equals("1"));
        assertTrue(row.findViewById(R.id.imv_is_like).isSelected());
        row.findViewById(R.id.ll_like).performClick();
        waitFor(() -> count.getText().toString().equals("0"));
        assertFalse(row.findViewById(R.id.imv_is_like).isSelected());
        row.findViewById(R.id.ll_like).performClick();
        waitFor(() -> count.getText().toString().equals("1"));

        row.performClick();
        Activity detail = startNext();
        TextView zan = detail.findViewById(R.id.comment_send_view).findViewById(R.id.txv_zan);
        TextView collect = detail.findViewById(R.id.comment_send_view).findViewById(R.id.txv_collect);
        // 1人点赞 shows that the detail has loaded the state stored by the list taps.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("1人点赞"));
        assertTrue(zan.isSelected());
        assertFalse(collect.isSelected());
        zan.performClick();
        waitFor(() -> zan.getText().toString().equals("0"));
        assertFalse(zan.isSelected());
        collect.performClick();
        waitFor(collect::isSelected);

        // The index screen is still alive, so its row can be tapped again to open a fresh detail.
        row.performClick();
        Activity again = startNext();
        TextView collectAgain = again.findViewById(R.id.comment_send_view).findViewById(R.id.txv_collect);
        waitFor(collectAgain::isSelected);
        // The unlike and the collect made on the first detail are what the second detail loads:
        // zero likes and collected.
        assertTrue(texts(again.getWindow().getDecorView()).contains("0人点赞"));
        collectAgain.performClick();
        waitFor(() -> !collectAgain.isSelected());
    }
}
