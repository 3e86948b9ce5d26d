/*
 * Runs the settings screens in a sw720dp-land configuration against a server from
 * ApiServerStandIn, with Ann signed in by setUp. One test picks the ten-second auto-logout
 * interval, stops the settings, waits past it in real time and expects the launcher to send the
 * user to LoginActivity. The other fakes fingerprint hardware, an enrolled finger and a secure
 * keyguard, then turns the fingerprint switch on. It opens LoginActivity and lets the fingerprint
 * manager report success, expecting MyDocsActivity to be the first screen started.
 */
package com.dratavo.mydocs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.DrataVoApplication;
import com.dalreza.login_screen.LoginActivity;
import com.dalreza.login_screen.SplashActivity;
import com.dratavo.R;
import com.dratavo.common_uses.AppDataCleaner;
import com.dratavo.mydocs.DocsScreens;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.autologout.AutoLogoutActivity;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import standin.ApiServerStandIn;

/** The settings on a large screen (the tablet screens), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class SettingsActivityLargeScreenTest {
    private ApiServerStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        DocsScreens.forgetEarlierApplications();
        server = ApiServerStandIn.start();
        server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.signInForTheAccount(app, server, "ann@example.com", "secret12");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAutoLogoutTimerAsksForTheSignInOnceTheChosenTimeHasPassed() throws Exception {
        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app)).setup();
        settings.get().findViewById(R.id.tvLogout).performClick();
        Intent intent = shadowOf(settings.get()).getNextStartedActivity();
        AutoLogoutActivity autoLogout = Robolectric.buildActivity(AutoLogoutActivity.class, intent).setup().get();
        RecyclerView intervals = autoLogout.findViewById(R.id.recyclerView);
        View immediately = intervals.getChildAt(0); // "immediately": after ten seconds away
        long now = SystemClock.uptimeMillis();
        // The tap point is the row's centre: y adds the row's top because rows stack down the
        // list, and x is half the width, inside the row as long as it starts at the list's left
        // edge.
        float x = immediately.getWidth() / 2f;
        float y = immediately.getTop() + immediately.getHeight() / 2f;
        // A DOWN and an UP at the same point 50 ms apart make a tap for the list's touch handling;
        // the first row is the ten-second one, as the value asserted below shows.
        intervals.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        intervals.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(10000L, AppDataCleaner.getAutoLogoutTime(app));

        settings.pause().stop(); // the user leaves the app, which is closed while away
        DrataVoApplication.logOn = false;
        // 10 500 ms leaves 500 ms beyond the 10 000 ms interval chosen above.
        Thread.sleep(10_500); // the leave time is the wall clock's

        Robolectric.buildActivity(SplashActivity.class).setup();
        StartSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheFingerprintSwitchOnTheSignInScreenSignsInWithAFinger() throws Exception {
        // The fingerprint feature, hardware with an enrolled finger and a secure lock screen are
        // all set before the settings are built; the isShown check below expects the switch to be
        // visible with them.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingers = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1); // an enrolled finger
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true); // and a lock screen
        SettingsActivity settings =
                Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app)).setup().get();
        CompoundButton fingerprint = settings.findViewById(R.id.fingerprint_switch);
        assertTrue(fingerprint.isShown());
        fingerprint.performClick();
        assertTrue(fingerprint.isChecked());

        Robolectric.buildActivity(LoginActivity.class, LoginActivity.getLoginIntent(app)).setup(); // the fingerprint dialog shows
        StartSupport.settle();
        // Answers the authentication the login screen's fingerprint dialog started, as a
        // recognised finger would.
        fingers.authenticationSucceeds();
        StartSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Drains every started intent; first ends as the last one taken, and the waitFor above
        // ensures the queue held at least one, so it is not null.
        Intent first = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            first = next; // the screens come last started first
        }
        assertEquals(MyDocsActivity.class.getName(), first.getComponent().getClassName());
    }
}
