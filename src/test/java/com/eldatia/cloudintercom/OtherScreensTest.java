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
import com.eldatia.cloudintercom.ui.activity.main.AddComplaintActivity;
import com.eldatia.cloudintercom.ui.activity.main.AddRepairActivity;
import com.eldatia.cloudintercom.ui.activity.main.ComplaintActivity;
import com.eldatia.cloudintercom.ui.activity.main.RepairActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.GatewayLoginActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.InputSmartLockPwdActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.LockListActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.OpenSmartLockActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.SmartALockActivity;
import com.eltezo.zllctl.DeviceInfo;
import com.eltezo.zllctl.Serial;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other screens and a receiver in the build that no menu of this version opens, by their routes or broadcasts. */
public class OtherScreensTest extends AppTestCase {

    /** A resident logged in and at home, so the current community is known. */
    private static void atHome() throws Exception {
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        launch();
        Activity home = next();
        waitUntil("the community", () -> texts(home).contains("云溪花园"));
    }

    private static Activity route(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return next();
    }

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
        Activity signup = route("/cloudintercom/SignupAndLoginActivity");
        type(signup, "et_phone", "13900139009");
        tap(signup, "tv_send_code");
        waitUntil("the code", () -> server.lastCode("13900139009") != null);
        type(signup, "et_code", server.lastCode("13900139009"));
        type(signup, "et_pwd", "secret9");
        tap(signup, "tv_login");
        assertEquals(com.eldatia.cloudintercom.ui.activity.login.WelcomActivity.class, next().getClass());
        assertEquals("secret9", server.user("13900139009").get("password").getAsString());
    }

    @Test
    public void userInfoShowsAndRenames() throws Exception {
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        Activity info = route("/cloudintercom/UserInfoActivity");
        waitUntil("the profile", () -> texts(info).contains(PHONE));
        type(info, "et_nick_name", "张小三");
        tap(info, "bt_ok");
        waitUntil("the rename", () -> "修改成功".equals(toast()));
        assertEquals("张小三", server.user(PHONE).get("nickName").getAsString());
    }

    @Test
    public void loadingDialogShownAndDismissedByBroadcast() throws Exception {
        app().sendBroadcast(new Intent("show_dialog"));
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        app().sendBroadcast(new Intent("dismiss_dialog"));
        idle();
        assertFalse(d.isShowing());
    }
}
