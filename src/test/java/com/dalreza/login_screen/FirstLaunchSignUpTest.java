package com.dalreza.login_screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratavo.R;
import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.AgainstTheStandIn;
import com.dratavo.start.StartSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * Sign-up from the first-launch screen the launcher opens on a fresh install (design switch off: the legacy
 * phone screens) makes the account and goes on to the consent screen, the guest tracked as the account.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchSignUpTest extends AgainstTheStandIn {

    @Test
    public void signUpFromTheFirstLaunchScreenMakesTheAccount() throws Exception {
        ServiceSettingsDialog.setNewDesign(app, false); // the developer settings' design switch off: legacy phone screens

        Activity firstLaunch = StartSupport.follow(app, new Intent(app, SplashActivity.class));
        Store.User guest = server.store.usersById.values().stream().filter(u -> u.guest).findFirst().get();
        firstLaunch.findViewById(R.id.btnRegister).performClick();
        LoginActivity signUp = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        signUp.etEmail.setText("new@example.com");
        signUp.etPassword.setText("secret34");
        signUp.btnLogin.performClick();
        StartSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(GDPRActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Store.User created = server.store.usersByEmail.get("new@example.com");
        assertEquals("secret34", created.password);
        assertEquals(created.id, server.store.trackedGuests.get(guest.id)[1]);
        assertEquals("sign_up", server.store.trackedGuests.get(guest.id)[0]);
    }
}
