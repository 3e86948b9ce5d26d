package com.dalreza.login_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServerStandIn;

/** Sign-in with e-mail and password on the sign-in screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServerStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent signIn(String email, String password) throws InterruptedException {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getLoginIntent(app)).setup().get();
        screen.etEmail.setText(email);
        screen.etPassword.setText(password);
        screen.btnLogin.performClick();
        for (int i = 0; i < 20 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            StartSupport.settle();
            Thread.sleep(100);
        }
        return shadowOf(app).peekNextStartedActivity();
    }

    @Test
    public void signInOpensTheConsentScreen() throws Exception {
        Intent next = signIn("ann@example.com", "secret12");

        assertEquals(GDPRActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOpensNothing() throws Exception {
        assertNull(signIn("ann@example.com", "wrong-one"));
    }
}
