/*
 * Robolectric tests that drive the 课逅, 广场 picture, 广场 video and 即刻 publish flows end to end
 * against the test server, from the tap that opens each publish screen to the post the server
 * records. Each test first notes the id of the server's last post, so a refused or failed attempt
 * shows as that id staying the same. A success shows as the publish screen finishing and as the
 * fields of server.getLastPost(). Pictures reach a screen through pickPictures, which resets the
 * picker's click guard before tapping the add tile and hands the picked files back as an activity
 * result; the video instead comes through the picker's result listener.
 */
package com.dalvadex.afterclass.act.fabu.frg;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.adapter.IndexMainGuangChangFrgAdapter;
import com.dalvadex.afterclass.act.index.frg.IndexJiKeFragment;
import com.dalvadex.afterclass.act.index.frg.IndexMainFragment;
import com.dalvadex.afterclass.act.index.frg.IndexMainGuangChangFragment;
import com.dalvadex.afterclass.dialog.GuangChangFaBuDialogFragment;
import com.dalvadex.afterclass.dialog.category.CategoryDialogFragment;
import com.dalvadex.afterclass.dialog.publics.PublicsDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.example.administrator.shawbeframe.audio.AudioRecordManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends PublishTest for the way to the publish screens, picked files and result hand-back, on
 * top of AppTest's login, taps, polling and server.
 */
public class FaBuFragmentTest extends PublishTest {

    @Test
    public void kehouFromMySubmissionsChecksFieldsThenPosts() throws Exception {
        login("13800000001");
        // The id of the newest post before the test; while it stays equal, no publish attempt has
        // reached the server.
        Object seedLast = server.getLastPost().get("id");
        Activity index = mainScreen();
        // The main tab's publish button opens 我的投稿 first; its confirm button then opens the 课逅
        // publish screen, whose title is checked.
        click(inTab(index, IndexMainFragment.class, R.id.imv_fabu));
        Activity mine = startNext();
        click(mine.findViewById(R.id.btn_confirm));
        Activity fabu = startNext();
        assertTrue(texts(fabu.getWindow().getDecorView()).contains("课逅发布"));

        // Publishing checks the fields in a fixed order and stops at the first gap: title, then
        // pictures, then category. Each tap here fills one more field and expects the next toast.
        click(fabu.findViewById(R.id.txv_right));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(fabu, R.id.edt_title, "周末读书会");
        type(fabu, R.id.edt_remark, "一起来图书馆");
        click(fabu.findViewById(R.id.txv_right));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPictures(fabu, "k1.png", "k2.png");
        click(fabu.findViewById(R.id.txv_right));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // All three taps were refused, so the last post is still the one from before the test.
        assertEquals(seedLast, server.getLastPost().get("id"));

        click(fabu.findViewById(R.id.txv_category));
        // Row 1 of the category dialog's list is picked; the screen texts asserted below show it
        // as 生活.
        shadowOf((ListView) dialog(fabu, CategoryDialogFragment.class).getDialog().findViewById(R.id.list_view)).performItemClick(1);
        // Runs the work the pick posted, so the category reaches the screen before the next tap.
        ShadowLooper.idleMainLooper();
        click(fabu.findViewById(R.id.txv_address));
        Activity address = startNext();
        // Typing starts the place search; the list fills later, so the test polls for the expected
        // place before tapping row 0.
        type(address, R.id.edt_search, "图书馆");
        RecyclerView places = address.findViewById(R.id.recycler_view);
        waitFor(() -> texts(places).contains("南湖大学图书馆"));
        click(places.getChildAt(0));
        // returnResult checks that the address screen finished and hands its result code and
        // intent to the publish screen as if it had come back from it.
        returnResult(fabu, address);
        // Every text on the screen in order: the title, the 发布 action, the typed title and remark,
        // the category and the chosen place. Any extra or missing text fails here.
        assertEquals(Arrays.asList("课逅发布", "发布", "周末读书会", "一起来图书馆", "生活", "南湖大学图书馆"), texts(fabu.getWindow().getDecorView()));

        click(fabu.findViewById(R.id.txv_right));
        waitFor(fabu::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = server.getLastPost();
        // Numbers in the recorded body compare as Double (102.0, not 102), so the server hands
        // them back as doubles.
        assertEquals(102.0, post.get("channelId"));
        assertEquals("南湖大学图书馆", post.get("address"));
        // The chosen place's latitude, compared within 1e-6.
        assertEquals(30.6321, (Double) post.get("lat"), 1e-6);
        List<?> urls = (List<?>) post.get("images");
        assertEquals(2, urls.size());
        assertTrue(urls.get(0).toString().startsWith(server.getApiUrl().replace("/api", "/files/")));
        // 我的投稿 shows it the next time it loads
        Activity again = start(mine.getIntent());
        // Reopening 我的投稿 with its own intent loads the list again; polling until the new title
        // shows proves the post is in it.
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("周末读书会"));
    }

    /** The 广场 publish screen, from the main screen's publish sheet by its 图片 or 视频 button. */
    private Activity squareFabu(Activity index, int button) {
        // Switching to the 广场 title first makes the publish button open the 广场 publish sheet
        // rather than 我的投稿.
        click(inTab(index, IndexMainFragment.class, R.id.txv_guangchang));
        click(inTab(index, IndexMainFragment.class, R.id.imv_fabu));
        // The caller's choice of the sheet's picture or video button starts the publish screen
        // that startNext returns.
        click(dialog(index, GuangChangFaBuDialogFragment.class).getDialog().findViewById(button));
        return startNext();
    }

    /** Pictures picked through the publish screen's picker, shown with the add tile after them. */
    private void pickPictures(Activity fabu, String... names) throws Exception {
        // Clears PictureSelector's last-click time, so its 800 ms guard lets this tap open the
        // picker even if another opened moments ago.
        pickerReady();
        RecyclerView images = fabu.findViewById(R.id.img_rv);
        // Every test here calls this on an empty grid, so row 0 is the add tile.
        click(images.getChildAt(0).findViewById(R.id.iv_img));
        // pickerOpened asserts that the tap started a PictureSelector screen; that intent then
        // comes back as RESULT_OK carrying the picked files.
        shadowOf(fabu).receiveResult(pickerOpened(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked("image/png", names)));
        // For example, two names give three rows: the two pictures and the add tile after them.
        waitFor(() -> images.getChildCount() == names.length + 1);
    }

    /**
     * A private 广场 picture post: the visibility is set through the publics dialog, and afterwards
     * only its author sees the post in 最新.
     */
    @Test
    public void guangchangPicturesFromPublishSheetWithVisibility() throws Exception {
        login("13800000002");
        Activity index = mainScreen();
        Activity fabu = squareFabu(index, R.id.txv_pic);
        assertTrue(texts(fabu.getWindow().getDecorView()).contains("广场发布"));

        // Opens the visibility dialog, where row 1 is chosen and confirmed; the screen is then
        // expected to read 私密.
        click(fabu.findViewById(R.id.ll_public_type));
        View sheet = dialog(fabu, PublicsDialogFragment.class).getDialog().findViewById(R.id.recycler_view);
        click(((RecyclerView) sheet).getChildAt(1));
        click(dialog(fabu, PublicsDialogFragment.class).getDialog().findViewById(R.id.txv_confirm));
        type(fabu, R.id.edt_remark, "食堂新开了窗口");
        pickPictures(fabu, "g1.png");
        assertTrue(texts(fabu.getWindow().getDecorView()).contains("私密"));
        click(fabu.findViewById(R.id.txv_right));
        waitFor(fabu::isFinishing);

        Map<String, Object> post = server.getLastPost();
        // The recorded post's channel and type, as doubles like every number in the body.
        assertEquals(201.0, post.get("channelId"));
        assertEquals(2.0, post.get("type"));
        assertEquals(1, ((List<?>) post.get("images")).size());
        // the square's 最新 list shows it to its author when the main screen loads again, and to no one else
        assertTrue(squareLatest().contains("食堂新开了窗口"));
        // Logged in as another user, the same list must now leave the private post out.
        login("13800000001");
        assertFalse(squareLatest().contains("食堂新开了窗口"));
    }

    /** What the square's 最新 page shows once it has loaded (the seed's 日常 posts, newest first, below any newer one). */
    private List<String> squareLatest() {
        // A fresh main screen, so the 广场 lists load again after the publish or the change of user.
        Activity index = mainScreen();
        click(inTab(index, IndexMainFragment.class, R.id.txv_guangchang));
        TabLayout tabs = (TabLayout) inTab(index, IndexMainGuangChangFragment.class, R.id.tab_layout);
        // The tabs arrive with the channels; index 2 of the five is 最新.
        waitFor(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(2).select();
        ViewPager pages = (ViewPager) inTab(index, IndexMainGuangChangFragment.class, R.id.view_pager_index_main_guang_chang);
        // The page fragment for 最新, taken from the pager's adapter.
        View latest = ((IndexMainGuangChangFrgAdapter) pages.getAdapter()).getFragment(2).getView();
        // Polls until a seeded post shows, so the list has loaded before its texts are returned.
        waitFor(() -> texts(latest).contains("有人一起去看周六的篮球赛吗？"));
        return texts(latest);
    }

    /**
     * A 广场 video post: the empty screen refuses to publish, then one picked video posts with empty
     * text.
     */
    @Test
    public void guangchangVideoFromPublishSheet() throws Exception {
        login("13800000002");
        Object seedLast = server.getLastPost().get("id");
        Activity index = mainScreen();
        Activity fabu = squareFabu(index, R.id.txv_video);
        // nothing to post: the tap does nothing
        click(fabu.findViewById(R.id.txv_right));
        // Runs whatever the tap posted before checking that no post was made.
        ShadowLooper.idleMainLooper();
        assertEquals(seedLast, server.getLastPost().get("id"));

        // The video path opens the picker from txv_add and gets its result through
        // PictureSelectionConfig.listener rather than through an activity result.
        pickerReady();
        click(fabu.findViewById(R.id.txv_add));
        pickerOpened();
        PictureSelectionConfig.listener.onResult(picked("video/mp4", "v1.mp4"));
        // Once the video is picked, its preview image shows.
        assertEquals(View.VISIBLE, fabu.findViewById(R.id.imv_video).getVisibility());
        click(fabu.findViewById(R.id.txv_right));
        waitFor(fabu::isFinishing);
        Map<String, Object> post = server.getLastPost();
        assertTrue(post.get("video").toString().endsWith(".mp4"));
        // No text was typed, so the content goes out as an empty string.
        assertEquals("", post.get("content"));
    }

    /**
     * A 即刻 post with a picture and a recorded voice: a failing upload leaves the screen open with
     * nothing posted, and a retry then posts.
     */
    @Test
    public void jikeFromJiKeTabUploadFailureLeavesNoPost() throws Exception {
        login("13800000003");
        Object seedLast = server.getLastPost().get("id");
        Activity index = mainScreen();
        // The 即刻 menu item, then that tab's own publish button.
        click(index.findViewById(R.id.menu_index_ji_ke));
        click(inTab(index, IndexJiKeFragment.class, R.id.imv_fabu));
        Activity fabu = startNext();
        assertTrue(texts(fabu.getWindow().getDecorView()).contains("即刻发布"));
        type(fabu, R.id.edt_remark, "今晚操场看星星");
        pickPictures(fabu, "j1.png");
        // a 2-second voice: held down, the file gets what the microphone would write, let go
        View record = fabu.findViewById(R.id.record_audio_view);
        // The press is at event time 0; the release below at 2000 ms makes a two-second recording.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The recorder instance for this context keeps its target file in the private audioFile
        // field, which is read by reflection and given a few bytes.
        Field recording = AudioRecordManager.class.getDeclaredField("audioFile");
        recording.setAccessible(true);
        Files.write(((File) recording.get(AudioRecordManager.getInstance(context()))).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Moves the main looper's clock on two seconds, matching the gap between press and
        // release.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        // After the release the screen offers 重新录音, so the recording was kept.
        assertTrue(texts(fabu.getWindow().getDecorView()).contains("重新录音"));

        // Uploads go to the address in this system property. Appending /gone sends them to a
        // failing path, and the original address is put back before the retry.
        String uploadUrl = System.getProperty("qiniu.upload.url");
        System.setProperty("qiniu.upload.url", uploadUrl + "/gone");
        click(fabu.findViewById(R.id.txv_right));
        // Polls for the 上传失败 toast; the screen must stay open, and the last post must be
        // unchanged.
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!fabu.isFinishing());
        assertEquals(seedLast, server.getLastPost().get("id"));

        System.setProperty("qiniu.upload.url", uploadUrl);
        click(fabu.findViewById(R.id.txv_right));
        waitFor(fabu::isFinishing);
        Map<String, Object> post = server.getLastPost();
        assertEquals(301.0, post.get("channelId"));
        // 2.0 seconds, from the two-second hold.
        assertEquals(2.0, post.get("voiceLength"));
        assertTrue(post.get("voice").toString().endsWith(".m4a"));
        // the 即刻 cards play a card's voice as they show it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(post.get("voice").toString()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity later = mainScreen();
        click(later.findViewById(R.id.menu_index_ji_ke));
        // The new post's text shows in the 即刻 tab once it loads.
        waitFor(() -> texts(later.getWindow().getDecorView()).contains("今晚操场看星星"));
    }

    /** J26: leaving while the picture uploads: its end no longer reaches the closed screen, and nothing is posted. */
    @Test
    public void leavingWhileUploading() throws Exception {
        login("13800000002");
        Object seedLast = server.getLastPost().get("id");
        Activity index = mainScreen();
        Activity fabu = squareFabu(index, R.id.txv_pic);
        type(fabu, R.id.edt_remark, "食堂新开了窗口");
        pickPictures(fabu, "g1.png");
        // leaveDuringUpload gets the fragment class, the publish button and 1. After it, the last
        // post must still be the one from before the test.
        leaveDuringUpload(fabu, FaBuFragment.class, R.id.txv_right, 1);
        assertEquals(seedLast, server.getLastPost().get("id"));
    }
}
