/*
 * Drives the app from its launcher entry and checks where each start lands: the guide and then
 * login for a new user, home or the gesture-lock screen for a logged-in one, a door opened or
 * refused from a pinned shortcut, the push client id reaching login, and the token the lock module
 * sends. Most tests first tap bt_ok on the splash, take the login screen and log in with the base
 * class's PHONE and PASSWORD, so later launches start as a logged-in user. State between steps
 * lives in the "spUtils" preferences and in the base class's server, whose recorded requests the
 * assertions read.
 */
package com.eldatia.cloudintercom;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.util.ShortcutUtil;
import com.eldatia.cloudintercom.mvp.model.login.LoginModel;
import com.eldatia.cloudintercom.service.CloudIntentService;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercom.ui.activity.login.SplashActivity;
import com.eldatia.cloudintercom.ui.activity.login.WelcomActivity;
import com.eldatia.cloudintercom.ui.activity.main.MainActivity;
import com.eldatia.cloudintercom.ui.activity.mine.PatternLockInputActivity;
import com.eldatia.cloudintercomlibrary.activity.CIOpenLockActivity;
import com.eldatia.host.DoorStation;
import com.eldatia.locklibrary.ui.activity.SmartLockActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The start jobs, from the launcher. */
public class StartTest extends AppTestCase {

    @Test
    public void newUserSeesTheGuideThenLogin() throws Exception {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        // Tapping bt_ok on the splash moves a first-time user on, and the login screen is expected
        // next.
        tap(splash, "bt_ok");
        assertEquals(LoginActivity.class, next().getClass());
    }

    @Test
    public void loggedInUserStartsAtHome() throws Exception {
        // Passes the splash, then takes the login screen with next() so that logIn acts on it.
        tap(launch(), "bt_ok");
        next();
        // Right after a login WelcomActivity shows, not home. Only the second launch, with the
        // login kept, reaches MainActivity.
        assertEquals(WelcomActivity.class, logIn(PHONE, PASSWORD).getClass());
        launch();
        assertEquals(MainActivity.class, next().getClass());
    }

    @Test
    public void userWithGestureLockIsAskedForIt() throws Exception {
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        // as the security settings leave it once the pattern is set and the switch is on
        SPUtils.getInstance("spUtils").put("pattern_lock_setted", true);
        SPUtils.getInstance("spUtils").put("pattern_lock_open", true);
        // The relaunch comes after both flags are written, so it sees the lock as set and switched
        // on.
        launch();
        assertEquals(PatternLockInputActivity.class, next().getClass());
    }

    @Test
    public void doorShortcutOpensTheDoor() throws Exception {
        // The station is installed before login. setKnownDoors pairs the name door5001 with
        // entrance id 5001, the id the shortcut carries.
        DoorStation station = DoorStation.install();
        station.setKnownDoors(singletonList("door5001"), singletonList("5001"));
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        // The shortcut carries the logged-in user's own id.
        show(shortcut(SPUtils.getInstance("spUtils").getInt("user_id")));
        // home (through ARouter's worker thread) and the door screen (from ShortcutReceiver), in either order
        Activity first = next(), second = next(), door = first instanceof CIOpenLockActivity ? first : second;
        // Whichever of the two is not the door screen must be home.
        assertEquals(MainActivity.class, (door == first ? second : first).getClass());
        assertEquals(CIOpenLockActivity.class, door.getClass());
        // Polls until the door screen shows success. The first message the station received must
        // then be addressed to door5001.
        waitUntil("the door opens", () -> texts(door).contains("开启成功"));
        assertEquals("door5001", station.received().get(0).getTo());
    }

    @Test
    public void doorShortcutOfAnotherAccountOpensNothing() throws Exception {
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        // Records the last unlock request before the shortcut, so assertSame can show that no new
        // one was sent after it.
        Object lastUnlock = server.lastRequest("unlock_in_app");
        // Adding 1 gives the shortcut another account's id. For example, a logged-in id of 7
        // yields a shortcut for 8.
        show(shortcut(SPUtils.getInstance("spUtils").getInt("user_id") + 1));
        assertEquals(MainActivity.class, next().getClass());
        assertEquals("账户被切换", toast());
        assertSame(lastUnlock, server.lastRequest("unlock_in_app"));
    }

    /** The launcher intent of a door shortcut, as the home's shortcut dialog has ShortcutUtil pin it. */
    private static Intent shortcut(int userId) {
        // Pins the shortcut through the app's own utility, then reads back the intent the platform
        // stored. get(0) takes the first pinned shortcut.
        ShortcutUtil.addShortcut(app(), "东区南门", R.drawable.short_cut_key, SplashActivity.class, "5001", "东区",
                "东区南门", userId);
        return app().getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
    }

    @Test
    public void pushClientIdReachesLogin() throws Exception {
        launch();
        String clientId = null;
        // Drains the services the launch started. Robolectric only records started services, so
        // each CloudIntentService start is created and run here. The last one carrying
        // gt_client_id sets clientId.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(CloudIntentService.class.getName())) {
                Robolectric.buildService(CloudIntentService.class, i).create().startCommand(0, 1);
                if (i.hasExtra("gt_client_id")) clientId = i.getStringExtra("gt_client_id");
            }
        }
        // A non-empty client id must have arrived. A LoginModel built over the same preferences
        // must then read back that value.
        assertFalse(clientId == null || clientId.isEmpty());
        // what LoginModule gives the login screen's model
        assertEquals(clientId, new LoginModel(null, SPUtils.getInstance("spUtils")).getGetuiClientId());
    }

    @Test
    public void lockModuleSendsTheTokenOfTheLatestLogin() throws Exception {
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        // as the home's smart-lock button opens it
        show(new Intent(app(), SmartLockActivity.class).putExtra("communityId", "1"));
        // The list request goes out asynchronously, so the test polls for it. Its r-token header
        // must match the token the server issued to PHONE.
        waitUntil("the lock list", () -> server.lastRequest("lock/room/list/1") != null);
        assertEquals(server.tokenOf(PHONE), server.lastRequest("lock/room/list/1").headers.get("r-token"));
    }
}
