/*
 * Runs the account flows end to end against the test server: SMS login, input checks, password
 * login, changing the password, rebinding the phone, logging out and an expired session.
 * Robolectric does not pass results between activities, so each screen opened for a result is
 * found with startedForResult, taken with startNext, and its result is handed back with
 * returnResult once it finishes. SMS screens are fed the code the test server recorded for the
 * phone, and stored login state is checked through UserHelper.
 */
package com.dalvadex.afterclass.act.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.login.frg.LoginFragment;
import com.dalvadex.afterclass.act.login.frg.SmsFragment;
import com.dalvadex.afterclass.act.my.comment.frg.MyCommentFragment;
import com.dalvadex.afterclass.act.my.frg.SettingFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.helper.UserHelper;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4–J9: SMS and password login, change password, change bound phone, logout, expired session. */
public class AccountTest extends AppTest {

    /** The My tab, left (paused) for a login-requiring row's screen and resumed when that closes. */
    private ActivityController<IndexActivity> myTab() {
        // setup() takes the activity through create, start and resume before the My tab is
        // selected.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation_view_index)).setSelectedItemId(R.id.menu_index_my);
        return controller;
    }

    /** Waits until the activity has started a screen for a result; answers that request (the screen is startNext()). */
    private static IntentForResult startedForResult(Activity from) {
        // once the reply is in, the screen's request is the first for a result (plain starts are listed too)
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Entries with a negative request code are plain starts; they are skipped until the first
        // real for-result request.
        IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        while (next.requestCode < 0) {
            next = shadowOf(from).getNextStartedActivityForResult();
        }
        return next;
    }

    /** Hands the finished screen's result to the one that asked for it, as the system would. */
    private static void returnResult(Activity to, IntentForResult request, Activity finished) {
        // The result is only taken from a screen that has already finished; no result data is
        // passed, only the code it set.
        assertTrue(finished.isFinishing());
        shadowOf(to).callOnActivityResult(request.requestCode, shadowOf(finished).getResultCode(), null);
    }

    /**
     * Clicks the view with this id in the activity through the shared click helper.
     */
    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Types the code into SmsFragment's box; it submits on the fourth digit. */
    private static void enterCode(Activity sms, String code) {
        ((EditText) sms.findViewById(R.id.verify_code_view)).setText(code);
    }

    private Activity loginScreen() {
        // The extra names the fragment that the login screen hosts.
        return start(new Intent(context(), LoginActivity.class).putExtra("keyFragmentName", LoginFragment.class.getName()));
    }

    /** LoginFragment → "use password" → LoginByPwdFragment, filled in and sent. */
    private Activity loginByPwd(String mobile, String pwd) {
        Activity login = loginScreen();
        click(login, R.id.txv_use_password);
        // The password form replaces the SMS form after a looper pass, so its field is polled for
        // before typing.
        waitFor(() -> login.findViewById(R.id.edt_login_pwd) != null);
        type(login, R.id.edt_login_account, mobile);
        type(login, R.id.edt_login_pwd, pwd);
        click(login, R.id.btn_confirm);
        return login;
    }

    private Activity settings() {
        return start(new Intent(context(), OtherActivity.class)
                .putExtra("keyFragmentName", SettingFragment.class.getName()));
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsLoginFromMyTabReturnsLoggedIn() {
        ActivityController<IndexActivity> index = myTab();
        click(index.get(), R.id.txv_unregister);
        Activity login = startNext();
        // Pausing and stopping the index screen mimics it sitting behind the login screen; restart
        // and resume later make the My tab reload.
        index.pause().stop();
        type(login, R.id.edt_login_account, "13900000009");
        click(login, R.id.btn_confirm);
        IntentForResult toSms = startedForResult(login);
        Activity sms = startNext();
        // The test server keeps the last code it sent per phone, so the correct code is typed.
        enterCode(sms, server.getLastSmsCode("13900000009"));
        waitFor(sms::isFinishing);
        returnResult(login, toSms, sms);
        // Delivering the SMS screen's result is what closes the login screen.
        assertTrue(login.isFinishing());
        assertEquals("13900000009", UserHelper.getUserPhone(context()));
        assertTrue(UserHelper.isTokenNoNull(context()));
        assertNotNull(UserHelper.getUserId(context()));
        assertNotNull(RongIM.getInstance().getConversationClickListener()); // IM connected with the stored IM token
        index.restart().resume();
        // A new account gets a nickname ending in the phone's last four digits, here 0009.
        waitFor(() -> texts(index.get().findViewById(R.id.ll_is_register)).contains("用户0009"));
    }

    @Test
    public void smsLoginChecksPhoneAndCode() {
        Activity login = loginScreen();
        click(login, R.id.btn_confirm);
        // An empty phone is rejected with a toast before anything is sent.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_login_account, "1380000");
        click(login, R.id.btn_confirm);
        // A seven-digit phone is rejected with a second toast and opens no screen.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.edt_login_account, "13800000001");
        click(login, R.id.btn_confirm);
        startedForResult(login);
        Activity sms = startNext();
        String code = server.getLastSmsCode("13800000001");
        enterCode(sms, code.substring(0, 3)); // not yet complete: nothing is sent
        assertNull(((FragmentActivity) sms).getSupportFragmentManager().findFragmentByTag(SmsFragment.class.getName() + "frgTag"));
        // A four-digit code sure to differ from the real one, so the server rejects it.
        enterCode(sms, code.equals("0000") ? "1111" : "0000");
        waitForToast("验证码不正确");
        assertFalse(sms.isFinishing());
        // A rejected code leaves the user logged out.
        assertTrue(UserHelper.isTokenNull(context()));
        enterCode(sms, code);
        waitFor(sms::isFinishing);
        assertEquals("13800000001", UserHelper.getUserPhone(context()));
    }

    @Test
    public void passwordLogin() {
        // A wrong password stays on the login screen with an error toast.
        Activity login = loginByPwd("13800000001", "654321");
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());

        // An empty password is caught locally with its own toast.
        type(login, R.id.edt_login_pwd, "");
        click(login, R.id.btn_confirm);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_login_pwd, "123456");
        click(login, R.id.btn_confirm);
        waitFor(login::isFinishing);
        // The seeded account with this phone has user id 1.
        assertEquals(Long.valueOf(1), UserHelper.getUserId(context()));
        assertTrue(UserHelper.isTokenNoNull(context()));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        login("13800000001");
        click(settings(), R.id.txv_change_password);
        Activity changePw = startNext();
        type(changePw, R.id.edt_enter_password, "abc12");
        type(changePw, R.id.edt_enter_password_again, "abc12");
        click(changePw, R.id.btn_complete);
        // "abc12" has five characters, below the six-character minimum.
        assertEquals("请输入6-20位字母或数字", ShadowToast.getTextOfLatestToast());
        type(changePw, R.id.edt_enter_password, "abc12345");
        click(changePw, R.id.btn_complete);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt reached the server, so no SMS code was sent.
        assertNull(server.getLastSmsCode("13800000001"));

        type(changePw, R.id.edt_enter_password_again, "abc12345");
        click(changePw, R.id.btn_complete);
        IntentForResult toSms = startedForResult(changePw);
        Activity sms = startNext();
        enterCode(sms, server.getLastSmsCode("13800000001"));
        waitFor(sms::isFinishing);
        // Confirming by SMS and delivering its result closes the change-password screen.
        returnResult(changePw, toSms, sms);
        assertTrue(changePw.isFinishing());

        // The old password no longer works; the new one logs in.
        Activity old = loginByPwd("13800000001", "123456");
        waitForToast("账号或密码错误");
        assertFalse(old.isFinishing());
        Activity login = loginByPwd("13800000001", "abc12345");
        waitFor(login::isFinishing);
        assertTrue(UserHelper.isTokenNoNull(context()));
    }

    @Test
    public void changeBoundPhoneFromSettings() throws Exception {
        login("13800000001");
        click(settings(), R.id.txv_bind_phone);
        Activity checkOld = startNext();
        type(checkOld, R.id.edt_login_account, "13800000001");
        click(checkOld, R.id.btn_confirm);
        // Checking the old phone opens an SMS screen, whose correct code then opens the new-phone
        // screen, itself for a result.
        IntentForResult toSmsOld = startedForResult(checkOld);
        Activity smsOld = startNext();
        enterCode(smsOld, server.getLastSmsCode("13800000001"));
        IntentForResult toBindNew = startedForResult(smsOld);
        Activity bindNew = startNext();
        type(bindNew, R.id.edt_login_account, "13900000002");
        click(bindNew, R.id.btn_confirm);
        IntentForResult toSmsNew = startedForResult(bindNew);
        Activity smsNew = startNext();
        enterCode(smsNew, server.getLastSmsCode("13900000002"));
        waitFor(smsNew::isFinishing);
        // The phone is stored locally as soon as the second code is accepted.
        assertEquals("13900000002", UserHelper.getUserPhone(context()));

        // each screen hands RESULT_OK to the one that opened it and closes
        returnResult(bindNew, toSmsNew, smsNew);
        // Results go back from the innermost screen outward, and each screen finishes once it gets
        // its result.
        returnResult(smsOld, toBindNew, bindNew);
        returnResult(checkOld, toSmsOld, smsOld);
        assertTrue(checkOld.isFinishing());
        // Logging in with the new phone shows the server stored the change.
        assertEquals("13900000002", login("13900000002").getString("mobile")); // the server has it too
    }

    @Test
    public void logoutFromSettingsAsksForLoginAgain() throws Exception {
        login("13800000001");
        ActivityController<IndexActivity> index = myTab();
        click(index.get(), R.id.txv_setting);
        Activity settings = startNext();
        click(settings, R.id.txv_logout);
        // Logging out shows a toast, closes settings and clears the token, user id and phone.
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertTrue(UserHelper.isTokenNull(context()));
        assertNull(UserHelper.getUserId(context()));
        assertEquals("", UserHelper.getUserPhone(context()));

        // With no login, the follow row now opens LoginActivity.
        click(index.get(), R.id.ll_follow);
        Intent next = shadowOf(index.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void expiredSessionShowsDialogAndLogsOut() throws Exception {
        login("13800000001");
        // Replacing the stored token with one the server does not know makes the comments request
        // fail as expired.
        VolleyHelper.getVolleyHelper(context()).refreshToken(context(), "expired"); // a token the server no longer knows
        Activity comments = start(new Intent(context(), OtherActivity.class)
                .putExtra("keyFragmentName", MyCommentFragment.class.getName()));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已过期，请确认退出后重新登录", shadowOf(dialog).getMessage());
        // Confirming the dialog closes the current screen, starts IndexActivity and clears the
        // stored login.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(comments::isFinishing);
        assertEquals(IndexActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserHelper.isTokenNull(context()));
        assertNull(UserHelper.getUserId(context()));
    }
}
