package com.eldatia.cloudintercom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.ui.fragment.factory.MainFragmentFactory;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page's version check: a newer version on the server is offered, downloaded from it and installed. */
public class UpdateTest extends AppTestCase {
    private static final Signature OURS = new Signature("0a0b0c"), OTHERS = new Signature("0d0e0f");

    private static File apk() {
        return new File(Environment.getExternalStorageDirectory(), "cloudintercom.apk");
    }

    @Before
    public void device() throws Exception {
        // a new process: the tab fragments and the once-per-process update offer go with it
        java.lang.reflect.Field tabs = MainFragmentFactory.class.getDeclaredField("mFragmentMap");
        tabs.setAccessible(true);
        ((java.util.Map<?, ?>) tabs.get(null)).clear();
        App.sIsFirstInApp = true;
        // the device: the app installed signed with OURS, and the download service's process reached by binding it
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{OURS};
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // that process has a snapshot flow of its own; here the two share one, whose news must reach the app's end
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** The server's newer version, and what the platform's package parser reads from its download: this app signed by key. */
    private static void newVersion(int minimumCode, Signature key) {
        server.version().addProperty("latestCode", 9);
        server.version().addProperty("latestVersion", "1.2.0");
        server.version().addProperty("minimumCode", minimumCode);
        PackageInfo archive = new PackageInfo();
        archive.packageName = app().getPackageName();
        archive.signatures = new Signature[]{key};
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk().getPath(), archive);
    }

    private static Activity home() throws Exception {
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        launch();
        return next();
    }

    /** Taps "确定" on the shown dialog with the text (the latest-notice dialog may show after it). */
    private static void confirm(String text) throws Exception {
        View[] found = new View[1];
        waitUntil("a dialog with " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && MineTest.findShown(d.getWindow().getDecorView(), text) != null) found[0] = d.getWindow().getDecorView();
            return found[0] != null;
        });
        MineTest.tapText(found[0], "确定");
    }

    /** The download dialog's button. */
    private static Button downloadButton() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.progress) != null) return d.findViewById(R.id.bt_cancel);
        throw new AssertionError("no download dialog");
    }

    /** Waits for the download (its news is posted at intervals: time goes on); returns the button, now "安装". */
    private static Button downloaded() throws Exception {
        Button button = downloadButton();
        waitUntil("the download", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return "安装".contentEquals(button.getText());
        });
        assertEquals("the app's installation package", new String(Files.readAllBytes(apk().toPath()), StandardCharsets.UTF_8));
        return button;
    }

    /** The next installer intent the app started, or null. */
    private static Intent installer() {
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            if ("application/vnd.android.package-archive".equals(i.getType())) return i;
        return null;
    }

    @Test
    public void homeOffersTheNewVersionDownloadsAndInstallsIt() throws Exception {
        newVersion(1, OURS);
        home();
        confirm("最新版本为1.2.0，是否更新？");
        tap(downloaded());
        assertEquals(Uri.fromFile(apk()), installer().getData());
    }

    @Test
    public void aTooOldVersionMustUpdateAndAPackageSignedByOthersIsRefused() throws Exception {
        newVersion(9, OTHERS);
        home();
        confirm("当前版本过低，是否更新？");
        assertFalse(downloadButton().isEnabled()); // no way out but the update
        tap(downloaded());
        assertEquals("安装包校验失败，请重新下载", toast());
        assertFalse(apk().exists());
        assertNull(installer());
    }

    /** Common settings check the version the home page cached, and download on their own. */
    @Test
    public void commonSettingsDownloadTheNewVersion() throws Exception {
        newVersion(1, OURS);
        Activity main = MineTest.mine();
        tap(main, "rl_common_setting");
        Activity settings = next();
        assertTrue(texts(settings).contains("(最新版本1.2.0)"));
        tap(settings, "rl_update_version");
        tap(downloaded());
        assertEquals(Uri.fromFile(apk()), installer().getData());
    }

    private static void tap(Button button) {
        button.performClick();
        idle();
    }
}
