/*
 * Robolectric tests of the account screens, driven through taps and typing against the shared test
 * server of AppTestCase. Taps are spaced out with sleeps because of the app's anti-shake interval.
 * The @Before method puts both users' passwords back, because some methods change them and the
 * server outlives a single method.
 */
package com.eldatia.cloudintercom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldatia.cloudintercom.service.CloudIntentService;
import com.eldatia.cloudintercom.ui.activity.login.ChangePwdAndLoginActivity;
import com.eldatia.cloudintercom.ui.activity.login.CompleteUserInfoActivity;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercom.ui.activity.login.WelcomActivity;
import com.eldatia.cloudintercom.ui.activity.main.MainActivity;
import com.eldatia.cloudintercom.ui.activity.mine.ChangePwdActivity;
import com.eldatia.cloudintercom.ui.activity.mine.PatternLockInputActivity;
import com.eldatia.cloudintercom.ui.activity.mine.PatternLockSettingActivity;
import com.eldatia.cloudintercom.ui.activity.mine.SecureSettingActivity;
import com.eldatia.host.LockBackend;
import com.eldatia.host.WeChatApp;
import com.eldatia.host.WeChatBackend;
import com.eldatia.locklibrary.ui.activity.SignUpFirstStepActivity;
import com.eldatia.locklibrary.ui.activity.SignUpSecondStepActivity;
import com.eldatia.locklibrary.ui.activity.SmartLockActivity;
import com.hyphenate.chat.EMClient;
import com.takwolf.android.lock9.Lock9View;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: log in, forgotten password, welcome, sign up, log out, expired session, gesture lock, change password. */
public class AccountTest extends AppTestCase {
    /**
     * A second account, so that methods which change a password do not disturb the PHONE account
     * that other methods log in with.
     */
    private static final String PHONE2 = "13800138001";

    @Before
    public void resetPasswords() throws InterruptedException {
        Thread.sleep(510); // the app's anti-shake interval is real time and process-wide: the last method's tap is not this one's

        // Resetting here stops a change made by forgottenPassword or changePassword from reaching
        // the next method.
        server.user(PHONE).addProperty("password", PASSWORD);
        server.user(PHONE2).addProperty("password", PASSWORD);
    }

    /** A second tap on the same view within the app's anti-shake interval is dropped, as for a user. */
    private static void tapAgain(Activity activity, String id) throws InterruptedException {
        // Waits out the interval so the tap that follows is not discarded as a double tap.
        Thread.sleep(510);
        tap(activity, id);
    }

    private static void home(Activity screen) {
        // The class name is the failure message, so a failing run shows which screen appeared
        // instead.
        assertTrue(screen.getClass().getName(), screen instanceof WelcomActivity || screen instanceof MainActivity);
    }

    @Test
    public void logIn() throws Exception {
        Activity login = show(LoginActivity.class);
        // Taken before the invalid attempts; the check after them shows that none of them reached
        // the server.
        int before = server.requests().size();
        // Ten digits, rejected by the phone-number check.
        type(login, "et_phone", "1380013800");
        type(login, "et_pwd", PASSWORD);
        tap(login, "tv_login");
        assertEquals("请输入正确的手机号", toast());
        type(login, "et_phone", PHONE);
        // Five characters, one below the minimum of six.
        type(login, "et_pwd", "abc12");
        tapAgain(login, "tv_login");
        assertEquals("密码最少6位", toast());
        // Twenty-one characters, one above the maximum of twenty.
        type(login, "et_pwd", "abcdefghij0123456789x");
        tapAgain(login, "tv_login");
        assertEquals("密码最多20位", toast());
        assertEquals(before, server.requests().size());
        // Well formed but wrong, so only the server can refuse it.
        type(login, "et_pwd", "abc124");
        tapAgain(login, "tv_login");
        waitUntil("the server's refusal", () -> "账号或密码错误".equals(toast()));
        Thread.sleep(510);
        // The first login of this account lands on the welcome screen.
        assertEquals(WelcomActivity.class, logIn(PHONE, PASSWORD).getClass());
        waitUntil("Easemob login", () -> EMClient.getInstance().getCurrentUser() != null);
        Thread.sleep(510);
        Activity again = show(LoginActivity.class);
        type(again, "et_phone", PHONE);
        type(again, "et_pwd", PASSWORD);
        tap(again, "tv_login");
        // A later login of the same account goes straight to the main screen.
        assertEquals(MainActivity.class, next().getClass());
        assertTrue("Back on home shows the login screen again", again.isFinishing());
    }

    @Test
    public void forgottenPassword() throws Exception {
        tap(show(LoginActivity.class), "tv_forget_pwd");
        Activity reset = next();
        assertEquals(ChangePwdAndLoginActivity.class, reset.getClass());
        type(reset, "et_phone", PHONE2);
        tap(reset, "tv_send_code");
        waitUntil("a code", () -> server.lastCode(PHONE2) != null);
        // Chooses a code that is certain to differ from the one the server sent.
        type(reset, "et_code", server.lastCode(PHONE2).equals("000000") ? "111111" : "000000");
        type(reset, "et_pwd", "newpass1");
        tap(reset, "tv_login");
        // The refusal must leave the stored password unchanged, which the next line checks.
        waitUntil("the code refused", () -> server.lastRequest("password/forget") != null && toast() != null);
        assertEquals(PASSWORD, server.user(PHONE2).get("password").getAsString());
        type(reset, "et_code", server.lastCode(PHONE2));
        tapAgain(reset, "tv_login");
        // The correct code logs the user in, stores the new password and gives the account a
        // session token.
        home(next());
        assertEquals("newpass1", server.user(PHONE2).get("password").getAsString());
        assertNotNull(server.tokenOf(PHONE2));
    }

    @Test
    public void welcome() throws Exception {
        logIn(PHONE, PASSWORD);
        tap(show(WelcomActivity.class), "tv_ok");
        assertEquals(MainActivity.class, next().getClass());
        tap(show(WelcomActivity.class), "tv_help");
        // Help starts two screens whose order is not fixed, so they are compared as a set.
        Set<String> opened = new HashSet<>(Arrays.asList(next().getClass().getSimpleName(), next().getClass().getSimpleName()));
        assertEquals(new HashSet<>(Arrays.asList("MainActivity", "HelpActivity")), opened);
    }

    @Test
    public void logOut() throws Exception {
        tap(MineTest.mine(), "rl_common_setting");
        tap(next(), "tv_logout");
        assertEquals(LoginActivity.class, next().getClass());
        // The logout request must carry the user it belongs to, and the server must have dropped
        // that user's token.
        assertNotNull("the server knew whose session ended", server.lastRequest("account/logout").user);
        assertNull(server.tokenOf(PHONE));
        // After a relaunch the app shows login again, because the session was ended.
        launch();
        assertEquals(LoginActivity.class, next().getClass());
    }

    @Test
    public void signUp() throws Exception {
        tap(show(LoginActivity.class), "tv_signup");
        Activity first = next();
        assertEquals(SignUpFirstStepActivity.class, first.getClass());
        type(first, "et_phone", PHONE);
        tap(first, "tv_send_code");
        // An already registered phone is refused at the send-code step, before any code is sent.
        waitUntil("the registered phone refused", () -> "此手机号已注册，请勿重复注册".equals(toast()));
        String phone = "13900139000";
        LockBackend lock = LockBackend.of(server);
        type(first, "et_phone", phone);
        tap(first, "tv_send_code");
        waitUntil("a code", () -> lock.lastCode(phone) != null && "验证码发送成功".equals(toast()));
        // A short password together with a wrong code: the local length check fires before the
        // code goes to the server.
        type(first, "et_pwd", "new12");
        type(first, "et_code", lock.lastCode(phone).equals("000000") ? "111111" : "000000");
        tap(first, "tv_next_step");
        assertEquals("密码最少6位", toast());
        type(first, "et_pwd", "newpass3");
        tap(first, "tv_next_step");
        waitUntil("the wrong code refused", () -> "验证错误".equals(toast()));
        type(first, "et_code", lock.lastCode(phone));
        tap(first, "tv_next_step");
        Intent step2 = nextStarted();
        assertEquals(phone, step2.getStringExtra("phone"));
        // The password passes to step two as a fixed expected value, not as the typed text.
        assertEquals("e7419dc89c4fa16fba113be9248e035a", step2.getStringExtra("pwd"));
        Activity second = show(step2);
        assertEquals(SignUpSecondStepActivity.class, second.getClass());
        // the ID-card SDK's authorisation is a licence check its stand-in refuses: no scan opens, the server's word shows
        tap(second, "rl_first_id_card");
        assertEquals("应用未授权", toast());
        assertNull(nextStarted());
    }

    @Test
    public void expiredSession() throws Exception {
        home(logIn(PHONE2, PASSWORD));
        // Expiring the token on the server makes both the lock module and the app's own screen
        // send the user back to login.
        server.expireToken(server.tokenOf(PHONE2));
        show(new Intent(app(), SmartLockActivity.class).putExtra("communityId", "1"));
        assertEquals("the lock module's callback", LoginActivity.class, next().getClass());
        Activity change = show(ChangePwdActivity.class);
        type(change, "et_old_pwd", PASSWORD);
        type(change, "et_new_pwd", "newpass2");
        tap(change, "bt_ok");
        assertEquals("the App's listener", LoginActivity.class, next().getClass());
        // The rejected change must leave the password as it was.
        assertEquals(PASSWORD, server.user(PHONE2).get("password").getAsString());
    }

    private static void draw(Activity screen, String pattern) throws Exception {
        // Reflection reaches the view's private callback, so a finished pattern can be fed in
        // without simulating touch moves; idle() then runs the work it posted.
        Field f = Lock9View.class.getDeclaredField("callBack");
        f.setAccessible(true);
        ((Lock9View.CallBack) f.get(view(screen, "pattern_lock"))).onFinish(pattern);
        idle();
    }

    @Test
    public void gestureLock() throws Exception {
        // The first launch screen is confirmed away before the login.
        tap(launch(), "bt_ok");
        next();
        home(logIn(PHONE, PASSWORD));
        Activity secure = show(SecureSettingActivity.class);
        // Turning the gesture lock on first asks for the account password in a dialog, which
        // closes once the check succeeds.
        tap(secure, "tb_open_hand_pwd");
        Dialog check = ShadowDialog.getLatestDialog();
        ((TextView) check.findViewById(R.id.et_pwd)).setText(PASSWORD);
        check.findViewById(R.id.bt_ok).performClick();
        waitUntil("the password check", () -> !check.isShowing());
        tap(secure, "rl_change_hand_pwd");
        Activity set = next();
        assertEquals(PatternLockSettingActivity.class, set.getClass());
        // The same pattern is drawn twice, once to set and once to confirm, after which the
        // setting screen closes.
        draw(set, "12369");
        draw(set, "12369");
        assertTrue(set.isFinishing());

        // With a pattern set, a launch asks for it before the main screen.
        launch();
        Activity input = next();
        assertEquals(PatternLockInputActivity.class, input.getClass());
        draw(input, "12369");
        assertEquals(MainActivity.class, next().getClass());
        launch();
        input = next();
        // Five wrong patterns in a row send the user to login, and the next launch still shows
        // login.
        for (int i = 0; i < 5; i++) draw(input, "147");
        assertEquals(LoginActivity.class, next().getClass());
        launch();
        assertEquals(LoginActivity.class, next().getClass());
    }

    @Test
    public void changePassword() throws Exception {
        home(logIn(PHONE2, PASSWORD));
        Activity change = show(ChangePwdActivity.class);
        type(change, "et_old_pwd", "abc999");
        type(change, "et_new_pwd", "newpass2");
        tap(change, "bt_ok");
        // A wrong old password is refused by the server.
        waitUntil("the old password refused", () -> "原密码错误".equals(toast()));
        type(change, "et_old_pwd", PASSWORD);
        tapAgain(change, "bt_ok");
        waitUntil("the change", () -> "密码修改成功".equals(toast()));
        // The new password now logs in.
        home(logIn(PHONE2, "newpass2"));
    }

    /** 微信登录 through WeChat (its stand-in): cancelled, a bound WeChat to home, an unbound one to the bind screen. */
    @Test
    public void weChatLogin() throws Exception {
        // Runs only the started CloudIntentService, so the push client id is stored before the
        // login sends it; other started services are skipped.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) { // the push client id, which the login sends
            if (i.getComponent().getClassName().equals(CloudIntentService.class.getName())) Robolectric.buildService(CloudIntentService.class, i).create().startCommand(0, 1);
        }
        WeChatApp.install();
        WeChatBackend weChat = WeChatBackend.of(server);
        Activity login = show(LoginActivity.class);
        tap(login, "ll_wechat_login");
        // A cancelled authorisation closes the screen that received the callback and shows a
        // cancellation toast.
        WeChatApp.refuse(nextStarted(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(next().isFinishing());
        assertEquals("已取消微信登录", toast());
        tapAgain(login, "ll_wechat_login");
        WeChatApp.agree(nextStarted(), weChat, "wx-open-1"); // bound to PHONE
        // Two screens are started: the first is skipped, the second must be home.
        next();
        home(next());
        // The token saved in the app's preferences must equal the one the server issued to PHONE.
        assertEquals(server.tokenOf(PHONE), app().getSharedPreferences("spUtils", 0).getString("token", null));
        while (nextStarted() != null) ; // the login screens of this class's earlier methods, still registered here, went home too
        tapAgain(login, "ll_wechat_login");
        WeChatApp.agree(nextStarted(), weChat, "wx-open-9"); // bound to no one
        next();
        Activity bind = next();
        // An account not bound to any phone lands on the screen that completes the user's details.
        assertEquals(CompleteUserInfoActivity.class, bind.getClass());
        assertTrue(texts(bind).contains("新来的邻居")); // the bind from there: OtherScreensTest.weChatUserBindsAPhoneAndIsLoggedIn
    }
}
