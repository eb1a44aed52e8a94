package com.eldatia.cloudintercom;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.eldatia.cloudintercom.ui.activity.main.ChooseResidentialActivity;
import com.eldatia.cloudintercom.ui.activity.main.FaceDetectionActivity;
import com.eldatia.cloudintercom.ui.activity.main.FaceHelpActivity;
import com.eldatia.cloudintercom.ui.activity.main.FaceSignUpActivity;
import com.eldatia.cloudintercom.ui.activity.main.FaceVerifyActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.cloud.FaceDetector;
import com.eldatia.cloudintercom.ui.fragment.factory.MainFragmentFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Face unlock from the home page of a type-0 community, and the face screens it leads to. */
public class FaceTest extends AppTestCase {

    /**
     * Logs in and switches to 星河湾, made type 0, where the user is given room 30001 with its doors until the given
     * time (0: no limit).
     */
    private static Activity home(long doorsUntil) throws Exception {
        // Fresh home tabs for this home; the cached fragments are kept for the whole process.
        java.lang.reflect.Field tabs = MainFragmentFactory.class.getDeclaredField("mFragmentMap");
        tabs.setAccessible(true);
        ((java.util.Map<?, ?>) tabs.get(null)).clear();
        for (JsonElement c : server.table("communities")) {
            if (c.getAsJsonObject().get("id").getAsInt() == 2) c.getAsJsonObject().addProperty("communityType", 0);
        }
        JsonArray rooms = server.user(PHONE).getAsJsonArray("rooms");
        // Only the last room is checked, so a grant added by an earlier call is replaced rather
        // than added twice, as long as it is still last.
        if (rooms.get(rooms.size() - 1).getAsJsonObject().get("roomNoId").getAsInt() == 30001) rooms.remove(rooms.size() - 1);
        // doorsUntil 0 gives effective type 0, no limit; any other value gives type 1, valid up to
        // that time in milliseconds.
        rooms.add(new JsonParser().parse("{roomNoId: 30001, userType: 0, effectiveType: " + (doorsUntil == 0 ? 0 : 1)
                + ", effectiveStartTime: 0, effectiveEndTime: " + doorsUntil + "}"));
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        launch();
        Activity home = next();
        waitUntil("the community", () -> texts(home).contains("云溪花园"));
        tap(home, "tv_left");
        ActivityController<?> choose = Robolectric.buildActivity(ChooseResidentialActivity.class, nextStarted()).setup();
        waitUntil("both communities", () -> texts(choose.get()).contains("星河湾"));
        RecyclerView list = view(choose.get(), "rv_community_list");
        // The second row; the wait above has already seen 星河湾 listed.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        choose.pause().stop().destroy();
        // Waits until home shows the new community and has the face entry among its views.
        waitUntil("the type-0 row", () -> texts(home).contains("星河湾") && home.findViewById(R.id.ll_human_face) != null);
        return home;
    }

    /** The home page's face unlock. */
    private static Activity faceScreen() throws Exception {
        Activity home = home(0);
        tap(home, "ll_human_face");
        Activity face = next();
        assertEquals(FaceDetectionActivity.class, face.getClass());
        return face;
    }

    private static void tapDialog(String text) {
        // Looks up the button by its shown text in the newest dialog; the text must be there, or
        // the click throws.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        button.performClick();
        idle();
    }

    private static int faceOpen() {
        return server.user(PHONE).get("faceOpen").getAsInt();
    }

    @Test
    public void switchFaceUnlockOffAndOnAndReadHelp() throws Exception {
        server.user(PHONE).addProperty("face", "enrolled");
        server.user(PHONE).addProperty("faceOpen", 0);
        Activity face = faceScreen();
        SwitchCompat onOff = view(face, "tb_open_face");
        // With a face enrolled and faceOpen 0 on the server, the switch shows as on once the
        // screen has loaded the setting.
        waitUntil("the server's setting", onOff::isChecked);
        assertTrue(onOff.isShown());

        onOff.performClick();
        // Cancelling the confirm dialog keeps the switch on and sends no request.
        tapDialog("我再想想");
        assertTrue(onOff.isChecked());
        assertNull(server.lastRequest("face/openOrclosed"));
        onOff.performClick();
        tapDialog("确定关闭");
        waitUntil("switched off", () -> faceOpen() == 1);
        assertFalse(onOff.isChecked());
        // Turning face unlock back on goes through with no dialog.
        onOff.performClick();
        waitUntil("switched on", () -> faceOpen() == 0);

        tap(face, "rl_face_help");
        Activity help = next();
        assertEquals(FaceHelpActivity.class, help.getClass());
        assertTrue(texts(help).contains("刷脸使用说明"));
    }

    @Test
    public void enrolAFaceOnceTheTrackerFindsOne() throws Exception {
        server.user(PHONE).remove("face");
        String[] frames = {"{\"ret\":0,\"face\":[]}"};   // the tracker stand-in reads this array frame by frame
        FaceDetector.setResults(frames);
        Activity face = faceScreen();
        assertTrue(view(face, "ll_close").isShown());
        tap(face, "tv_open_face");
        Activity signUp = next();
        assertEquals(FaceSignUpActivity.class, signUp.getClass());
        waitUntil("no face", () -> texts(signUp).contains("未检测到人脸"));
        // Without a face in view, nothing is sent to register.
        assertNull(server.lastRequest("face/register"));

        // A frame with one face box, which lets enrolment go on.
        frames[0] = "{\"ret\":0,\"face\":[{\"position\":{\"left\":200,\"top\":120,\"right\":440,\"bottom\":360}}]}";
        waitUntil("the enrolment", () -> server.user(PHONE).has("face"));
        Activity verify = next();
        assertEquals(FaceVerifyActivity.class, verify.getClass());
        assertTrue(view(verify, "rl_success").isShown());
        // After enrolment the sign-up screen finishes, and the face screen behind now shows its
        // enrolled state instead of the empty one.
        assertTrue(signUp.isFinishing());
        assertTrue(view(face, "ll_open").isShown());
        assertFalse(view(face, "ll_close").isShown());
    }

    @Test
    public void faceVerifyByItsRouteShowsAFailureThatRetryCloses() throws Exception {
        // Opens the verify screen by its route, with the result flag set to false.
        ARouter.getInstance().build("/cloudintercom/CIFaceVerifyActivity").withBoolean("face_verify_success", false).navigation();
        Activity verify = next();
        assertEquals(FaceVerifyActivity.class, verify.getClass());
        assertTrue(view(verify, "rl_failure").isShown());
        assertFalse(view(verify, "rl_success").isShown());
        // Retry just closes the screen.
        tap(verify, "tv_retry");
        assertTrue(verify.isFinishing());
    }

    @Test
    public void doorsOutOfTheirPeriodKeepFaceUnlockShut() throws Exception {
        // A limited grant that ended a minute ago.
        Activity home = home(System.currentTimeMillis() - 60000);
        tap(home, "ll_human_face");
        assertEquals("暂无有效门禁，请联系管理员修改门禁期限", toast());
    }
}
