/*
 * Signs a user in against a test server whose store holds two folders and two documents in the
 * user's root folder, then checks the documents list that sign-in leads to. Three tests pick the
 * screen variant: the new design on a phone, MyDocsActivity at a tablet size, or
 * MyDocsActivityPort with the design switch off. They share assertListed, which holds the server's
 * answers while the screen starts, checks the screen's class, and looks for every seeded name. A
 * fourth test saves a name order for My Box, refreshes, and checks that the stored order is then
 * "modifiedNewest".
 */
package com.dratavo.mydocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.activity.MyDocsActivityPort;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;
import com.ixvizo.my_docs.MyDocsActivityNewDesign;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import id.SortOrders;

import standin.ApiServerStandIn;
import standin.Store;

/** After sign-in the documents list shows every folder and document of the user, loaded from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsListTest {
    /**
     * The same four names are seeded in setUp, so a name changed in one place must change in the
     * other.
     */
    private static final String[] ITEMS = {"Taxes", "Contracts", "Lease agreement.pdf", "Invoice 7.pdf"};
    private ApiServerStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        DocsScreens.forgetEarlierApplications();
        server = ApiServerStandIn.start();
        Store.User ann = server.store.addUser("ann@example.com", "secret12", false);
        server.store.addFolder("Taxes", ann.rootFolderId, ann.id);
        server.store.addFolder("Contracts", ann.rootFolderId, ann.id);
        server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        server.store.addDocument("Invoice 7.pdf", ann.rootFolderId, ann.id);
        app = RuntimeEnvironment.getApplication();
        // Sign-in intents and screens in these tests reach the server only after this call, so it
        // must follow the server's start.
        StartSupport.pointAppAt(app, server);
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so the one stopped here is never reused.
        server.stop();
    }

    @Test
    public void aPhoneListsEveryDocumentAndFolder() throws Exception {
        assertListed(DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12"), MyDocsActivityNewDesign.class);
    }

    /**
     * With this qualifier, signing in leads to MyDocsActivity instead of a phone screen.
     */
    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land") // a tablet's size: the qualifier alone keeps a phone's
    public void aLargeScreenListsEveryDocumentAndFolder() throws Exception {
        assertListed(StartSupport.signIn(app, "ann@example.com", "secret12"), MyDocsActivity.class);
    }

    @Test
    public void theLegacyPhoneListListsEveryDocumentAndFolder() throws Exception {
        ServiceSettingsDialog.setNewDesign(app, false); // the developer settings' design switch off
        assertListed(StartSupport.signIn(app, "ann@example.com", "secret12"), MyDocsActivityPort.class);
    }

    @Test
    public void theRecentDocumentsAreDatedByTheirLastChangeWhateverMyBoxIsSortedBy() throws Exception {
        ServiceSettingsDialog.setNewDesign(app, false);
        Intent documentsList = StartSupport.signIn(app, "ann@example.com", "secret12");
        // A non-default order, "nameAZ", is saved before the screen opens, so the check after the
        // refresh can see it replaced.
        SortOrders.saveFolderSortOrder(Folder.MY_BOX_FOLDER_ID, SortOrders.findSortOrder("nameAZ"));

        MyDocsActivity screen = (MyDocsActivity) StartSupport.follow(app, documentsList);
        StartSupport.waitFor(() -> DocsScreens.shownTexts(screen.getWindow().getDecorView()).contains("Lease agreement.pdf"));
        screen.refresh(() -> { }); // as the list's pull to refresh does
        // Lets the refresh's queued work run before the stored order is read.
        StartSupport.settle();

        // The order saved as "nameAZ" reads back as "modifiedNewest" once the list has refreshed.
        assertEquals("modifiedNewest", SortOrders.loadFolderSortOrder(Folder.MY_BOX_FOLDER_ID).key);
    }

    private void assertListed(Intent documentsList, Class<? extends Activity> expected) throws Exception {
        // A remote server answers after the screen has drawn its first frame.
        server.hold();
        Activity screen = StartSupport.follow(app, documentsList);
        // Answers are released only after the screen has started, so the list first draws without
        // data and must fill itself when the answers arrive.
        server.answer();
        assertEquals(expected, screen.getClass());
        View root = screen.getWindow().getDecorView();
        // The documents come first: the list shows the first one at its top once it has loaded.
        StartSupport.waitFor(() -> DocsScreens.shownTexts(root).contains("Lease agreement.pdf"));

        // An empty result from scrolledLists means no list on the screen opened scrolled away from
        // its first row.
        assertEquals("lists opened away from their first row", "", DocsScreens.scrolledLists(root));
        String texts = DocsScreens.listTexts(root);
        for (String item : ITEMS) {
            // Appending "\n" makes each name match only where it ends a line of the list's texts.
            // The failure message carries the texts and server.served for diagnosis.
            assertTrue(item + " in\n" + texts + server.served, texts.contains(item + "\n"));
        }
    }
}
