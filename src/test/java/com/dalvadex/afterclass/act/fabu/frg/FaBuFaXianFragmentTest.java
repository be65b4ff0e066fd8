/*
 * Publishes to the 发现 tab in three tests: a video post with cover, category, address and goods;
 * one without goods; and one abandoned while its files upload. Each test logs in as 13800000004
 * and fills the publish screen. It then checks the post the local server stored, whose numbers
 * read back as doubles.
 */
package com.dalvadex.afterclass.act.fabu.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.frg.IndexFaXianFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.dialog.category.CategoryDialogFragment;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FaBuFaXianFragmentTest extends PublishTest {

    /**
     * Taps the image view with the picker armed, then answers the picker's launch with a result
     * that names one picked png.
     */
    private void pickCover(Activity fabu, String name) throws Exception {
        pickerReady();
        click(fabu.findViewById(R.id.imv_pic));
        shadowOf(fabu).receiveResult(pickerOpened(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked("image/png", name)));
    }

    /**
     * Opens the category dialog and taps the list row at position; the looper pass lets the choice
     * reach the screen.
     */
    private void chooseCategory(Activity fabu, int position) {
        click(fabu.findViewById(R.id.txv_category));
        shadowOf((ListView) dialog(fabu, CategoryDialogFragment.class).getDialog().findViewById(R.id.list_view)).performItemClick(position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void videoWithCoverCategoryAddressAndGoodsFromFaXianTab() throws Exception {
        login("13800000004");
        Activity index = mainScreen();
        click(index.findViewById(R.id.menu_index_fa_xian));
        pickerReady();
        click(inTab(index, IndexFaXianFragment.class, R.id.imv_fabu));
        pickerOpened();
        // The picker's result listener is called directly with one mp4, which makes the tab start
        // the publish screen.
        PictureSelectionConfig.listener.onResult(picked("video/mp4", "f1.mp4"));
        Activity fabu = startNext();
        assertTrue(texts(fabu.getWindow().getDecorView()).contains("发现发布"));

        // Posting is refused in a fixed order, with one toast per missing field: first the title,
        // then the image, then the category.
        click(fabu.findViewById(R.id.txv_right));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(fabu, R.id.edt_title, "湖边日落");
        click(fabu.findViewById(R.id.txv_right));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickCover(fabu, "f1.png");
        click(fabu.findViewById(R.id.txv_right));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // Position 3 is shown as 电影 and sent as channelId 501.
        chooseCategory(fabu, 3);

        click(fabu.findViewById(R.id.txv_address));
        Activity address = startNext();
        type(address, R.id.edt_search, "咖啡");
        RecyclerView places = address.findViewById(R.id.recycler_view);
        waitFor(() -> texts(places).contains("课后咖啡馆"));
        // The first search result is chosen; once it is returned, the publish screen shows 课后咖啡馆.
        click(places.getChildAt(0));
        returnResult(fabu, address);
        click(fabu.findViewById(R.id.imv_add_goods));
        Activity goods = startNext();
        RecyclerView rows = goods.findViewById(R.id.recycler_view);
        waitFor(() -> texts(rows).contains("考研资料包"));
        // The second goods row is chosen, and it is stored as goodsId 2.
        click(rows.getChildAt(1));
        returnResult(fabu, goods);
        // The first five texts are the screen title, the send button, the entered title, the
        // category and the address, in that order.
        assertEquals(Arrays.asList("发现发布", "发布", "湖边日落", "电影", "课后咖啡馆"), texts(fabu.getWindow().getDecorView()).subList(0, 5));
        assertTrue(texts(fabu.getWindow().getDecorView()).contains("考研资料包"));

        click(fabu.findViewById(R.id.txv_right));
        waitFor(fabu::isFinishing);
        Map<String, Object> post = server.getLastPost();
        assertEquals(501.0, post.get("channelId"));
        assertEquals(2.0, post.get("goodsId"));
        assertEquals("课后咖啡馆", post.get("address"));
        // The stored video and cover addresses end with the extensions of the picked files.
        assertTrue(post.get("video").toString().endsWith(".mp4"));
        assertTrue(post.get("videoImg").toString().endsWith(".png"));
        // A fresh index screen lists the new post under the 发现 tab.
        Activity later = mainScreen();
        click(later.findViewById(R.id.menu_index_fa_xian));
        waitFor(() -> texts(later.getWindow().getDecorView()).contains("湖边日落"));
    }

    /** The publish screen opened with a picked video (name.mp4), with a title, a cover (name.png) and a category, no goods. */
    private Activity readyToPost(String name) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("video", picked("video/mp4", name + ".mp4").get(0).getAndroidQToPath());
        Intent intent = new Intent(context(), OtherActivity.class)
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), FaBuFaXianFragment.class.getName())
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle);
        mainScreen(); // the categories come from the channels it loads
        Activity fabu = start(intent);
        type(fabu, R.id.edt_title, "校园一角");
        pickCover(fabu, name + ".png");
        chooseCategory(fabu, 2);
        return fabu;
    }

    @Test
    public void withoutGoodsLeavesGoodsIdOut() throws Exception {
        login("13800000004");
        Activity fabu = readyToPost("f2");
        click(fabu.findViewById(R.id.txv_right));
        waitFor(fabu::isFinishing);
        Map<String, Object> post = server.getLastPost();
        // Category position 2 is sent as channelId 403, and with no goods added the stored goodsId
        // is 0.
        assertEquals(403.0, post.get("channelId"));
        assertEquals(0.0, post.get("goodsId"));
    }

    /** J27: leaving while the cover and the video upload: their ends no longer reach the closed screen, and nothing is posted. */
    @Test
    public void leavingWhileUploading() throws Exception {
        login("13800000004");
        // The id of the server's latest post before this test; it must be unchanged at the end.
        Object seedLast = server.getLastPost().get("id");
        Activity fabu = readyToPost("f3");
        // Two uploads are held, the cover and the video; they complete only after the screen is
        // removed, and no post results.
        leaveDuringUpload(fabu, FaBuFaXianFragment.class, R.id.txv_right, 2);
        assertEquals(seedLast, server.getLastPost().get("id"));
    }
}
