package com.dratavo.mydocs;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.activity.MyDocsActivityPort;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServerStandIn;
import standin.Store;

/** After sign-in the documents list shows the user's folders and documents, loaded from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsListTest {
    private ApiServerStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        Store.User ann = server.store.addUser("ann@example.com", "secret12", false);
        server.store.addFolder("Taxes", ann.rootFolderId, ann.id);
        server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        ServiceSettingsDialog.setNewDesign(app, false); // the developer settings' design switch off: legacy phone screens
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theListShowsTheUsersDocumentAndFolder() throws Exception {
        Intent documentsList = StartSupport.signIn(app, "ann@example.com", "secret12");

        // A remote server answers after the screen has drawn its first frame (its folder pages exist by then).
        server.hold();
        MyDocsActivityPort screen = (MyDocsActivityPort) StartSupport.follow(app, documentsList);
        server.answer();
        Fragment folders = screen.getSupportFragmentManager().findFragmentById(R.id.folders_fragment);
        Fragment myBox = folders.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.folders_pager + ":0");
        RecyclerView list = myBox.getView().findViewById(R.id.recycler_list);
        StartSupport.waitFor(() -> rowTexts(list).contains("Taxes"));

        String rows = rowTexts(list);
        assertTrue(rows, rows.contains("Lease agreement.pdf"));
        assertTrue(rows, rows.contains("Taxes"));
    }

    /** The texts of the rows the list has laid out. */
    private static String rowTexts(RecyclerView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            StartSupport.collectTexts(list.getChildAt(i), texts);
        }
        return texts.toString();
    }
}
