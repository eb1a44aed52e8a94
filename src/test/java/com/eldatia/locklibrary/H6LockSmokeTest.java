package com.eldatia.locklibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldatia.host.BackendServer;
import com.eldatia.host.LockBackend;
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity;
import com.eldatia.locklibrary.facade.LockLibrary;
import com.eldatia.locklibrary.ui.activity.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;
import java.net.*;
import java.util.*;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H6LockSmokeTest {
    static BackendServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = new BackendServer();
        if (LockBackend.of(server) == null) LockBackend.install(server);
        server.start();
        System.setProperty("server.url", server.url());
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    static void dump(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("/tmp/h6-screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("/tmp/h6-screens/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        StringBuilder sb = new StringBuilder();
        texts(root, sb);
        System.out.println("SCREEN " + name + ": " + sb);
    }

    static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    String login() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/account/login").openConnection();
        c.setRequestMethod("POST"); c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write("userName=13800138000&pwd=abc123".getBytes());
        c.getInputStream().close();
        return server.tokenOf("13800138000");
    }

    int id(String n) { return RuntimeEnvironment.getApplication().getResources().getIdentifier(n, "id", "com.eldatia.cloudintercom"); }

    @Test
    public void lockScreens() throws Exception {
        RuntimeEnvironment.getApplication();
        idle(500);
        Map<String, String> h = new HashMap<>();
        h.put("R-TOKEN", login());
        LockLibrary.INSTANCE.setHeaderMap(h);

        Intent i = new Intent(RuntimeEnvironment.getApplication(), SmartLockActivity.class).putExtra("communityId", "1");
        Activity a = Robolectric.buildActivity(SmartLockActivity.class, i).setup().get();
        idle(1500);
        dump(a, "smartlock");

        RoomInfoEntity room = new RoomInfoEntity("云溪花园东区1幢1单元101", 80, 0, "7001", "301", "1", "9001");
        a = Robolectric.buildActivity(CardManageActivity.class, new Intent().putExtra("roomEntity", room)).setup().get();
        idle(1500);
        dump(a, "card");
        a = Robolectric.buildActivity(PwdManageActivity.class, new Intent().putExtra("roomEntity", room)).setup().get();
        idle(300);
        dump(a, "pwd");
        a = Robolectric.buildActivity(OpenLockRecordActivity.class, new Intent().putExtra("lockList", new ArrayList<RoomInfoEntity>()).putExtra("lockId", "")).setup().get();
        idle(1500);
        dump(a, "records");
        a = Robolectric.buildActivity(MakeCardStepActivity.class).setup().get();
        dump(a, "makecard");
        a = Robolectric.buildActivity(PicturePageActivity.class, new Intent().putExtra("type", 2)).setup().get();
        idle(300);
        dump(a, "picture");
        a = Robolectric.buildActivity(FaceOpenLockActivity.class, new Intent().putExtra("lockEntity", room)).setup().get();
        idle(300);
        dump(a, "face");

        // sign-up step 1
        a = Robolectric.buildActivity(SignUpFirstStepActivity.class).setup().get();
        ((EditText) a.findViewById(id("et_phone"))).setText("13900000000");
        ((EditText) a.findViewById(id("et_pwd"))).setText("123456");
        a.findViewById(id("tv_send_code")).performClick();
        idle(1500);
        String code = LockBackend.of(server).lastCode("13900000000");
        System.out.println("CODE " + code);
        ((EditText) a.findViewById(id("et_code"))).setText(code);
        a.findViewById(id("tv_next_step")).performClick();
        idle(1500);
        dump(a, "signup1");
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next);
        Activity s2 = Robolectric.buildActivity(SignUpSecondStepActivity.class, next).setup().get();
        idle(1000);
        s2.findViewById(id("rl_first_id_card")).performClick();
        idle(300);
        Intent cam = shadowOf(s2).getNextStartedActivityForResult().intent;
        Activity camera = Robolectric.buildActivity(com.priderex.ocr.ui.camera.CameraActivity.class, cam).setup().get();
        shadowOf(s2).receiveResult(cam, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle(800);
        s2.findViewById(id("rl_second_id_card")).performClick();
        idle(300);
        cam = shadowOf(s2).getNextStartedActivityForResult().intent;
        camera = Robolectric.buildActivity(com.priderex.ocr.ui.camera.CameraActivity.class, cam).setup().get();
        shadowOf(s2).receiveResult(cam, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle(800);
        System.out.println("CAM " + cam + " " + cam.getExtras() + " result " + shadowOf(camera).getResultCode() + " " + shadowOf(camera).getResultIntent().getExtras());
        try {
            String pth = cam.getStringExtra("outputFilePath");
            android.graphics.Bitmap bm = cn.priderex.authsdk.util.ImgUtil.getBitmapByPath(pth);
            System.out.println("DECODE " + bm);
            com.blankj.utilcode.util.ImageUtils.save(com.blankj.utilcode.util.ImageUtils.compressByQuality(bm, 50), pth + "_x", android.graphics.Bitmap.CompressFormat.JPEG);
            System.out.println("BYTES " + cn.priderex.authsdk.util.SDKUtil.Bitmap2Bytes(bm).length);
        } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("IMG " + ((android.widget.ImageView) s2.findViewById(id("iv_first_id_card"))).getDrawable() + " " + ((android.widget.ImageView) s2.findViewById(id("iv_second_id_card"))).getDrawable());
        s2.findViewById(id("tv_verify")).performClick();
        idle(2000);
        dump(s2, "signup2");
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        a = Robolectric.buildActivity(ApplyAccessStepFirstActivity.class, new Intent().putExtra("userId", "3")).setup().get();
        idle(1500);
        dump(a, "access1");
        a = Robolectric.buildActivity(ApplyAccessStepSecondActivity.class, new Intent().putExtra("userId", "3")
                .putExtra("communityEntity", new com.eldatia.locklibrary.common.entity.net.AccessCommunityEntity("云溪花园", "1"))).setup().get();
        idle(300);
        dump(a, "access2");
        a = Robolectric.buildActivity(ApplySuccessActivity.class).setup().get();
        dump(a, "success");
        System.out.println("REQUESTS " + server.requests());
    }
}
