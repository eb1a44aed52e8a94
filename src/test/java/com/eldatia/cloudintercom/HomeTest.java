package com.eldatia.cloudintercom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldatia.cloudintercom.ui.activity.main.ChooseResidentialActivity;
import com.eldatia.cloudintercom.ui.activity.main.MainActivity;
import com.eldatia.cloudintercom.ui.fragment.factory.MainFragmentFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's jobs, from a logged-in user's start. */
public class HomeTest extends AppTestCase {

    private static Activity home() throws Exception {
        // a new process: the tab fragments are cached process-wide
        java.lang.reflect.Field tabs = MainFragmentFactory.class.getDeclaredField("mFragmentMap");
        tabs.setAccessible(true);
        ((java.util.Map<?, ?>) tabs.get(null)).clear();
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        launch();
        Activity home = next();
        assertEquals(MainActivity.class, home.getClass());
        waitUntil("the community", () -> texts(home).contains("云溪花园"));
        return home;
    }

    /** Taps a view of the newest dialog. */
    private static void tapDialog(String id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(d.getContext().getResources().getIdentifier(id, "id", app().getPackageName())).performClick();
        idle();
    }

    private static Intent nextAny(Activity a) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null, 3000);
        return found[0];
    }

    @Test
    public void homeShowsCommunityPropertyAndAdverts() throws Exception {
        Activity home = home();
        tap(home, "ll_call_property");
        tapDialog("bt_ok");
        Intent dial = nextAny(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188880000", dial.getDataString());

        RecyclerView list = view(home, "rv_list");
        list.scrollToPosition(2);
        idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent web = nextStarted();
        assertTrue(web.getStringExtra("web_url").endsWith("pages/advert-1.html"));
        assertEquals("智能防盗门锁", web.getStringExtra("web_title"));
    }

    @Test
    public void noticesListAndOpeningOneMarksRead() throws Exception {
        Activity home = home();
        tap(home, "ll_proclaim");
        Activity notices = next();
        waitUntil("notices", () -> texts(notices).contains("电梯年检通知"));
        RecyclerView list = view(notices, "rv_list");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("春节安全提示", ((android.widget.TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        tapDialog("bt_ok");
        waitUntil("all notices read", () -> server.user(PHONE).getAsJsonArray("readNotices").size() == 3);
    }

    @Test
    public void switchResidenceShowsTheNewOneOnHomeAndMine() throws Exception {
        server.user(PHONE).getAsJsonArray("rooms").add(new com.google.gson.JsonParser().parse(
                "{roomNoId: 30001, userType: 0, effectiveType: 0, effectiveStartTime: 0, effectiveEndTime: 0}"));
        Activity home = home();
        tap(home, "tv_left");
        org.robolectric.android.controller.ActivityController<?> choose =
                org.robolectric.Robolectric.buildActivity(ChooseResidentialActivity.class, nextStarted()).setup();
        waitUntil("both communities", () -> texts(choose.get()).contains("星河湾"));
        RecyclerView list = view(choose.get(), "rv_community_list");
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(choose.get().isFinishing());
        choose.pause().stop().destroy();
        waitUntil("home in the new community", () -> texts(home).contains("星河湾"));
        tap(home, "ll_mine");
        boolean mine = waitFor(() -> texts(home).contains("星河湾"), 4000);
        assertTrue(mine);
    }

    @Test
    public void cloudMessagesListedAndMarkedRead() throws Exception {
        Activity home = home();
        tap(home, "rl_right");
        Activity msgs = next();
        waitUntil("cloud messages", () -> texts(msgs).contains("东区南门有一个未接来电。"));
        waitUntil("marked read", () -> {
            for (com.google.gson.JsonElement m : server.table("messages")) {
                if (m.getAsJsonObject().get("userId").getAsInt() == 1 && m.getAsJsonObject().get("status").getAsInt() == 0) return false;
            }
            return true;
        });
    }
}
