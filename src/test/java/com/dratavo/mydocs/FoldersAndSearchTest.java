/*
 * Drives the new-design documents list under Robolectric against the server started in setUp.
 * setUp gives the user `ann` a Taxes folder holding Invoice 8.pdf and Zeta.pdf, plus two documents
 * at the root, then points the application at that server. Each test opens the list through
 * openList, then taps rows, swipe actions, toolbar menu items and bottom-bar tabs. It checks the
 * rows that DocsScreens.rows renders, matching a text followed by a newline, and reads the store's
 * records. The list loads asynchronously, so steps that change the screen are followed by
 * StartSupport.waitFor or settle before asserting. Screens the list starts for a result are built
 * by hand, and their result is fed back through the activity's shadow.
 */
package com.dratavo.mydocs;

import static com.dratavo.mydocs.DocsScreens.confirm;
import static com.dratavo.mydocs.DocsScreens.row;
import static com.dratavo.mydocs.DocsScreens.rows;
import static com.dratavo.mydocs.DocsScreens.shownDialog;
import static com.dratavo.mydocs.DocsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavo.R;
import com.dratavo.start.StartSupport;
import com.ixvizo.encrypted_folder.EncryptedFolderActivityNewDesign;
import com.ixvizo.project_simple_action.ProjectSimpleActionActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.ApiServerStandIn;
import standin.Store;

/** The phone's documents list (new design): a folder opened and left, a document's actions, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FoldersAndSearchTest {
    /**
     * Started fresh in setUp and stopped in tearDown; tests read its store directly, and its
     * served log goes into failure messages and waits.
     */
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;
    /**
     * Kept from addDocument so tests can read this document's trashed flag and name after the app
     * has acted on it.
     */
    private Store.Document invoice7;

    @Before
    public void setUp() throws Exception {
        DocsScreens.forgetEarlierApplications();
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        // Taxes sits in the user's root folder, so the root lists Taxes beside Lease agreement.pdf
        // and Invoice 7.pdf.
        Store.Folder taxes = server.store.addFolder("Taxes", ann.rootFolderId, ann.id);
        server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        invoice7 = server.store.addDocument("Invoice 7.pdf", ann.rootFolderId, ann.id);
        // Invoice 8.pdf is added before Zeta.pdf, and the sort test relies on Zeta.pdf listing
        // first until the fm_fna order is chosen.
        server.store.addDocument("Invoice 8.pdf", taxes.id, ann.id);
        server.store.addDocument("Zeta.pdf", taxes.id, ann.id);
        app = RuntimeEnvironment.getApplication();
        // Done last, once the store is seeded, so the first load of any list opened later sees
        // every record.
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
        // The tap goes to the row's swipe_layout view, which is what opens the folder.
        row(root, "Taxes").findViewById(R.id.swipe_layout).performClick();
        StartSupport.waitFor(() -> rows(root).contains("Invoice 8.pdf\n"));
        // The folder's document appearing does not prove the root's rows have gone, so a second
        // wait covers their removal before the assert.
        StartSupport.waitFor(() -> !rows(root).contains("Lease agreement.pdf\n"));
        assertFalse(rows(root) + server.served, rows(root).contains("Lease agreement.pdf\n"));

        // Inside a folder, back returns the list to the root instead of closing the activity, as
        // the following wait shows.
        list.onBackPressed();
        StartSupport.waitFor(() -> rows(root).contains("Lease agreement.pdf\n"));
        String texts = rows(root);
        assertTrue(texts, texts.contains("Taxes\n") && texts.contains("Invoice 7.pdf\n"));
    }

    @Test
    public void anEmptyFolderShowsTheEmptyPlaceholdersOwnMessage() throws Exception {
        // Receipts gets no documents, so opening it leaves the list without rows.
        server.store.addFolder("Receipts", ann.rootFolderId, ann.id);
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        row(root, "Receipts").findViewById(R.id.swipe_layout).performClick();
        // The wait is on the placeholder's visibility, not on rows, since an empty folder has none
        // to wait for.
        StartSupport.waitFor(() -> list.findViewById(R.id.placeholder_container).isShown());
        assertEquals(list.getString(R.string.placeholder_empty_description),
                ((TextView) list.findViewById(R.id.placeholder_message)).getText().toString());
    }

    @Test
    public void aFolderSortedByNameListsItsDocumentsFromAToZ() throws Exception {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        row(root, "Taxes").findViewById(R.id.swipe_layout).performClick();
        StartSupport.waitFor(() -> !rows(root).contains("Lease agreement.pdf\n"));
        // Zeta.pdf was added after Invoice 8.pdf in setUp, so the default order puts it first.
        assertTrue(rows(root), rows(root).indexOf("Zeta.pdf") < rows(root).indexOf("Invoice 8.pdf")); // newest first

        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // performIdentifierAction runs the sort item's handler as a tap would; settle lets the
        // dialog show before shownDialog reads it.
        toolbar.getMenu().performIdentifierAction(R.id.sort, 0);
        StartSupport.settle();
        // Taps the dialog's row titled R.string.fm_fna, the order under which Invoice 8.pdf lists
        // before Zeta.pdf.
        tap(shownDialog(list).getWindow().getDecorView(), list.getString(R.string.fm_fna));
        StartSupport.waitFor(() -> rows(root).indexOf("Invoice 8.pdf") < rows(root).indexOf("Zeta.pdf"));

        assertTrue(rows(root), rows(root).indexOf("Invoice 8.pdf") < rows(root).indexOf("Zeta.pdf"));
        // The re-sort keeps the list inside Taxes; no root document comes back.
        assertFalse(rows(root).contains("Lease agreement.pdf\n"));

        // the dialog shows the folder's order chosen; another folder keeps its own; the folder opened again keeps it
        toolbar.getMenu().performIdentifierAction(R.id.sort, 0);
        StartSupport.settle();
        View sortDialog = shownDialog(list).getWindow().getDecorView();
        // The colour a chosen row's title takes in the sort dialog; titleColor reads each row
        // against it.
        int chosen = ContextCompat.getColor(list, R.color.color_E8501F_newDesign);
        assertEquals(chosen, titleColor(sortDialog, list.getString(R.string.fm_fna)));
        assertFalse(chosen == titleColor(sortDialog, list.getString(R.string.fm_dmn)));
        shownDialog(list).cancel(); // the back key on the dialog
        StartSupport.settle();
        list.onBackPressed();
        // A second folder, titled by R.string.folderUnsorted, is opened to show that the chosen
        // order belongs to Taxes alone.
        String unsorted = list.getString(R.string.folderUnsorted);
        StartSupport.waitFor(() -> rows(root).contains(unsorted + "\n"));
        row(root, unsorted).findViewById(R.id.swipe_layout).performClick();
        // Lease agreement.pdf showing without Taxes tells that the list is inside that folder, not
        // at the root.
        StartSupport.waitFor(() -> rows(root).contains("Lease agreement.pdf\n") && !rows(root).contains("Taxes\n"));
        toolbar.getMenu().performIdentifierAction(R.id.sort, 0);
        StartSupport.settle();
        sortDialog = shownDialog(list).getWindow().getDecorView();
        assertEquals(chosen, titleColor(sortDialog, list.getString(R.string.fm_dmn))); // the default, newest first
        assertFalse(chosen == titleColor(sortDialog, list.getString(R.string.fm_fna)));
        shownDialog(list).cancel();
        StartSupport.settle();
        list.onBackPressed();
        StartSupport.waitFor(() -> rows(root).contains("Taxes\n"));
        row(root, "Taxes").findViewById(R.id.swipe_layout).performClick();
        StartSupport.waitFor(() -> rows(root).contains("Zeta.pdf\n") && !rows(root).contains("Lease agreement.pdf\n"));
        // Opened again, Taxes must still list in fm_fna order: Invoice 8.pdf before Zeta.pdf.
        assertTrue(rows(root), rows(root).indexOf("Invoice 8.pdf") < rows(root).indexOf("Zeta.pdf"));
    }

    @Test
    public void aDeletedDocumentIsInTheTrashBinAndIsPutBack() throws Exception {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        // swipeAction finds the row's Delete action by its shown text; settle lets the
        // confirmation dialog show before confirm accepts it.
        swipeAction(row(root, "Invoice 7.pdf"), "Delete").performClick();
        StartSupport.settle();
        confirm(list);
        // the list reloads (empty for a moment) once the document is gone
        StartSupport.waitFor(() -> !rows(root).contains("Invoice 7.pdf\n") && rows(root).contains("Lease agreement.pdf\n"));
        assertTrue(rows(root).contains("Lease agreement.pdf\n"));
        // Read from the record addDocument returned, so the move to the trash is checked in the
        // store and not only on screen.
        assertTrue(invoice7.trashed);

        // The bottom bar's tabs are found by their view tags, not by their text.
        root.findViewWithTag("bottom_trashbin").performClick();
        String unsorted = list.getString(R.string.folderUnsorted);
        StartSupport.waitFor(() -> rows(root).contains(unsorted + "\n"));
        // In the trash bin the document lies under the folder titled R.string.folderUnsorted, so
        // that folder is opened first.
        row(root, unsorted).findViewById(R.id.swipe_layout).performClick();
        StartSupport.waitFor(() -> rows(root).contains("Invoice 7.pdf\n"));
        ViewGroup swipeLayout = row(root, "Invoice 7.pdf").findViewById(R.id.swipe_layout);
        // The last child of swipe_layout is the row's content; a click on it opens the document's
        // action dialog.
        swipeLayout.getChildAt(swipeLayout.getChildCount() - 1).performClick();
        StartSupport.settle();
        tap(shownDialog(list).getWindow().getDecorView(), list.getString(R.string.folder_action_prefix_trash_bin_put_back));
        confirm(list);
        StartSupport.waitFor(() -> !rows(root).contains("Invoice 7.pdf\n"));
        assertFalse(invoice7.trashed);
        // The trash-bin tab still shows the main colour here; the later assertNotEquals on the
        // same tab shows the switch back to Documents.
        assertEquals(list.getColor(R.color.dratavo_main_color_new_design), ((TextView) root.findViewWithTag("bottom_trashbin")).getCurrentTextColor());

        // back on Documents (a tap while the list still loads is not taken: the bar shows where the list is), the
        // document stands again
        TextView documents = root.findViewWithTag("bottom_docs");
        // The click sits inside the waited condition, so it is resent on each poll until the tab
        // takes the main colour; after that no more clicks go out.
        StartSupport.waitFor(() -> {
            if (documents.getCurrentTextColor() != list.getColor(R.color.dratavo_main_color_new_design)) documents.performClick();
            return rows(root).contains("Invoice 7.pdf\n") && rows(root).contains("Lease agreement.pdf\n");
        });
        assertEquals(list.getColor(R.color.dratavo_main_color_new_design), documents.getCurrentTextColor());
        assertTrue(rows(root), rows(root).contains("Invoice 7.pdf\n") && rows(root).contains("Lease agreement.pdf\n"));
        assertNotEquals(list.getColor(R.color.dratavo_main_color_new_design), ((TextView) root.findViewWithTag("bottom_trashbin")).getCurrentTextColor());
    }

    @Test
    public void aFolderDeletedFromItsSwipeActionGoesToTheTrashBinWithItsDocuments() throws Exception {
        // A second folder whose name holds a percent sign, deleted after Taxes.
        server.store.addFolder("Receipts 10%", ann.rootFolderId, ann.id);
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        swipeAction(row(root, "Taxes"), "Delete").performClick();
        StartSupport.settle();
        confirm(list);
        StartSupport.waitFor(() -> !rows(root).contains("Taxes\n") && rows(root).contains("Lease agreement.pdf\n"));
        assertFalse(rows(root), rows(root).contains("Taxes\n"));
        // allMatch passes on an empty stream, so the Zeta.pdf check relies on that record still
        // being in documents, now marked trashed.
        assertTrue(server.store.trashedFolders.values().stream().anyMatch(f -> f.name.equals("Taxes")));
        assertTrue(server.store.documents.values().stream().filter(d -> d.name.equals("Zeta.pdf")).allMatch(d -> d.trashed));

        // a name with a percent sign is asked about as it stands
        swipeAction(row(root, "Receipts 10%"), "Delete").performClick();
        StartSupport.settle();
        // The confirmation must show the name exactly as stored, percent sign included.
        assertTrue(DocsScreens.shownTexts(shownDialog(list).getWindow().getDecorView()).contains("Delete Receipts 10%?"));
        confirm(list);
        StartSupport.waitFor(() -> !rows(root).contains("Receipts 10%\n"));
        assertTrue(server.store.trashedFolders.values().stream().anyMatch(f -> f.name.equals("Receipts 10%")));
    }

    @Test
    public void aRenamedDocumentListsUnderItsNewName() throws Exception {
        Activity list = openList();
        ViewGroup swipeLayout = row(list.getWindow().getDecorView(), "Invoice 7.pdf").findViewById(R.id.swipe_layout);
        swipeLayout.getChildAt(swipeLayout.getChildCount() - 1).performClick(); // the row's content, over its swipe actions
        StartSupport.settle();
        tap(shownDialog(list).getWindow().getDecorView(), list.getString(R.string.project_action_rename));
        // The rename screen is started for a result; its intent is taken from the list's shadow,
        // and the screen is built by hand from it.
        Intent renaming = shadowOf(list).getNextStartedActivityForResult().intent;

        ActivityController<ProjectSimpleActionActivityNewDesign> renameScreen =
                Robolectric.buildActivity(ProjectSimpleActionActivityNewDesign.class, renaming).setup();
        Activity rename = renameScreen.get();
        ((InputNewDesign) rename.findViewById(R.id.inputField)).getEditText().setText("Invoice 7 paid.pdf");
        rename.findViewById(R.id.buttonAction).performClick();
        // Its loader animates until the finished screen's window goes: the looper runs a task at a time.
        StartSupport.runUntil(rename::isFinishing);
        // Driven through pause, stop and destroy so the finished screen and its loader are gone
        // before the list is used again.
        renameScreen.pause().stop().destroy();
        assertEquals("Invoice 7 paid.pdf", invoice7.name);

        // Hands the list the rename screen's OK result, then fires its refresh listener so the
        // list fetches the new name.
        shadowOf(list).receiveResult(renaming, Activity.RESULT_OK, null);
        pullToRefresh(list.findViewById(R.id.swipe_container));
        View root = list.getWindow().getDecorView();
        StartSupport.waitFor(() -> rows(root).contains("Invoice 7 paid.pdf\n"));
        assertTrue(rows(root), rows(root).contains("Invoice 7 paid.pdf\n"));
    }

    @Test
    public void aNameTypedInTheToolbarsSearchListsTheMatchingDocumentOnly() throws Exception {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        // searchFor returns only once Invoice 8.pdf is shown, so the rows below are the search's
        // result.
        searchFor(list, "Invoice 8");

        String texts = rows(root);
        // The served log is added to the message to show which requests the search made.
        assertTrue(texts + server.served, texts.contains("Invoice 8.pdf\n"));
        assertFalse(texts, texts.contains("Invoice 7.pdf\n") || texts.contains("Lease agreement.pdf\n") || texts.contains("Taxes\n"));
    }

    @Test
    public void aBottomTabTappedDuringASearchClosesTheSearch() throws Exception {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        ToolbarNewDesign toolbar = list.findViewById(R.id.toolbar);
        // The search is active before the tab is tapped, so the tap has a search to close.
        searchFor(list, "Invoice 8");

        // the bottom bar's Trash bin (taken once the list has loaded) shows the trash bin, out of the search
        TextView trashBin = root.findViewWithTag("bottom_trashbin");
        // The click is resent on each poll until the tab takes the main colour; the wait also
        // needs the searched row to have gone.
        StartSupport.waitFor(() -> {
            if (trashBin.getCurrentTextColor() != list.getColor(R.color.dratavo_main_color_new_design)) trashBin.performClick();
            return trashBin.getCurrentTextColor() == list.getColor(R.color.dratavo_main_color_new_design)
                    && !rows(root).contains("Invoice 8.pdf\n");
        });
        assertEquals(list.getColor(R.color.dratavo_main_color_new_design), trashBin.getCurrentTextColor());
        // Switching tabs must leave the toolbar's search mode too, not only change the rows.
        assertFalse(toolbar.isInSearchMode());
    }

    @Test
    public void theEncryptedFolderIsLockedFromItsMenuAndOpensAgainWithItsPasswordOnly() throws Exception {
        // The user's encrypted folder gets a password and starts open, so the list shows its
        // contents without asking.
        Store.EncryptedFolder encrypted = server.store.encryptedFolderOf(ann);
        encrypted.password = "vault123";
        encrypted.open = true;
        server.store.addDocument("Passport scan.pdf", -14, ann.id);
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        row(root, list.getString(R.string.folderEncrypted)).findViewById(R.id.swipe_layout).performClick();
        StartSupport.waitFor(() -> rows(root).contains("Passport scan.pdf\n"));
        assertTrue(rows(root), rows(root).contains("Passport scan.pdf\n"));

        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.lock, 0);
        StartSupport.waitFor(() -> rows(root).contains("Lease agreement.pdf\n"));
        assertFalse(encrypted.open);
        assertTrue(rows(root), rows(root).contains("Lease agreement.pdf\n") && !rows(root).contains("Passport scan.pdf\n"));

        // opened again it asks for its password: a wrong one keeps it locked, the right one opens it
        while (shadowOf(list).getNextStartedActivityForResult() != null) continue; // those the list started before
        row(root, list.getString(R.string.folderEncrypted)).findViewById(R.id.swipe_layout).performClick();
        // peek, not get, so the unlock intent stays queued for the next line to take.
        StartSupport.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult unlocking = shadowOf(list).getNextStartedActivityForResult();
        // The list asks for the unlock screen in state CLOSED; the intent is printed if the state
        // differs.
        assertEquals(unlocking.intent.toString(), "CLOSED", unlocking.intent.getStringExtra("ENCRYPTED_STATE"));
        ActivityController<EncryptedFolderActivityNewDesign> folderScreen =
                Robolectric.buildActivity(EncryptedFolderActivityNewDesign.class, unlocking.intent).setup();
        Activity folder = folderScreen.get();
        ((InputNewDesign) folder.findViewById(R.id.password_input)).getEditText().setText("wrong123");
        folder.findViewById(R.id.buttonVerify).performClick();
        // the error's snackbar animates on under Robolectric: the looper runs a task at a time
        StartSupport.runUntil(() -> server.served.contains("POST /api_v3/encrypted/unlock"));
        // A condition that never holds, so the looper runs until runUntil gives up, letting the
        // reply to the wrong password be handled before the asserts.
        StartSupport.runUntil(() -> false);
        assertFalse(folder.isFinishing() || encrypted.open);
        ((InputNewDesign) folder.findViewById(R.id.password_input)).getEditText().setText("vault123");
        folder.findViewById(R.id.buttonVerify).performClick();
        StartSupport.runUntil(folder::isFinishing);
        // The finished screen is torn down by hand before its result is given to the list.
        folderScreen.pause().stop().destroy();
        assertTrue(encrypted.open);

        // Gives the list the unlock screen's OK result, with its intent as data, after which the
        // list shows the folder's contents.
        shadowOf(list).receiveResult(unlocking.intent, Activity.RESULT_OK, unlocking.intent);
        StartSupport.waitFor(() -> rows(root).contains("Passport scan.pdf\n"));
        assertTrue(rows(root), rows(root).contains("Passport scan.pdf\n") && !rows(root).contains("Lease agreement.pdf\n"));
    }

    /** The colour of the title of a dialog's row. */
    private static int titleColor(View dialog, String title) {
        // getTouchables yields only touchable views, so only the dialog's tappable rows are
        // matched; contentEquals compares the String with the TextView's CharSequence.
        for (View text : dialog.getTouchables()) {
            if (text instanceof TextView && title.contentEquals(((TextView) text).getText())) {
                return ((TextView) text).getCurrentTextColor();
            }
        }
        // Fails with the dialog's shown texts, so a title that is not there is easy to see.
        throw new AssertionError("no row " + title + " in\n" + DocsScreens.shownTexts(dialog));
    }

    /** Pulls the list down as the user does to refresh it. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // Reads the private mListener field and calls its onRefresh, the callback a pull gesture
        // triggers; getDeclaredField throws NoSuchFieldException if the library names the field
        // otherwise.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The swipe action of the row that shows the text. */
    private static View swipeAction(View row, String text) {
        ViewGroup actions = row.findViewById(R.id.swipe_actions);
        for (int i = 0; i < actions.getChildCount(); i++) {
            // Matching the text plus a newline means Delete does not match a longer label such as
            // Delete forever.
            if (DocsScreens.shownTexts(actions.getChildAt(i)).contains(text + "\n")) return actions.getChildAt(i);
        }
        throw new AssertionError("no action " + text + " in\n" + DocsScreens.shownTexts(actions));
    }

    /** Types the name into the toolbar's search and waits for the matching document's row. */
    private static void searchFor(Activity list, String name) throws Exception {
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // Opens the search action view; settle lets it lay out before its EditText is filled.
        toolbar.getMenu().performIdentifierAction(R.id.search_query, 0);
        StartSupport.settle();
        ((EditText) toolbar.findViewById(R.id.search_query)).setText(name);
        View root = list.getWindow().getDecorView();
        // Waits for the name plus .pdf, so the name given must be a document's name without its
        // extension.
        StartSupport.waitFor(() -> rows(root).contains(name + ".pdf\n"));
    }

    private Activity openList() throws Exception {
        // Follows the app's screens from sign-in to the new-design documents list.
        Activity list = StartSupport.follow(app, DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12"));
        View root = list.getWindow().getDecorView();
        // Uses shownTexts rather than rows, so any shown text counts; the root's Lease
        // agreement.pdf marks the first load as done.
        StartSupport.waitFor(() -> DocsScreens.shownTexts(root).contains("Lease agreement.pdf"));
        return list;
    }
}
