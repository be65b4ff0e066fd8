/*
 * Opens the service sheet from the 我 tab of a logged-in user and checks that an empty message only
 * raises a toast. It then attaches one image through the picture picker and sends text. The
 * picker's reply is fed back by hand with PictureSelector.putIntentResult. The first opinion
 * stored on the test server must carry type 1, the text and the uploaded image bytes.
 */
package com.dalvadex.afterclass.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.index.frg.IndexMyFragment;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServiceDialogFragmentTest extends AppTest {

    @Test
    public void serviceSheetFromMyTabStoresItsMessageWithImage() throws Exception {
        login("13800000001");
        IndexActivity index = (IndexActivity) start(new Intent(context(), IndexActivity.class));
        index.findViewById(R.id.menu_index_my).performClick();
        fragment(index, IndexMyFragment.class).getView().findViewById(R.id.txv_service).performClick();
        ShadowLooper.idleMainLooper();
        ServiceDialogFragment sheet = fragment(index, ServiceDialogFragment.class);
        sheet.getView().findViewById(R.id.btn_confirm).performClick();
        // Confirming with an empty remark only shows the toast and keeps the sheet open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Lets the image list lay out so that its first cell, the one that opens the picker,
        // exists.
        ShadowLooper.idleMainLooper();
        RecyclerView images = sheet.getView().findViewById(R.id.img_rv);
        images.getChildAt(0).findViewById(R.id.iv_img).performClick();
        // The tap starts the picker for a result. Its intent is reused so that receiveResult
        // delivers the reply under the same request code.
        ShadowActivity.IntentForResult picker = shadowOf(index).getNextStartedActivityForResult();
        File file = File.createTempFile("service", ".png");
        // One known byte lets the last assertion compare the upload with the file exactly.
        Files.write(file.toPath(), new byte[]{9});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Both paths point at the temp file, so the sheet finds it whichever path it reads.
        media.setAndroidQToPath(file.getPath());
        shadowOf(index).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) sheet.getView().findViewById(R.id.edt_remark)).setText("订单一直没有发货");
        ShadowLooper.idleMainLooper();
        sheet.getView().findViewById(R.id.btn_confirm).performClick();
        // The sheet being removed marks the end of the send, and only after that is the server's
        // first opinion read.
        waitFor(() -> !sheet.isAdded());
        Map<String, Object> opinion = server.getOpinions().get(0);
        assertEquals(1, opinion.get("type"));
        assertEquals("订单一直没有发货", opinion.get("content"));
        // The stored image entry is a URL, and reading it back must give the single byte written
        // above.
        assertArrayEquals(new byte[]{9}, new URL((String) ((List<?>) opinion.get("images")).get(0)).openStream().readAllBytes());
    }
}
