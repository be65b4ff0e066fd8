/*
 * Follows one search from the discovery tab's search box to the five-page results screen. It
 * checks the "more" links that jump to a typed page, a second search from the results screen
 * itself, and the history this leaves. Each page is read from SearchResultFragment's child
 * fragment manager under the "android:switcher:<pager id>:<position>" tag that
 * FragmentPagerAdapter gives its pages.
 */
package com.dalvadex.afterclass.act.search.frg;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.frg.IndexFaXianFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SearchResultFragmentTest extends AppTest {

    /** The texts of result page i (0 全部, 1 用户, 2 课逅, 3 广场, 4 发现). */
    private static List<String> page(Activity result, int i) {
        ViewPager pager = result.findViewById(R.id.view_pager_index_fabulous_tab);
        // The page must already exist under this tag. FragmentPagerAdapter adds a page only after
        // the pager has created that position.
        return texts(fragment(result, SearchResultFragment.class).getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i).getView());
    }

    private static void type(Activity activity, String word) {
        ((EditText) activity.findViewById(R.id.edt_auto_search)).setText(word);
        activity.findViewById(R.id.txv_search).performClick();
        // Runs the work the click posted before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void resultsFromFaXianSearchBoxWithMoreLinksTypedTabsAndSearchAgain() {
        Activity index = start(new Intent(context(), IndexActivity.class));
        ((BottomNavigationView) index.findViewById(R.id.bottom_navigation_view_index)).setSelectedItemId(R.id.menu_index_fa_xian);
        // The discovery tab has its own search box, so it is looked up in that fragment's view.
        fragment(index, IndexFaXianFragment.class).getView().findViewById(R.id.txv_search).performClick();
        Activity search = startNext();
        type(search, "期末");
        Activity result = startNext();
        // Page 0 (全部) mixes kinds: both a 课逅 group and a 广场 post match 期末.
        waitFor(() -> page(result, 0).containsAll(Arrays.asList("高数期末复习小组", "#期末周# 大家都在复习哪门课？")));

        result.findViewById(R.id.txv_kehou_more).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = result.findViewById(R.id.view_pager_index_fabulous_tab);
        // The 课逅 "more" link moves the pager to page 2.
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> page(result, 2).contains("高数期末复习小组"));
        result.findViewById(R.id.txv_guangchang_more).performClick();
        ShadowLooper.idleMainLooper();
        // The 广场 link moves the tab layout to position 3, showing that tabs and pager stay in
        // step.
        assertEquals(3, ((TabLayout) result.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        waitFor(() -> page(result, 3).contains("#期末周# 大家都在复习哪门课？"));

        // A search typed on the results screen reloads its pages in place, so the old hits must
        // leave both page 0 and page 3.
        type(result, "阿杰");
        waitFor(() -> page(result, 0).contains("阿杰") && !page(result, 0).contains("高数期末复习小组")
                && !page(result, 3).contains("#期末周# 大家都在复习哪门课？"));
        ((TabLayout) result.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> page(result, 1).contains("阿杰"));
        type(result, ""); // an empty box searches nothing and adds no history
        // Page 1 still starts with 阿杰, which shows the empty search left the results as they were.
        assertEquals("阿杰", page(result, 1).get(0));

        index.findViewById(R.id.txv_search).performClick();
        // The two chips are newest first, so searches made on the results screen go into the same
        // history as those from the search screen.
        ViewGroup chips = startNext().findViewById(R.id.wwv_history);
        waitFor(() -> chips.getChildCount() == 2);
        assertEquals(Arrays.asList("阿杰", "期末"), texts(chips));
    }
}
