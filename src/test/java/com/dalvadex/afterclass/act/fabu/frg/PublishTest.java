package com.dalvadex.afterclass.act.fabu.frg;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the publishing tests share: the way to the publish screens, taps, picked files and returned results. */
public abstract class PublishTest extends AppTest {

    /** The main screen with the channels loaded; the publish screen's recorder finds the microphone allowed. */
    protected Activity mainScreen() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity index = start(new Intent(context(), IndexActivity.class));
        waitFor(() -> !ChannelIndexHelper.getChannelIndex(context()).isEmpty());
        return index;
    }

    public static View inTab(Activity index, Class<? extends Fragment> tab, int id) {
        return fragment(index, tab).getView().findViewById(id);
    }

    public static DialogFragment dialog(Activity activity, Class<?> type) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Picked files as PictureSelector hands them over on Android Q+: a content path and a readable copy. */
    public static ArrayList<LocalMedia> picked(String mimeType, String... names) throws Exception {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
            if (mimeType.startsWith("image")) {
                ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            } else {
                Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
            LocalMedia media = new LocalMedia();
            media.setPath("content://media/external/file/" + name);
            media.setAndroidQToPath(file.getPath());
            media.setMimeType(mimeType);
            list.add(media);
        }
        return list;
    }

    /** The picker opened by the last tap; PictureSelector lets one open through every 800 ms of real time. */
    protected Intent pickerOpened() {
        Intent picker = shadowOf((Application) context()).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        return picker;
    }

    public static void pickerReady() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The screen `to` gets back what the screen it started finished with. */
    public static void returnResult(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}
