package com.dratavo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dratavo.R;
import com.dratavo.mydocs.activity.ActionLauncherMD;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServerStandIn;

/** Support, opened as the menu opens it: the page the server names, shown in the app's web screen. */
@RunWith(RobolectricTestRunner.class)
public class WebSiteActivityTest {
    private ApiServerStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        ServiceSettingsDialog.setNewDesign(app, false); // signing in is the sign-in screens' job, on their legacy route
        StartSupport.signIn(app, "ann@example.com", "secret12");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void supportShowsThePageTheServerNames() throws Exception {
        FragmentActivity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActionLauncherMD.openSupportPage(menuHost); // the menu's "Support"
        StartSupport.waitFor(() -> shadowOf(menuHost).peekNextStartedActivity() != null);
        Intent intent = shadowOf(menuHost).getNextStartedActivity();

        WebSiteActivity web = Robolectric.buildActivity(WebSiteActivity.class, intent).setup().get();
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://" + server.hostAndPort() + "/pages/support", shadowOf(page).getLastLoadedUrl());
        assertEquals(app.getString(R.string.support), web.getTitle().toString());
    }
}
