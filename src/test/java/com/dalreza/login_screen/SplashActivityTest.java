package com.dalreza.login_screen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalreza.login_screen.working_flow.WorkingFlowActivity;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServerStandIn;

/** The start: the launcher screen routes a fresh install (nobody signed in) to the first-launch screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallEndsOnFirstLaunchScreen() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            StartSupport.pointAppAt(app, server);
            ServiceSettingsDialog.setNewDesign(app, false); // the developer settings' design switch off: legacy phone screens

            Activity screen = StartSupport.follow(app, new Intent(app, SplashActivity.class));

            assertTrue(screen.getClass().getName(), screen instanceof WorkingFlowActivity);
        } finally {
            server.stop();
        }
    }
}
