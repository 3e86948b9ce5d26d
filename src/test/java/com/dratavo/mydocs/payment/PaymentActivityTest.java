/*
 * Follows the upgrade path from the new-design account screen to the trial plans screen when
 * Google Play billing has nothing to connect to. setUp starts ApiServerStandIn with a user whose
 * account has nativeTrial set, signs her in with the new design off, then turns it on and pauses
 * the choreographer; tearDown undoes the pause and stops the server. The test builds each screen
 * from the intent the previous one started and waits on the main looper. It then checks that no
 * subscribe button is enabled, no fragment was added, no verifyAndroidPurchase call reached the
 * server and the stored user is still unpaid.
 */
package com.dratavo.mydocs.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dalreza.my_account.activity.MyAccountActivity;
import com.dratavo.R;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.mydocs.payment.trials.PaymentActivityTrials;
import com.dratavo.start.StartSupport;
import com.ixvizo.my_account.MyAccountActivityNewDesign;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.prefs.UserPreferences;
import standin.ApiServerStandIn;
import standin.Store;

/** The plans screens, opened as a phone's account screen opens them, with no Play Store to bill through. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private ApiServerStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        Store.User ann = server.store.addUser("ann@example.com", "secret12", false);
        server.store.accountOf(ann).nativeTrial = true; // the server offers the app's own trial
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        ServiceSettingsDialog.setNewDesign(app, false); // signing in is the sign-in screens' job, on their legacy route
        StartSupport.signIn(app, "ann@example.com", "secret12");
        // Turned on only after sign-in, so the screens opened below take the new design.
        ServiceSettingsDialog.setNewDesign(app, true);
        ShadowChoreographer.setPaused(true); // the new design's spinners animate while shown
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    /**
     * Polls up to 60 rounds, each advancing the main looper 50 ms and sleeping 50 ms of real time,
     * about 3 seconds at most; the sleep gives work off the main thread time to finish. Returns
     * null if nothing was started by then.
     */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 60 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void upgradeOpensTheTrialPlansAndTheUserStaysUnpaidWithoutAStore() throws Exception {
        Activity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyAccountActivity.start(menuHost);
        MyAccountActivityNewDesign account = Robolectric.buildActivity(MyAccountActivityNewDesign.class,
                shadowOf(menuHost).getNextStartedActivity()).setup().get();
        ((ViewGroup) account.findViewById(R.id.user_subscription_field).getParent()).getChildAt(1).performClick(); // "Upgrade"

        Intent plans = nextStarted(account);
        // The class is read from the intent's component, so whichever plans screen was chosen gets
        // built; the cast then throws if it is not the trials screen.
        PaymentActivityTrials trials = (PaymentActivityTrials) Robolectric.buildActivity( // the trial offered by the server
                Class.forName(plans.getComponent().getClassName()).asSubclass(Activity.class), plans).setup().get();
        // About one second of looper time and real time for billing to report no Play Store and
        // the screen to settle.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        // billing finds no Play Store: no plans load, nothing can be bought, and the server is never asked to verify a purchase
        assertFalse(trials.findViewById(R.id.btnSubscribeTrial).isEnabled());
        assertFalse(trials.findViewById(R.id.btnSubscribe).isEnabled());
        assertEquals(0, trials.getSupportFragmentManager().getFragments().size());
        assertFalse(server.served.toString(), server.served.toString().contains("verifyAndroidPurchase"));
        assertFalse(UserPreferences.getInstance(app).getUserInfo().isPaid);
    }
}
