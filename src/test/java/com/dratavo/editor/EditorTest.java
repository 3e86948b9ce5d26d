package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.dratavo.R;
import com.google.gson.JsonObject;
import com.dratavo.mydocs.activity.MyDocsActivityPort;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.ApiServerStandIn;
import standin.Store;

/** The PDF editor, opened from the documents list on a document of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BlankPdfRenderer.class, BlankPdfRenderer.BlankPage.class})
public class EditorTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;
    private Store.Document lease;
    private ActivityController<DrataVoEditorActivityV2> editorScreen;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        server.store.editorDocumentOf(lease.id, 2);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        // the developer settings' web-socket address, as the settings dialog saves it
        app.getSharedPreferences(ServiceSettingsDialog.SERVER_URL, Context.MODE_PRIVATE).edit()
                .putString(ServiceSettingsDialog.KEY_WS_URL, server.store.editorSocketUrl)
                .putBoolean(ServiceSettingsDialog.KEY_WS_URL_CHECKED, true)
                .commit();
        ServiceSettingsDialog.setNewDesign(app, false); // the legacy documents list
    }

    @After
    public void tearDown() throws Exception {
        if (editorScreen != null && !editorScreen.get().isDestroyed()) {
            // the user leaves the editor: its session ends (the session is kept for the whole process)
            editorScreen.get().finish();
            editorScreen.pause().stop().destroy();
        }
        server.store.editorSocket.close();
        server.stop();
    }

    @Test
    public void aDocumentOpensWithItsPages() throws Exception {
        DrataVoEditorActivityV2 editor = openFromList();

        ViewPager2 pages = editor.findViewById(R.id.list);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        assertEquals(2, pages.getAdapter().getItemCount());
    }

    /** The page numbering the document carries counts each page by its place in the document. */
    @Test
    public void pageNumbersCountThePagesInOrder() throws Exception {
        JsonObject content = new JsonObject();
        content.addProperty("text", "Page %current% of %total%");
        content.addProperty("visible", true);
        content.addProperty("align", "BC");
        content.addProperty("fontSize", 20);
        content.addProperty("alpha", 1);
        JsonObject properties = new JsonObject();
        properties.addProperty("group", "tools");
        properties.addProperty("type", "attributes");
        properties.addProperty("subType", "numbering");
        properties.add("content", content);
        JsonObject numbering = new JsonObject();
        numbering.add("properties", properties);
        server.store.editorDocumentOf(lease.id, 2).attributes.add(numbering);
        DrataVoEditorActivityV2 editor = openFromList();

        ViewPager2 pages = editor.findViewById(R.id.list);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        pages.setCurrentItem(1, false);
        waitFor(() -> texts(editor).contains("Page 2 of 2"));
        assertTrue(texts(editor), texts(editor).contains("Page 2 of 2"));
    }

    /**
     * Lets work run until the condition holds: the editor's own timers (the session's delayed hand-over,
     * its retries) run on the main looper's clock, so the clock moves on with the wait.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static String texts(DrataVoEditorActivityV2 editor) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(editor.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** Signs in, opens the documents list and the document from it: the editor the list's intent starts. */
    private DrataVoEditorActivityV2 openFromList() throws Exception {
        Intent list = StartSupport.signIn(app, "ann@example.com", "secret12");
        MyDocsActivityPort screen = (MyDocsActivityPort) StartSupport.follow(app, list);
        screen.openDocument(lease.name, String.valueOf(lease.id), ann.id, null, null);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertNotNull(open);
        editorScreen = Robolectric.buildActivity(DrataVoEditorActivityV2.class, open).setup();
        DrataVoEditorActivityV2 editor = editorScreen.get();
        waitFor(() -> editor.isEditorReady());
        return editor;
    }
}
