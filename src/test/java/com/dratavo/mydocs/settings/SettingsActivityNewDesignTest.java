/*
 * Exercises the new-design settings screen on a phone, each test signed in as Ann on a server from
 * ApiServerStandIn with the choreographer paused. Screens opened over the settings are fragments,
 * so helpers read the last fragment's view, find a list row by its collected texts and tap it with
 * touch events. frames() advances the main looper after each step so that clicks take effect.
 * Tests cover the auto-logout timer through a later launch, per-user push and quiet-hours
 * settings, disconnecting a stored cloud sign-in through CloudsConnectorActivity's result, the
 * fingerprint switch with a cancelled then a recognised prompt, and the lock-screen dialog when no
 * keyguard is set.
 */
package com.dratavo.mydocs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.dalletro.clouds.CloudModelImpl;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.dratavo.R;
import com.dratavo.common_uses.AppDataCleaner;
import com.dratavo.mydocs.settings.services.ConnectedServicesActivity;
import com.dratavo.start.StartSupport;
import com.DrataVoApplication;
import com.dalreza.login_screen.SplashActivity;
import com.ixvizo.settings.SettingsActivityNewDesign;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.dialog3.CustomDialog;
import app.ui2.PushSettings;
import fingerprint3.BiometricHelper;
import standin.ApiServerStandIn;
import standin.Store;

/** The settings on a phone (new design), opened by the intent the documents list's menu builds. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityNewDesignTest {
    private ApiServerStandIn server;
    private Application app;
    /**
     * Kept for its id, the key under which PushSettings stores the push and quiet-hours choices.
     */
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.signInForTheAccount(app, server, "ann@example.com", "secret12");
        ShadowChoreographer.setPaused(true); // the new design's spinners animate while shown
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    /**
     * Ten rounds advance the main looper 500 ms in all and sleep 200 ms of real time, letting
     * posted UI work and background replies land.
     */
    private static void frames() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A finger's tap on a list row, as the row selection reads it. */
    private static void tap(RecyclerView list, View row) {
        // Coordinates are in the list's frame: getLeft and getTop place the centre of the row, so
        // a 100 px tall row at top 200 is tapped at y 250.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The view of the screen shown last over the settings. */
    private static View topView(FragmentActivity activity) {
        java.util.List<androidx.fragment.app.Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // Throws IndexOutOfBoundsException when no fragment is added, and requireView throws
        // IllegalStateException when the last one has no view.
        return shown.get(shown.size() - 1).requireView();
    }

    /** Taps the auto-logout interval of the label on the auto-logout screen shown over the settings. */
    private void chooseAutoLogout(FragmentActivity settings, int label) throws InterruptedException {
        RecyclerView intervals = topView(settings).findViewById(R.id.list);
        View chosen = null;
        // Every child is checked and a later match replaces an earlier one, so the last row whose
        // texts contain the label wins; with no match chosen stays null and tap throws a
        // NullPointerException.
        for (int i = 0; i < intervals.getChildCount(); i++) {
            View row = intervals.getChildAt(i);
            StringBuilder texts = new StringBuilder();
            StartSupport.collectTexts(row, texts);
            if (texts.toString().contains(app.getString(label))) chosen = row;
        }
        tap(intervals, chosen);
        frames();
    }

    @Test
    public void theAutoLogoutTimerAsksForTheSignInOnceTheChosenTimeHasPassed() throws Exception {
        // SettingsActivity.createIntent builds the intent, yet the new-design class is the one
        // built from it.
        ActivityController<SettingsActivityNewDesign> settings = Robolectric.buildActivity(SettingsActivityNewDesign.class,
                SettingsActivity.createIntent(app)).setup();
        frames();
        settings.get().findViewById(R.id.auto_logout).performClick();
        frames();
        chooseAutoLogout(settings.get(), R.string.auto_log_out_immediately);
        // The immediately option is stored as 10 000 ms.
        assertEquals(10000L, AppDataCleaner.getAutoLogoutTime(app));

        settings.pause().stop(); // the user leaves the app, which is closed while away
        DrataVoApplication.logOn = false;
        Thread.sleep(10_500); // the leave time is the wall clock's

        ShadowChoreographer.setPaused(false); // the launcher draws no new-design spinner
        Robolectric.buildActivity(SplashActivity.class).setup();
        StartSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        String next = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
        // Only a class name containing Login is required, not one exact login class.
        assertTrue(next, next.contains("Login"));
    }

    @Test
    public void pushQuietHoursAndAutoLogoutAreKeptForTheUser() throws Exception {
        Activity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host's startActivity is recorded, not run, so the settings are built from the intent
        // taken back from its queue.
        menuHost.startActivity(SettingsActivity.createIntent(menuHost)); // what the documents list's menu starts
        SettingsActivityNewDesign settings = Robolectric.buildActivity(SettingsActivityNewDesign.class,
                shadowOf(menuHost).getNextStartedActivity()).setup().get();
        frames();

        CompoundButton push = settings.findViewById(R.id.push_notifications_switcher);
        // Push starts on for a fresh sign-in, and one click turns it off for Ann's id at once,
        // without waiting for frames.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(PushSettings.isPushEnabled(app, ann.id));

        settings.findViewById(R.id.do_not_disturb).performClick();
        frames();
        // The quiet-hours screen is the last fragment added by the Do not disturb row.
        View quietHours = topView(settings);
        quietHours.findViewById(R.id.notifications).performClick();
        // Turning on the notifications schedule both stores it for Ann and shows the schedule
        // fields.
        assertTrue(PushSettings.isScheduled(app, ann.id));
        assertEquals(View.VISIBLE, quietHours.findViewById(R.id.schedule_container).getVisibility());
        // Back leaves the quiet-hours screen before the auto-logout row is used.
        settings.onBackPressed();
        frames();

        settings.findViewById(R.id.auto_logout).performClick();
        frames();
        chooseAutoLogout(settings, R.string.auto_log_out_five_minutes);
        // 300 000 ms is five minutes: 5 × 60 × 1000.
        assertEquals(300000L, AppDataCleaner.getAutoLogoutTime(app));
    }

    @Test
    public void aConnectedServiceIsListedAndDisconnected() throws Exception {
        CloudModelImpl clouds = new CloudModelImpl(app);
        // With a OneDrive token saved and no Dropbox one, the rows should read disconnect and
        // connect respectively.
        clouds.saveCloud(CloudsConnectorActivity.ONE_DRIVE, "token", null); // as the connector keeps a OneDrive sign-in
        SettingsActivityNewDesign settings = Robolectric.buildActivity(SettingsActivityNewDesign.class,
                SettingsActivity.createIntent(app)).setup().get();
        frames();
        settings.findViewById(R.id.connected_services).performClick();
        Activity services = Robolectric.buildActivity(ConnectedServicesActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        frames();
        assertEquals(app.getString(R.string.connected_services_disconnect), cloudButton(services, "OneDrive").getText());
        assertEquals(app.getString(R.string.connected_services_connect), cloudButton(services, "Dropbox").getText());

        cloudButton(services, "OneDrive").performClick();
        // The disconnect goes through CloudsConnectorActivity started for a result; the test
        // builds that activity from the recorded intent and hands its result code and intent back
        // to the services screen, which then refreshes the row.
        ShadowActivity.IntentForResult disconnect = shadowOf(services).getNextStartedActivityForResult();
        Activity connector = Robolectric.buildActivity(CloudsConnectorActivity.class, disconnect.intent).setup().get();
        frames();
        shadowOf(services).receiveResult(disconnect.intent, shadowOf(connector).getResultCode(),
                shadowOf(connector).getResultIntent());
        frames();

        assertFalse(clouds.isCloudConnect(CloudsConnectorActivity.ONE_DRIVE));
        assertEquals(app.getString(R.string.connected_services_connect), cloudButton(services, "OneDrive").getText());
    }

    @Test
    @Config(shadows = DeviceBiometricPrompt.class)
    public void theFingerprintSwitchTurnsFingerprintSignInOnOnceAFingerIsRecognised() throws Exception {
        StartSupport.lockScreenAndFingerprint(app);
        SettingsActivityNewDesign settings = Robolectric.buildActivity(SettingsActivityNewDesign.class,
                SettingsActivity.createIntent(app)).setup().get();
        frames();
        CompoundButton fingerprint = settings.findViewById(R.id.biometric_login_switcher);
        assertTrue(fingerprint.isShown());
        assertFalse(fingerprint.isChecked());

        fingerprint.performClick(); // the prompt is shown; the user cancels it
        frames();
        // A user cancel ends the session with the cancel text; the switch must stay off and
        // fingerprint login must not become ready.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED,
                app.getString(R.string.cancel));
        frames();
        assertFalse(fingerprint.isChecked());
        assertFalse(BiometricHelper.isFingerprintLoginReady(app));

        fingerprint.performClick();
        frames();
        // Answers on the executor and callback that the switch's prompt registered, with the
        // CryptoObject it passed in.
        DeviceBiometricPrompt.recogniseFinger();
        frames();
        assertTrue(fingerprint.isChecked());
        assertTrue(BiometricHelper.isFingerprintLoginReady(app));

        // Turning it off needs no prompt: the readiness check follows the click with no frames in
        // between.
        fingerprint.performClick();
        assertFalse(BiometricHelper.isFingerprintLoginReady(app));
    }

    @Test
    public void withoutALockScreenTheFingerprintSwitchOpensTheSecuritySettings() throws Exception {
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        // Biometrics report a strong authenticator but no secure keyguard is set, which leads to
        // the no-lock-screen dialog.
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        SettingsActivityNewDesign settings = Robolectric.buildActivity(SettingsActivityNewDesign.class,
                SettingsActivity.createIntent(app)).setup().get();
        frames();
        settings.findViewById(R.id.biometric_login_switcher).performClick();
        frames();

        // The dialog is looked up by the tag CustomDialog's class name; a missing tag gives null
        // and a NullPointerException.
        View dialog = settings.getSupportFragmentManager().findFragmentByTag(CustomDialog.class.getName()).requireView();
        assertEquals(app.getString(R.string.no_lock_screen), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        frames();
        // This is the action string of Settings.ACTION_SECURITY_SETTINGS.
        assertEquals("android.settings.SECURITY_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
        assertFalse(BiometricHelper.isFingerprintLoginReady(app));
    }

    /** The connect or disconnect button of the cloud's row on the connected services screen, scrolled to. */
    private static Button cloudButton(Activity services, String cloud) throws InterruptedException {
        RecyclerView rows = services.findViewById(R.id.rvClouds);
        // Each position is scrolled to and given frames so its holder is laid out;
        // findViewHolderForAdapterPosition returns null for a row not on screen.
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            frames();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
            TextView name = row.itemView.findViewById(R.id.tvCloudName);
            // The name must equal the cloud text exactly; when no row matches, the loop ends in an
            // AssertionError naming the cloud.
            if (cloud.contentEquals(name.getText())) return row.itemView.findViewById(R.id.btnConnect);
        }
        throw new AssertionError("No row of " + cloud);
    }
}
