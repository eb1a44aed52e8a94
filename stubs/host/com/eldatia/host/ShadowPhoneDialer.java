/*
 * Stands in for a phone's dialer app (what Robolectric's package manager lacks): a phone resolves the dial action to
 * its dialer, so code that asks whether the device can dial (the ID-card SDK's emulator check) sees a phone.
 */
package com.eldatia.host;

import android.app.ApplicationPackageManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowPhoneDialer extends ShadowApplicationPackageManager {

    @Override
    @Implementation
    protected ResolveInfo resolveActivity(Intent intent, int flags) {
        ResolveInfo found = super.resolveActivity(intent, flags);
        // Only an unresolved dial action gets the made-up dialer; every other intent keeps
        // Robolectric's answer.
        if (found != null || !Intent.ACTION_DIAL.equals(intent.getAction())) return found;
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.applicationInfo = new ApplicationInfo();
        dialer.activityInfo.applicationInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        return dialer;
    }
}
