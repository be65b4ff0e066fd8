/*
 * Robolectric tests for the 发现 tab and its detail screen. They cover the tab's pages and what each
 * list shows from the seeded channels, and the detail's video, like, follow and comment drawer.
 * They also check the detail's taps while nothing has loaded. The page helper reads a page from
 * the tab's pager adapter, waiting until the adapter has built that fragment, since pages only
 * appear after the channel tree arrives.
 */
package com.dalvadex.afterclass.act.faxian.frg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.adapter.IndexFaXianFrgAdapter;
import com.dalvadex.afterclass.act.index.adapter.IndexFaXianTabFrgAdapter;
import com.dalvadex.afterclass.act.index.frg.IndexFaXianFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.util.JZMediaExo;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FaXianTest extends AppTest {

    /** The 发现 tab's page, once the channel tree has come and the pages are built. */
    private static View page(Activity index, int position) {
        // The 发现 fragment's pager adapter; the requested page fragment may not exist yet, hence
        // the wait.
        IndexFaXianFrgAdapter pages = (IndexFaXianFrgAdapter) ((ViewPager) fragment(index, IndexFaXianFragment.class).getView()
                .findViewById(R.id.view_pager_index_fa_xian)).getAdapter();
        waitFor(() -> pages.getFragment(position) != null);
        return pages.getFragment(position).getView();
    }

    /** J17: 发现's four tabs: 推荐 and 关注 over the 发现-type channels (from the first launch on), 视界/发现 by channel tabs. */
    @Test
    public void faXianTabsAndLists() throws Exception {
        Field cached = ChannelIndexHelper.class.getDeclaredField("rpCmsInitEntity"); // a first launch: no channel tree yet
        cached.setAccessible(true);
        // The field is static, so it is cleared with a null target; the main screen must then
        // fetch the channel tree itself.
        cached.set(null, null);
        login("13800000001");
        Activity index = start(new Intent(context(), IndexActivity.class));
        // Opening 发现 shows page 0, 推荐.
        index.findViewById(R.id.menu_index_fa_xian).performClick();
        View recommended = page(index, 0);
        // Polls for one seeded post; the other two must be there as well, and 高数期末复习小组 must not
        // be.
        waitFor(() -> texts(recommended).contains("学校后街的小面馆"));
        assertTrue(texts(recommended).containsAll(List.of("本周电影推荐", "周末去西湖骑行")));
        assertFalse(texts(recommended).contains("高数期末复习小组"));
        // 推荐 lays its rows out in a two-column grid.
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) recommended.findViewById(R.id.recycler_view)).getLayoutManager()).getSpanCount());

        // 视界 is page 1; its channel tabs come from the tree, and there are three here.
        index.findViewById(R.id.txv_shijie).performClick();
        View shiJie = page(index, 1);
        TabLayout tabs = shiJie.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals(List.of("推荐", "电影", "音乐"), texts(tabs));
        // Tab 2, 音乐, is expected to settle on the 暂无数据 empty text.
        tabs.getTabAt(2).view.performClick();
        View music = ((IndexFaXianTabFrgAdapter) ((ViewPager) shiJie.findViewById(R.id.view_pager_index_fa_xian_tab)).getAdapter()).getFragment(2).getView();
        waitFor(() -> texts(music).contains("暂无数据"));

        // 关注 is page 3.
        index.findViewById(R.id.txv_guanzhu).performClick();
        View followed = page(index, 3);
        waitFor(() -> texts(followed).contains("周末去西湖骑行"));
        assertFalse(texts(followed).contains("学校后街的小面馆")); // my own
    }

    /** J18: a row opens the detail: the video through JZMediaExo, like, follow, the comment drawer that back closes first. */
    @Test
    public void detailVideoLikeFollowAndDrawer() throws Exception {
        login("13800000001");
        Activity index = start(new Intent(context(), IndexActivity.class));
        index.findViewById(R.id.menu_index_fa_xian).performClick();
        RecyclerView list = page(index, 0).findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).contains("本周电影推荐"));
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // by heat: 西湖, 小面馆, 电影
        Activity detail = startNext();
        TextView follow = detail.findViewById(R.id.txv_follow);
        // The label reads 已关注 only once the detail has loaded, so this wait also marks the load.
        waitFor(() -> follow.getText().toString().equals("已关注"));
        JzvdStd video = detail.findViewById(R.id.jz_video);
        assertTrue(video.mediaInterface instanceof JZMediaExo);
        // The video URL is the test server's /files/ address on its port.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/files/shijie1.mp4", video.jzDataSource.getCurrentUrl().toString());
        // The player stays in preparing until a surface exists.
        assertEquals(Jzvd.STATE_PREPARING, video.state);
        // the phone's part: the video's surface comes up; the server's clip then plays to its end
        video.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 720, 1280);
        // Each poll moves the main looper on 100 ms so the player's callbacks run, until the clip
        // reaches auto-complete.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return video.state == Jzvd.STATE_AUTO_COMPLETE;
        });

        View like = detail.findViewById(R.id.imv_is_like);
        // The seeded detail starts liked and followed; each tap flips its state once the server
        // answers.
        assertTrue(like.isSelected());
        like.performClick();
        waitFor(() -> !like.isSelected());
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("关注"));

        // The drag starts in the middle of the bottom bar's parent, 20 px below the bar's top.
        View bottom = detail.findViewById(R.id.ll_bottom);
        ViewGroup wrapper = (ViewGroup) bottom.getParent();
        float x = wrapper.getWidth() / 2f, y = bottom.getTop() + 20;
        long t = SystemClock.uptimeMillis();
        wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are ten moves 16 ms apart, each 100 px further up, then a release 1000 px above
        // the start at 176 ms: a fast upward drag.
        for (int i = 1; i <= 10; i++) {
            wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        }
        wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - 1000, 0));
        // Gives the drawer a second to finish opening before it is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FaXianDetailFragment page = fragment(detail, FaXianDetailFragment.class);
        assertTrue(page.swipeConsumer.isOpened());
        // The first back press closes the drawer and leaves the screen open; only the second one
        // finishes it.
        detail.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(page.swipeConsumer.isOpened());
        assertFalse(detail.isFinishing());
        detail.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(detail.isFinishing());
    }

    /** J18: before the detail has come (here the server is down), the author, follow and like taps do nothing. */
    @Test
    public void detailTapsBeforeItHasLoaded() throws Exception {
        login("13800000001");
        // With the server stopped, the detail never loads.
        server.stop();
        Bundle bundle = new Bundle();
        bundle.putInt("id", 7);
        // OtherActivity hosts the fragment named under key 1, with the bundle under key 0 asking
        // for post id 7.
        Activity detail = start(new Intent(context(), OtherActivity.class)
                .putExtra(KeyHelper.getKey(1), FaXianDetailFragment.class.getName()).putExtra(KeyHelper.getKey(0), bundle));
        for (int id : new int[]{R.id.imv_head_picture, R.id.txv_follow, R.id.imv_is_like}) {
            click(detail.findViewById(id));
        }
        // None of the three taps may start a screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
