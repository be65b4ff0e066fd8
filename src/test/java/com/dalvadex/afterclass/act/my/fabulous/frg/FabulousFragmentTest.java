/*
 * Logs in, opens the likes-received page from the My tab and walks its tabs. The first tab holds
 * every like, the second shows the empty placeholder, and the third holds only likes on square
 * posts. Tapping a row in the third tab starts the square detail fragment with post id 5. The
 * channel id is awaited first, and each tab's list is found through the pager page tag.
 */
package com.dalvadex.afterclass.act.my.fabulous.frg;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.guangchang.frg.GuangChangDetailFragment;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.frg.IndexMyFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FabulousFragmentTest extends AppTest {

    @Test
    public void likesReceivedByTabAndRowOpensDetail() throws Exception {
        login("13800000001");
        IndexActivity index = (IndexActivity) start(new Intent(context(), IndexActivity.class));
        // Waits until the square channel has a positive id before the My tab is opened.
        waitFor(() -> ChannelIndexHelper.getChannelId(context(), "广场") > 0);
        index.findViewById(R.id.menu_index_my).performClick();
        fragment(index, IndexMyFragment.class).getView().findViewById(R.id.ll_like).performClick();
        OtherActivity page = (OtherActivity) startNext();
        RecyclerView all = list(page, 0);
        waitFor(() -> texts(all).contains("周周"));
        // getItemCount counts all items in the adapter, not just the rows on screen, so five means
        // five likes in total.
        assertEquals(5, all.getAdapter().getItemCount());
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // The list lookup runs inside the condition so it is retried until the second page exists
        // and shows the placeholder.
        waitFor(() -> texts(list(page, 1)).contains("暂无数据"));
        tabs.getTabAt(2).select();
        RecyclerView square = list(page, 2);
        waitFor(() -> texts(square).contains("周周"));
        // The channel label appears once per row, so a frequency of three means three liked square
        // posts are listed.
        assertEquals(3, Collections.frequency(texts(square), "广场"));
        square.getChildAt(0).performClick();
        // getNextStartedActivity returns the intent Robolectric recorded for the row click; the
        // activity itself is not launched.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(GuangChangDetailFragment.class.getName(), detail.getStringExtra(KeyHelper.getKey(1)));
        assertEquals(5, detail.getBundleExtra(KeyHelper.getKey(0)).getInt("id"));
    }

    private static RecyclerView list(OtherActivity page, int position) {
        return page.getSupportFragmentManager().findFragmentById(R.id.base_frg_content).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_index_fabulous_tab + ":" + position).getView().findViewById(R.id.recycler_view);
    }
}
