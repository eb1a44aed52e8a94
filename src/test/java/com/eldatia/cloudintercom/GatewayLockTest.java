/*
 * Drives the gateway smart-lock screens with the AppTestCase helpers. Each test either calls
 * atHome or shows an activity directly. It then sets up the fake server's tables or registers a
 * gateway with Serial, taps views by their id names, and waits for visible texts, toasts or
 * started activities. The login test registers the gateway and its lock before any screen opens,
 * so the later screens find it. The broadcast test sends intents from another installed package
 * and checks that App.mGatewayInfo and the lock list stay untouched. The other two tests walk the
 * region and community pickers and the member-number type popup.
 */
package com.eldatia.cloudintercom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairEntity;
import com.eldatia.cloudintercom.ui.activity.main.AddComplaintActivity;
import com.eldatia.cloudintercom.ui.activity.main.AddRepairActivity;
import com.eldatia.cloudintercom.ui.activity.main.ComplaintActivity;
import com.eldatia.cloudintercom.ui.activity.main.RepairActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.GatewayLoginActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.InputSmartLockPwdActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.LockListActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.LockSetupActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.MemberNumberActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.MemberNumberDeclareActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.OpenSmartLockActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.SmartALockActivity;
import com.eltezo.zllctl.DeviceInfo;
import com.eltezo.zllctl.GatewayInfo;
import com.eltezo.zllctl.Serial;
import com.eltezo.zllctl.constants.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevia.android.RenveViaView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own smart-lock screens for the zigbee gateway (started by nothing in this version). */
public class GatewayLockTest extends AppTestCase {

    /**
     * Collects the content of each ComplaintOrRepairEntity held by the activity's rv_list adapter
     * and skips items of any other type. The raw cast to BaseQuickAdapter throws
     * ClassCastException if the list uses another adapter.
     */
    private static List<String> entries(Activity list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = view(list, "rv_list");
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            if (o instanceof ComplaintOrRepairEntity) out.add(((ComplaintOrRepairEntity) o).content);
        }
        return out;
    }

    @Test
    public void gatewayLoginThenLockListThenOpenWithPin() throws Exception {
        atHome();
        // Renames the first gateways row to "FHA0001", the name the Serial gateway is built with
        // below, so that the server row and the registered gateway carry the same name.
        JsonObject gw = server.table("gateways").get(0).getAsJsonObject();
        gw.addProperty("name", "FHA0001");
        Serial.Gateway gateway = new Serial.Gateway("FHA0001", "888888", "GW0001", "1.0");
        // Uid 1 is the key for lockPasswords, activeLocks and the final opened check. The snid
        // "GW0001" matches the third argument of the gateway built above.
        DeviceInfo lock = new DeviceInfo();
        lock.setUId(1);
        lock.setDeviceId((short) 10);
        lock.setDeviceSnid("GW0001");
        lock.setDeviceName("门锁A");
        lock.setDeviceStatus((byte) 1);
        gateway.devices.add(lock);
        // The PIN "123456" stored for uid 1 is the same string typed on the keypad later in this
        // test.
        gateway.lockPasswords.put(1, "123456");
        gateway.activeLocks.add(1);
        // The gateway has to be registered before SmartALockActivity is shown, so that the screens
        // opened from it can list its lock.
        Serial.addGateway(gateway);

        Activity locks = show(SmartALockActivity.class);
        waitUntil("the lock list", () -> texts(locks).contains("入户门锁"));

        tap(locks, "tv_right");
        Activity login = next();
        assertEquals(GatewayLoginActivity.class, login.getClass());
        // tv_scan starts the scanner. receiveResult then feeds its answer back to the login screen
        // as if the scanner had returned, using result_type 1 and the scanned text in
        // result_string.
        tap(login, "tv_scan");
        Intent scan = nextStarted();
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "GTwrongpass1"));
        // A text that does not follow the expected layout, such as "GTwrongpass1", leaves the
        // login screen open with this parse-error toast.
        assertEquals("二维码解析错误，请扫描网关底部的二维码", toast());
        // This text carries "FHA0001" and "888888", the same values the gateway was registered
        // with. Scanning it opens LockListActivity, which lists "门锁A".
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "GTFHA0001pass888888"));
        Activity found = next();
        assertEquals(LockListActivity.class, found.getClass());
        waitUntil("the gateway's locks", () -> texts(found).contains("门锁A"));

        // Goes back to the first lock list (locks, not found) and clicks the ll_open_lock child of
        // row 0 directly, because tapping the row as a whole is a different click.
        RecyclerView rv = view(locks, "rv_list");
        rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(app().getResources().getIdentifier("ll_open_lock", "id", app().getPackageName())).performClick();
        // peekNextStartedActivity checks for a started activity without taking it.
        // getNextStartedActivity on the next line then takes that intent off the queue and shows
        // it.
        waitUntil("the PIN screen", () -> shadowOf(locks).peekNextStartedActivity() != null);
        Activity pin = show(shadowOf(locks).getNextStartedActivity());
        assertEquals(InputSmartLockPwdActivity.class, pin.getClass());
        RenveViaView keys = view(pin, "keyboard");
        // Feeds the six digits to the keypad one key at a time through onKey, with a null second
        // argument.
        for (char c : "123456".toCharArray()) keys.onKey(c, null);
        waitUntil("the opening screen", () -> shadowOf(pin).peekNextStartedActivity() != null);
        Activity open = show(shadowOf(pin).getNextStartedActivity());
        assertEquals(OpenSmartLockActivity.class, open.getClass());
        // The flow is complete only when the gateway records uid 1 in opened.
        waitUntil("the lock opened", () -> gateway.opened.contains(1));
    }

    @Test
    public void anotherAppsBroadcastsReachNeitherTheGatewayCallbacksNorTheLockScreen() throws Exception {
        atHome();
        // Installs a second package and builds a Context for it, so the broadcasts below are sent
        // by "com.example.other" and not by the app itself.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app().getPackageManager()).installPackage(other);
        Context foreign = app().createPackageContext(other.packageName, 0);
        GatewayInfo before = App.mGatewayInfo;
        GatewayInfo fake = new GatewayInfo();
        fake.snid = "FAKE";
        // Copies the gateway callback's action and Type extra but carries a GatewayInfo with snid
        // "FAKE". assertSame then checks that App.mGatewayInfo still holds the very same object as
        // before, not just an equal one.
        foreign.sendBroadcast(new Intent(Constants.ACTION_CALLBACK).putExtra("Type", Constants.ACTION_GET_GATEWAYINFO)
                .putExtra("mGatewayInfo", fake));
        idle();
        assertSame(before, App.mGatewayInfo);
        Activity locks = show(SmartALockActivity.class);
        // When this update action comes from the other package, it must leave the lock list open.
        foreign.sendBroadcast(new Intent("com.eltezo.smarthome_fb.activity.DoorLockActivity.updateControl"));
        idle();
        assertFalse(locks.isFinishing());
    }

    @Test
    public void lockSetupChoosesTheRegionThenItsCommunities() throws Exception {
        atHome();
        DeviceInfo lock = new DeviceInfo();
        lock.setUId(1);
        lock.setDeviceSnid("GW0001");
        // The cast picks the Parcelable overload of putExtra for the DeviceInfo.
        Activity setup = show(new Intent(app(), LockSetupActivity.class).putExtra("device_info", (android.os.Parcelable) lock)
                .putExtra("gateway_info", new GatewayInfo()));
        tap(setup, "rl_address");
        waitUntil("the region picker", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "浙江省") != null);
        // Confirms the region dialog without changing its selection. The address row then shows
        // the joined text "浙江省杭州市西湖区".
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
        assertTrue(texts(setup).contains("浙江省杭州市西湖区"));
        tap(setup, "rl_community");
        // The community dialog is opened only after a region is set, and the test waits for "云溪花园"
        // among its entries.
        waitUntil("the region's communities", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "云溪花园") != null);
    }

    @Test
    public void memberNumbersChooseATypeAndExplainTheNumbers() throws Exception {
        // Shown directly, without atHome, because the member-number screen needs no home page.
        Activity members = show(MemberNumberActivity.class);
        assertTrue(texts(members).containsAll(java.util.Arrays.asList("锁具用户", "编号说明", "全部类型")));
        tap(members, "rl_choose_type");
        // The type chooser is a PopupWindow, not a Dialog, so it is found through the application
        // shadow.
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.rv_list);
        // Picking row 3 closes the popup and sets the type label to "指纹编号".
        types.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertFalse(popup.isShowing());
        assertTrue(texts(members).contains("指纹编号"));

        tap(members, "tv_right");
        Activity declare = show(shadowOf(members).getNextStartedActivity());
        assertEquals(MemberNumberDeclareActivity.class, declare.getClass());
        assertTrue(texts(declare).contains("编号说明"));
        // The "left" view finishes the declaration screen.
        tap(declare, "left");
        assertTrue(declare.isFinishing());
    }
}
