/*
 * Drives FeedbackFragment in OtherActivity while logged in. Saving with no text shows a toast and
 * stores nothing. After two picked images and a remark, saving closes the page, and the test
 * server holds one opinion whose image URLs serve the picked bytes in pick order. The second test
 * picks one image, types a remark and lets leaveDuringUpload close the screen during the upload,
 * after which the server must still have no opinion.
 */
package com.dalvadex.afterclass.act.my.frg;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.OtherActivity;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackFragmentTest extends AppTest {

    @Test
    public void emptyFeedbackIsRefusedAndFeedbackWithImagesIsStored() throws Exception {
        login("13800000001");
        Activity page = start(new Intent(context(), OtherActivity.class).putExtra(KeyHelper.getKey(1), FeedbackFragment.class.getName()));
        page.findViewById(R.id.txv_right).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // server.getOpinions() is the test server's record of submitted feedback, so empty here
        // means the refused save sent nothing.
        assertTrue(server.getOpinions().isEmpty());

        ShadowLooper.idleMainLooper();
        RecyclerView images = page.findViewById(R.id.img_rv);
        // Clicking the image view of the first grid cell starts the picker for result, which is
        // captured on the next line.
        images.getChildAt(0).findViewById(R.id.iv_img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        List<LocalMedia> picked = new ArrayList<>();
        // Each file gets two bytes equal to its index, {1, 1} and then {2, 2}, so every uploaded
        // URL can be matched to its file and the order checked.
        for (byte b = 1; b <= 2; b++) {
            File file = File.createTempFile("feedback", ".png");
            Files.write(file.toPath(), new byte[]{b, b});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setAndroidQToPath(file.getPath());
            picked.add(media);
        }
        // PictureSelector.putIntentResult packs the list into a result intent, delivered as
        // RESULT_OK as if the picker had returned.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ((EditText) page.findViewById(R.id.edt_remark)).setText("希望增加夜间模式");
        // Idling after setting the remark lets any pending text handling run before the save
        // click.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.txv_right).performClick();
        // A successful submit finishes the page, so waiting for isFinishing also waits for the
        // upload and the post.
        waitFor(page::isFinishing);
        Map<String, Object> opinion = server.getOpinions().get(0);
        // Arrays.asList equality uses Integer.equals, so the stored type must be the Integer 2; a
        // Long 2 would fail.
        assertEquals(Arrays.asList(2, "希望增加夜间模式"), Arrays.asList(opinion.get("type"), opinion.get("content")));
        List<?> urls = (List<?>) opinion.get("images");
        // urls.get(0) must serve {1, 1}, the first picked file, so the server keeps the images in
        // pick order.
        assertArrayEquals(new byte[]{1, 1}, new URL((String) urls.get(0)).openStream().readAllBytes());
        assertArrayEquals(new byte[]{2, 2}, new URL((String) urls.get(1)).openStream().readAllBytes());
    }

    /** J37: leaving while the picture uploads: its end no longer reaches the closed screen, and nothing is sent. */
    @Test
    public void leavingWhileUploading() throws Exception {
        login("13800000001");
        Activity page = start(new Intent(context(), OtherActivity.class).putExtra(KeyHelper.getKey(1), FeedbackFragment.class.getName()));
        click(((RecyclerView) page.findViewById(R.id.img_rv)).getChildAt(0).findViewById(R.id.iv_img));
        LocalMedia media = new LocalMedia();
        media.setPath(File.createTempFile("feedback", ".png").getPath());
        media.setAndroidQToPath(media.getPath());
        // List.of gives an immutable list, which is copied into an ArrayList before being packed
        // into the result intent.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        type(page, R.id.edt_remark, "希望增加夜间模式");
        leaveDuringUpload(page, FeedbackFragment.class, R.id.txv_right, 1);
        // No opinion was stored, so leaving mid-upload also stopped the feedback from being sent.
        assertTrue(server.getOpinions().isEmpty());
    }
}
