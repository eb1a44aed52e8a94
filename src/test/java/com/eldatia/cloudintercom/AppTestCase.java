package com.eldatia.cloudintercom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldatia.host.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the real App (from the manifest) against the backend stand-in, and a user's hands —
 * start screens, type, tap, wait for what the app does on its worker threads, read what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** A resident of the backend's seed. */
    protected static final String PHONE = "13800138000", PASSWORD = "abc123";
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer().start();
        // This has to be set before Robolectric creates a test's App, and @BeforeClass runs before
        // that.
        System.setProperty("server.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // Cleared so a later class never points at this stopped server.
        System.clearProperty("server.url");
    }

    /** The app drops a tap on the same button within 0.5 s of the last one, even across test methods. */
    @Before
    public void apartFromTheLastTestsTaps() throws Exception {
        // 510 rather than 500, so the gap surely exceeds the app's half-second window.
        Thread.sleep(510);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the screen the intent names, as the system would. */
    protected static Activity show(Intent intent) throws Exception {
        assertNotNull("no screen was started", intent);
        // The intent must name an explicit component; an implicit one fails here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, as the system would.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static Activity show(Class<? extends Activity> screen) throws Exception {
        return show(new Intent(app(), screen));
    }

    /** The launcher's start. */
    protected static Activity launch() throws Exception {
        return show(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /**
     * The app's next started screen (ARouter hands navigation to a worker thread first), or null; system screens
     * (the permission request) are passed over.
     */
    protected static Intent nextStarted() throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // This drains the queue: intents passed over here are consumed and lost to later
            // calls.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                // Intents without a component, such as the permission request or a chooser, are
                // skipped. The assignment is never null, so this returns true and ends the wait.
                if (i.getComponent() != null) return (found[0] = i) != null;
            }
            return false;
        }, 3000);
        return found[0];
    }

    /** Shows the screen the app starts next; fails if it starts none. */
    protected static Activity next() throws Exception {
        return show(nextStarted());
    }

    /** Runs the main thread's queue until the condition holds, while the app's worker threads go on. */
    protected static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The body runs at least once, even with millis 0. A condition of () -> false turns this
        // into a pause that keeps the main looper running.
        do {
            idle();
            if (condition.call()) return true;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        if (!waitFor(condition, 5000)) fail("timed out waiting for " + what);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <V extends View> V view(Activity activity, String id) {
        V v = activity.findViewById(activity.getResources().getIdentifier(id, "id", app().getPackageName()));
        assertNotNull("no view " + id, v);
        return v;
    }

    protected static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
        idle();
    }

    protected static void tap(Activity activity, String id) {
        View v = view(activity, id);
        v.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown on the screen, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        // A hidden view hides its whole subtree, and empty texts are left out.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A resident logged in and at home, so the current community is known. */
    protected static void atHome() throws Exception {
        // the home tabs are cached for the process: a second home must not get the first one's
        java.lang.reflect.Field tabs = com.eldatia.cloudintercom.ui.fragment.factory.MainFragmentFactory.class.getDeclaredField("mFragmentMap");
        // mFragmentMap is read as a static field, so get(null) needs no instance.
        tabs.setAccessible(true);
        ((java.util.Map<?, ?>) tabs.get(null)).clear();
        // The first start shows the guide, whose bt_ok leads to the next screen, which next()
        // takes and drops.
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        // A second launch, now logged in, so the start leads to home.
        launch();
        Activity home = next();
        waitUntil("the community", () -> texts(home).contains("云溪花园"));
    }

    /** Opens the screen of that route, as the app's router does. */
    protected static Activity route(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return next();
    }

    /** The text view under the root that shows the text, or null. */
    protected static View find(View root, String text) {
        // contentEquals also matches styled text. Unlike texts(), this does not skip hidden views.
        // The first match in depth-first order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Logs in through the login screen, as a user does; returns the screen that follows (welcome or home). */
    protected static Activity logIn(String phone, String password) throws Exception {
        Activity login = show(com.eldatia.cloudintercom.ui.activity.login.LoginActivity.class);
        type(login, "et_phone", phone);
        type(login, "et_pwd", password);
        tap(login, "tv_login");
        return next();
    }
}
