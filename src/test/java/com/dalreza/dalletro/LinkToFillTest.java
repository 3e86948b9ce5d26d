package com.dalreza.dalletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.dalreza.share.Screens;
import com.dratavo.R;
import com.dratavo.start.StartSupport;
import com.google.gson.JsonObject;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.ApiServerStandIn;
import standin.Store;

/** Link to fill on a phone, from the intents the documents list's link-to-fill actions build. */
@RunWith(RobolectricTestRunner.class)
public class LinkToFillTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;
    private Store.Document form;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        form = server.store.addDocument("W-9 form.pdf", ann.rootFolderId, ann.id);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        Screens.signInOnPhone(app, "ann@example.com", "secret12");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void publishCopyShareThenTurnOff() throws Exception {
        // the list's link-to-fill action for a document without a link (checkLinkToFillPermission)
        Activity screen = Screens.open(L2fActivity.intentForProject(app, String.valueOf(form.id), ann.rootFolderId)).get();
        screen.findViewById(R.id.publish_button).performClick();
        StartSupport.waitFor(() -> !server.store.share.linksOf(form.id).isEmpty());
        List<JsonObject> links = server.store.share.linksOf(form.id);
        String url = links.get(0).get("short_url").getAsString();
        InputNewDesign link = screen.findViewById(R.id.link_field);
        StartSupport.waitFor(() -> url.contentEquals(link.getEditText().getText()));
        assertEquals(links.get(0).get("verify_code").getAsString(),
                ((InputNewDesign) screen.findViewById(R.id.code_field)).getEditText().getText().toString());

        // copy it, share it
        link.getEndButton().performClick();
        assertEquals(url, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // the link's settings (the list's link settings action) turn it off
        String l2fId = links.get(0).get("project_id").getAsString();
        Activity settings = Screens.open(L2fActivity.intentForDocument(app, l2fId)).get();
        StartSupport.waitFor(() -> url.contentEquals(((InputNewDesign) settings.findViewById(R.id.link_field)).getEditText().getText()));
        settings.findViewById(R.id.publish_button).performClick();
        StartSupport.waitFor(() -> server.store.share.links.get(Long.parseLong(l2fId)).get("active").getAsInt() == 0);
        assertEquals(0, server.store.share.links.get(Long.parseLong(l2fId)).get("active").getAsInt());
    }
}
