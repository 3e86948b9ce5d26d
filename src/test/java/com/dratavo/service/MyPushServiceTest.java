/*
 * Feeds the app's push service intents shaped like Firebase messages and checks the notifications
 * it posts and where tapping them leads, under Robolectric against a local API server. Before each
 * test, setUp clears earlier applications, starts the server and signs the user in. deliver builds
 * a fresh service for every message. documentsListOpenedBy launches SplashActivity with a
 * notification's saved intent, then drains every started activity to find the one carrying the
 * route extra. The tests cover a notification's texts and route, a document id above the int
 * range, three notifications that each open their own document, and push turned off for the user.
 */
package com.dratavo.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalreza.login_screen.SplashActivity;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.data.RouterContainer;
import com.dalreza.login_screen.model.intent.IntentFolderFactory;
import com.dratavo.mydocs.DocsScreens;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.ixvizo.my_docs.MyDocsActivityNewDesign;
import com.dratavo.start.StartSupport;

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

/** A push message handed to the app's push service, as Firebase hands it, and the notification's tap. */
@RunWith(RobolectricTestRunner.class)
public class MyPushServiceTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        DocsScreens.forgetEarlierApplications(); // the documents list opens
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.signInForTheAccount(app, server, "ann@example.com", "secret12");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Hands the service a message the way Firebase delivers one. */
    private void deliver(Store.Document doc, String type) {
        // The id travels as a string, as every message extra does.
        deliver(doc.name, String.valueOf(doc.id), type);
    }

    private void deliver(String name, String documentId, String type) {
        // A new service per message; create() runs its onCreate before the intent is handled.
        MyPushService service = Robolectric.buildService(MyPushService.class).create().get();
        // The action is the one Firebase messages arrive with; user_id names the signed-in user,
        // whose push setting decides whether anything is shown.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", name + " was signed")
                .putExtra("PUSH_NOTIFICATION_TITLE", "Signed")
                .putExtra("type", type)
                .putExtra("document_id", documentId)
                .putExtra("user_id", ann.id));
        StartSupport.settle();
    }

    @Test
    public void aMessageShowsItsNotificationWhoseTapOpensTheDocumentItNames() throws Exception {
        Store.Document doc = server.store.addDocument("Lease.pdf", ann.rootFolderId, ann.id);
        deliver(doc, "2");

        // The notification is looked up by the document id cast to int, so this test expects the
        // document id to be the notification id.
        Notification shown = shadowOf(notifications()).getNotification((int) doc.id);
        assertEquals("Lease.pdf was signed", shadowOf(shown).getContentText().toString());
        assertEquals("Signed", shadowOf(shown).getContentTitle().toString());
        // getSavedIntent gives the intent wrapped in the PendingIntent; a tap goes to the launcher
        // screen first, not straight to the document.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        Intent documents = documentsListOpenedBy(tap);
        assertEquals(MyDocsActivityNewDesign.class.getName(), documents.getComponent().getClassName());
        // The route tells the documents list which document to open, from which folder (derived
        // from the message type "2") and that it was opened from a push.
        RouterContainer route = documents.getParcelableExtra("ROUTER_CONTAINER");
        assertEquals(String.valueOf(doc.id), route.getDocumentId());
        assertEquals(IntentFolderFactory.provideFolderId("2"), route.getFolderId());
        assertEquals(LoginDataContainer.OpeningType.TYPE_PUSH, route.getOpeningType());
    }

    @Test
    public void aMessageForADocumentIdPastTheIntRangeShowsItsNotification() {
        deliver("Lease.pdf", "3000000000", "2"); // the server's ids are longs

        // 3000000000 exceeds Integer.MAX_VALUE (2147483647), and (int) 3000000000L wraps to
        // -1294967296, so the notification is found by count rather than by id.
        assertEquals(1, shadowOf(notifications()).size());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Lease.pdf was signed", shadowOf(shown).getContentText().toString());
    }

    @Test
    public void eachNotificationsTapOpensItsDocumentInTheEditor() throws Exception {
        Store.Document lease = server.store.addDocument("Lease.pdf", ann.rootFolderId, ann.id);
        Store.Document permit = server.store.addDocument("Anchorage permit.pdf", ann.rootFolderId, ann.id);
        Store.Document invoice = server.store.addDocument("Invoice.pdf", ann.rootFolderId, ann.id);
        deliver(lease, "2");
        deliver(permit, "2");
        deliver(invoice, "9"); // a type the app has no folder for

        // Checked newest first: each notification must still carry its own document's intent, so a
        // later message must not have replaced an earlier one's.
        for (Store.Document doc : new Store.Document[]{invoice, permit, lease}) {
            Intent tap = shadowOf(shadowOf(notifications()).getNotification((int) doc.id).contentIntent).getSavedIntent();
            MyDocsActivityNewDesign list = Robolectric.buildActivity(MyDocsActivityNewDesign.class, documentsListOpenedBy(tap)).setup().get();
            // The list starts the editor on its own after setup, so the test waits for a started
            // activity instead of reading it at once.
            StartSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
            Intent editor = shadowOf(list).getNextStartedActivity();
            assertEquals(DrataVoEditorActivityV2.class.getName(), editor.getComponent().getClassName());
            // The editor receives the document id as a one-element string array.
            assertArrayEquals(new String[]{String.valueOf(doc.id)}, editor.getStringArrayExtra(Intent.EXTRA_UID));
        }
    }

    /** Taps the notification (its intent to the launcher); returns the documents list the launcher opens. */
    private Intent documentsListOpenedBy(Intent tap) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        StartSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent documents = null; // the screens are started in one stack: the documents list is the one with the route
        // Drains the whole queue, keeping the last intent that has the route extra; the result is
        // null if none has it, and later reads start from an empty queue.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            documents = next.hasExtra("ROUTER_CONTAINER") ? next : documents;
        }
        return documents;
    }

    @Test
    public void aMessageForAUserWhoTurnedPushOffShowsNothing() {
        // Turned off for this user before the message arrives, so the service must check the
        // setting as it handles the message.
        PushSettings.setPushEnabled(app, ann.id, false);
        deliver(server.store.addDocument("Lease.pdf", ann.rootFolderId, ann.id), "2");

        assertEquals(0, shadowOf(notifications()).size());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
