package com.eldatia.cloudintercom;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.ui.activity.main.ChooseResidentialActivity;
import com.eldatia.cloudintercom.ui.activity.main.MainActivity;
import com.eldatia.cloudintercom.ui.activity.main.SharePwdActivity;
import com.eldatia.cloudintercom.ui.activity.mine.CallSettingActivity;
import com.eldatia.cloudintercom.ui.activity.mine.ChooseNotCallActivity;
import com.eldatia.cloudintercom.ui.fragment.factory.MainFragmentFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Door settings: the partition one lives in, sharing a door password, the doors that may not ring. */
public class DoorSettingsTest extends AppTestCase {

    /** Logs in and opens home; the pairs are the app's settings as a user left them before this start. */
    private static Activity home(String... settings) throws Exception {
        // The home tabs are cached in a static map; clearing it makes this home build new
        // fragments instead of reusing an earlier test's.
        java.lang.reflect.Field tabs = MainFragmentFactory.class.getDeclaredField("mFragmentMap");
        tabs.setAccessible(true);
        ((java.util.Map<?, ?>) tabs.get(null)).clear();
        // The first launch shows a screen with bt_ok; the screen its tap starts is shown and then
        // left behind.
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        // Arguments are key, value pairs; an odd count would throw at settings[i + 1]. They are
        // written between login and the second launch, so the home that launch opens reads them.
        for (int i = 0; i < settings.length; i += 2) SPUtils.getInstance("spUtils").put(settings[i], settings[i + 1]);
        launch();
        Activity home = next();
        assertEquals(MainActivity.class, home.getClass());
        // Home counts as ready only when it shows the saved community name and its pull-to-refresh
        // has stopped.
        waitUntil("the community", () -> texts(home).contains(SPUtils.getInstance("spUtils").getString("current_community_name", "?"))
                && !((SwipeRefreshLayout) view(home, "swipe_refresh")).isRefreshing());
        return home;
    }

    /** The row of the list that shows the text. */
    private static View row(Activity screen, String list, String text) {
        // Only rows that are attached to the RecyclerView are searched, so a row scrolled out of
        // view is not found. fail throws, so the return after it is never reached.
        RecyclerView rv = view(screen, list);
        for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        fail("no row " + text + " in " + texts(screen));
        return null;
    }

    private static boolean shows(View v, String text) {
        // The whole text must match, not a part of it.
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static boolean ticked(Activity screen, String list, String text) {
        // A row counts as chosen when its check icon is visible.
        return row(screen, list, text).findViewById(R.id.iv_check).getVisibility() == View.VISIBLE;
    }

    /**
     * The chooser is built by hand from the intent that home started, and its controller is
     * returned so the test can end its lifecycle after a choice.
     */
    private static ActivityController<ChooseResidentialActivity> chooser(Activity home) throws Exception {
        tap(home, "tv_left");
        ActivityController<ChooseResidentialActivity> c = Robolectric.buildActivity(ChooseResidentialActivity.class, nextStarted()).setup();
        // The partition names arrive from the backend; waiting for one of them means the list has
        // loaded.
        waitUntil("the partitions", () -> texts(c.get()).contains("西区"));
        return c;
    }

    @Test
    public void choosingAPartitionKeepsItAndHomeReloadsForIt() throws Exception {
        Activity home = home();
        ActivityController<ChooseResidentialActivity> choose = chooser(home);
        row(choose.get(), "rv_partition_list", "西区").performClick();
        idle();
        assertTrue(choose.get().isFinishing());
        // Choosing only marks the chooser as finishing; its lifecycle is ended here as the system
        // would.
        choose.pause().stop().destroy();
        assertEquals("12", SPUtils.getInstance("spUtils").getString("current_partition_id"));
        // Home's reload is seen when the cache holds an entry under a key that includes the new
        // partition id 12.
        waitUntil("home reloaded for it", () -> ACache.get(app()).getAsObject("main_datacommunity1partition12") != null);
        // A condition that never holds just runs the main queue for 600 ms, so the next tap falls
        // outside the app's half-second drop window.
        waitFor(() -> false, 600); // a second tap on the same view within half a second is dropped
        ActivityController<ChooseResidentialActivity> again = chooser(home);
        // The reopened chooser reads the saved partition, so its row is ticked and the other
        // partition's row is not.
        assertTrue(ticked(again.get(), "rv_partition_list", "西区"));
        assertFalse(ticked(again.get(), "rv_partition_list", "东区"));
    }

    /** The rule of the door station: the door's serial (hex) and the day give the day's password. */
    private static String passwordOfToday(String sn) {
        // The serial is read as hex and turned into a decimal string, whose last six digits are
        // used below; it needs at least six digits.
        String serial = "" + Long.parseLong(sn, 16);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); after subtracting one, Monday to
        // Saturday are 1 to 6 and Sunday, 0, becomes 7.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        day = day == 0 ? 7 : day;
        int yyMMdd = Integer.parseInt(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()));
        // Integer division. For example, if the six digits plus the yyMMdd number come to 500000
        // and the day is 5, the password is 100000.
        String p = "" + (Integer.parseInt(serial.substring(serial.length() - 6)) + yyMMdd) / day;
        // A result shorter than six digits gets the day number in front: a sum of 350000 on day 7
        // gives 50000, which becomes 750000.
        return p.length() < 6 ? day + p : p;
    }

    /** Makes community 2 type 0 and grants the user its room 30001 (the server's state is shared by this class's tests). */
    private static void roomInTypeZeroCommunity(String grant) {
        for (JsonElement c : server.table("communities"))
            if (c.getAsJsonObject().get("id").getAsInt() == 2) c.getAsJsonObject().addProperty("communityType", 0);
        JsonArray rooms = server.user(PHONE).getAsJsonArray("rooms");
        // Walking backwards keeps the indices valid while an earlier grant for room 30001 is
        // removed, so repeated calls leave a single one.
        for (int i = rooms.size() - 1; i >= 0; i--) if (rooms.get(i).getAsJsonObject().get("roomNoId").getAsInt() == 30001) rooms.remove(i);
        // The grant fields are pasted into lenient JSON; Gson's parser accepts the unquoted keys.
        rooms.add(new JsonParser().parse("{roomNoId: 30001, userType: 0, " + grant + "}"));
    }

    @Test
    public void shareTheChosenDoorsPasswordOfToday() throws Exception {
        // Effective type 0 with both times 0 is the grant with no time limit.
        roomInTypeZeroCommunity("effectiveType: 0, effectiveStartTime: 0, effectiveEndTime: 0");
        Activity home = home("current_community_id", "2");
        tap(home, "ll_pwd");
        Activity share = next();
        assertEquals(SharePwdActivity.class, share.getClass());
        tap(share, "bt_ok");
        // Sharing before any door is chosen gives a toast and no share.
        assertEquals("请先选择要分享的门口机", toast());
        row(share, "rv_entrance_list", "3幢大门").performClick();
        idle();
        // The expected password of the door whose serial is A5004, by the rule above.
        String password = passwordOfToday("A5004");
        assertEquals(password, ((TextView) row(share, "rv_pwd_list", "3幢大门").findViewById(R.id.tv_pwd)).getText().toString());
        waitFor(() -> false, 600);
        tap(share, "bt_ok");
        Intent[] chooser = new Intent[1];
        // The share goes out through a chooser intent, which wraps the real send intent in
        // EXTRA_INTENT.
        waitUntil("the share sheet", () -> (chooser[0] = shadowOf(app()).getNextStartedActivity()) != null);
        String text = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("3幢大门 开门密码 : " + password + "\n请在星河湾"));
    }

    @Test
    public void aDoorWhoseGrantEndedIsNotOfferedForSharing() throws Exception {
        // A limited grant that ended 1 ms after time zero is long past, so no door is valid.
        roomInTypeZeroCommunity("effectiveType: 1, effectiveStartTime: 0, effectiveEndTime: 1");
        Activity home = home("current_community_id", "2");
        tap(home, "ll_pwd");
        // The toast comes straight from the tap, and no screen is started.
        assertEquals("暂无有效门禁，请联系管理员修改门禁期限", toast());
    }

    /**
     * Opens the list of doors that may not ring from the call settings screen, and waits until a
     * door of the seeded community is shown.
     */
    private static Activity notCall(Activity calls) throws Exception {
        tap(calls, "rl_choose_machine");
        Activity doors = next();
        assertEquals(ChooseNotCallActivity.class, doors.getClass());
        waitUntil("the doors", () -> texts(doors).contains("1幢1单元门口"));
        return doors;
    }

    @Test
    public void afterACommunitySwitchTheDoorsThatMayNotRingAreOfThatCommunity() throws Exception {
        roomInTypeZeroCommunity("effectiveType: 0, effectiveStartTime: 0, effectiveEndTime: 0");
        // The test starts in partition 11 of the first community and then switches community in
        // the chooser.
        Activity home = home("current_partition_id", "11");
        ActivityController<ChooseResidentialActivity> choose = chooser(home);
        row(choose.get(), "rv_community_list", "星河湾").performClick();
        idle();
        choose.pause().stop().destroy();
        waitUntil("home in the new community", () -> texts(home).contains("星河湾"));
        tap(home, "ll_mine");
        waitUntil("the mine tab", () -> texts(home).contains("成员管理"));
        tap(home, "rl_call_setting");
        Activity doors = notCall(next());
        // After the switch, the list shows a door of the new community.
        waitUntil("the new community's door", () -> texts(doors).contains("3幢大门"));
    }

    @Test
    public void doorsChosenNotToRingAreKeptAndShownAgain() throws Exception {
        Activity home = home("current_partition_id", "11");
        tap(home, "ll_mine");
        waitUntil("the mine tab", () -> texts(home).contains("成员管理"));
        tap(home, "rl_call_setting");
        Activity calls = next();
        assertEquals(CallSettingActivity.class, calls.getClass());
        Activity doors = notCall(calls);
        assertFalse(ticked(doors, "rv_list", "东区南门"));
        // A tap saves at once: the backend keeps the door's id in the user's notCall list, and the
        // call settings screen behind updates its count.
        row(doors, "rv_list", "东区南门").performClick();
        waitUntil("the door saved", () -> server.user(PHONE).getAsJsonArray("notCall").toString().equals("[5001]"));
        waitUntil("the count", () -> texts(calls).contains("1台"));
        assertTrue(ticked(doors, "rv_list", "东区南门"));

        // Spaces the next tap beyond the half-second drop window before the list is opened again.
        waitFor(() -> false, 600);
        Activity reopened = notCall(calls);
        assertTrue(ticked(reopened, "rv_list", "东区南门"));
        assertFalse(ticked(reopened, "rv_list", "1幢1单元门口"));
        // Tapping the ticked door again removes it, so the backend list empties and the count
        // drops to 0.
        row(reopened, "rv_list", "东区南门").performClick();
        waitUntil("the door rings again", () -> server.user(PHONE).getAsJsonArray("notCall").size() == 0);
        waitUntil("the count", () -> texts(calls).contains("0台"));
        assertFalse(ticked(reopened, "rv_list", "东区南门"));
    }
}
