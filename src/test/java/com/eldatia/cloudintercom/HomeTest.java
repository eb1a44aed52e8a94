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
        // The message tabs are cached in their own static map as well, which the message tests
        // below read.
        java.lang.reflect.Field msgTabs = com.eldatia.cloudintercom.ui.fragment.factory.MsgFragmentFactory.class.getDeclaredField("mFragmentMap");
        msgTabs.setAccessible(true);
        ((java.util.Map<?, ?>) msgTabs.get(null)).clear();
        // and the screens of earlier tests must not hear this one's events
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default instance cleared, EventBus.getDefault() builds a new bus, so
        // subscribers registered by earlier tests' screens are dropped.
        bus.set(null, null);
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
        // The id name is resolved in the dialog's resources at run time; it must exist in the
        // newest dialog.
        d.findViewById(d.getContext().getResources().getIdentifier(id, "id", app().getPackageName())).performClick();
        idle();
    }

    /**
     * Unlike nextStarted, this reads the activities started by that one activity and takes any
     * intent, including one with no component, such as a dial intent.
     */
    private static Intent nextAny(Activity a) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null, 3000);
        return found[0];
    }

    @Test
    public void homeShowsCommunityPropertyAndAdverts() throws Exception {
        Activity home = home();
        tap(home, "ll_call_property");
        // The call first asks in a dialog; only its OK starts the dial intent with the property's
        // number.
        tapDialog("bt_ok");
        Intent dial = nextAny(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188880000", dial.getDataString());

        RecyclerView list = view(home, "rv_list");
        // The row must be laid out first: findViewHolderForAdapterPosition gives null for a row
        // that is not.
        list.scrollToPosition(2);
        idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent web = nextStarted();
        // The advert opens a web screen whose address and title come as extras.
        assertTrue(web.getStringExtra("web_url").endsWith("pages/advert-1.html"));
        assertEquals("智能防盗门锁", web.getStringExtra("web_title"));
    }

    @Test
    public void noticesListAndOpeningOneMarksRead() throws Exception {
        Activity home = home();
        waitUntil("the unread notices' badge", () -> view(home, "tv_unread_count").getVisibility() == View.VISIBLE);
        tap(home, "ll_proclaim");
        Activity notices = next();
        waitUntil("notices", () -> texts(notices).contains("电梯年检通知"));
        RecyclerView list = view(notices, "rv_list");
        // Opening a row shows the notice in a dialog, whose OK marks it read.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("春节安全提示", ((android.widget.TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        tapDialog("bt_ok");
        // Three read notices after this one is read.
        waitUntil("all notices read", () -> server.user(PHONE).getAsJsonArray("readNotices").size() == 3);
    }

    @Test
    public void switchResidenceShowsTheNewOneOnHomeAndMine() throws Exception {
        // A second residence for the user, in the other community, with no time limit.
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
        // The mine tab also shows the current community; waitFor returns false on timeout, and the
        // assert then fails.
        boolean mine = waitFor(() -> texts(home).contains("星河湾"), 4000);
        assertTrue(mine);
    }

    @Test
    public void cloudMessagesListedAndMarkedRead() throws Exception {
        Activity home = home();
        waitUntil("the unread mark", () -> view(home, "red_point").getVisibility() == View.VISIBLE);
        tap(home, "rl_right");
        Activity msgs = next();
        waitUntil("cloud messages", () -> texts(msgs).contains("东区南门有一个未接来电。"));
        // Opening the messages clears the mark on home, which is still alive underneath.
        waitUntil("no unread mark", () -> view(home, "red_point").getVisibility() != View.VISIBLE);
        // The messages of user 1 are all read once none of them has status 0 left.
        waitUntil("marked read", () -> {
            for (com.google.gson.JsonElement m : server.table("messages")) {
                if (m.getAsJsonObject().get("userId").getAsInt() == 1 && m.getAsJsonObject().get("status").getAsInt() == 0) return false;
            }
            return true;
        });
    }

    private static String dialogText(String id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null while there is no dialog or no text view of that id, so waitUntil can poll
        // before the dialog appears.
        View v = d == null ? null : d.findViewById(d.getContext().getResources().getIdentifier(id, "id", app().getPackageName()));
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
    }

    /** Taps the view of that id in the list row that shows the text. */
    private static void tapInRow(Activity a, String text, String id) {
        // Starts at the view showing the text and climbs to the first ancestor that holds the
        // wanted id; the text must be on screen, or find returns null and this throws.
        View row = find(a.getWindow().getDecorView(), text);
        int vid = a.getResources().getIdentifier(id, "id", app().getPackageName());
        while (row.findViewById(vid) == null) row = (View) row.getParent();
        row.findViewById(vid).performClick();
        idle();
    }

    /** The gate list, opened as the home code opens it (its button waits for a "qr_code" that no reply carries). */
    private static Activity gates() throws Exception {
        Activity home = home();
        // The QR code entry only gives a toast here, so the gate list is opened through its route
        // with community 1.
        tap(home, "ll_qrcode");
        assertEquals("暂未授权，请联系物业授权开通", toast());
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/cloudintercom/EntranceActivity")
                .withString("communityId", "1").navigation();
        Activity gates = next();
        waitUntil("the gates", () -> texts(gates).contains("1幢1单元门"));
        return gates;
    }

    private static int remoteOpens() {
        int n = 0;
        // Counts every logged request to the remote-open path, answered or refused alike.
        for (String r : server.requests()) if (r.contains("third/device/remote/open")) n++;
        return n;
    }

    @Test
    public void gatesListRemoteOpenAndRecords() throws Exception {
        Activity gates = gates();
        assertTrue(texts(gates).containsAll(java.util.Arrays.asList("东区大门", "东区南门", "东区东门", "设备离线", "东区1幢1单元")));
        // Each successful remote open adds one entry report, which the next step waits for.
        int reports = server.table("entranceReports").size();
        tapInRow(gates, "东区南门", "ll_net_open");
        waitUntil("the door opened", () -> server.table("entranceReports").size() == reports + 1);
        waitUntil("the result", () -> "开门指令发送成功".equals(dialogText("tv_title")));
        tapDialog("bt_ok");

        tap(gates, "tv_right");
        Activity records = next();
        // Today in the form the records screen shows.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitUntil("the new record", () -> texts(records).contains(today));
        assertTrue(texts(records).containsAll(java.util.Arrays.asList("远程开门", "蓝牙开门", "1幢1单元门")));
        // from today on: the picker opens on today
        tap(records, "rl_date_start");
        // The picker is a framework DialogFragment found by its tag, and its OK button by the id
        // name mdtp_ok.
        android.app.DialogFragment picker = (android.app.DialogFragment) records.getFragmentManager().findFragmentByTag("DatePickerDialog");
        picker.getView().findViewById(records.getResources().getIdentifier("mdtp_ok", "id", app().getPackageName())).performClick();
        waitUntil("only today's record", () -> texts(records).contains(today) && !texts(records).contains("1幢1单元门"));
    }

    @Test
    public void remoteOpenRefusedOffersRetry() throws Exception {
        Activity gates = gates();
        for (com.google.gson.JsonElement d : server.table("cloudDoors")) {
            if ("C6002".equals(d.getAsJsonObject().get("deviceCode").getAsString())) d.getAsJsonObject().addProperty("deviceStatus", "2");
        }
        int reports = server.table("entranceReports").size(), asked = remoteOpens();
        tapInRow(gates, "1幢1单元门", "ll_net_open");
        // A refused open still reaches the backend once and shows the failure dialog.
        waitUntil("refused", () -> remoteOpens() == asked + 1 && "开门失败".equals(dialogText("tv_title")));
        tapDialog("bt_ok");
        // The dialog's OK asks once more, and a refusal adds no entry report.
        waitUntil("asked again", () -> remoteOpens() == asked + 2);
        assertEquals(reports, server.table("entranceReports").size());
    }

    @Test
    public void bluetoothOpenWritesTheDoorPassword() throws Exception {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is switched on before the gate list opens, so the Bluetooth open can start
        // scanning.
        shadowOf(adapter).setEnabled(true);
        Activity gates = gates();
        tapInRow(gates, "东区南门", "ll_bluetooth_open");
        Activity lock = next();
        waitUntil("scanning", () -> texts(lock).contains("正在搜索门禁..."));
        // the door answers the scan under its device code, and offers a writable characteristic
        android.bluetooth.BluetoothDevice door = adapter.getRemoteDevice("00:11:22:33:44:55");
        // The scan result carries the door's device code as its name.
        shadowOf(door).setName("C6001");
        for (android.bluetooth.le.ScanCallback cb : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            // Every scan callback the app registered receives the result.
            cb.onScanResult(1, new android.bluetooth.le.ScanResult(door, null, -40, 0));
        }
        // The app has connected to the door by now; the test gives it a service with one writable
        // characteristic and then reports the connection as made.
        android.bluetooth.BluetoothGatt gatt = shadowOf(door).getBluetoothGatts().get(0);
        android.bluetooth.BluetoothGattService service = new android.bluetooth.BluetoothGattService(
                java.util.UUID.randomUUID(), android.bluetooth.BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new android.bluetooth.BluetoothGattCharacteristic(java.util.UUID.randomUUID(),
                android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(door.getAddress());
        waitUntil("opened", () -> texts(lock).contains("开门成功"));
        // The written bytes are the device code's digits, without the leading letter.
        assertEquals("6001", new String(shadowOf(gatt).getLatestWrittenBytes(), "UTF-8"));
    }

    @Test
    public void latestUnreadNoticeShownOnHomeAndMarkedRead() throws Exception {
        // With no notices read, home shows the latest unread one in a dialog at once.
        server.user(PHONE).add("readNotices", new com.google.gson.JsonArray());
        home();
        assertEquals("春节安全提示", dialogText("tv_title"));
        tapDialog("bt_ok");
        waitUntil("marked read", () -> server.user(PHONE).getAsJsonArray("readNotices").contains(new com.google.gson.JsonPrimitive(3)));
    }

    @Test
    public void smartLockMessagesPageByPage() throws Exception {
        // Ten extra lock messages for user 1, each alarm time 1 ms after the one before, so there
        // is more than one page.
        for (int i = 1; i <= 10; i++) {
            server.table("lockMessages").add(new com.google.gson.JsonParser().parse(
                    "{userId: 1, lockId: 1, alarmTime: " + (1700000000000L + i) + ", content: '开锁提醒" + i + "'}"));
        }
        Activity home = home();
        tap(home, "rl_right");
        Activity msgs = next();
        ((android.support.design.widget.TabLayout) view(msgs, "tab_layout")).getTabAt(1).select();
        idle();
        // The message tab's fragment is taken from its factory's cache, since the list lives in
        // that fragment.
        android.support.v4.app.Fragment tab = com.eldatia.cloudintercom.ui.fragment.factory.MsgFragmentFactory.getFragment(1);
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 11 && texts(msgs).contains("入户门锁触发报警，请注意安全"));
        // Scrolling to the end of the first page makes the tab ask for page 2.
        list.scrollToPosition(10);
        waitUntil("page 2", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 12);
        // The logged request shows page 2 asked for with a page size of 10.
        assertTrue(server.requests().toString().contains("message/lock/list/2/10"));
    }
}
