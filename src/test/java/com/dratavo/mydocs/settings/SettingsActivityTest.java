/*
 * Checks, under Robolectric against a local API server, that a signed-in user's push switch on the
 * settings screen starts on, turns off with one tap, and stays off both in the stored per-user
 * setting and on a newly built settings screen, and that the close button finishes that screen.
 * setUp creates the user and points the app at the server before any sign-in; openSettings then
 * signs in, reaches the documents list and opens settings from its right menu; tearDown stops the
 * server.
 */
package com.dratavo.mydocs.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalreza.right_menu.RightMenuItem;
import com.dalreza.right_menu.RightMenuView;
import com.dratavo.R;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui2.PushSettings;
import standin.ApiServerStandIn;
import standin.Store;

/** The settings screen of a signed-in user, opened from the documents list's right menu, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        ServiceSettingsDialog.setNewDesign(app, false); // the developer settings' design switch off: legacy phone screens
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openSettings() throws Exception {
        Intent documentsList = StartSupport.signIn(app, "ann@example.com", "secret12");
        Activity documents = StartSupport.follow(app, documentsList);
        ((RightMenuView) documents.findViewById(R.id.v3_right_menu)).findMenuItem(RightMenuItem.SETTINGS.tag).performClick();
        // The shadow hands over, and removes from its queue, the activity the menu tap started; if
        // the tap started none, this is null and the next line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void turningPushOffIsKeptForTheSignedInUser() throws Exception {
        Activity settings = openSettings();
        SwitchButton push = settings.findViewById(R.id.notifications);
        assertTrue(settings instanceof SettingsActivity);
        assertTrue(push.isChecked());

        push.performClick();
        // Lets the effects of the click finish before the stored value is read.
        StartSupport.settle();

        assertFalse(PushSettings.isPushEnabled(app, ann.id));
        // A second instance, built from the screen's own intent, shows that the off state is read
        // back from storage and not kept in the first screen's views.
        Activity reopened = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app)).setup().get();
        assertFalse(((SwitchButton) reopened.findViewById(R.id.notifications)).isChecked());

        reopened.findViewById(R.id.close).performClick();
        assertTrue(reopened.isFinishing());
    }
}
