/*
 * Covers the lock-library jobs a logged-in resident reaches from the home page. smartLock taps
 * bt_ok on the launch screen, logs in, relaunches, opens the smart-lock entry and waits for the
 * room list. Each test then taps through one job and checks the fake server's requests and tables,
 * toasts, and the texts of the latest dialog. Timed steps run on clock: a test installs it as the
 * computation scheduler and moves it forward with pass, and tearDown removes that hook again.
 * freshProcess empties both fragment caches before each test. tapDialog, views and dialogTexts
 * search the latest dialog's view tree.
 */
package com.eldatia.locklibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eldatia.cloudintercom.AppTestCase;
import com.eldatia.cloudintercom.service.CloudIntentService;
import com.eldatia.locklibrary.ui.activity.CardManageActivity;
import com.eldatia.locklibrary.ui.activity.OpenLockRecordActivity;
import com.eldatia.locklibrary.ui.activity.PwdManageActivity;
import com.eldatia.locklibrary.ui.activity.SmartLockActivity;
import com.igexin.sdk.PushManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldatia.host.ShadowCameraSurface;
import com.eldatia.locklibrary.common.entity.net.AccessCommunityEntity;
import com.eldatia.locklibrary.ui.activity.ApplyAccessStepSecondActivity;
import com.eldatia.locklibrary.ui.activity.FaceOpenLockActivity;
import com.eldatia.locklibrary.ui.activity.PicturePageActivity;
import com.google.gson.JsonObject;
import com.iflytek.cloud.FaceDetector;
import com.iflytek.cloud.util.Accelerometer;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smart-lock jobs, from the home page's smart-lock entry of a logged-in resident. */
@Config(shadows = ShadowCameraSurface.class)
public class SmartLockTest extends AppTestCase {

    /**
     * A TestScheduler moves only when advanceTimeBy is called. Once it is installed as the
     * computation scheduler, timed Rx steps fire exactly when pass moves it.
     */
    private final TestScheduler clock = new TestScheduler();

    /** A new process: the home page's and the lock pages' fragments are cached in static maps, which outlive one test's App. */
    @Before
    public void freshProcess() throws Exception {
        // mFragmentMap is a private static field, so get(null) reads it. The cast to a wildcard
        // Map lets the test clear it whatever its key and value types are.
        Field cache = com.eldatia.cloudintercom.ui.fragment.factory.MainFragmentFactory.class.getDeclaredField("mFragmentMap");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        com.eldatia.locklibrary.ui.fragment.factory.FragmentFactory.INSTANCE.clearAll();
    }

    @After
    public void tearDown() {
        // Removes the computation scheduler handler set by a test, so later tests get the real
        // scheduler back.
        RxJavaPlugins.reset();
    }

    /**
     * Moves clock forward, then idles so that main-thread work posted by the timers that fired
     * runs before the test asserts. For example, pass(31) in the card test gets past the wait and
     * brings up the "操作超时" toast.
     */
    private void pass(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    private static final String ROOM = "云溪花园东区1幢1单元101";

    /**
     * Static so tests can call it before they install any scheduler hook. It asserts that the
     * smart-lock entry opens SmartLockActivity, and it returns only once ROOM is on screen.
     */
    private static Activity smartLock() throws Exception {
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        launch();
        Activity home = next();
        waitUntil("the community", () -> texts(home).contains("云溪花园"));
        tap(home, "ll_smartlock");
        Activity lock = next();
        assertEquals(SmartLockActivity.class, lock.getClass());
        waitUntil("the rooms", () -> texts(lock).contains(ROOM));
        return lock;
    }

    /**
     * Clicks the first TextView, in pre-order, whose text equals the given string, then idles.
     * contentEquals also matches styled CharSequence text. The method fails if no dialog is
     * showing or no view matches.
     */
    private static void tapDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        for (TextView v : views(d.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(v.getText())) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the dialog");
    }

    /**
     * Walks the tree in pre-order, checking the root before its children, and returns every view
     * that is an instance of the given type, including the root itself.
     */
    private static <V> List<V> views(android.view.View root, Class<V> type) {
        List<V> out = new java.util.ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                out.addAll(views(((android.view.ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /**
     * Throws NullPointerException when no dialog exists, which is why the waitUntil callers check
     * getLatestDialog() for null first.
     */
    private static List<String> dialogTexts() {
        List<String> out = new java.util.ArrayList<>();
        for (TextView v : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) out.add(v.getText().toString());
        return out;
    }

    @Test
    public void homeShowsAPagePerRoomWithItsLock() throws Exception {
        Activity lock = smartLock();
        List<String> shown = texts(lock);
        assertTrue(shown.toString(), shown.contains("云溪花园西区5幢1单元301"));
        // "切换设备(1/2)" shows the first of the resident's two rooms, and "云溪花园西区5幢1单元301" is the
        // other room.
        assertTrue(shown.toString(), shown.contains("切换设备(1/2)"));
        tap(lock, "lock_iv_open_lock");
        // Keeps only the text after the last dot, so the check passes whether the component's
        // short class name is written relative to the package or in full.
        assertEquals("FaceOpenLockActivity", nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void resetLockPassword() throws Exception {
        Activity lock = smartLock();
        tap(lock, "ll_pwd_manage");
        Activity pwd = next();
        assertEquals(PwdManageActivity.class, pwd.getClass());
        tap(pwd, "tv_change_pwd");
        tapDialog("确认重置");
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("操作成功"));
        assertEquals("9001", server.lastRequest("lock/password/reset").p("permissionId"));
    }

    /**
     * Builds one detector result for a single face whose upper lip sits at y 300 and whose lower
     * lip sits at 300 plus lipGap. face(10) puts the lower lip at 310 and face(40) at 340. The
     * test uses the first as a closed mouth and the second as an open one.
     */
    private static String face(int lipGap) {
        return "{\"ret\":0,\"face\":[{\"position\":{\"left\":200,\"top\":120,\"right\":440,\"bottom\":360},\"landmark\":{"
                + "\"mouth_upper_lip_top\":{\"x\":320,\"y\":300},\"mouth_lower_lip_bottom\":{\"x\":320,\"y\":" + (300 + lipGap) + "}}}]}";
    }

    @Test
    public void openLockByFace() throws Exception {
        Activity lock = smartLock();
        String[] frames = {face(10)};   // the detector stand-in reads this array frame by frame
        FaceDetector.setResults(frames);
        Accelerometer.setDirection(0);
        // Installed before the tap, so the face screen's timers run on clock from the start.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        tap(lock, "lock_iv_open_lock");
        Activity faceScreen = next();
        assertEquals(FaceOpenLockActivity.class, faceScreen.getClass());
        // Two seconds of clock time let the screen take the reference picture, which it writes to
        // photo.jpg in the cache directory.
        pass(2);
        File photo = new File(faceScreen.getCacheDir(), "photo.jpg");
        waitUntil("the reference picture", photo::exists);
        // The condition never holds, so this always waits the full 300 before clock moves again.
        waitFor(() -> false, 300);
        pass(1);
        // Replaces the frame in the same array the detector was given, so the next frames it reads
        // show the open mouth.
        frames[0] = face(40);   // the mouth opens
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("操作成功"));
        assertNotNull(server.lastRequest("oss/picture/upload"));
        assertEquals("301", server.lastRequest("lock/api/lock/open").p("lockId"));
        // Reads the last row of cloudLockRecords, which is the row added by this opening.
        JsonObject record = server.table("cloudLockRecords").get(server.table("cloudLockRecords").size() - 1).getAsJsonObject();
        assertEquals("301", record.get("lockId").getAsString());
        assertTrue(record.get("faceUrl").getAsString().contains("lock/files/"));
    }

    @Test
    public void longPressOnTheFaceScreenWithoutACamera() throws Exception {
        // Camera permission is denied before the face screen opens.
        shadowOf(app()).denyPermissions(android.Manifest.permission.CAMERA);
        Activity lock = smartLock();
        tap(lock, "lock_iv_open_lock");
        Activity faceScreen = next();
        View surface = view(faceScreen, "sfv_face");
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(600);   // the press is timed by the wall clock
        // The up event comes 600 after the down event and must be handled (dispatchTouchEvent
        // returns true) without finishing the screen.
        assertTrue(surface.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 10, 10, 0)));
        idle();
        assertFalse(faceScreen.isFinishing());
    }

    @Test
    public void makeCardTimesOutThenChangeCardSucceedsByPush() throws Exception {
        Activity lock = smartLock();
        tap(lock, "ll_card_manage");
        Activity card = next();
        assertEquals(CardManageActivity.class, card.getClass());
        waitUntil("the card", () -> texts(card).contains("A1B2C3D4"));
        assertTrue(texts(card).contains("IC卡"));
        // Installed only after the card list has loaded. From here on, the make-card wait runs on
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);

        tap(card, "tv_make_card");
        waitUntil("the request", () -> server.table("cardRequests").size() == 1);
        waitUntil("the wait", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Moves clock 31 seconds past the make-card request. The screen then shows "操作超时" and
        // hides its wait dialog.
        pass(31);
        assertEquals("操作超时", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(card, "tv_change_card");
        waitUntil("the request", () -> server.table("cardRequests").size() == 2);
        // The second request differs from the first by change being true.
        assertTrue(server.table("cardRequests").get(1).getAsJsonObject().get("change").getAsBoolean());
        waitUntil("the wait", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        PushManager.getInstance().transmit("{\"type\":\"MAKE_CARD_SUCCESS\",\"content\":\"\"}".getBytes(StandardCharsets.UTF_8));
        Intent pushed = null;
        // Drains every service started since the push and keeps only the last intent.
        // CloudIntentService is then run with that intent by hand.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) pushed = i;
        Robolectric.buildService(CloudIntentService.class, pushed).create().startCommand(0, 0);
        idle();
        assertEquals("操作成功", toast());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("制卡成功"));
    }

    @Test
    public void openRecordsFilteredByLockAndType() throws Exception {
        Activity lock = smartLock();
        tap(lock, "ll_open_lock_record");
        Activity records = next();
        assertEquals(OpenLockRecordActivity.class, records.getClass());
        RecyclerView list = view(records, "rv_list");
        // Waits for at least two records of lock 301 before any type filter is applied.
        waitUntil("the records", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 2);
        assertEquals("301", server.lastRequest("lock/api/lock/record/query").p("lockId"));
        tap(records, "rl_open_lock_type");
        // The type chooser is a dialog with its own rv_list. It is found through the dialog and
        // not through the records activity.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(records.getResources().getIdentifier("rv_list", "id", app().getPackageName()));
        idle();
        // Row 3 of the type list sends entranceType "2", which narrows the list to the single
        // "刷卡开门" record.
        types.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        waitUntil("the card records", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("2", server.lastRequest("lock/api/lock/record/query").p("entranceType"));
        assertTrue(texts(records).contains("刷卡开门"));
    }

    @Test
    public void helpPicturesOfAUserType() throws Exception {
        // Opened directly, with a community entity and a user id as extras. tv_look_pic leads to
        // PicturePageActivity, whose pager holds two pictures.
        Intent step2 = new Intent(app(), ApplyAccessStepSecondActivity.class)
                .putExtra("communityEntity", new AccessCommunityEntity("云溪花园", "1")).putExtra("userId", "1");
        Activity apply = show(step2);
        tap(apply, "tv_look_pic");
        Activity pictures = next();
        assertEquals(PicturePageActivity.class, pictures.getClass());
        assertEquals(2, ((ViewPager) view(pictures, "vp_pic")).getAdapter().getCount());
    }
}
