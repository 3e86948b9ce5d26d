package com.dratavo.mydocs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServerStandIn;
import standin.Store;

/** The phone's documents list (new design): a folder opened and left, a document's actions, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FoldersAndSearchTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;
    private Store.Document invoice7;

    @Before
    public void setUp() throws Exception {
        DocsScreens.forgetEarlierApplications();
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        Store.Folder taxes = server.store.addFolder("Taxes", ann.rootFolderId, ann.id);
        server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        invoice7 = server.store.addDocument("Invoice 7.pdf", ann.rootFolderId, ann.id);
        server.store.addDocument("Invoice 8.pdf", taxes.id, ann.id);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFolderOpensWithItsDocumentsAndBackReturnsToTheList() throws Exception {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        row(root, "Taxes").findViewById(R.id.swipe_layout).performClick();
        StartSupport.waitFor(() -> rows(root).contains("Invoice 8.pdf\n"));
        StartSupport.waitFor(() -> !rows(root).contains("Lease agreement.pdf\n"));
        assertFalse(rows(root) + server.served, rows(root).contains("Lease agreement.pdf\n"));

        list.onBackPressed();
        StartSupport.waitFor(() -> rows(root).contains("Lease agreement.pdf\n"));
        String texts = rows(root);
        assertTrue(texts, texts.contains("Taxes\n") && texts.contains("Invoice 7.pdf\n"));
    }

    @Test
    public void aDeletedDocumentLeavesTheListForTheTrashBin() throws Exception {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        swipeAction(row(root, "Invoice 7.pdf"), "Delete").performClick();
        StartSupport.settle();
        confirm(list);
        StartSupport.waitFor(() -> !rows(root).contains("Invoice 7.pdf\n"));

        assertFalse(rows(root), rows(root).contains("Invoice 7.pdf\n"));
        assertTrue(rows(root).contains("Lease agreement.pdf\n"));
        assertTrue(invoice7.trashed);
    }

    /** The swipe action of the row that shows the text. */
    private static View swipeAction(View row, String text) {
        ViewGroup actions = row.findViewById(R.id.swipe_actions);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (DocsScreens.shownTexts(actions.getChildAt(i)).contains(text + "\n")) return actions.getChildAt(i);
        }
        throw new AssertionError("no action " + text + " in\n" + DocsScreens.shownTexts(actions));
    }

    /** Taps the positive button of the confirmation the screen shows. */
    private static void confirm(Activity screen) {
        for (Fragment shown : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null) {
                ((DialogFragment) shown).getDialog().findViewById(R.id.positiveButton).performClick();
                StartSupport.settle();
                return;
            }
        }
        throw new AssertionError("no confirmation shown");
    }

    /** The texts of the rows of the screen's documents list. */
    private static String rows(View root) {
        return DocsScreens.listTexts(root.findViewById(R.id.docs_recycler_view));
    }

    /** The row of the screen's list that shows the text (scrolled to). */
    private static View row(View root, String text) {
        RecyclerView list = root.findViewById(R.id.docs_recycler_view);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            StartSupport.settle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row != null && DocsScreens.shownTexts(row.itemView).contains(text + "\n")) {
                return row.itemView;
            }
        }
        throw new AssertionError("no row " + text + " in\n" + rows(root));
    }

    private Activity openList() throws Exception {
        Activity list = StartSupport.follow(app, DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12"));
        View root = list.getWindow().getDecorView();
        StartSupport.waitFor(() -> DocsScreens.shownTexts(root).contains("Lease agreement.pdf"));
        return list;
    }
}
