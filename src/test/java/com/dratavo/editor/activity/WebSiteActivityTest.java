/*
 * Signs a user in on the legacy route, runs the menu's support action from a bare host activity,
 * takes the intent it starts and opens the web screen from it, then checks the address loaded and
 * the title shown. The sign-in in setUp has to come first, since the test relies on the signed-in
 * state it leaves.
 */
package com.dratavo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dratavo.R;
import com.dratavo.mydocs.activity.ActionLauncherMD;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.AgainstTheStandIn;
import com.dratavo.start.StartSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Support, opened as the menu opens it: the page the server names, shown in the app's web screen. */
@RunWith(RobolectricTestRunner.class)
public class WebSiteActivityTest extends AgainstTheStandIn {

    @Before
    public void setUp() throws Exception {
        server.store.addUser("ann@example.com", "secret12", false);
        ServiceSettingsDialog.setNewDesign(app, false); // signing in is the sign-in screens' job, on their legacy route
        StartSupport.signIn(app, "ann@example.com", "secret12");
    }

    @Test
    public void supportShowsThePageTheServerNames() throws Exception {
        // A plain FragmentActivity is enough as host, since only the start it makes is looked at.
        FragmentActivity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActionLauncherMD.openSupportPage(menuHost); // the menu's "Support"
        // The start is polled for rather than read at once.
        StartSupport.waitFor(() -> shadowOf(menuHost).peekNextStartedActivity() != null);
        Intent intent = shadowOf(menuHost).getNextStartedActivity();

        // Robolectric only records started activities, so the recorded intent is built into the
        // real screen here.
        WebSiteActivity web = Robolectric.buildActivity(WebSiteActivity.class, intent).setup().get();
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://" + server.hostAndPort() + "/pages/support", shadowOf(page).getLastLoadedUrl());
        assertEquals(app.getString(R.string.support), web.getTitle().toString());
    }
}
