/*
 * Two tests drive the profile editor, opened from the logged-in user's own page. The first checks
 * the prefilled fields and that an empty nickname is refused. It then feeds a new avatar through
 * the picture selector's static listener and picks a school from a chooser started for result.
 * After saving, it reads the profile back from the test server over HTTP and checks the nickname,
 * school id and avatar bytes. The second test picks an avatar and hands over to leaveDuringUpload,
 * which is given the save button.
 */
package com.dalvadex.afterclass.act.my.frg;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.my.userpage.frg.UserPageFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.helper.UserHelper;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditUserInfoFragmentTest extends AppTest {

    @Test
    public void editProfileWithNewAvatarAndChosenSchool() throws Exception {
        login("13800000001");
        Activity page = start(new Intent(context(), OtherActivity.class).putExtra(KeyHelper.getKey(1), UserPageFragment.class.getName()));
        // The edit button is clicked only after the nickname has loaded, so the editor starts from
        // a fully loaded profile.
        waitFor(() -> ((TextView) page.findViewById(R.id.txv_nickname)).getText().toString().equals("小林"));
        page.findViewById(R.id.txv_edit).performClick();
        Activity edit = startNext();
        EditText nickname = edit.findViewById(R.id.edt_nickname);
        // All four fields are compared in one list, so a failure shows every prefilled value
        // together.
        assertEquals(Arrays.asList("小林", "滨江大学", "计算机学院", "2021"), Arrays.asList(nickname.getText().toString(),
                text(edit, R.id.txv_school), text(edit, R.id.edt_college), text(edit, R.id.txv_year)));
        nickname.setText("");
        // With an empty nickname, saving is refused and the toast asks for a nickname; the valid
        // name is set only after this check.
        edit.findViewById(R.id.txv_right).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        nickname.setText("林同学");

        // Runs pending main-looper work so the refused save has fully finished before the avatar
        // click.
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.imv_head_picture).performClick();
        File picture = File.createTempFile("avatar", ".png");
        // Three known bytes are written so the stored avatar can later be recognised by its
        // length.
        Files.write(picture.toPath(), new byte[]{5, 6, 7});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setAndroidQToPath(picture.getPath());
        // The chosen file goes straight to PictureSelectionConfig's static result listener, so no
        // picker screen is involved.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.txv_school).performClick();
        // Robolectric only records activities started for result, so the test launches the school
        // chooser itself from the recorded intent.
        ShadowActivity.IntentForResult choose = shadowOf(edit).getNextStartedActivityForResult();
        Activity school = start(choose.intent);
        RecyclerView schools = school.findViewById(R.id.recycler_view);
        waitFor(() -> texts(schools).contains("南山师范大学"));
        ((EditText) school.findViewById(R.id.edt_search)).setText("南山");
        // The keyword filter is applied on the main looper; idling first makes the list hold only
        // the matching school and its address.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("南山师范大学", "上城区南山路20号"), texts(schools));
        schools.getChildAt(0).performClick();
        assertTrue(school.isFinishing());
        // The chooser's result code and intent are handed back to the editor by hand, which is how
        // the school text gets updated.
        shadowOf(edit).receiveResult(choose.intent, shadowOf(school).getResultCode(), shadowOf(school).getResultIntent());
        assertEquals("南山师范大学", text(edit, R.id.txv_school));

        edit.findViewById(R.id.txv_right).performClick();
        // Saving is asynchronous, so the server is only queried after the success toast.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the stored profile directly from the test server, sending the logged-in token in
        // the request header.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getApiUrl() + "/userinfo/getUserNewInfo").openConnection();
        connection.setRequestProperty("token", UserHelper.getToken(context()));
        JSONObject user = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data").getJSONObject("userInfo");
        assertEquals("林同学", user.getString("nickname"));
        assertEquals(3, user.getJSONObject("school").getInt("schoolId"));
        // Fetching the avatar URL returns the 3 bytes written earlier, which shows the picked file
        // was uploaded and linked.
        assertEquals(3, new URL(user.getString("avatar")).openStream().readAllBytes().length);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** J32: leaving while the new avatar uploads: its end no longer reaches the closed screen. */
    @Test
    public void leavingWhileUploading() throws Exception {
        login("13800000001");
        Activity page = start(new Intent(context(), OtherActivity.class).putExtra(KeyHelper.getKey(1), UserPageFragment.class.getName()));
        waitFor(() -> ((TextView) page.findViewById(R.id.txv_nickname)).getText().toString().equals("小林"));
        page.findViewById(R.id.txv_edit).performClick();
        Activity edit = startNext();
        click(edit.findViewById(R.id.imv_head_picture));
        LocalMedia media = new LocalMedia();
        // The temporary file is left empty, since this test only needs an upload in flight, not
        // its content.
        media.setPath(File.createTempFile("avatar", ".png").getPath());
        media.setAndroidQToPath(media.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        leaveDuringUpload(edit, EditUserInfoFragment.class, R.id.txv_right, 1);
    }
}
