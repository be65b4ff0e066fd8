/*
 * Exercises the KeHou page that IndexActivity shows on start, against the test server. One test
 * reads the tab titles, the all-channels page and a single channel's two-column list, then
 * publishes ten posts and drives refresh and load-more to check paging. Another opens a post's
 * detail from the list, then its image preview and its reward list. The last opens the user's own
 * submissions from the publish button and checks that its button starts publishing with type 1.
 * Lists are polled with waitFor because each loads after its view exists.
 */
package com.dalvadex.afterclass.act.kehou;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.fabu.frg.FaBuFragment;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.adapter.IndexMainKeHouFrgAdapter;
import com.dalvadex.afterclass.act.index.frg.IndexMainKeHouFragment;
import com.dalvadex.afterclass.act.kehou.adapter.KeHouListAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KeHouTest extends AppTest {

    /** J10: 课逅 tabs from the channel tree, the two-column list of a tab, refresh and load-more. */
    @Test
    public void keHouTabsListRefreshAndLoadMore() throws Exception {
        String token = login("13800000001").getString("token");
        Activity index = start(new Intent(context(), IndexActivity.class));
        IndexMainKeHouFragment keHou = fragment(index, IndexMainKeHouFragment.class);
        TabLayout tabs = keHou.getView().findViewById(R.id.tab_layout);
        // Five tabs are expected: the recommended tab plus the four channel tabs named below.
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals(List.of("推荐", "学习", "生活", "社团", "二手"), texts(tabs));
        IndexMainKeHouFrgAdapter pages = (IndexMainKeHouFrgAdapter) ((ViewPager) keHou.getView().findViewById(R.id.view_pager_index_main_kehou)).getAdapter();
        // Page 0 is the recommended tab, which lists posts from every channel, as the four titles
        // below show.
        View all = pages.getFragment(0).getView();
        waitFor(() -> texts(all).contains("高数期末复习小组"));
        assertTrue(texts(all).containsAll(List.of("食堂新开的麻辣烫", "摄影社招新", "出一台二手自行车")));

        // Tab 1 is the study channel, which holds only the study post before anything is
        // published.
        tabs.getTabAt(1).view.performClick();
        View study = pages.getFragment(1).getView();
        RecyclerView list = study.findViewById(R.id.recycler_view);
        waitFor(() -> texts(study).contains("高数期末复习小组"));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // getRealItemCount counts loaded posts, as the later counts of 10 and 11 show.
        assertEquals(1, ((KeHouListAdapter) list.getAdapter()).getRealItemCount());

        // The ten posts go to type 101; the counts after refresh show they land in the study tab.
        for (int i = 1; i <= 10; i++) publish(token, 101, "新帖" + i);
        SmartRefreshLayout refresh = study.findViewById(R.id.refresh_view);
        // autoRefresh returns true when a refresh actually starts.
        assertTrue(refresh.autoRefresh());
        // A refresh loads one page of ten, newest first, so "新帖10" is first and the older study
        // post drops to the next page.
        waitFor(() -> ((KeHouListAdapter) list.getAdapter()).getRealItemCount() == 10);
        assertEquals("新帖10", ((KeHouListAdapter) list.getAdapter()).getItem(0).getTitle());
        assertTrue(refresh.autoLoadMore());
        // Load-more appends the second page, which holds only the older post, at index 10.
        waitFor(() -> ((KeHouListAdapter) list.getAdapter()).getRealItemCount() == 11);
        assertEquals("高数期末复习小组", ((KeHouListAdapter) list.getAdapter()).getItem(10).getTitle());
        // autoLoadMore returns false here, so no further load starts once the last page came back
        // short.
        assertFalse(refresh.autoLoadMore());
    }

    /** J11, J12: a row opens the detail (images → preview, content, likers, rewarders, author, comments), then 赏赞. */
    @Test
    public void detailFromListThenRewardList() {
        Activity index = start(new Intent(context(), IndexActivity.class));
        IndexMainKeHouFragment keHou = fragment(index, IndexMainKeHouFragment.class);
        // The list is looked up inside the poll because the page's views and posts arrive after
        // the fragment starts.
        waitFor(() -> keHou.getView().findViewById(R.id.recycler_view) != null
                && texts(keHou.getView()).contains("高数期末复习小组"));
        RecyclerView list = keHou.getView().findViewById(R.id.recycler_view);
        // Position 3 is the study post whose detail is checked below.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Activity detail = startNext();
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("线代也一起吗？"));
        assertTrue(texts(screen).containsAll(List.of("高数期末复习小组", "每周三晚上七点图书馆三楼，一起刷题。", "阿杰",
                "2人点赞", "已有2人打赏", "算我一个！")));
        // Of each pair of like and reward icons, the second is shown and the third hidden for this
        // post.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imv_zan2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.imv_zan3).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imv_shang2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.imv_shang3).getVisibility());

        Banner banner = detail.findViewById(R.id.top_banner);
        // The banner's ViewPager2 holds its pages in an inner RecyclerView; the current page's
        // view is tapped to open the preview.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        Activity preview = startNext();
        // The preview receives the post's two image URLs under "images".
        assertEquals(2, preview.getIntent().getStringArrayListExtra("images").size());

        detail.findViewById(R.id.ll_shang_content).performClick();
        Activity shang = startNext();
        View shangScreen = shang.getWindow().getDecorView();
        waitFor(() -> texts(shangScreen).contains("木木"));
        // The reward list shows the rewarders and the amount formatted with two decimals.
        assertTrue(texts(shangScreen).containsAll(List.of("赏赞", "小林", "¥12.00")));
    }

    /** J13: with 课逅 shown, 发布 opens my submissions (count, list); its button opens publishing type 1. */
    @Test
    public void mySubmissionsAndPublish() throws Exception {
        login("13800000001");
        Activity index = start(new Intent(context(), IndexActivity.class));
        IndexMainKeHouFragment keHou = fragment(index, IndexMainKeHouFragment.class);
        waitFor(() -> ((TabLayout) keHou.getView().findViewById(R.id.tab_layout)).getTabCount() == 5);
        // The publish button is tapped while KeHou is the shown page, which opens the user's
        // submissions.
        index.findViewById(R.id.imv_fabu).performClick();
        Activity mine = startNext();
        TextView count = mine.findViewById(R.id.txv_fabu_count);
        waitFor(() -> count.getText().toString().equals("1"));
        assertTrue(texts(mine.getWindow().getDecorView()).containsAll(List.of("我要投稿", "摄影社招新")));
        mine.findViewById(R.id.btn_confirm).performClick();
        // The start is read from the application's shadow, not from an activity's, to pick up the
        // publishing screen's launch.
        Intent fabu = shadowOf((android.app.Application) context()).getNextStartedActivity();
        assertEquals(FaBuFragment.class.getName(), fabu.getStringExtra("keyFragmentName"));
        // The host is told which fragment to show by name and which publishing type through its
        // bundle.
        assertEquals(1, fabu.getBundleExtra("keyBundle").getInt("type"));
    }
}
