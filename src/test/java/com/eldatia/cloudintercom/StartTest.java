package com.eldatia.cloudintercom;

import android.app.Activity;

import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercom.ui.activity.login.SplashActivity;
import com.eldatia.cloudintercom.ui.activity.login.WelcomActivity;
import com.eldatia.cloudintercom.ui.activity.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The start jobs, from the launcher. */
public class StartTest extends AppTestCase {

    @Test
    public void newUserSeesTheGuideThenLogin() throws Exception {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        tap(splash, "bt_ok");
        assertEquals(LoginActivity.class, next().getClass());
    }

    @Test
    public void loggedInUserStartsAtHome() throws Exception {
        tap(launch(), "bt_ok");
        next();
        assertEquals(WelcomActivity.class, logIn(PHONE, PASSWORD).getClass());
        launch();
        assertEquals(MainActivity.class, next().getClass());
    }
}
