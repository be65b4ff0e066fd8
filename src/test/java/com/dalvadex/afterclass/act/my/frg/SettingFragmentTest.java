/*
 * Opens SettingFragment while logged in and checks the version label. Tapping the agreement and
 * then the privacy entry must each start UrlActivity, and the privacy screen receives a bundle
 * with a "url" key.
 */
package com.dalvadex.afterclass.act.my.frg;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.base.UrlActivity;
import com.example.administrator.shawbeframe.helper.KeyHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingFragmentTest extends AppTest {

    @Test
    public void showsVersionAndOpensAgreementAndPrivacy() throws Exception {
        login("13800000001");
        Activity settings = start(new Intent(context(), OtherActivity.class)
                .putExtra(KeyHelper.getKey(1), SettingFragment.class.getName()));
        // The full label, including its brackets, is compared, so any change to the version format
        // breaks this assertion.
        assertEquals("（当前版本v1.0.0）", ((TextView) settings.findViewById(R.id.txv_current_version)).getText().toString());
        settings.findViewById(R.id.txv_registration_agreement).performClick();
        assertTrue(startNext() instanceof UrlActivity);
        // Runs pending main-looper work after the first click so the second click is handled on
        // its own.
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.txv_yinsi).performClick();
        Activity privacy = startNext();
        assertTrue(privacy instanceof UrlActivity);
        // Only the presence of the "url" key is checked, not its value.
        assertTrue(privacy.getIntent().getBundleExtra(KeyHelper.getKey(0)).containsKey("url"));
    }
}
