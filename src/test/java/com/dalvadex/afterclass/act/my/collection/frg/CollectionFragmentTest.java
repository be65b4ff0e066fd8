/*
 * Logs in, opens the collections page from the My tab and checks the three tabs. The first lists
 * only collections from its own channel, the second shows the empty placeholder, and the third
 * lists a different post. Tapping a row there starts OtherActivity with the detail fragment name
 * and the post id. The private list helper reaches into the ViewPager's page fragments, so a tab's
 * list can only be found after that page has been created.
 */
package com.dalvadex.afterclass.act.my.collection.frg;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.faxian.frg.FaXianDetailFragment;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.frg.IndexMyFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CollectionFragmentTest extends AppTest {

    @Test
    public void collectionsByTabAndRowOpensDetail() throws Exception {
        login("13800000001");
        IndexActivity index = (IndexActivity) start(new Intent(context(), IndexActivity.class));
        // Waits until the channel lookup returns a positive id for this channel name before the My
        // tab is used.
        waitFor(() -> ChannelIndexHelper.getChannelId(context(), "课逅") > 0);
        index.findViewById(R.id.menu_index_my).performClick();
        fragment(index, IndexMyFragment.class).getView().findViewById(R.id.ll_collections).performClick();
        // startNext returns the activity that the collections click launched.
        OtherActivity page = (OtherActivity) startNext();
        RecyclerView keHou = list(page, 0);
        waitFor(() -> texts(keHou).contains("高数期末复习小组"));
        assertFalse(texts(keHou).contains("周末去西湖骑行"));
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // list(page, 1) sits inside the condition, so every retry looks up the tab's page fragment
        // again instead of holding a stale or missing one.
        waitFor(() -> texts(list(page, 1)).contains("暂无数据"));
        tabs.getTabAt(2).select();
        RecyclerView faXian = list(page, 2);
        waitFor(() -> texts(faXian).contains("周末去西湖骑行"));
        faXian.getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        // getKey(1) carries the fragment class name and getKey(0) the argument bundle, the same
        // pair these tests use to open OtherActivity.
        assertEquals(FaXianDetailFragment.class.getName(), detail.getStringExtra(KeyHelper.getKey(1)));
        assertEquals(12, detail.getBundleExtra(KeyHelper.getKey(0)).getInt("id"));
    }

    /**
     * Finds the hosting fragment in base_frg_content, then the pager page by the
     * "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives its pages. A
     * page that does not exist yet makes this throw a NullPointerException.
     */
    private static RecyclerView list(OtherActivity page, int position) {
        return page.getSupportFragmentManager().findFragmentById(R.id.base_frg_content).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_index_collection_tab + ":" + position).getView().findViewById(R.id.recycler_view);
    }
}
