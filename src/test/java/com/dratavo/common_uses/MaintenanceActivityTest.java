/*
 * Checks two answers from the server that change what the app shows: a maintenance answer sends
 * the new-design account screen to MaintenanceActivity, and the version numbers the store reports
 * make SplashActivity show either the update dialog or the new-version dialog. Both tests set
 * fields on server.store before a screen makes its request, then wait for the screen to react.
 * setUp adds the user the first test signs in as. tearDown unpauses the Choreographer, whose
 * paused state is static and would otherwise carry into later tests.
 */
package com.dratavo.common_uses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.DrataVoApplication;
import com.dalreza.login_screen.LoginDialogFactory;
import com.dalreza.login_screen.SplashActivity;
import com.dalreza.my_account.activity.MyAccountActivity;
import com.dratavo.R;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.AgainstTheStandIn;
import com.dratavo.start.StartSupport;
import com.ixvizo.my_account.MyAccountActivityNewDesign;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The server's maintenance answer and the version check's answers, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest extends AgainstTheStandIn {

    @Before
    public void setUp() {
        server.store.addUser("ann@example.com", "secret12", false);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void theMaintenanceAnswerOpensTheMaintenanceScreen() throws Exception {
        ServiceSettingsDialog.setNewDesign(app, false); // signing in is the sign-in screens' job, on their legacy route
        StartSupport.signIn(app, "ann@example.com", "secret12");
        ServiceSettingsDialog.setNewDesign(app, true);
        ShadowChoreographer.setPaused(true); // the new design's spinners animate while shown
        // Maintenance starts only after sign-in, so signing in still succeeds and the account
        // screen's later request is the one that gets the maintenance answer.
        server.store.startMaintenance();

        // A bare FragmentActivity is the caller of MyAccountActivity.start; the intent it records
        // as started is used to build the account screen.
        Activity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyAccountActivity.start(menuHost); // what the documents list's menu calls for "My account"
        Activity account = Robolectric.buildActivity(MyAccountActivityNewDesign.class,
                shadowOf(menuHost).getNextStartedActivity()).setup().get();
        Intent opened = null;
        // Up to 60 rounds, each advancing the main looper by 50 ms and sleeping 50 ms of real time
        // so work on other threads can progress: about 3 s of each. The loop stops at the first
        // started activity.
        for (int i = 0; i < 60 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            opened = shadowOf(account).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(MaintenanceActivity.class.getName(), opened.getComponent().getClassName());

        // Building the screen from the opened intent gives it the extras the account screen put
        // there.
        MaintenanceActivity maintenance = Robolectric.buildActivity(MaintenanceActivity.class, opened).setup().get();
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(maintenance.getWindow().getDecorView(), texts);
        // The collected texts are the failure message, so a miss shows everything the screen
        // displayed.
        assertTrue(texts.toString(), texts.toString().contains(app.getString(R.string.server_busy_error)));
        maintenance.findViewById(R.id.button).performClick();
        assertTrue(maintenance.isFinishing());
    }

    /** The launcher screen checks the version first: an unsupported one must be updated, a newer one may be. */
    @Test
    public void theVersionCheckShowsTheUpdateOrTheNewVersionDialog() throws Exception {
        // A minimum one above the running build's version code makes the build unsupported. For
        // example, version code 5 gives minVersion 6; with criticalUpdate true the update dialog
        // is expected.
        server.store.minVersion = DrataVoApplication.getVersionCode() + 1;
        server.store.criticalUpdate = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartSupport.waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag(LoginDialogFactory.TAG_UPDATE_DIALOG) != null);
        assertNotNull(splash.getSupportFragmentManager().findFragmentByTag(LoginDialogFactory.TAG_UPDATE_DIALOG));

        // minVersion stays above the build and only criticalUpdate changes; a fresh SplashActivity
        // runs the check again and now shows the new-version dialog.
        server.store.criticalUpdate = false;
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartSupport.waitFor(() -> again.getSupportFragmentManager().findFragmentByTag(LoginDialogFactory.TAG_NEW_VERSION_DIALOG) != null);
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag(LoginDialogFactory.TAG_NEW_VERSION_DIALOG));
    }
}
