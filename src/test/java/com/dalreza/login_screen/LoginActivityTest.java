/*
 * Checks the sign-in screen against the in-test server on the legacy design. Each test builds a
 * LoginActivity, fills in e-mail and password and presses the button through submit. It then reads
 * the screens Robolectric recorded as started, the dialogs shown, or the users the store keeps.
 * Started intents queue in the application's shadow: peeking leaves them in place, and
 * startedScreens drains them.
 */
package com.dalreza.login_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalreza.login_screen.forgot_password.ForgotPasswordDialogFragment;
import com.dalreza.right_menu.RightMenuItem;
import com.dalreza.right_menu.RightMenuView;
import com.dratavo.R;
import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.mydocs.activity.MyDocsActivityPort;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.activity.onboarding.OnboardingActivityPort;
import com.dratavo.mydocs.data.LoginManager;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.AgainstTheStandIn;
import com.dratavo.start.StartSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sign-in, sign-up, forgot password, consent and sign-out (from the right menu), from the sign-in screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AgainstTheStandIn {
    private LoginActivity screen;

    @Before
    public void setUp() {
        // Every test starts with ann already registered with the password secret12.
        server.store.addUser("ann@example.com", "secret12", false);
        ServiceSettingsDialog.setNewDesign(app, false); // the developer settings' design switch off: legacy phone screens
    }

    private Intent submit(Intent intent, String email, String password) throws InterruptedException {
        // A fresh screen is built on each call and kept in the field, so dialogTexts reads the
        // dialogs of the latest submit.
        screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        screen.etEmail.setText(email);
        screen.etPassword.setText(password);
        screen.btnLogin.performClick();
        // When nothing starts, as after a refused sign-in, the wait ends without a match and null
        // is returned, which the error test asserts.
        StartSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).peekNextStartedActivity();
    }

    /** The screens started so far, the last started first. */
    private List<Intent> startedScreens() {
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // a later call starts from nothing.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        return started;
    }

    /** The texts of the dialogs the screen shows. */
    private String dialogTexts() {
        StringBuilder texts = new StringBuilder();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                // collectTexts gathers the text of each shown dialog's whole window into one
                // builder.
                StartSupport.collectTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), texts);
            }
        }
        return texts.toString();
    }

    @Test
    public void signInOpensTheDocumentsListWithTheConsentScreenOnTop() throws Exception {
        submit(LoginActivity.getLoginIntent(app), "ann@example.com", "secret12");

        List<String> opened = new ArrayList<>();
        for (Intent intent : startedScreens()) {
            opened.add(intent.getComponent().getClassName());
        }
        // One stack, the last on top: the documents list, the onboarding a new sign-in gets, the consent.
        assertEquals(Arrays.asList(GDPRActivity.class.getName(), OnboardingActivityPort.class.getName(),
                MyDocsActivityPort.class.getName()), opened);
    }

    @Test
    public void acceptingTheConsentRecordsItAndClosesTheScreen() throws Exception {
        // submit returns the first queued intent without removing it, and after a sign-in that
        // intent is the consent screen.
        Intent consentIntent = submit(LoginActivity.getLoginIntent(app), "ann@example.com", "secret12");
        GDPRActivity consent = Robolectric.buildActivity(GDPRActivity.class, consentIntent).setup().get();
        View accept = consent.findViewById(R.id.accept);
        // Accept may be disabled at first, so the test waits for it to become enabled before
        // clicking.
        StartSupport.waitFor(accept::isEnabled);
        accept.performClick();
        StartSupport.waitFor(consent::isFinishing);

        // Acceptance is recorded on the stored user as gdprAccepted.
        assertTrue(server.store.usersByEmail.get("ann@example.com").gdprAccepted);
        assertTrue(consent.isFinishing());
    }

    @Test
    public void signOutFromTheDocumentsListEndsTheSessionAndReturnsToSignIn() throws Exception {
        submit(LoginActivity.getLoginIntent(app), "ann@example.com", "secret12");
        List<Intent> opened = startedScreens();
        // The documents list is the last intent drained, matching the order the first test
        // asserts.
        MyDocsBaseActivity documents = (MyDocsBaseActivity) StartSupport.follow(app, opened.get(opened.size() - 1));
        ((RightMenuView) documents.findViewById(R.id.v3_right_menu)).findMenuItem(RightMenuItem.LOGOUT.tag).performClick();
        // Sign-out from the right menu must start a screen, and that screen is followed here to
        // see which one it is.
        StartSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity shown = StartSupport.follow(app, shadowOf(app).getNextStartedActivity());

        assertTrue(shown.getClass().getName(), shown instanceof LoginActivity);
        // The session must end in LoginManager's shared instance, not only on screen.
        assertFalse(LoginManager.getInstance().isAuthorized());
    }

    @Test
    public void signUpCreatesTheAccountAndOpensTheConsentScreen() throws Exception {
        // The sign-up intent sends the same form to account creation. The new user must be stored
        // with its password, and the next screen is consent.
        Intent next = submit(LoginActivity.createSignUpIntent(app), "new@example.com", "secret34");

        assertEquals(GDPRActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("secret34", server.store.usersByEmail.get("new@example.com").password);
    }

    @Test
    public void wrongPasswordOrEmptyEmailShowTheirErrorsAndOpenNothing() throws Exception {
        assertNull(submit(LoginActivity.getLoginIntent(app), "ann@example.com", "wrong-one"));
        assertTrue(dialogTexts().contains(app.getString(R.string.login_fragment_pass_incorrect)));

        // A second submit builds a new screen, so the empty-email dialog is read separately from
        // the first screen's dialog.
        assertNull(submit(LoginActivity.getLoginIntent(app), "", "secret12"));
        assertTrue(dialogTexts().contains(app.getString(R.string.email_empty)));
    }

    @Test
    public void forgotPasswordAsksTheServerToSendTheResetMail() throws Exception {
        screen = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getLoginIntent(app)).setup().get();
        screen.btnForgotPassword.performClick();
        StartSupport.settle();
        // The forgot-password dialog is found by its fragment tag, once settle has let the click's
        // transaction run.
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ForgotPasswordDialogFragment.TAG)).getDialog();
        ((EditText) dialog.findViewById(R.id.forgot_password_dialog_edittext_email)).setText("ann@example.com");
        dialog.findViewById(R.id.forgot_password_dialog_button_restore).performClick();
        // The dialog text changes only after the server answers, so the test waits for it. A reset
        // code on the stored user shows that the request reached the server.
        StartSupport.waitFor(() -> dialogTexts().contains("sent to ann@example.com"));

        assertNotNull(server.store.usersByEmail.get("ann@example.com").resetCode);
        assertTrue(dialogTexts().contains("Password reset instructions are sent to ann@example.com"));
    }
}
