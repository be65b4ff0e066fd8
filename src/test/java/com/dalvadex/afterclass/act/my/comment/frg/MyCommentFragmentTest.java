/*
 * Logs in, opens the My comments page from the My tab and checks its two tabs. The first holds
 * replies and the second holds comments, and a text from one tab must not appear in the other.
 * Tapping a row starts OtherActivity with a detail fragment chosen per row: a reply on a square
 * post opens GuangChangDetailFragment with id 5, and the second comment row opens
 * KeHouDetailFragment with id 1. The list helper finds each tab's RecyclerView through the pager's
 * page tag.
 */
package com.dalvadex.afterclass.act.my.comment.frg;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.guangchang.frg.GuangChangDetailFragment;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.frg.IndexMyFragment;
import com.dalvadex.afterclass.act.kehou.frg.KeHouDetailFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCommentFragmentTest extends AppTest {

    @Test
    public void repliesAndCommentsTabsAndRowOpensDetail() throws Exception {
        login("13800000001");
        IndexActivity index = (IndexActivity) start(new Intent(context(), IndexActivity.class));
        index.findViewById(R.id.menu_index_my).performClick();
        fragment(index, IndexMyFragment.class).getView().findViewById(R.id.txv_pinglun).performClick();
        OtherActivity page = (OtherActivity) startNext();
        RecyclerView replies = list(page, 0);
        // Waiting on one reply text first means the containsAll check below runs only after the
        // list has loaded.
        waitFor(() -> texts(replies).contains("谢谢～"));
        // The first tab must show all four expected texts, while a text that belongs only to the
        // comments tab is absent.
        assertTrue(texts(replies).containsAll(Arrays.asList("小林", "谢谢～", "今天的晚霞太好看了！", "广场")));
        assertFalse(texts(replies).contains("算我一个！"));
        // The first reply row leads to a square post, so the detail started is the square detail
        // with id 5.
        replies.getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(GuangChangDetailFragment.class.getName(), detail.getStringExtra(KeyHelper.getKey(1)));
        assertEquals(5, detail.getBundleExtra(KeyHelper.getKey(0)).getInt("id"));

        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The comments list is looked up only after the tab is selected, because its page fragment
        // is what the tag lookup needs.
        RecyclerView comments = list(page, 1);
        waitFor(() -> texts(comments).contains("算我一个！"));
        assertFalse(texts(comments).contains("谢谢～"));
        // Row 1 is used rather than row 0 because its item points at a different kind of post,
        // proving the detail class is picked per row.
        comments.getChildAt(1).performClick();
        detail = shadowOf(page).getNextStartedActivity();
        assertEquals(KeHouDetailFragment.class.getName(), detail.getStringExtra(KeyHelper.getKey(1)));
        assertEquals(1, detail.getBundleExtra(KeyHelper.getKey(0)).getInt("id"));
    }

    /**
     * Same page-tag lookup as in the other tab tests, but against the comment pager's id; it
     * throws if that page has not been created.
     */
    private static RecyclerView list(OtherActivity page, int position) {
        return page.getSupportFragmentManager().findFragmentById(R.id.base_frg_content).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_index_my_comment_tab + ":" + position).getView().findViewById(R.id.recycler_view);
    }
}
