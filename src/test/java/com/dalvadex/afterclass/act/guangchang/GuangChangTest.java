/*
 * Robolectric tests for the 广场 part of the main screen. They check its five tabs and banner, and
 * the order in which each tab's list shows the seeded posts. They also cover the post detail's
 * comment sending and sorting, and following and unfollowing across the list and the detail.
 * squareList opens the 广场 title and waits for a seeded post before returning the list, so its rows
 * exist when a test taps them.
 */
package com.dalvadex.afterclass.act.guangchang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.adapter.IndexMainGuangChangFrgAdapter;
import com.dalvadex.afterclass.act.index.frg.IndexMainGuangChangFragment;
import com.dalvadex.afterclass.act.login.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuangChangTest extends AppTest {

    /** J14: the 广场 title shows five tabs over one channel, each list sending its orderby/where, and the banner. */
    @Test
    public void guangChangTabsAndBanner() throws Exception {
        login("13800000001");
        Activity index = start(new Intent(context(), IndexActivity.class));
        index.findViewById(R.id.txv_guangchang).performClick();
        View square = fragment(index, IndexMainGuangChangFragment.class).getView();
        TabLayout tabs = square.findViewById(R.id.tab_layout);
        // The tabs appear once the channel loads; the banner is checked by its real item count of
        // 3.
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals(List.of("推荐", "热度", "最新", "关注", "同城"), texts(tabs));
        Banner banner = square.findViewById(R.id.index_main_banner);
        waitFor(() -> banner.getAdapter().getRealCount() == 3);
        IndexMainGuangChangFrgAdapter pages = (IndexMainGuangChangFrgAdapter) ((ViewPager) square.findViewById(R.id.view_pager_index_main_guang_chang)).getAdapter();
        View recommended = pages.getFragment(0).getView();
        waitFor(() -> texts(recommended).contains("有人一起去看周六的篮球赛吗？"));
        // 推荐 lists 今天的晚霞太好看了！ above 有人一起去看周六的篮球赛吗？; 最新 reverses the two, so the basketball post is
        // the newer one.
        assertTrue(texts(recommended).indexOf("今天的晚霞太好看了！") < texts(recommended).indexOf("有人一起去看周六的篮球赛吗？"));

        tabs.getTabAt(2).view.performClick(); // 最新: newest first
        View newest = pages.getFragment(2).getView();
        waitFor(() -> texts(newest).contains("有人一起去看周六的篮球赛吗？"));
        assertTrue(texts(newest).indexOf("今天的晚霞太好看了！") > texts(newest).indexOf("有人一起去看周六的篮球赛吗？"));
        tabs.getTabAt(3).view.performClick(); // 关注: only authors I follow
        View followed = pages.getFragment(3).getView();
        waitFor(() -> texts(followed).contains("有人一起去看周六的篮球赛吗？"));
        assertFalse(texts(followed).contains("今天的晚霞太好看了！"));
        tabs.getTabAt(4).view.performClick(); // 同城: nothing without a location
        View near = pages.getFragment(4).getView();
        waitFor(() -> texts(near).contains("暂无数据"));
    }

    private RecyclerView squareList(Activity index) {
        index.findViewById(R.id.txv_guangchang).performClick();
        View square = fragment(index, IndexMainGuangChangFragment.class).getView();
        // Waits for a seeded post, so the list rows exist when the caller taps them.
        waitFor(() -> texts(square).contains("有人一起去看周六的篮球赛吗？"));
        return square.findViewById(R.id.recycler_view);
    }

    /** J15: a row opens the detail; its comments come by hot (likes) or by time. */
    @Test
    public void detailCommentsByHotAndByTime() throws Exception {
        login("13800000001");
        // Row 0 is the sunset post, as the texts asserted below show.
        squareList(start(new Intent(context(), IndexActivity.class))).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = startNext();
        View screen = detail.getWindow().getDecorView();
        // Polls until a seeded comment shows, so the detail and its comments have loaded.
        waitFor(() -> texts(screen).contains("拍得真好。"));
        assertTrue(texts(screen).containsAll(List.of("小林", "今天的晚霞太好看了！")));
        EditText edit = detail.findViewById(R.id.edt_content);
        edit.setText("好美！");
        // The keyboard's send action posts the comment; an emptied box and the new text on screen
        // mark success.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> edit.getText().length() == 0 && texts(screen).contains("好美！"));
        // By hot is the default, with the seeded comment above the new one. By time puts the new
        // one first, and by hot then restores the order.
        assertTrue(texts(screen).indexOf("拍得真好。") < texts(screen).indexOf("好美！"));
        detail.findViewById(R.id.txv_by_time).performClick();
        waitFor(() -> texts(screen).indexOf("拍得真好。") > texts(screen).indexOf("好美！"));
        detail.findViewById(R.id.txv_by_hot).performClick();
        waitFor(() -> texts(screen).indexOf("拍得真好。") < texts(screen).indexOf("好美！"));
    }

    /** J21: follow from a list row (logged out: login first); unfollow in the detail asks first and reaches the list. */
    @Test
    public void followFromListUnfollowFromDetail() throws Exception {
        // Started logged out, so the row's follow tap opens the login screen instead of following.
        Activity index = start(new Intent(context(), IndexActivity.class));
        RecyclerView list = squareList(index);
        TextView rowFollow = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txv_follow);
        rowFollow.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf((android.app.Application) context()).getNextStartedActivity().getComponent().getClassName());

        login("13800000001");
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after a post
        rowFollow.performClick();
        waitFor(() -> rowFollow.getText().toString().equals("已关注"));
        // The row now opens the detail; its intent is kept so the detail's result can be handed
        // back to the main screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toDetail = shadowOf((android.app.Application) context()).getNextStartedActivity();
        Activity detail = start(toDetail);
        TextView follow = detail.findViewById(R.id.txv_follow);
        waitFor(() -> follow.getText().toString().equals("已关注"));
        // Unfollowing asks first; the positive button confirms.
        follow.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认取消关注吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> follow.getText().toString().equals("关注"));
        // The detail's result reaches the main screen as if it had come back, and row 1's label
        // follows it to 关注.
        shadowOf(index).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("关注", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txv_follow)).getText().toString());

        // Opening the detail again reads the follow state anew, and it stays 关注.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity again = startNext();
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("有人一起去看周六的篮球赛吗？"));
        assertEquals("关注", ((TextView) again.findViewById(R.id.txv_follow)).getText().toString());
    }
}
