/*
 * Robolectric tests that drive the ID-card SDK inside the app, against the test server of
 * AppTestCase. Requests run on background threads, so each result is polled with waitUntil instead
 * of being asserted right away.
 */
package cn.priderex.authsdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.eldatia.cloudintercom.AppTestCase;
import com.eldatia.host.RiskBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ID-card SDK that the lock module sets up at the app's start: its device-risk check and its authentication screens. */
public class AuthSdkTest extends AppTestCase {

    @Test
    public void deviceRiskCheckRunsAtStartAndAThreatIsShown() throws Exception {
        RiskBackend risk = RiskBackend.of(server);
        // The app sends the risk check when it starts; the test waits until the server has
        // recorded it with the app's userId.
        waitUntil("the risk check", () -> risk.calls().toString().contains("environmentalSafetyInspection userId=YOUR_AUTH_APP_ID"));
        // The answers are set only after that first call, so init() runs the check a second time
        // to get a reply containing threats.
        risk.answerThreats("Y", "N", "Y");
        PriderexAuthSDK.getInstance().init();
        waitUntil("the threat shown", () -> toast() != null && toast().contains("设备存在恶意应用"));
    }

    @Test
    public void idCardPicturesAreTakenAndTheirReadingRefusedByTheLicenceCheck() throws Exception {
        PriderexAuthSDK.getInstance().start();
        Activity steps = next();
        assertEquals(BeginAuthenticationActivity.class, steps.getClass());
        for (String side : new String[]{"front_layout", "back_layout"}) {
            tap(steps, side);
            Intent camera = nextStarted();
            Activity taken = show(camera);
            // Hands the camera screen's result back to the steps screen, as the platform's
            // onActivityResult would.
            shadowOf(steps).receiveResult(camera, shadowOf(taken).getResultCode(), shadowOf(taken).getResultIntent());
        }
        // Submit is enabled only once both sides have a picture.
        waitUntil("both sides taken", () -> view(steps, "submit_btn").isEnabled());
        tap(steps, "submit_btn");
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && "应用未授权".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip_txt)).getText()));
    }

    @Test
    public void livenessIsRefusedByTheLicenceCheck() throws Exception {
        Activity screen = show(BeginAuthenticationActivity.class);
        // Polled because the licence check is asynchronous: the intent is null and the refusal is
        // shown as a toast.
        waitUntil("the refusal", () -> PriderexAuthSDK.getInstance().createLivenessIntent(screen, new int[]{1, 2}) == null
                && "应用未授权".equals(toast()));
        assertNull(PriderexAuthSDK.getInstance().createRandomLivenessIntent(screen, 2));
        // The refusal must leave no liveness screen started.
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }
}
