/*
 * Opens screens that no menu reaches through their ARouter paths, and a loading dialog through
 * app-wide broadcasts, checking screens, toasts and the test server's records. Sign-up and the
 * WeChatUserEntity binding both type the code the server issued and must land on WelcomActivity.
 * The profile needs a logged-in resident and the door chooser one at home.
 */
package com.eldatia.cloudintercom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairEntity;
import com.eldatia.cloudintercom.common.entity.wechat.WeChatUserEntity;
import com.eldatia.cloudintercom.ui.activity.main.AddComplaintActivity;
import com.eldatia.cloudintercom.ui.activity.main.AddRepairActivity;
import com.eldatia.cloudintercom.ui.activity.main.ComplaintActivity;
import com.eldatia.cloudintercom.ui.activity.main.RepairActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.GatewayLoginActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.InputSmartLockPwdActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.LockListActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.OpenSmartLockActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.SmartALockActivity;
import com.eldatia.cloudintercomlibrary.activity.CIOpenLockActivity;
import com.eltezo.zllctl.DeviceInfo;
import com.eltezo.zllctl.Serial;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other screens and a receiver in the build that no menu of this version opens, by their routes or broadcasts. */
public class OtherScreensTest extends AppTestCase {

    private static List<String> entries(Activity list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = view(list, "rv_list");
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            if (o instanceof ComplaintOrRepairEntity) out.add(((ComplaintOrRepairEntity) o).content);
        }
        return out;
    }

    @Test
    public void signUpWithACodeLogsTheNewResidentIn() throws Exception {
        tap(launch(), "bt_ok");
        next();
        // The first screen is closed with its ok button, then the sign-up screen is opened by its
        // route path rather than by a menu.
        Activity signup = route("/cloudintercom/SignupAndLoginActivity");
        type(signup, "et_phone", "13900139009");
        tap(signup, "tv_send_code");
        // Waits for the server to issue a code for this phone, then types that very code so the
        // sign-up passes its check.
        waitUntil("the code", () -> server.lastCode("13900139009") != null);
        type(signup, "et_code", server.lastCode("13900139009"));
        type(signup, "et_pwd", "secret9");
        tap(signup, "tv_login");
        assertEquals(com.eldatia.cloudintercom.ui.activity.login.WelcomActivity.class, next().getClass());
        // The password typed is the one the server stores for the new user.
        assertEquals("secret9", server.user("13900139009").get("password").getAsString());
    }

    @Test
    public void userInfoShowsAndRenames() throws Exception {
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        // The profile opens by route after login and must show the resident's phone before the
        // nickname is changed.
        Activity info = route("/cloudintercom/UserInfoActivity");
        waitUntil("the profile", () -> texts(info).contains(PHONE));
        type(info, "et_nick_name", "张小三");
        tap(info, "bt_ok");
        waitUntil("the rename", () -> "修改成功".equals(toast()));
        assertEquals("张小三", server.user(PHONE).get("nickName").getAsString());
    }

    @Test
    public void loadingDialogShownAndDismissedByBroadcast() throws Exception {
        // No activity is started here: the broadcasts alone show and hide the dialog, and idle()
        // lets the main looper deliver each one before the dialog is read.
        app().sendBroadcast(new Intent("show_dialog"));
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        app().sendBroadcast(new Intent("dismiss_dialog"));
        idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void chooseDoorListsTheHomeDoorsAndOpensOne() throws Exception {
        // The second door loses its intercom account; remove returns the old value so the end of
        // the test can put it back in the shared server table.
        JsonObject door = server.table("entrances").get(1).getAsJsonObject();
        JsonElement account = door.remove("deviceEasemob"); // a door with no intercom account
        atHome();
        Activity choose = route("/cloudintercom/ChooseDoorActivity");
        assertTrue(texts(choose).containsAll(java.util.Arrays.asList("东区南门", "1幢1单元门口")));
        RecyclerView rv = view(choose, "rv_entrance_list");
        // Tapping the second door, now with no account, is refused with a toast.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("门禁权限不可用", toast());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent open = nextStarted(); // the first door's, not the refused one's
        assertEquals(CIOpenLockActivity.class.getName(), open.getComponent().getClassName());
        // The open-lock screen gets the first door's intercom account and address as extras.
        assertEquals("door5001", open.getStringExtra("from_user_name"));
        assertEquals("东区南门", open.getStringExtra("entrance_address"));
        door.add("deviceEasemob", account);
    }

    @Test
    public void weChatUserBindsAPhoneAndIsLoggedIn() throws Exception {
        tap(launch(), "bt_ok");
        next();
        // The Parcel is filled in the order WeChatUserEntity.CREATOR reads it, then rewound to
        // position 0 so the read starts at the first string.
        android.os.Parcel p = android.os.Parcel.obtain();
        p.writeString("wx-open-7");
        p.writeString("一个很长的微信昵称超过九字");
        p.writeString("");
        p.setDataPosition(0);
        ARouter.getInstance().build("/cloudintercom/CompleteUserInfoActivity")
                .withParcelable("wechat_entity", WeChatUserEntity.CREATOR.createFromParcel(p)).navigation();
        Activity complete = next();
        assertTrue(texts(complete).contains("一个很长的微信昵称超过九字"));
        type(complete, "et_phone", "13900139007");
        tap(complete, "tv_send_code");
        waitUntil("the code", () -> server.lastCode("13900139007") != null);
        type(complete, "et_pwd", "abc12");
        tap(complete, "tv_login");
        // A five-character password is refused with the minimum-length toast.
        assertEquals("密码最少6位", toast());
        // The server refuses this code with "验证码错误"; only after that is the code the server
        // recorded typed, and it logs the user in.
        type(complete, "et_code", "000000");
        type(complete, "et_pwd", "secret7");
        Thread.sleep(510); // a second tap on the same button within 0.5 s is dropped
        tap(complete, "tv_login");
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        type(complete, "et_code", server.lastCode("13900139007"));
        Thread.sleep(510);
        tap(complete, "tv_login");
        assertEquals(com.eldatia.cloudintercom.ui.activity.login.WelcomActivity.class, next().getClass());
        JsonObject user = server.user("13900139007");
        assertEquals("wx-open-7", user.get("openId").getAsString());
        // The 13-character nickname is stored as its first nine characters, and the openId from
        // the parcel is bound to the new phone's user.
        assertEquals("一个很长的微信昵称", user.get("nickName").getAsString());
    }
}
