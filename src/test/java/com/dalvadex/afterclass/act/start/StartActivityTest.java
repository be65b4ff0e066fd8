/*
 * Launches the app through its launcher intent and checks both routes out of the splash screen. On
 * the first run of a version it shows a guide pager, and the button on the pager's last page opens
 * the main screen. Once the version is recorded, the main screen opens after the countdown, or at
 * once on skip. Each check pops the next started intent, so a second start of the main screen
 * shows up as a non-null intent.
 */
package com.dalvadex.afterclass.act.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.util.SharePreferenceUtil;
import com.example.administrator.shawbeframe.util.VersionUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    /** Launches the app as the phone does and waits for the banner reply, which starts the countdown. */
    private Activity launch() {
        // The launcher intent resolves to whatever activity the manifest marks as the entry, and
        // the next assertion pins that to StartActivity.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = start(launch);
        assertTrue(splash instanceof StartActivity);
        View countDown = splash.findViewById(R.id.rel_count_down);
        waitFor(() -> countDown.getVisibility() == View.VISIBLE);
        return splash;
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideOnceThenTheMainScreenWithFiveTabs() {
        Activity splash = launch();
        // Four seconds is past the point where a later run starts the main screen (between two and
        // four seconds), yet nothing starts here because the guide takes over on a first run.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(nextStarted());
        ViewPager guide = splash.findViewById(R.id.view_pager_start);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Page 2 holds the start button. Jumping without animation leaves only one idle of looper
        // work.
        guide.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        splash.findViewById(R.id.imb_start_app).performClick();
        Activity index = startNext();
        assertTrue(index instanceof IndexActivity);

        BottomNavigationView tabs = index.findViewById(R.id.bottom_navigation_view_index);
        assertEquals(5, tabs.getMenu().size());
        tabs.setSelectedItemId(R.id.menu_index_my);
        // Selecting menu_index_my moves the main pager to page 4, the last of the five tabs.
        assertEquals(4, ((ViewPager) index.findViewById(R.id.view_pager_index)).getCurrentItem());

        // the next start of this version goes to the main screen without the guide, once, after the countdown
        launch();
        // The start comes between two and four seconds after the countdown appears, exactly once.
        // The next four seconds start nothing more.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(IndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(nextStarted());
    }

    @Test
    public void skipGoesStraightToTheMainScreenOnce() {
        // Storing the current version code under this key puts the launch on the route without the
        // guide, the same state the first test reaches after the guide.
        SharePreferenceUtil.setPrefInt(context(), KeyHelper.getKey(9), VersionUtil.getVersionCode(context()));
        Activity splash = launch();
        splash.findViewById(R.id.rel_count_down).performClick();
        assertEquals(IndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The countdown must not start the main screen a second time after a skip.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(nextStarted());
    }
}
