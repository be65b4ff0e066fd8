package com.dalvadex.afterclass.act.start;

import android.app.Activity;
import android.content.Intent;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.act.index.IndexActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartActivityTest extends AppTest {

    @Test
    public void launcherShowsSplashThenMainScreen() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = start(launch);
        assertTrue(splash instanceof StartActivity);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Activity index = startNext();
        assertTrue(index instanceof IndexActivity);
        System.out.println(texts(index.getWindow().getDecorView()));
    }
}
