/*
 * Drives the tablet documents list through the UI and checks both what it shows and what reaches
 * server.store. setUp seeds one user with a Taxes folder, a root document tagged Home, a document
 * inside Taxes and two tags, then signs in and waits for the root documents. Views are found by
 * their text; waitFor and settle let background answers and the main looper catch up. Robolectric
 * records screens that the list starts for a result but does not launch them, so tests build them
 * from the recorded intent. Results go back to the list through receiveResult.
 */
package com.dratavo.mydocs;

import static com.dratavo.mydocs.DocsScreens.clickable;
import static com.dratavo.mydocs.DocsScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.choice.BaseChoiceDialog;
import com.dalreza.tags_screen.TagsActivity;
import com.dalreza.trash_bin.TrashBinFragment;
import com.dratavo.R;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.activity.SelectDestinationActivity;
import com.dratavo.start.StartSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import app.hints2.BaseHints;

import standin.ApiServerStandIn;
import standin.Store;

/** The large screen's documents list (MyDocsActivity: folder tabs beside the folder's documents) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land") // a tablet's size: the qualifier alone keeps a phone's
public class DocumentsTabletTest {
    @Rule
    public final DocsScreens.StandIn standIn = new DocsScreens.StandIn();
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;
    private Store.Document lease;
    private Store.Tag urgent;
    private Store.Tag home;
    private MyDocsActivity list;
    /**
     * The pane beside the folder tabs. Most lookups and waits are scoped to it, so names shown in
     * the tabs do not count.
     */
    private View documents;

    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        app = standIn.app;
        ann = server.store.addUser("ann@example.com", "secret12", false);
        Store.Folder taxes = server.store.addFolder("Taxes", ann.rootFolderId, ann.id);
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        server.store.addDocument("Invoice 8.pdf", taxes.id, ann.id);
        urgent = server.store.addTag(ann, "Urgent", "#ef5350");
        home = server.store.addTag(ann, "Home", "#42a5f5");
        // Only the lease carries a tag, Home. This is what the smart-folder test relies on to
        // exclude Invoice 8.pdf.
        server.store.setDocumentTags(lease, List.of(home.id));
        // The cast holds only while sign-in at this screen size leads to MyDocsActivity; any other
        // screen fails here with a ClassCastException.
        list = (MyDocsActivity) StartSupport.follow(app, StartSupport.signIn(app, "ann@example.com", "secret12"));
        documents = list.findViewById(R.id.projects_fragment); // the folder's documents, beside the folder tabs
        // Each test starts with My Box loaded in the documents pane.
        StartSupport.waitFor(() -> find(documents, "Lease agreement.pdf") != null);
    }

    @Test
    public void aFolderOpensBesideTheTabsAndBackReturnsToMyBox() throws Exception {
        View folders = list.findViewById(R.id.folders_fragment);
        clickable(find(folders, "Taxes")).performClick();
        // Waiting for the lease to be gone as well as the invoice to appear confirms that the pane
        // switched folders rather than adding rows.
        StartSupport.waitFor(() -> find(documents, "Lease agreement.pdf") == null && find(documents, "Invoice 8.pdf") != null);
        String shown = DocsScreens.shownTexts(documents);
        assertTrue(shown, shown.startsWith("Taxes\n")); // the header names the folder
        assertTrue(shown, shown.contains("Invoice 8.pdf\n"));
        assertFalse(shown, shown.contains("Lease agreement.pdf\n"));

        documents.findViewById(R.id.back).performClick();
        StartSupport.waitFor(() -> find(documents, "Lease agreement.pdf") != null);
        shown = DocsScreens.shownTexts(documents);
        // The root folder's header reads "myBox".
        assertTrue(shown, shown.startsWith("myBox\n"));
        assertTrue(shown, shown.contains("Lease agreement.pdf\n"));
    }

    @Test
    public void aDocumentGetsATagAndLosesAnotherFromItsActions() throws Exception {
        // Added after sign-in, so the tags screen is expected to offer three tags: Urgent, Work
        // and Home.
        server.store.addTag(ann, "Work", "#66bb6a");
        while (shadowOf(list).getNextStartedActivityForResult() != null) { } // what the list opened before
        // a document's row shows its actions; Tag (a manage action) opens its tags
        clickable(find(documents, "Lease agreement.pdf")).performClick();
        StartSupport.settle();
        DialogFragment actions = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(BaseChoiceDialog.TAG);
        clickable(find(actions.getDialog().getWindow().getDecorView(), app.getString(R.string.forms_fragment_action_header_tag))).performClick();
        StartSupport.settle();
        // The tag action starts TagsActivity for a result; the recorded intent is used to build
        // that screen by hand.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TagsActivity.class.getName(), opened.intent.getComponent().getClassName());
        Activity tags = Robolectric.buildActivity(TagsActivity.class, opened.intent).setup().get();
        // The tags arrive from the server, so the test waits for the first chip before checking
        // the selected one.
        StartSupport.waitFor(() -> chip(tags, R.id.available_tags, "#Urgent") != null);
        assertNotNull("the document's tag is selected", chip(tags, R.id.selected_tags, "#Home"));

        // the new tag's name filters the offered tags: the others are dimmed (the chips are bound again)
        ((TextView) tags.findViewById(R.id.name)).setText("ur");
        StartSupport.settle();
        // With "ur" typed, the Urgent chip stays fully opaque (exact 1.0) and Work is dimmed to
        // 0.6. A lowercase filter matching "#Urgent" shows that the match ignores case.
        assertEquals(1.0f, chip(tags, R.id.available_tags, "#Urgent").findViewById(R.id.root).getAlpha(), 0);
        assertEquals(0.6f, chip(tags, R.id.available_tags, "#Work").findViewById(R.id.root).getAlpha(), 0.01);
        ((TextView) tags.findViewById(R.id.name)).setText("");
        // Clearing the filter before the taps leaves every chip undimmed.
        StartSupport.settle();

        chip(tags, R.id.available_tags, "#Urgent").performClick(); // add (a chip bound again reaches its own tag)
        StartSupport.settle();
        chip(tags, R.id.selected_tags, "#Home").performClick(); // remove
        StartSupport.settle();
        // Removing Home moves it back to the offered chips, while Urgent moves to the selected
        // ones.
        assertNotNull("Home is offered again", chip(tags, R.id.available_tags, "#Home"));
        assertNotNull(chip(tags, R.id.selected_tags, "#Urgent"));
        tags.findViewById(R.id.done).performClick();
        // Done finishes the screen only after its work completes, so the test waits for it.
        StartSupport.waitFor(tags::isFinishing);

        assertTrue(tags.isFinishing());
        // The store keeps exactly Urgent for the lease: Home removed, Urgent added.
        assertEquals(List.of(urgent.id), server.store.documentTags.get(lease.id));
    }

    @Test
    public void aSmartFolderListsTheDocumentsOfItsTag() throws Exception {
        // A smart folder over the Home tag, saved after sign-in. The list only sees it after the
        // refresh that follows.
        server.store.saveSmartFolder(ann, null, "Home papers", "1", List.of(home.id));
        list.refresh(() -> { }); // as the folder tabs' pull to refresh does
        StartSupport.settle();
        // Smart folders are reached through the tab labelled "Folder smart".
        clickable(find(list.findViewById(R.id.folders_fragment), "Folder smart")).performClick();
        StartSupport.waitFor(() -> find(documents, "Home papers") != null);
        clickable(find(documents, "Home papers")).performClick(); // a folder's row beside the tabs opens it
        StartSupport.waitFor(() -> find(documents, "Lease agreement.pdf") != null);

        // Only the lease carries Home, so the smart folder lists it and not Invoice 8.pdf.
        String shown = DocsScreens.shownTexts(documents);
        assertTrue(shown, shown.startsWith("Home papers\n"));
        assertTrue(shown, shown.contains("Lease agreement.pdf\n"));
        assertFalse(shown, shown.contains("Invoice 8.pdf\n"));
    }

    @Test
    public void aNewFolderFromTheAddScreenIsMadeInTheFolderShown() throws Exception {
        // the add button (the labelled one until the hints are seen) opens the add screen; it answers "New folder"
        View add = BaseHints.isActionFlagSet(list) ? list.findViewById(R.id.fab) : (View) list.findViewById(R.id.fab_firsttime_textview).getParent();
        while (shadowOf(list).getNextStartedActivityForResult() != null) { } // what the list opened before
        // The tap records AddFormActivity's start for a result, and the next line reads that
        // record back.
        add.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        Activity addScreen = Robolectric.buildActivity(AddFormActivity.class, opened.intent).setup().get();
        StartSupport.waitFor(() -> find(addScreen.findViewById(R.id.add_new_recyclerview), app.getString(R.string.dialog_factory_new_folder)) != null);
        // Choosing "New folder" finishes the add screen with a result, as the following assertion
        // checks.
        clickable(find(addScreen.findViewById(R.id.add_new_recyclerview), app.getString(R.string.dialog_factory_new_folder))).performClick();
        assertTrue(addScreen.isFinishing());
        // Robolectric does not deliver results between hand-built screens, so the add screen's
        // result code and intent are handed to the list here.
        shadowOf(list).receiveResult(opened.intent, shadowOf(addScreen).getResultCode(), shadowOf(addScreen).getResultIntent());
        StartSupport.settle();

        // the list asks for the name; Create makes the folder in My Box, and the list shows it
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("createFolderDialog");
        // The name form is the dialog tagged "createFolderDialog", which the list shows after the
        // result.
        View form = dialog.getDialog().getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.name)).setText("Receipts");
        form.findViewById(R.id.create).performClick();
        StartSupport.waitFor(() -> find(documents, "Receipts") != null);
        // The folder is looked up in the user's root folder, the one the pane showed when Add was
        // tapped.
        assertTrue(server.store.foldersIn(ann.rootFolderId, ann.id).stream().anyMatch(folder -> folder.name.equals("Receipts")));
        assertNotNull(find(documents, "Receipts"));
    }

    @Test
    public void aDocumentIsRenamedFromItsActions() throws Exception {
        // chooseAction waits for the actions dialog and then taps the row labelled Rename.
        chooseAction(find(documents, "Lease agreement.pdf"), app.getString(R.string.project_action_rename));
        View form = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("renameProjectDialog")).getDialog().getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.etText)).setText("Lease 2027.pdf");
        form.findViewById(R.id.positiveButton).performClick();
        StartSupport.waitFor(() -> find(documents, "Lease 2027.pdf") != null);
        // The renamed document object in the store is checked directly, so the server changed its
        // name and not just the row.
        assertEquals("Lease 2027.pdf", lease.name);
        assertNull(find(documents, "Lease agreement.pdf"));
    }

    @Test
    public void aDocumentDeletedFromItsActionsGoesToTheTrashBin() throws Exception {
        chooseAction(find(documents, "Lease agreement.pdf"), app.getString(R.string.forms_fragment_action_header_delete));
        View confirm = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("deleteProjectDialog")).getDialog().getWindow().getDecorView();
        confirm.findViewById(R.id.positiveButton).performClick();
        StartSupport.waitFor(() -> find(documents, "Lease agreement.pdf") == null);
        // A delete only marks the document trashed; it stays in the store, which is what the trash
        // bin test builds on.
        assertTrue(lease.trashed);
        assertNull(find(documents, "Lease agreement.pdf"));
    }

    @Test
    public void aDocumentInTheTrashBinIsPutBackAndAnotherDeletedForGood() throws Exception {
        Store.Document draft = server.store.addDocument("Old draft.pdf", ann.rootFolderId, ann.id);
        Store.Document invoice = server.store.addDocument("Invoice 7.pdf", ann.rootFolderId, ann.id);
        // Both documents are marked trashed in the store before the trash bin opens, so the trash
        // bin must load them from the server.
        draft.trashed = invoice.trashed = true;
        list.findViewById(R.id.trashBin).performClick();
        // trashBin() is null until the fragment exists, so both conditions are checked in one
        // wait.
        StartSupport.waitFor(() -> trashBin() != null && find(trashBin(), "Invoice 7.pdf") != null);
        assertNotNull(find(trashBin(), "Old draft.pdf"));

        chooseAction(find(trashBin(), "Old draft.pdf"), app.getString(R.string.folder_action_prefix_trash_bin_put_back));
        StartSupport.waitFor(() -> find(trashBin(), "Old draft.pdf") == null);
        // Put back clears the trashed mark but keeps the document.
        assertFalse(draft.trashed);
        chooseAction(find(trashBin(), "Invoice 7.pdf"), app.getString(R.string.folder_action_prefix_trash_bin_delete));
        StartSupport.waitFor(() -> find(trashBin(), "Invoice 7.pdf") == null);
        // Delete from the trash bin removes the invoice from the store's documents, while the
        // draft that was put back remains.
        assertFalse(server.store.documents.containsKey(invoice.id));
        assertTrue(server.store.documents.containsKey(draft.id));
    }

    @Test
    public void theEncryptedFolderGetsAPasswordOpensWithItAfterAWrongOneAndTakesADocument() throws Exception {
        server.store.withEncryptedFolder.add(ann.id); // with no password yet
        while (shadowOf(list).getNextStartedActivityForResult() != null) { } // what the list opened before
        chooseAction(find(documents, "Lease agreement.pdf"), app.getString(R.string.forms_fragment_action_header_move));
        // The Move action starts SelectDestinationActivity for a result; its recorded intent
        // builds the destination screen.
        Intent moving = shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityController<SelectDestinationActivity> screen = Robolectric.buildActivity(SelectDestinationActivity.class, moving).setup();
        View destination = screen.get().getWindow().getDecorView();
        String encrypted = app.getString(R.string.folderEncrypted); // as the app names the folder -14
        StartSupport.waitFor(() -> find(destination, encrypted) != null);
        clickable(find(destination, encrypted)).performClick();
        // The Create button appears only while the encrypted folder has no password.
        StartSupport.waitFor(() -> destination.findViewById(R.id.btn_lock_encrypted_create) != null);
        ((TextView) destination.findViewById(R.id.d3_et_lock_encrypted_pass)).setText("vault123");
        ((TextView) destination.findViewById(R.id.d3_et_lock_encrypted_confirm)).setText("vault123");
        // Once Create succeeds, the screen switches to the Enter form and the store holds the
        // password.
        destination.findViewById(R.id.btn_lock_encrypted_create).performClick();
        StartSupport.waitFor(() -> destination.findViewById(R.id.btn_lock_encrypted_enter) != null);
        assertEquals("vault123", server.store.encryptedFolderOf(ann).password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // it focuses its field after 200 ms, before a user types

        ((TextView) destination.findViewById(R.id.d2_et_lock_encrypted_phone)).setText("wrong123");
        destination.findViewById(R.id.btn_lock_encrypted_enter).performClick();
        // A wrong password shows the incorrect_pass view, and the store still reports the folder
        // as CLOSED.
        StartSupport.waitFor(() -> destination.findViewById(R.id.incorrect_pass).isShown());
        assertTrue("the wrong password is told", destination.findViewById(R.id.incorrect_pass).isShown());
        assertEquals("CLOSED", server.store.encryptedFolderOf(ann).state());
        ((TextView) destination.findViewById(R.id.d2_et_lock_encrypted_phone)).setText("vault123");
        destination.findViewById(R.id.btn_lock_encrypted_enter).performClick();
        // The Enter button's removal marks the folder as opened, which the store confirms as OPEN.
        StartSupport.waitFor(() -> destination.findViewById(R.id.btn_lock_encrypted_enter) == null);
        assertEquals("OPEN", server.store.encryptedFolderOf(ann).state());

        destination.findViewById(R.id.btn_text).performClick(); // move here
        StartSupport.waitFor(screen.get()::isFinishing);
        // The move puts the lease into folder -14, the encrypted folder's id.
        assertEquals(-14, lease.folderId);
        // The screen was built by hand, so it is taken through pause, stop and destroy here.
        screen.pause().stop().destroy();
    }

    @Test
    public void aShortEncryptedFolderPasswordIsNotSetFromTheKeyboardsDone() throws Exception {
        server.store.withEncryptedFolder.add(ann.id); // with no password yet
        while (shadowOf(list).getNextStartedActivityForResult() != null) { } // what the list opened before
        chooseAction(find(documents, "Lease agreement.pdf"), app.getString(R.string.forms_fragment_action_header_move));
        ActivityController<SelectDestinationActivity> screen = Robolectric.buildActivity(SelectDestinationActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup();
        View destination = screen.get().getWindow().getDecorView();
        StartSupport.waitFor(() -> find(destination, app.getString(R.string.folderEncrypted)) != null);
        clickable(find(destination, app.getString(R.string.folderEncrypted))).performClick();
        StartSupport.waitFor(() -> destination.findViewById(R.id.btn_lock_encrypted_create) != null);
        ((TextView) destination.findViewById(R.id.d3_et_lock_encrypted_pass)).setText("vault");
        TextView confirm = destination.findViewById(R.id.d3_et_lock_encrypted_confirm);
        confirm.setText("vault");
        confirm.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's Done, with Create still off
        StartSupport.settle();
        // The Done action with a five-character password leaves the stored password null.
        assertNull("a password under six characters is not sent", server.store.encryptedFolderOf(ann).password);
        screen.pause().stop().destroy();
    }

    /** The trash bin's page shown over the documents, or null. */
    private View trashBin() {
        // The fragment is missing until the trash bin has been opened, and its view may still be
        // null then, so both cases give null.
        androidx.fragment.app.Fragment trash = list.getSupportFragmentManager().findFragmentByTag(TrashBinFragment.TAG);
        return trash == null ? null : trash.getView();
    }

    /** A tap on a document's row shows its actions; a tap on the labelled one chooses it. */
    private void chooseAction(View row, String label) throws InterruptedException {
        clickable(row).performClick();
        // A one-element array lets the wait's lambda keep the action view it found.
        View[] action = {null};
        // The wait keeps retrying until the choice dialog exists and shows the label; the
        // assignment inside the condition stores the view found on the passing try.
        StartSupport.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag(BaseChoiceDialog.TAG) instanceof DialogFragment
                && (action[0] = find(((DialogFragment) list.getSupportFragmentManager().findFragmentByTag(BaseChoiceDialog.TAG))
                .getDialog().getWindow().getDecorView(), label)) != null);
        assertNotNull(label, action[0]);
        clickable(action[0]).performClick();
        StartSupport.settle();
    }

    private static View chip(Activity screen, int listId, String text) {
        // Only the RecyclerView's attached children are searched, so a chip that is not laid out
        // on screen gives null. The first child showing the text is returned.
        RecyclerView chips = screen.findViewById(listId);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (find(chips.getChildAt(i), text) != null) return chips.getChildAt(i);
        }
        return null;
    }
}
