package com.dalreza.login_screen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalreza.login_screen.working_flow.WorkingFlowActivity;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.AgainstTheStandIn;
import com.dratavo.start.StartSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher screen routes a fresh install (nobody signed in) to the first-launch screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AgainstTheStandIn {

    @Test
    public void freshInstallEndsOnFirstLaunchScreen() throws Exception {
        ServiceSettingsDialog.setNewDesign(app, false); // the developer settings' design switch off: legacy phone screens

        Activity screen = StartSupport.follow(app, new Intent(app, SplashActivity.class));

        assertTrue(screen.getClass().getName(), screen instanceof WorkingFlowActivity);
    }
}
