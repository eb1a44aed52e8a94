/*
 * Drives the app under Robolectric from a logged-in resident's start into the mine tab, then walks
 * each of the tab's jobs through its real screens. Each test checks on-screen text, toasts and the
 * records the test server keeps. mine() brings every test to the loaded tab, and the @Before hook
 * first empties the factory's static fragment map so that tab is built afresh for the test's own
 * activity. The static helpers find views by their shown text and scroll lists to their end so
 * that late rows get bound. They also wait on conditions with a failure message that carries the
 * screen's texts and the latest server requests.
 */
package com.eldatia.cloudintercom;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldatia.cloudintercom.ui.activity.mine.AboutUsActivity;
import com.eldatia.cloudintercom.ui.activity.mine.AddMemberActivity;
import com.eldatia.cloudintercom.ui.activity.mine.AppHelpActivity;
import com.eldatia.cloudintercom.ui.activity.mine.CallSettingActivity;
import com.eldatia.cloudintercom.ui.activity.mine.CommonSettingActivity;
import com.eldatia.cloudintercom.ui.activity.mine.DisplayUserAvatarActivity;
import com.eldatia.cloudintercom.ui.activity.mine.OpenLockRecordActivity;
import com.eldatia.cloudintercom.ui.activity.mine.FeedBackActivity;
import com.eldatia.cloudintercom.ui.activity.mine.HelpActivity;
import com.eldatia.cloudintercom.ui.activity.main.WebActivity;
import com.eldatia.cloudintercom.ui.fragment.factory.MainFragmentFactory;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;
import com.google.gson.JsonObject;
import com.eldatia.cloudintercom.ui.activity.mine.EditMemberActivity;
import com.eldatia.cloudintercom.ui.activity.mine.ManageMemberActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's jobs, from a logged-in resident's start (MainActivity's second tab). */
public class MineTest extends AppTestCase {

    /** A resident logged in and started again: home, then the mine tab once it has loaded. */
    static Activity mine() throws Exception {
        // The first launch's screen is closed with its ok button before logging in; the second
        // launch then starts from the stored login and lands on the home screen.
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        launch();
        Activity main = next();
        tap(main, "ll_mine");
        // Waits up to 8 s for the "成员管理" label, the sign that the tab's content has loaded; on
        // timeout the message lists every text on screen.
        if (!waitFor(() -> texts(main).contains("成员管理"), 8000)) throw new AssertionError("mine tab: " + texts(main));
        return main;
    }

    @Before
    public void newProcess() throws Exception {
        // each test is a new start of the app: the tab fragments the factory keeps for the process go with it
        java.lang.reflect.Field tabs = MainFragmentFactory.class.getDeclaredField("mFragmentMap");
        // get(null) reads the field as a static one, and clearing the map in place empties the
        // very object the factory keeps rather than swapping in a new map.
        tabs.setAccessible(true);
        ((java.util.Map<?, ?>) tabs.get(null)).clear();
    }

    /**
     * Polls the condition for up to 5 s; on timeout the error holds the screen's texts and at most
     * the last four server requests, e.g. subList(6, 10) of ten requests or subList(0, 2) of two,
     * with Math.max keeping the start from going negative.
     */
    static void until(Activity screen, String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        if (!waitFor(condition, 5000)) {
            List<String> r = server.requests();
            throw new AssertionError(what + ": " + texts(screen) + " " + r.subList(Math.max(0, r.size() - 4), r.size()));
        }
    }

    /** Whether the screen's list shows the text once scrolled to its end. */
    static boolean listShows(Activity screen, String text) {
        android.support.v7.widget.RecyclerView list = view(screen, "rv_list");
        // Rows past the visible ones have no views until they are bound, so the list scrolls to
        // its last item first; an empty or absent adapter is left alone, and idle() lets the
        // layout run before the texts are read.
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        return texts(screen).contains(text);
    }

    /** Taps the list row (or row part) that shows the text. */
    static void tapText(Activity screen, String text) {
        tapText(screen.getWindow().getDecorView(), text);
    }

    static void tapText(View root, String text) {
        View v = findShown(root, text);
        if (v == null) throw new AssertionError("no " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static View findShown(View v, String text) {
        // A hidden subtree is skipped whole, so text in a gone view or a closed popup never
        // matches; the search is depth-first, returns the first match in child order and compares
        // the full text exactly.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findShown(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void ownerAddsEditsAndRevokesARoomMember() throws Exception {
        // The owner adds a member, switches them to tenant, then deletes them, and each step is
        // checked both on the list and in the server's user record.
        Activity main = mine();
        tap(main, "tv_manage_member");
        Activity members = next();
        assertEquals(ManageMemberActivity.class, members.getClass());
        // The existing member's phone must show before adding, so the list has loaded and the
        // later position check has a reference row.
        until(members, "the members", () -> texts(members).contains("13800138001"));

        tap(members, "ll_add_member");
        Activity add = next();
        assertEquals(AddMemberActivity.class, add.getClass());
        type(add, "tv_user_name", "王五");
        type(add, "tv_user_phone", "13900139000");
        tap(add, "bt_ok");
        // The add screen closes back to the member list, which is the screen waited on; the new
        // phone may sit below the visible rows, hence listShows.
        until(members, "the new member in the list", () -> listShows(members, "13900139000"));
        assertEquals("添加成功", toast());

        tapText(members, "13900139000");
        Activity edit = next();
        assertEquals(EditMemberActivity.class, edit.getClass());
        Thread.sleep(500); // a second tap on an "ok" within half a second is dropped as a bounce
        tap(edit, "rb_rent");
        tap(edit, "bt_ok");
        waitUntil("the edit", () -> "编辑成功".equals(toast()));
        // Choosing rb_rent must store userType 2 on the member's first room in the server record.
        assertEquals(2, server.user("13900139000").getAsJsonArray("rooms").get(0).getAsJsonObject().get("userType").getAsInt());
        // The last tenant label must come after the existing member's phone in the screen's texts,
        // so it belongs to a later row such as the new member's, and a label in an earlier row
        // alone would not pass.
        until(members, "the list as tenant", () -> listShows(members, "13900139000") && texts(members).lastIndexOf("租客") > texts(members).indexOf("13800138001"));

        tapText(members, "13900139000");
        Activity edit2 = next();
        // tv_right asks for confirmation in a dialog whose window is not the activity's, so the
        // dialog's ok button is looked up by resource id and clicked directly.
        tap(edit2, "tv_right");
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(app().getResources().getIdentifier("bt_ok", "id", app().getPackageName())).performClick();
        until(members, "the member gone", () -> !listShows(members, "13900139000"));
        assertEquals("删除成功", toast());
        // Deleting empties the member's room list, while server.user still returns the user.
        assertTrue(server.user("13900139000").getAsJsonArray("rooms").size() == 0);
    }

    @Test
    public void feedbackWithAPictureIsUploadedAndSent() throws Exception {
        Activity main = mine();
        tap(main, "rl_feedback");
        Activity feedback = next();
        assertEquals(FeedBackActivity.class, feedback.getClass());
        tap(feedback, "tv_send");
        // Sending with no text is refused with the empty-content toast.
        assertEquals("反馈内容不能为空", toast());

        // With read permission granted, the add-image tap starts the picker, and nextStarted()
        // catches that intent.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        for (String name : new String[]{"gate.png", "door.png"}) {
            Thread.sleep(500); // a second tap within half a second is dropped as a bounce
            tap(feedback, "rl_add_image");
            Intent pick = nextStarted();
            File picture = new File(app().getCacheDir(), name);
            // Each pass writes a 40×30 PNG into the cache directory and returns its path as the
            // picker's result under the selector's EXTRA_RESULT key, as if the user had picked it;
            // the two passes fill the first and second picture boxes.
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(picture.getPath());
            shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(me.nereo.multi_image_selector.MultiImageSelectorActivity.EXTRA_RESULT, paths));
        }
        assertTrue(view(feedback, "rl_2").isShown());
        tap(feedback, "iv_delete1");
        // the picture left moves to the first box, the one that a second delete or a replace there acts on
        assertTrue(view(feedback, "rl_1").isShown());
        assertFalse(view(feedback, "rl_2").isShown());

        type(feedback, "et_callback", "门口灯坏了");
        tap(feedback, "tv_send");
        waitUntil("the feedback", () -> "反馈提交成功".equals(toast()));
        // The last row of the server's complaints table is this feedback, stored with type 2 here,
        // while RepairsTest expects 1 for a repair.
        JsonObject sent = server.table("complaints").get(server.table("complaints").size() - 1).getAsJsonObject();
        assertEquals("门口灯坏了", sent.get("content").getAsString());
        assertEquals(2, sent.get("type").getAsInt());
        // The snapshot field holds a server upload path, so the picture was uploaded before the
        // complaint was stored.
        assertTrue(sent.get("snapshot").getAsString().contains("/files/upload-"));
    }

    @Test
    public void callSettingsSilentVibrateAndDoNotDisturb() throws Exception {
        Activity main = mine();
        tap(main, "rl_call_setting");
        Activity calls = next();
        assertEquals(CallSettingActivity.class, calls.getClass());
        // The current vibrate setting is read first, so the test works from whatever state the
        // library holds, and one tap must flip it.
        boolean vibrate = CloudIntercomLibrary.getInstance().isVibrate();
        tap(calls, "tb_vibrate");
        assertEquals(!vibrate, CloudIntercomLibrary.getInstance().isVibrate());
        tap(calls, "tb_no_notice");
        assertTrue(CloudIntercomLibrary.getInstance().isNoNotice());
        // Do-not-disturb hides the vibrate row; switching it off again brings the vibrate toggle
        // back, still in its flipped state, and the machine-choice row shows again.
        assertFalse(view(calls, "rl_vibrate").isShown());
        tap(calls, "tb_no_notice");
        assertEquals(!vibrate, ((android.widget.CompoundButton) view(calls, "tb_vibrate")).isChecked());
        assertTrue(view(calls, "rl_choose_machine").isShown());
    }

    @Test
    public void commonSettingsAndHelp() throws Exception {
        Activity main = mine();
        tap(main, "rl_common_setting");
        Activity settings = next();
        assertEquals(CommonSettingActivity.class, settings.getClass());
        assertTrue(texts(settings).contains("V1.1.3"));
        tap(settings, "rl_clear_cache");
        // Clearing the cache sets the shown size to "0.0Byte" at once, with no wait.
        assertEquals("0.0Byte", ((TextView) view(settings, "tv_cache_size")).getText().toString());
        // The latest dialog is noted so the check below can prove that the update tap opened no
        // new one.
        Dialog shown = ShadowDialog.getLatestDialog();
        tap(settings, "rl_update_version"); // the server's latest is the installed 1.1.3: nothing to download
        assertEquals(shown, ShadowDialog.getLatestDialog());
        tap(settings, "rl_about_us");
        assertEquals(AboutUsActivity.class, next().getClass());

        tap(main, "rl_help");
        Activity help = next();
        assertEquals(HelpActivity.class, help.getClass());
        // Help items come from the server, so the test waits for the help/list request; the
        // condition in the next wait never holds, so that call only lets 300 ms pass for the reply
        // to be bound before the rows are tapped.
        waitUntil("the help items", () -> server.requests().toString().contains("help/list"));
        waitFor(() -> false, 300);
        tap(help, "rl_shortcut_help");
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The shortcut help row opens the web screen with a page address built on the server's
        // base url.
        assertEquals(server.url() + "pages/help-3.html", web.getStringExtra("web_url"));
        tap(help, "rl_app_help");
        Activity pictures = next();
        assertEquals(AppHelpActivity.class, pictures.getClass());
        assertTrue(texts(pictures).contains("1/6"));
    }

    /** Picks a row of the filter list that pops up from the row named by id. */
    private static void choose(Activity screen, String id, String row) {
        // The filter list is a PopupWindow outside the activity's window, so its row is looked up
        // in the popup's own content view.
        tap(screen, id);
        assertTrue("the filter list of " + id, shadowOf(app()).getLatestPopupWindow().isShowing());
        tapText(shadowOf(app()).getLatestPopupWindow().getContentView(), row);
    }

    /**
     * Filters go type, door, type: a second tap on the same filter within half a second is dropped as a bounce, and
     * each wait below holds only once the reload for the new filter has been shown.
     */
    @Test
    public void openDoorRecordsByTypeAndDoorPageByPage() throws Exception {
        // Ten extra openings at door 5001 make the records run past one page, so a second page has
        // to be fetched.
        for (int i = 0; i < 10; i++) server.recordOpen(PHONE, "5001", 4);
        Activity main = mine();
        tap(main, "rl_open_lock_record");
        Activity records = next();
        assertEquals(OpenLockRecordActivity.class, records.getClass());
        until(records, "the first page", () -> shows(records, "手机开门"));
        // Scrolling to the end loads the next page, where the oldest opening's label shows; the
        // request check below confirms pageNo 2.
        until(records, "the second page", () -> listShows(records, "IC卡开门")); // the oldest opening
        assertEquals("2", server.lastRequest("entrance/access/query").p("pageNo"));

        choose(records, "rl_open_lock_type", "刷脸开门");
        // After the face filter, the list must show a face opening and neither of the other two
        // labels.
        until(records, "the face openings", () -> shows(records, "刷脸开门", "手机开门", "IC卡开门"));
        assertTrue(texts(records).contains("东区南门"));
        choose(records, "rl_entrance", "1幢1单元门口");
        until(records, "no face openings at the unit door", () -> !shows(records, "刷脸开门"));
        // Choosing the unit door reloads with its entranceId, 5002, and the face filter still set
        // leaves no face opening there.
        assertEquals("5002", server.lastRequest("entrance/access/query").p("entranceId"));
        choose(records, "rl_open_lock_type", "全部");
        // Going back to all types must bring this door's three kinds of opening into the list.
        until(records, "the unit door's openings", () -> shows(records, "身份证开门", "手机开门", "刷脸开门"));

        tap(records, "tv_head");
        Activity avatar = next();
        assertEquals(DisplayUserAvatarActivity.class, avatar.getClass());
    }

    /** Whether the screen's list shows the first text and none of the others (the filter row shows its choice too). */
    private static boolean shows(Activity screen, String text, String... not) {
        // Only the list is searched, and any excluded text still shown makes the answer false at
        // once.
        View list = view(screen, "rv_list");
        for (String n : not) if (findShown(list, n) != null) return false;
        return findShown(list, text) != null;
    }
}
