package com.dalvadex.afterclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.dalvadex.afterclass.helper.UserHelper;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.util.SharePreferenceUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;

import org.json.JSONObject;

import butterknife.internal.DebouncingOnClickListener;

import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh local server for each test, the app pointed at it, and helpers that wait
 * for replies the way the main looper delivers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        System.setProperty("afterclass.api.url", server.getApiUrl());
        System.setProperty("qiniu.upload.url", server.getUploadUrl());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // the app's singletons outlive a test's Application: start the next test afresh
        Field field = VolleyHelper.class.getDeclaredField("volleyHelper");
        field.setAccessible(true);
        field.set(null, null);
        // ButterKnife takes clicks again from a post on the main looper; a test that ends right after a click
        // leaves that post unrun, and the next test's clicks would be dropped
        field = DebouncingOnClickListener.class.getDeclaredField("enabled");
        field.setAccessible(true);
        field.set(null, true);
        // PictureSelector opens once in 800 ms of real time: each test starts with it open
        field = DoubleUtils.class.getDeclaredField("lastClickTime");
        field.setAccessible(true);
        field.setLong(null, 0);
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs a seed user in (password 123456) and stores what LoginPresenter stores, for tests whose job
     * starts logged in. Answers the user info.
     */
    protected JSONObject login(String mobile) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getApiUrl() + "/user/login").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(new JSONObject().put("account", mobile).put("password", "123456")
                .toString().getBytes(StandardCharsets.UTF_8));
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject user = new JSONObject(body).getJSONObject("data").getJSONObject("userInfo");
        SharePreferenceUtil.setPrefLong(context(), KeyHelper.getKey(4), user.getLong("userId"));
        SharePreferenceUtil.setPrefString(context(), KeyHelper.getKey(5), user.getString("mobile"));
        VolleyHelper.getVolleyHelper(context()).refreshToken(context(), user.getString("token"));
        UserHelper.setIMToken(context(), user.getString("imToken"));
        return user;
    }

    /** Publishes a post straight to the server as the token's user (for lists longer than the seed's). */
    protected void publish(String token, int channelId, String title) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getApiUrl() + "/cms/archives/post").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("token", token);
        connection.getOutputStream().write(new JSONObject().put("channel_id", channelId).put("title", title)
                .toString().getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
    }

    /**
     * The user taps the send button and leaves the fragment's screen while its uploads hang (the upload address takes
     * them and answers nothing); they then complete and their ends are run.
     */
    protected static void leaveDuringUpload(Activity activity, Class<? extends Fragment> type, int send, int uploads) throws Exception {
        ServerSocket held = new ServerSocket(0);
        System.setProperty("qiniu.upload.url", "http://127.0.0.1:" + held.getLocalPort() + "/");
        click(activity.findViewById(send));
        Future<Socket> first = Executors.newSingleThreadExecutor().submit(held::accept);
        waitFor(first::isDone);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().remove(fragment(activity, type)).commitNow();
        for (int i = 0; i < uploads; i++) try (Socket socket = i == 0 ? first.get() : held.accept()) {
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            while (!request.toString("UTF-8").endsWith("--\r\n")) {
                request.write(socket.getInputStream().read());
            }
            socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nConnection: close\r\n\r\n"
                    + "{\"key\":\"held.png\",\"x:index\":\"0\"}").getBytes(StandardCharsets.UTF_8));
        }
        held.close();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    /** The activity's first fragment of the type, pages within pages included. */
    protected static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (replies arrive from Volley's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that the last started intent names, as the system would. */
    protected Activity startNext() {
        Intent intent = shadowOf((android.app.Application) context()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) {
        try {
            if (intent.getComponent() == null) { // an implicit intent (e.g. rong://): the activity its filter names
                intent.setClassName(context(), context().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
