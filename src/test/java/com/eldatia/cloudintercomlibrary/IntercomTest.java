/*
 * Exercises the intercom module against a door station on the chat hub: opening a door from a
 * shortcut or a door list, refused and unanswered doors, answering, refusing or ringing out a
 * station's call, a call the visitor cancels, call settings, losing the session to another device,
 * and the face screens. setUp installs the station with three known doors, logs in, and makes
 * RxJava's computation scheduler a TestScheduler, so screen timeouts pass only when pass()
 * advances it. tearDown undoes the scheduler swap and the hub peer so they don't reach the next
 * test.
 */
package com.eldatia.cloudintercomlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.AppTestCase;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercom.ui.activity.login.SplashActivity;
import com.eldatia.cloudintercom.ui.activity.main.MainActivity;
import com.eldatia.cloudintercom.ui.activity.mine.CallSettingActivity;
import com.eldatia.cloudintercomlibrary.activity.CIConnectActivity;
import com.eldatia.cloudintercomlibrary.activity.CIFaceDetectionActivity;
import com.eldatia.cloudintercomlibrary.activity.CIFaceHelpActivity;
import com.eldatia.cloudintercomlibrary.activity.CIFaceSignUpActivity;
import com.eldatia.cloudintercomlibrary.activity.CIFaceVerifyActivity;
import com.eldatia.cloudintercomlibrary.activity.CIOpenLockActivity;
import com.eldatia.cloudintercomlibrary.jni.JNI;
import com.eldatia.host.DoorStation;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMHub;
import com.hyphenate.chat.EMMessage;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The intercom jobs: open a door, answer a door station's call, lose the session to another device, the face screens. */
public class IntercomTest extends AppTestCase {

    /**
     * Virtual clock for the computation-scheduler timers the screens start. It moves only through
     * pass().
     */
    private final TestScheduler clock = new TestScheduler();
    private DoorStation door;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own station. The three names are paired by position with entrance ids
        // 5001 to 5003.
        door = DoorStation.install();
        door.setKnownDoors(Arrays.asList("door5001", "door5002", "door5003"), Arrays.asList("5001", "5002", "5003"));
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        // Set after login. From here on, Schedulers.computation() returns clock, so delays fire
        // only when it is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers. The hub's peer is cleared as well, as one test
        // also does mid-run to leave a command unanswered.
        RxJavaPlugins.reset();
        EMHub.setPeer(null);
    }

    private void pass(int seconds) {
        // Advances the virtual clock, then idle() runs the main-thread work that the fired timers
        // posted. For example, pass(3) fires everything due within three seconds.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** The last command the door stations got, "action to". */
    private String lastCommand() {
        // Takes the newest message, which requires the station to have received at least one.
        EMMessage m = door.received().get(door.received().size() - 1);
        return ((EMCmdMessageBody) m.getBody()).action() + " " + m.getTo();
    }

    /** The phone is on Wi-Fi (Robolectric's default networks have no type names). */
    private static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Every network info gets a type name: WIFI for the Wi-Fi one, MOBILE for the rest.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // Made active last, so the active network is the Wi-Fi one configured above.
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /** A screen that finished goes away, as the system destroys it. */
    private static void closed(Activity screen) {
        assertTrue(screen.isFinishing());
        // Robolectric does not destroy a finishing activity by itself, so onDestroy is run here as
        // a device would run it. Asserting isFinishing first keeps a screen that stayed open from
        // being destroyed.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
    }

    private static String msg(JNI.Msg msg) {
        return JNI.getMsgName(msg);
    }

    @Test
    public void doorShortcutOpensTheDoorAndTheScreenCloses() throws Exception {
        int userId = SPUtils.getInstance("spUtils").getInt("user_id");
        // Mirrors the launcher intent a door shortcut pins, carrying the logged-in user's own id.
        show(new Intent(app(), SplashActivity.class).setAction(Intent.ACTION_MAIN).putExtra("entrance_Id", "5001")
                .putExtra("section_address", "东区").putExtra("entrance_address", "东区南门").putExtra("user_id", userId));
        List<String> started = new ArrayList<>();
        Intent intent;
        // Collects the classes started before the door screen, because home may start before or
        // after it.
        while (!(intent = nextStarted()).getComponent().getClassName().equals(CIOpenLockActivity.class.getName())) {
            started.add(intent.getComponent().getClassName());
        }
        Activity open = show(intent);
        waitUntil("the door's answer", () -> texts(open).contains("开启成功"));
        assertEquals(msg(JNI.Msg.OPEN_DOOR) + " door5001", lastCommand());
        // The first message the station got carries the entrance id from the intent.
        assertEquals("5001", door.received().get(0).getStringAttribute("entranceId"));
        assertTrue(texts(open).contains("东区南门"));
        // After success the screen survives two virtual seconds and is finishing once the third
        // has passed.
        pass(2);
        assertFalse(open.isFinishing());
        pass(1);
        assertTrue(open.isFinishing());
        // If home was not started before the door screen, it must be the next screen started.
        if (started.isEmpty()) started.add(nextStarted().getComponent().getClassName());
        assertEquals(Arrays.asList(MainActivity.class.getName()), started);
    }

    @Test
    public void aRefusedDoorAndASilentOneShowTheFailure() throws Exception {
        // Narrows the known doors to door5001, so the command to door5002 ends on the failure
        // panel.
        door.setKnownDoors(Arrays.asList("door5001"), Arrays.asList("5001"));
        // as ChooseDoorActivity starts it for a door of its list
        Activity open = show(new Intent(app(), CIOpenLockActivity.class).putExtra("from_user_name", "door5002")
                .putExtra("entrance_Id", "5002").putExtra("entrance_address", "1幢1单元门口")
                .putExtra("section_address", "阳光小区东区").putExtra("active_open_lock", "active_open_lock"));
        waitUntil("the failure panel", () -> view(open, "ll_connect_failure").isShown());
        assertEquals(msg(JNI.Msg.OPEN_DOOR) + " door5002", lastCommand());

        // Clears the hub's peer before the retry. ll_connect_success then stays shown through 14
        // virtual seconds and gives way to ll_connect_failure at 15.
        EMHub.setPeer(null);
        tap(open, "bt_retry");
        assertTrue(view(open, "ll_connect_success").isShown());
        pass(14);
        assertTrue(view(open, "ll_connect_success").isShown());
        pass(1);
        assertTrue(view(open, "ll_connect_failure").isShown());
    }

    @Test
    public void aDoorStationCallIsAnsweredAndTheDoorOpened() throws Exception {
        // door5001 calls with a community and an entrance address. The call screen shows the two
        // joined, and the phone vibrates.
        door.ring("door5001", "5001", "阳光小区", "东区南门");
        Activity call = next();
        assertEquals(CIConnectActivity.class, call.getClass());
        assertTrue(texts(call).contains("阳光小区东区南门"));
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        // iv_refresh asks the caller for a picture. The first ll_media tap answers with video, and
        // vibration stops once the call is answered.
        tap(call, "iv_refresh");
        assertEquals(msg(JNI.Msg.TAKE_PICTURE) + " door5001", lastCommand());
        tap(call, "ll_media");
        assertEquals(msg(JNI.Msg.VIDEO_BEGIN) + " door5001", lastCommand());
        waitUntil("the answered call", () -> texts(call).contains("挂断"));
        assertFalse(shadowOf(vibrator).isVibrating());
        // The talk timer runs on the virtual clock: three seconds passed here show as 00:02.
        pass(3);
        assertTrue(texts(call).contains("00:02"));

        // On Wi-Fi, each further ll_media tap toggles the mode label, first to voice and then back
        // to video.
        onWifi();
        tap(call, "ll_media");
        assertTrue(texts(call).contains("语音对讲"));
        tap(call, "ll_media");
        assertTrue(texts(call).contains("视频对讲"));
        // Opening the lock from a call finishes the call screen and starts the door screen. That
        // unlock sends an empty entranceId.
        tap(call, "ll_open_lock");
        closed(call);
        Activity open = next();
        assertEquals(CIOpenLockActivity.class, open.getClass());
        waitUntil("the door's answer", () -> texts(open).contains("开启成功"));
        assertEquals("", door.received().get(door.received().size() - 1).getStringAttribute("entranceId"));
    }

    @Test
    public void aCallIsRefusedOrLeftToRingOut() throws Exception {
        door.ring("door5001", "5001", "阳光小区", "东区南门");
        Activity call = next();
        // Hanging up sends VIDEO_REFUSE to the calling station.
        tap(call, "ll_hang_off");
        assertEquals(msg(JNI.Msg.VIDEO_REFUSE) + " door5001", lastCommand());
        closed(call);

        door.ring("door5002", "5002", "阳光小区", "1幢1单元门口");
        Activity second = next();
        // An unanswered call is still open at 39 virtual seconds and finishing at 40.
        pass(39);
        assertFalse(second.isFinishing());
        pass(1);
        closed(second);
    }

    @Test
    public void aVisitorWhoGivesUpEndsTheRinging() throws Exception {
        door.ring("door5001", "5001", "阳光小区", "东区南门");
        Activity call = next();
        // The visitor cancels. A toast shows at once, and the screen is finishing after one more
        // virtual second.
        door.cancel();
        idle();
        assertEquals("呼叫已取消", toast());
        pass(1);
        closed(call);
    }

    @Test
    public void callSettingsSilenceVibrationAndDoNotDisturb() throws Exception {
        Activity settings = show(CallSettingActivity.class);
        // Flips the vibrate and silence switches before a call. The call then neither vibrates nor
        // holds a ringtone.
        tap(settings, "tb_vibrate");
        tap(settings, "tb_silence");
        door.ring("door5001", "5001", "阳光小区", "东区南门");
        Activity call = next();
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertNull(ReflectionHelpers.getField(call, "mRingtone"));
        tap(call, "ll_hang_off");
        closed(call);

        // With do-not-disturb on, a call starts no screen and is answered by exactly one new
        // message, a VIDEO_REFUSE.
        tap(settings, "tb_no_notice");
        int sent = door.received().size();
        door.ring("door5001", "5001", "阳光小区", "东区南门");
        idle();
        assertNull(nextStarted());
        assertEquals(sent + 1, door.received().size());
        assertEquals(msg(JNI.Msg.VIDEO_REFUSE) + " door5001", lastCommand());
    }

    @Test
    public void anotherDeviceLoggingInTakesThisOneToLogin() throws Exception {
        // The hub reports a login on another device. The app goes back to login with a toast.
        EMHub.disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        assertEquals(LoginActivity.class, next().getClass());
        assertEquals("您的账号在别处登录，请重新登录", toast());
    }

    @Test
    public void theModulesFaceScreensWork() throws Exception {
        // Polls until the detection screen shows its face state before tapping its entries.
        // Sign-up and help each open their own screen.
        Activity face = show(CIFaceDetectionActivity.class);
        waitUntil("the face state", () -> texts(face).contains("人脸识别"));
        tap(face, "tv_open_face");
        assertEquals(CIFaceSignUpActivity.class, next().getClass());
        tap(face, "rl_face_help");
        assertEquals(CIFaceHelpActivity.class, next().getClass());
        // Opened with the success extra, the verify screen shows its success panel.
        Activity verify = show(new Intent(app(), CIFaceVerifyActivity.class).putExtra(Constants.FACE_VERIFY_SUCCESS, true));
        assertTrue(view(verify, "rl_success").isShown());
    }
}
