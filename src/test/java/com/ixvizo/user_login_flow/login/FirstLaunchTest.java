package com.ixvizo.user_login_flow.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalreza.login_screen.SplashActivity;
import com.dratavo.R;
import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.start.AgainstTheStandIn;
import com.dratavo.start.StartSupport;
import com.ixvizo.my_docs.MyDocsActivityNewDesign;
import com.ixvizo.on_boarding.OnBoardingActivityNewDesign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Store;

/** The launcher on a fresh phone opens the new-design sign-in screen; signing in there opens the documents list. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest extends AgainstTheStandIn {

    @Test
    public void signInFromTheFirstLaunchScreenOpensTheDocumentsListWithOnboardingAndConsentOnTop() throws Exception {
        server.store.addUser("ann@example.com", "secret12", false);

        Activity screen = StartSupport.follow(app, new Intent(app, SplashActivity.class));
        // The failure message names the class actually reached, so a route that stops elsewhere
        // shows where.
        assertTrue(screen.getClass().getName(), screen instanceof LoginActivityNewDesign);
        // Looked up only after the launch has run, since the first launch makes the guest; get()
        // throws when the store holds none.
        Store.User guest = server.store.usersById.values().stream().filter(u -> u.guest).findFirst().get();
        screen.findViewById(R.id.sign_in).performClick();
        StartSupport.settle();
        List<String> started = StartSupport.signInNewDesign(app, screen, "ann@example.com", "secret12");

        // signInNewDesign turns the popped intents back into start order, so the documents list
        // comes first and onboarding and consent, started after it, sit on top.
        assertEquals(List.of(MyDocsActivityNewDesign.class.getName(), OnBoardingActivityNewDesign.class.getName(),
                GDPRActivity.getIntent(app).getComponent().getClassName()), started);
        assertTrue(screen.isFinishing());
        // the guest the first launch made is tracked as the account it signed in to
        assertEquals(server.store.usersByEmail.get("ann@example.com").id, server.store.trackedGuests.get(guest.id)[1]);
    }
}
