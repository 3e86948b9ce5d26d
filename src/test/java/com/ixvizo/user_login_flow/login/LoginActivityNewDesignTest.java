package com.ixvizo.user_login_flow.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalreza.login_screen.working_flow.WorkingFlowActivity;
import com.dratavo.R;
import com.dratavo.mydocs.DocsScreens;
import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.mydocs.settings.DeviceBiometricPrompt;
import com.dratavo.mydocs.settings.SettingsActivity;
import com.dratavo.start.AgainstTheStandIn;
import com.dratavo.start.StartSupport;
import com.ixvizo.my_docs.MyDocsActivityNewDesign;
import com.ixvizo.on_boarding.OnBoardingActivityNewDesign;
import com.ixvizo.settings.SettingsActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.Store;

/**
 * The phone's sign-in jobs on the new-design screen the launcher opens on a fresh install (sign-in itself from
 * the launcher: FirstLaunchTest; sign up: SignUpTest): its errors, forgot and reset password, consent and
 * onboarding, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityNewDesignTest extends AgainstTheStandIn {

    @Before
    public void setUp() {
        server.store.addUser("ann@example.com", "secret12", false);
    }

    /** The screen the launcher opens on a fresh phone (FirstLaunchTest), at its new-user step. */
    private LoginActivityNewDesign launch() {
        // Built without following the launcher, so each test starts on the new-user step without
        // the splash route FirstLaunchTest covers.
        return Robolectric.buildActivity(LoginActivityNewDesign.class, WorkingFlowActivity.getStartIntent(app, null)).setup().get();
    }

    private static void type(Activity screen, int field, String text) {
        ((InputNewDesign) screen.findViewById(field)).getEditText().setText(text);
    }

    /**
     * Every TextView text in the window, one per line; checks use contains on it, and it doubles
     * as the failure message.
     */
    private static String texts(Activity screen) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(screen.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    @Test
    public void wrongPasswordOrEmptyEmailShowTheirErrorsAndOpenNothing() throws Exception {
        LoginActivityNewDesign screen = launch();
        // Moves from the new-user step to the sign-in step; settle lets the step change finish
        // before fields are looked up.
        screen.findViewById(R.id.sign_in).performClick();
        StartSupport.settle();

        type(screen, R.id.email_field, "ann@example.com");
        type(screen, R.id.password_field, "wrong-one");
        screen.findViewById(R.id.sign_button).performClick();
        // runUntil returns quietly on timeout, so the same condition is asserted afterwards to
        // make a miss fail.
        StartSupport.runUntil(() -> texts(screen).contains(app.getString(R.string.login_fragment_pass_incorrect)));
        assertTrue(texts(screen), texts(screen).contains(app.getString(R.string.login_fragment_pass_incorrect)));

        // The email is emptied after the first attempt, so this click checks the empty-email error
        // on a screen that already showed the password error.
        type(screen, R.id.email_field, "");
        type(screen, R.id.password_field, "secret12");
        screen.findViewById(R.id.sign_button).performClick();
        StartSupport.runUntil(() -> texts(screen).contains(app.getString(R.string.email_empty)));
        assertTrue(texts(screen).contains(app.getString(R.string.email_empty)));
        // Neither refused attempt may leave a started screen in the application's queue.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aSignInCutShortByTheAppEndingStartsNoOtherSignInWhenTheScreenComesBack() throws Exception {
        ActivityController<LoginActivityNewDesign> first = Robolectric.buildActivity(LoginActivityNewDesign.class,
                WorkingFlowActivity.getStartIntent(app, null)).setup();
        first.get().findViewById(R.id.sign_in).performClick();
        StartSupport.settle();
        type(first.get(), R.id.email_field, "ann@example.com");
        type(first.get(), R.id.password_field, "secret12");
        server.hold(); // the sign-in is still on its way when the system ends the app
        first.get().findViewById(R.id.sign_button).performClick();
        Bundle saved = new Bundle();
        // The first screen is torn down while its request is held, keeping only the state it
        // saved, as when the system ends the app.
        first.pause().stop().saveInstanceState(saved).destroy();
        server.answer();

        LoginActivityNewDesign back = Robolectric.buildActivity(LoginActivityNewDesign.class,
                WorkingFlowActivity.getStartIntent(app, null)).setup(saved).get();
        StartSupport.settle();
        assertFalse(texts(back), texts(back).contains("Log in attempt failed")); // Facebook's sign-in, which fails here
        // Nothing was opened and the sign-in step is still shown, so the restored screen neither
        // finished the earlier sign-in nor began another.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertNotNull(back.findViewById(R.id.sign_button));
    }

    @Test
    public void forgotPasswordMailsACodeThatResetsThePasswordOnceAndAWrongCodeShowsSignIn() throws Exception {
        DocsScreens.forgetEarlierApplications(); // the reset's sign-in is kept, and read, where this test signs in
        LoginActivityNewDesign screen = launch();
        screen.findViewById(R.id.sign_in).performClick();
        StartSupport.settle();
        screen.findViewById(R.id.bottom_message_forgot_password).performClick();
        StartSupport.settle();
        type(screen, R.id.email_field, "ann@example.com");
        screen.findViewById(R.id.reset_pass).performClick();
        Store.User ann = server.store.usersByEmail.get("ann@example.com");
        StartSupport.runUntil(() -> ann.resetCode != null);
        assertNotNull(ann.resetCode);

        String mailed = ann.resetCode;
        // The refused code is tried before the mailed one is used, so that refusal cannot come
        // from the mailed code being used up.
        assertShowsTheRefusalAndTheSignInStep(openResetLink("00000000", ann.id).get());

        ActivityController<LoginActivityNewDesign> link = openResetLink(mailed, ann.id);
        LoginActivityNewDesign reset = link.get();
        StartSupport.waitFor(() -> reset.findViewById(R.id.change_password_button) != null);
        type(reset, R.id.new_password_field, "changed56");
        type(reset, R.id.retype_password_field, "changed56");
        reset.findViewById(R.id.change_password_button).performClick();
        StartSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals("changed56", ann.password);
        // A successful reset signs in and opens the documents list.
        assertEquals(MyDocsActivityNewDesign.class.getName(), firstStarted());
        link.pause().stop().destroy(); // the signed-in screen goes, as on a device (Robolectric keeps its loader animating)
        assertShowsTheRefusalAndTheSignInStep(openResetLink(mailed, ann.id).get()); // the code is used
    }

    /** The mailed link opens the sign-in screen with its code and the user's id. */
    private ActivityController<LoginActivityNewDesign> openResetLink(String code, String userId) {
        // These extras are how the screen receives the code and the user id; both names must match
        // what the screen reads.
        Intent link = new Intent(app, LoginActivityNewDesign.class)
                .putExtra("KEY_CODE_RESET_PASSWORD_BUNDLE", code)
                .putExtra("KEY_USERID_RESET_PASSWORD_BUNDLE", userId);
        return Robolectric.buildActivity(LoginActivityNewDesign.class, link).setup();
    }

    /** A refused code: the refusal's message over the sign-in step, no new password step. */
    private static void assertShowsTheRefusalAndTheSignInStep(LoginActivityNewDesign screen) throws InterruptedException {
        StartSupport.runUntil(() -> screen.findViewById(R.id.message) != null);
        assertEquals("This password reset link is invalid or has already been used",
                ((TextView) screen.findViewById(R.id.message)).getText().toString());
        assertNotNull(screen.findViewById(R.id.sign_button));
        assertNull(screen.findViewById(R.id.change_password_button));
    }

    @Test
    public void acceptingTheConsentAfterSignInRecordsIt() throws Exception {
        LoginActivityNewDesign screen = launch();
        screen.findViewById(R.id.sign_in).performClick();
        StartSupport.settle();
        StartSupport.signInNewDesign(app, screen, "ann@example.com", "secret12");

        // Robolectric only queues the consent intent sign-in started, so the consent screen is
        // built from that same intent by hand.
        Activity consent = Robolectric.buildActivity(GDPRActivity.class, GDPRActivity.getIntent(app)).setup().get();
        // The accept button is enabled only after the screen has loaded, so clicking earlier would
        // do nothing.
        StartSupport.runUntil(() -> consent.findViewById(R.id.accept).isEnabled());
        consent.findViewById(R.id.accept).performClick();
        StartSupport.runUntil(consent::isFinishing);

        assertTrue(server.store.usersByEmail.get("ann@example.com").gdprAccepted);
        assertTrue(consent.isFinishing());
    }

    @Test
    public void onboardingPagesThroughItsFourPagesAndCloses() {
        OnBoardingActivityNewDesign onboarding = Robolectric.buildActivity(OnBoardingActivityNewDesign.class,
                OnBoardingActivityNewDesign.createIntent(app)).setup().get();
        // The next button is found by position: the second child of the content view's root
        // layout.
        Button next = (Button) ((ViewGroup) ((ViewGroup) onboarding.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The first three pages each show Next; each click advances one page, so the fourth shows
        // the start label and its click closes the screen.
        for (int page = 0; page < 3; page++) {
            assertEquals(app.getString(R.string.next), next.getText().toString());
            next.performClick();
            StartSupport.settle();
        }
        assertEquals(app.getString(R.string.onboarding_start), next.getText().toString());
        next.performClick();

        assertTrue(onboarding.isFinishing());
    }

    @Test
    @Config(shadows = DeviceBiometricPrompt.class)
    public void withFingerprintSignInOnARecognisedFingerSignsIn() throws Exception {
        DocsScreens.forgetEarlierApplications(); // the sign-in kept for the fingerprint is read where this test signed in
        // Signs in on the legacy route, then turns the new design on, so the settings screen below
        // is the new-design one.
        StartSupport.signInForTheAccount(app, server, "ann@example.com", "secret12");
        StartSupport.lockScreenAndFingerprint(app);
        SettingsActivityNewDesign settings = Robolectric.buildActivity(SettingsActivityNewDesign.class,
                SettingsActivity.createIntent(app)).setup().get();
        StartSupport.settle();
        settings.findViewById(R.id.biometric_login_switcher).performClick(); // fingerprint sign-in turned on
        StartSupport.settle();
        DeviceBiometricPrompt.recogniseFinger();
        StartSupport.settle();
        while (shadowOf(app).getNextStartedActivity() != null) { } // what the sign-in above started

        // A fresh sign-in screen, so this second sign-in uses only what the fingerprint switch
        // kept.
        LoginActivityNewDesign screen = launch();
        screen.findViewById(R.id.sign_in).performClick();
        StartSupport.settle();
        ((InputNewDesign) screen.findViewById(R.id.email_field)).getEndButton().performClick(); // the prompt shows
        StartSupport.settle();
        DeviceBiometricPrompt.recogniseFinger();
        StartSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MyDocsActivityNewDesign.class.getName(), firstStarted());
    }

    /**
     * Intents pop last started first, so the last one popped is the first screen started; null
     * when none was started.
     */
    private String firstStarted() {
        String first = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            first = next.getComponent().getClassName();
        }
        return first;
    }
}
