package com.dalreza.login_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalreza.login_screen.working_flow.WorkingFlowActivity;
import com.dratavo.R;
import com.dratavo.mydocs.activity.MyDocsActivityPort;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.AgainstTheStandIn;
import com.dratavo.start.StartSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * Sign-in from the first-launch screen the launcher opens on a fresh install (design switch off: the legacy
 * phone screens) opens the documents list, the guest the first launch made tracked as the account.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchSignInTest extends AgainstTheStandIn {

    @Test
    public void signInFromTheFirstLaunchScreenOpensTheDocumentsList() throws Exception {
        server.store.addUser("ann@example.com", "secret12", false);
        ServiceSettingsDialog.setNewDesign(app, false); // the developer settings' design switch off: legacy phone screens

        Activity firstLaunch = StartSupport.follow(app, new Intent(app, SplashActivity.class));
        assertTrue(firstLaunch.getClass().getName(), firstLaunch instanceof WorkingFlowActivity);
        Store.User guest = server.store.usersById.values().stream().filter(u -> u.guest).findFirst().get();
        firstLaunch.findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent documents = StartSupport.signIn(app, "ann@example.com", "secret12");

        assertEquals(MyDocsActivityPort.class.getName(), documents.getComponent().getClassName());
        assertEquals(server.store.usersByEmail.get("ann@example.com").id, server.store.trackedGuests.get(guest.id)[1]);
    }
}
