/*
 * Runs the app from its launcher intent as a device would and records what it shows: the splash,
 * the first-run guide when it appears, then the main screen. It reads texts through the AppTest
 * helpers and drives the main looper by hand so the splash's timers fire. It then draws the final
 * screen into a PNG under target. The guide branch runs only when the splash has started no
 * activity by the end of its countdown.
 */
package com.dalvadex.afterclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvadex.afterclass.act.index.IndexActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: plays the host's part only. It opens the launcher activity that the manifest
 * names, lets the splash run, and when the first-run guide shows, taps its button as a user would; then it
 * prints what the main screen shows and saves it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver extends AppTest {

    @Test
    public void start() throws Exception {
        // The manifest's launcher activity is resolved as a home screen would resolve it, so the
        // driver needs no activity class name.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity screen = start(launch);
        waitFor(() -> screen.findViewById(R.id.rel_count_down).getVisibility() == View.VISIBLE);
        System.out.println("splash: " + texts(screen.getWindow().getDecorView()));
        // Four seconds of looper time let the splash countdown run out; if no activity has been
        // started by then, the guide is showing.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            System.out.println("guide: " + texts(screen.getWindow().getDecorView()));
            ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager_start)).setCurrentItem(2, false);
            ShadowLooper.idleMainLooper();
            // The start button is tapped after the guide is moved to its third page (index 2)
            // without animation; the click starts the next activity.
            screen.findViewById(R.id.imb_start_app).performClick();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Activity index = start(next);
        // More than 20 texts inside the index pager is taken as the sign that the lists have
        // loaded.
        waitFor(() -> index instanceof IndexActivity && texts(index.findViewById(R.id.view_pager_index)).size() > 20);
        View decor = index.getWindow().getDecorView();
        System.out.println("main screen: " + onScreen(decor));
        // The decor view is drawn into a bitmap of its laid-out size; native graphics mode makes
        // the drawn pixels real.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    /** The texts that lie within the screen. */
    private static List<String> onScreen(View view) {
        List<String> out = new ArrayList<>();
        // Unlike texts, this skips views scrolled or clipped off screen, because
        // getGlobalVisibleRect returns false for them.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(onScreen(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
