/*
 * Drives the phone documents list (new design) through the actions on its rows' menus and checks
 * both the server's store and what the list shows. The StandIn rule starts the server before each
 * test, and setUp then seeds it with one user's folders and documents. Each test opens the list
 * through openList: sign in, build the new-design intent, then wait for rows. From there it taps
 * row menus, dialogs and the screens they start, and builds any started screen by hand with
 * Robolectric. Waiting is done by polling helpers (await, openFolder, openFilledForms) with a
 * thirty-second deadline, so the list's background loads can finish.
 */
package com.dratavo.mydocs;

import static com.dratavo.mydocs.DocsScreens.confirm;
import static com.dratavo.mydocs.DocsScreens.find;
import static com.dratavo.mydocs.DocsScreens.row;
import static com.dratavo.mydocs.DocsScreens.rows;
import static com.dratavo.mydocs.DocsScreens.shownDialog;
import static com.dratavo.mydocs.DocsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.share.Screens;
import com.dratavo.R;
import com.dratavo.mydocs.activity.TrackDocumentActivity;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.dratavo.start.StartSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratavo.mydocs.activity.SelectDestinationActivity;
import com.ixvizo.project_simple_action.ProjectSimpleActionActivityNewDesign;
import com.ixvizo.select_destination.SelectDestinationActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;

import hashing.HashUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServerStandIn;
import standin.Store;

/** The phone's documents list (new design): a document's and a folder's actions from their row menus, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DocumentActionsTest {
    @Rule
    public final DocsScreens.StandIn standIn = new DocsScreens.StandIn();
    /**
     * Copied from the rule in setUp so the tests and helpers (structureLoads reads its served
     * calls) can reach it directly.
     */
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;
    /**
     * Tests read these store objects' fields after an action (folderId, trashed) to see what the
     * server changed, and set some of them before the list loads.
     */
    private Store.Folder taxes;
    private Store.Folder letters;
    private Store.Document lease;
    private Store.Document invoice7;

    /**
     * Seeds the root with two folders and two documents and puts a third document in Taxes, so the
     * unsorted view lists Lease agreement.pdf and Invoice 7.pdf while Taxes lists only Invoice
     * 8.pdf.
     */
    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        app = standIn.app;
        ann = server.store.addUser("ann@example.com", "secret12", false);
        taxes = server.store.addFolder("Taxes", ann.rootFolderId, ann.id);
        letters = server.store.addFolder("Letters", ann.rootFolderId, ann.id);
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        invoice7 = server.store.addDocument("Invoice 7.pdf", ann.rootFolderId, ann.id);
        server.store.addDocument("Invoice 8.pdf", taxes.id, ann.id);
    }

    @Test
    public void aDocumentMovedToAFolderListsThereOnly() throws Exception {
        // Moves Invoice 7.pdf through the destination screen, then checks that the store and both
        // folder views agree.
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        rowMenu(list, "Invoice 7.pdf", list.getString(R.string.forms_fragment_action_header_move));
        // The started intent is kept so the same one can be handed back to receiveResult later,
        // pairing the result with the request the list made.
        Intent moving = shadowOf(list).getNextStartedActivityForResult().intent;

        // Robolectric only records started activities, so the destination screen is built and set
        // up from the recorded intent by hand.
        ActivityController<SelectDestinationActivityNewDesign> destinationScreen =
                Robolectric.buildActivity(SelectDestinationActivityNewDesign.class, moving).setup();
        Activity destination = destinationScreen.get();
        RecyclerView folders = destination.findViewById(R.id.recyclerView);
        await(() -> DocsScreens.listTexts(folders).contains("Taxes\n"));
        // Tapping the folder row's swipe_layout selects Taxes as the destination; the Move button
        // below then sends the request.
        row(folders, "Taxes").findViewById(R.id.swipe_layout).performClick();
        StartSupport.settle();
        destination.findViewById(R.id.buttonMove).performClick();
        // The screen finishes once the move is done, so waiting for isFinishing orders the store
        // assertion after the server call.
        StartSupport.runUntil(destination::isFinishing);
        assertEquals(taxes.id, invoice7.folderId);
        Intent result = shadowOf(destination).getResultIntent();
        // The result intent is read before the screen is torn down, because the list needs it in
        // the next step.
        destinationScreen.pause().stop().destroy();

        shadowOf(list).receiveResult(moving, Activity.RESULT_OK, result);
        // The condition also requires Lease agreement.pdf to be absent, which tells the opened
        // Taxes folder apart from the root list that still shows both root documents.
        openFolder(root, "Taxes", () -> rows(root).contains("Invoice 7.pdf\n") && rows(root).contains("Invoice 8.pdf\n")
                && !rows(root).contains("Lease agreement.pdf\n"));
        assertTrue(rows(root), rows(root).contains("Invoice 7.pdf\n") && rows(root).contains("Invoice 8.pdf\n"));
        // Back leaves Taxes, so the unsorted folder's row is on screen to be tapped next.
        list.onBackPressed();
        openFolder(root, list.getString(R.string.folderUnsorted), () -> rows(root).contains("Lease agreement.pdf\n")
                && !rows(root).contains("Invoice 7.pdf\n") && !rows(root).contains("Invoice 8.pdf\n"));
        assertTrue(rows(root), rows(root).contains("Lease agreement.pdf\n") && !rows(root).contains("Invoice 7.pdf\n"));
    }

    /**
     * The sw720dp-land qualifier gives the large-screen layout, whose destination screen is
     * SelectDestinationActivity with different view ids.
     */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void aDocumentMovedOnTheLargeScreensDestinationScreenIsInTheFolder() throws Exception {
        // No list is opened here, so the test signs in itself and builds the move intent directly
        // for the one document id.
        StartSupport.signIn(app, "ann@example.com", "secret12");
        // as the large screen's list opens it for a document's Move (MyDocsBaseActivity.selectDestination)
        Intent moving = SelectDestinationActivity.newMoveIntent(app, new String[]{String.valueOf(invoice7.id)}, 0, false);
        ActivityController<SelectDestinationActivity> destinationScreen =
                Robolectric.buildActivity(SelectDestinationActivity.class, moving).setup();
        Activity destination = destinationScreen.get();
        RecyclerView folders = destination.findViewById(R.id.list);
        await(() -> DocsScreens.listTexts(folders).contains("Taxes\n"));
        // Tapping Taxes opens it on this screen; waiting for Invoice 8.pdf confirms the folder is
        // open before btn_text moves the document into it.
        tap(folders, "Taxes");
        await(() -> DocsScreens.listTexts(folders).contains("Invoice 8.pdf\n"));
        destination.findViewById(R.id.btn_text).performClick();
        await(destination::isFinishing);

        assertEquals(taxes.id, invoice7.folderId);
        // The result must carry Taxes' id under key_folder_id; the default of 0 makes a missing
        // extra fail the check.
        assertEquals(taxes.id, shadowOf(destination).getResultIntent().getLongExtra("key_folder_id", 0));
        destinationScreen.pause().stop().destroy();
    }

    @Test
    public void aDuplicatedDocumentListsBesideItsOriginal() throws Exception {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        rowMenu(list, "Invoice 7.pdf", list.getString(R.string.forms_fragment_action_header_copy));
        // Unlike the move, this screen's start is polled for, because it is not recorded at once
        // after the tap.
        await(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        Intent duplicating = shadowOf(list).getNextStartedActivityForResult().intent;

        ActivityController<ProjectSimpleActionActivityNewDesign> duplicateScreen =
                Robolectric.buildActivity(ProjectSimpleActionActivityNewDesign.class, duplicating).setup();
        Activity duplicate = duplicateScreen.get();
        // The copy screen opens with a free name already filled in, one the original name would
        // take with a number appended.
        assertEquals("Invoice 7 (1).pdf", // the free name the server offers
                ((InputNewDesign) duplicate.findViewById(R.id.inputField)).getEditText().getText().toString());
        duplicate.findViewById(R.id.buttonAction).performClick();
        StartSupport.runUntil(duplicate::isFinishing);
        duplicateScreen.pause().stop().destroy();
        // Checks the server first, then hands the list a RESULT_OK with no data so the list
        // refreshes from the server itself.
        assertTrue(server.store.documentsIn(ann.rootFolderId, ann.id).stream().anyMatch(d -> d.name.equals("Invoice 7 (1).pdf")));

        shadowOf(list).receiveResult(duplicating, Activity.RESULT_OK, null);
        // The condition requires Invoice 8.pdf to be absent, so it is the unsorted view and not a
        // view of every document.
        openFolder(root, list.getString(R.string.folderUnsorted), () -> rows(root).contains("Invoice 7 (1).pdf\n")
                && rows(root).contains("Invoice 7.pdf\n") && !rows(root).contains("Invoice 8.pdf\n"));
        assertTrue(rows(root), rows(root).contains("Invoice 7 (1).pdf\n") && rows(root).contains("Invoice 7.pdf\n"));
    }

    /**
     * Covers two kinds of permanent deletion in the trash: one document from its row menu, then
     * the rest by emptying the bin.
     */
    @Test
    public void aDocumentIsDeletedForGoodThenTheTrashBinIsEmptied() throws Exception {
        // Both documents are trashed before the list first loads, one from the root and one from
        // Taxes, so the trash's all-documents view lists both.
        invoice7.trashed = true;
        Store.Document draft = server.store.addDocument("Old draft.pdf", taxes.id, ann.id);
        draft.trashed = true;
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        root.findViewWithTag("bottom_trashbin").performClick();
        String allDocuments = list.getString(R.string.folderAllDocumentsNewDesign);
        await(() -> rows(root).contains(allDocuments + "\n"));
        // In the trash, the All documents row opens the trash for every folder, which is why the
        // document from Taxes appears beside the root one.
        row(root, allDocuments).findViewById(R.id.swipe_layout).performClick();
        await(() -> rows(root).contains("Invoice 7.pdf\n") && rows(root).contains("Old draft.pdf\n"));
        assertTrue(rows(root), rows(root).contains("Invoice 7.pdf\n") && rows(root).contains("Old draft.pdf\n"));

        rowMenu(list, "Invoice 7.pdf", list.getString(R.string.folder_action_prefix_trash_bin_delete));
        // Permanent deletion asks for confirmation; confirm taps the dialog's positive button.
        confirm(list);
        await(() -> !server.store.documents.containsKey(invoice7.id));
        assertFalse(server.store.documents.containsKey(invoice7.id));
        // Deleting one document for good leaves the other trashed document where it was.
        assertTrue(draft.trashed);
        await(() -> !rows(root).contains("Invoice 7.pdf\n") && rows(root).contains("Old draft.pdf\n"));
        assertTrue(rows(root), !rows(root).contains("Invoice 7.pdf\n") && rows(root).contains("Old draft.pdf\n"));

        Toolbar toolbar = list.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.empty_trash).isVisible());
        // The toolbar item is triggered through its menu, as a tap would do; the confirmation it
        // shows is accepted next.
        toolbar.getMenu().performIdentifierAction(R.id.empty_trash, 0);
        StartSupport.settle();
        confirm(list);
        await(() -> server.store.trashOf(ann.id).isEmpty());
        assertTrue(server.store.trashOf(ann.id).isEmpty());
        assertFalse(server.store.documents.containsKey(draft.id));
        await(() -> !rows(root).contains("Old draft.pdf\n"));
        assertFalse(rows(root), rows(root).contains("Old draft.pdf\n"));
    }

    @Test
    public void aFolderInTheTrashBinIsPutBackWithItsDocuments() throws Exception {
        // Puts Taxes into the trash on the server before the list loads, so the documents list
        // starts without it.
        server.store.trashFolder(ann, taxes.id, true);
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        assertFalse(rows(root), rows(root).contains("Taxes\n"));
        root.findViewWithTag("bottom_trashbin").performClick();
        await(() -> rows(root).contains("Taxes\n"));

        // A folder row opens its menu through folder_menu, not through the swipe_layout child that
        // document rows use.
        row(root, "Taxes").findViewById(R.id.folder_menu).performClick();
        StartSupport.settle();
        // The menu is a dialog, so its item is looked up in the dialog window's views and not in
        // the activity's.
        tap(shownDialog(list).getWindow().getDecorView(), list.getString(R.string.folder_action_prefix_trash_bin_put_back));
        await(() -> server.store.folders.containsKey(taxes.id));
        assertTrue(server.store.folders.containsKey(taxes.id));
        assertTrue(server.store.trashOf(ann.id).isEmpty());
        String unsorted = list.getString(R.string.folderUnsorted);
        // After the put back, the trash view reloads and shows the unsorted row but no longer
        // Taxes.
        await(() -> rows(root).contains(unsorted + "\n") && !rows(root).contains("Taxes\n"));
        assertFalse(rows(root), rows(root).contains("Taxes\n"));

        // The bottom bar's documents tab reloads the main list, where Taxes must be back beside
        // the root documents.
        root.findViewWithTag("bottom_docs").performClick();
        await(() -> rows(root).contains("Lease agreement.pdf\n") && rows(root).contains("Taxes\n"));
        assertTrue(rows(root), rows(root).contains("Taxes\n"));
    }

    @Test
    public void aFolderInTheTrashBinIsDeletedForGoodWithItsDocuments() throws Exception {
        // Trashes Taxes with its document before the list loads, then deletes the folder for good
        // from the trash.
        server.store.trashFolder(ann, taxes.id, true);
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        root.findViewWithTag("bottom_trashbin").performClick();
        await(() -> rows(root).contains("Taxes\n"));

        row(root, "Taxes").findViewById(R.id.folder_menu).performClick();
        StartSupport.settle();
        tap(shownDialog(list).getWindow().getDecorView(), list.getString(R.string.folder_action_prefix_trash_bin_delete));
        confirm(list);
        await(() -> !server.store.trashedFolders.containsKey(taxes.id));
        // The folder must be gone from both the trashed and the live folders, not moved back into
        // either.
        assertFalse(server.store.trashedFolders.containsKey(taxes.id) || server.store.folders.containsKey(taxes.id));
        // Two documents are expected under the root, the count the root's own two documents give.
        assertTrue(server.store.trashOf(ann.id).isEmpty() && server.store.documentsUnder(ann.rootFolderId, ann.id).size() == 2);
        String unsorted = list.getString(R.string.folderUnsorted);
        await(() -> rows(root).contains(unsorted + "\n") && !rows(root).contains("Taxes\n"));
        assertFalse(rows(root), rows(root).contains("Taxes\n"));
    }

    @Test
    public void documentsDeletedFromTheirRowMenusGoToTheTrashBin() throws Exception {
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        rowMenu(list, "Invoice 7.pdf", list.getString(R.string.delete));
        confirm(list);
        // Each deletion is awaited on the store and on the list before the next menu opens, so the
        // second tap does not land on a list that is still reloading.
        await(() -> invoice7.trashed && !rows(root).contains("Invoice 7.pdf\n"));
        rowMenu(list, "Lease agreement.pdf", list.getString(R.string.delete));
        confirm(list);
        await(() -> lease.trashed && !rows(root).contains("Lease agreement.pdf\n"));

        assertTrue(invoice7.trashed && lease.trashed);
        assertEquals(2, server.store.trashOf(ann.id).size());
        assertFalse(rows(root), rows(root).contains("Invoice 7.pdf\n") || rows(root).contains("Lease agreement.pdf\n"));
        // The folder row stays: deleting documents from their menus trashes only those documents.
        assertTrue(rows(root), rows(root).contains("Taxes\n"));
    }

    @Test
    public void aDocumentsRowMenuSavesAsInTheFormatsOfTheSaveSheet() throws Exception {
        Activity list = openList();
        View menu = openRowMenu(list, "Invoice 7.pdf");
        // The row menu itself offers no PDF choice; formats are reached only through its Save as
        // sheet.
        assertFalse(DocsScreens.listTexts(menu), DocsScreens.listTexts(menu).contains(list.getString(R.string.choice_pdf)));

        // the row's "Save as" opens the save sheet, whose format row lists every format
        tap(menu, list.getString(R.string.save_as_new_design));
        // The sheet is the latest shown dialog, which is why it is read again after each tap
        // instead of being kept.
        await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "PDF") != null);
        // Tapping the PDF format row opens the list of formats, which must show all four.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "PDF");
        await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "PowerPoint") != null);
        String formats = DocsScreens.listTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(formats, formats.contains("PDF\n") && formats.contains("Word\n") && formats.contains("Excel\n")
                && formats.contains("PowerPoint\n"));
    }

    @Test
    public void aClearedDocumentKeepsItsFieldsEmpty() throws Exception {
        // Gets the two documents' editor content, fills two fields in Invoice 7.pdf and one in the
        // other document, then clears Invoice 7.pdf from its row menu.
        Store.EditorDocument filled = server.store.editorDocumentOf(invoice7.id, 1);
        Store.EditorDocument other = server.store.editorDocumentOf(lease.id, 1);
        // The fields are put while holding the store's monitor, so code that locks the same store
        // does not see a half-filled document.
        synchronized (server.store) {
            filled.tools.put("1:1", filledField(1, "Ann Lee"));
            filled.tools.put("1:2", filledField(2, "12/01/2026"));
            other.tools.put("1:1", filledField(1, "Bob Ray"));
        }
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        rowMenu(list, "Invoice 7.pdf", list.getString(R.string.forms_fragment_action_header_clear));
        // Counted before confirming, so a later count above it proves the list reloaded after the
        // clear and not before it.
        long loads = structureLoads();
        confirm(list);
        await(() -> filled.tools.values().stream().noneMatch(DocumentActionsTest::hasValue));
        await(() -> structureLoads() > loads && rows(root).contains("Invoice 7.pdf\n")); // the list reloads after it

        // Clearing keeps both fields and drops only their content, so the field count stays at 2.
        assertEquals(2, filled.tools.size());
        assertTrue(filled.tools.toString(), filled.tools.values().stream().noneMatch(DocumentActionsTest::hasValue));
        // The other document's filled field is untouched: clearing acts on one document only.
        assertTrue(hasValue(other.tools.get("1:1")));
        await(() -> DocsScreens.shownTexts(root).contains(list.getString(R.string.project_cleared)));
        assertTrue(DocsScreens.shownTexts(root), DocsScreens.shownTexts(root).contains(list.getString(R.string.project_cleared)));
    }

    @Test
    public void aDocumentMarkedAsTemplateIsRevertedFromItsRowMenu() throws Exception {
        Activity list = openList();
        String template = list.getString(R.string.forms_fragment_action_header_template);
        String revert = list.getString(R.string.reverted_to_document);
        for (String document : new String[]{"Invoice 7.pdf", "Lease agreement.pdf"}) {
            rowMenu(list, document, template);
            confirm(list);
            // Marking is confirmed in a dialog; the row's menu then offers Revert, which shows the
            // mark took before the next document is marked.
            await(() -> menuTexts(list, document).contains(revert + "\n"));
        }
        assertEquals(java.util.Set.of(invoice7.id, lease.id), server.store.templates);

        // the Templates folder lists both; there a row's menu offers to revert it, which it does at once: it leaves the folder
        View root = list.getWindow().getDecorView();
        String templates = list.getString(R.string.folderTemplates);
        // The condition excludes the Templates folder's own row, so the list is inside the folder
        // and not at the root that lists it.
        openFolder(root, templates, () -> rows(root).contains("Invoice 7.pdf\n") && !rows(root).contains(templates + "\n"));
        assertTrue(rows(root), rows(root).contains("Invoice 7.pdf\n") && rows(root).contains("Lease agreement.pdf\n")
                && !rows(root).contains(templates + "\n"));
        String menu = menuTexts(list, "Invoice 7.pdf");
        assertTrue(menu, menu.contains(revert + "\n") && !menu.contains(template + "\n"));
        // Revert needs no confirmation; the document leaves the Templates folder at once while the
        // other template stays.
        rowMenu(list, "Invoice 7.pdf", revert);
        await(() -> rows(root).contains("Lease agreement.pdf\n") && !rows(root).contains("Invoice 7.pdf\n"));
        assertEquals(java.util.Set.of(lease.id), server.store.templates);
        assertTrue(rows(root), rows(root).contains("Lease agreement.pdf\n") && !rows(root).contains("Invoice 7.pdf\n"));
    }

    @Test
    public void emptyPagesAddedToADocumentOpenItInTheEditor() throws Exception {
        // Adds two empty pages through the row menu's sheet and expects the editor to open on the
        // document.
        Store.EditorDocument pages = server.store.editorDocumentOf(invoice7.id, 1);
        Activity list = openList();
        rowMenu(list, "Invoice 7.pdf", list.getString(R.string.add_empty_pages));
        View sheet = shownDialog(list).getWindow().getDecorView();
        // Taps the "2" choice in the sheet, then its action button.
        tap(sheet, "2");
        sheet.findViewById(R.id.buttonAction).performClick();
        StartSupport.settle();
        await(() -> shadowOf(list).peekNextStartedActivityForResult() != null);

        // Three pages after adding two means the document had one page before.
        assertEquals(3, pages.pages.size());
        Intent editor = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(DrataVoEditorActivityV2.class.getName(), editor.getComponent().getClassName());
        // The editor's intent must carry the document's id somewhere in its extras; the whole
        // Bundle text is searched for it.
        assertTrue(editor.getExtras().toString(), editor.getExtras().toString().contains(String.valueOf(invoice7.id)));
    }

    @Test
    public void filledCopiesAreDownloadedExportedTrackedAndCertifiedFromTheirMenus() throws Exception {
        // Makes a link to fill Lease agreement.pdf and two filled copies of it; the ids the calls
        // return are used later to check saved file names.
        long link = server.store.share.makeLink(lease, "127.0.0.1").get("project_id").getAsLong();
        long bob = server.store.share.fill(link, "Bob Stone", "bob@example.com").get("id").getAsLong();
        long cleo = server.store.share.fill(link, "Cleo Park", "cleo@example.com").get("id").getAsLong();
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        openFilledForms(root, "Lease agreement.pdf", () -> rows(root).contains("Bob Stone\n") && rows(root).contains("Cleo Park\n"));
        // Android's media store (the host) keeps what the app writes to the device's Downloads
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream[] saved = new ByteArrayOutputStream[3];
        for (int i = 0; i < 3; i++) {
            saved[i] = new ByteArrayOutputStream();
            resolver.registerOutputStream(MediaStore.Downloads.EXTERNAL_CONTENT_URI.buildUpon().appendPath("" + (i + 1)).build(), saved[i]);
        }
        // the app names each file with the hash of the served file's name for its extension, a type a device's media store
        // takes as any file (application/octet-stream) and Robolectric's only when its own list names the extension
        shadowOf(MimeTypeMap.getSingleton()).clearMappings();
        for (String served : new String[]{bob + ".pdf", cleo + ".csv", "certificate.txt"}) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(HashUtils.hash(served), "application/octet-stream");
        }

        // Bob's Download: his copy's PDF; Cleo's Export: her answers as a table; Cleo's Certificate: her copy's record
        filledFormMenu(list, "Bob Stone", R.string.action_prefix_download);
        // Each action is awaited on both the insert count and written bytes, which keeps the three
        // saves in order and matches them to saved[0..2].
        await(() -> resolver.getInsertStatements().size() == 1 && saved[0].size() > 0);
        filledFormMenu(list, "Cleo Park", R.string.action_prefix_export);
        await(() -> resolver.getInsertStatements().size() == 2 && saved[1].size() > 0);
        filledFormMenu(list, "Cleo Park", R.string.audit_trail_title_new_design);
        await(() -> resolver.getInsertStatements().size() == 3 && saved[2].size() > 0);
        String[] names = new String[3];
        // The display name each insert used is read to check the name the app built for each file.
        for (int i = 0; i < 3; i++) names[i] = resolver.getInsertStatements().get(i).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        // A downloaded copy's name joins the document name, the filler's email and the copy id,
        // for example "Lease agreement.pdf_" then the email, "_", the id and a dot.
        assertTrue(names[0], names[0].startsWith("Lease agreement.pdf_bob@example.com_" + bob + "."));
        assertTrue(saved[0].toString(), saved[0].toString().startsWith("%PDF") && saved[0].toString().contains("filled by Bob Stone")
                && !saved[0].toString().contains("Cleo"));
        assertTrue(names[1], names[1].startsWith("Lease agreement.pdf_cleo@example.com_" + cleo + "."));
        // The export is a table whose header row names the columns and whose next row begins with
        // the second filler's name and email.
        assertTrue(saved[1].toString(), saved[1].toString().startsWith("name,email,ip,dt_create\nCleo Park,cleo@example.com,"));
        assertTrue(names[2], names[2].startsWith("certificate.txt."));
        assertTrue(saved[2].toString(), saved[2].toString().contains("filled by Cleo Park <cleo@example.com>"));
        await(() -> DocsScreens.shownTexts(root).contains(list.getString(R.string.device_upload_succesfull)));
        assertTrue(DocsScreens.shownTexts(root), DocsScreens.shownTexts(root).contains(list.getString(R.string.device_upload_succesfull)));

        // Bob's Track document: its screen lists his copy's document, its owner and who filled it
        filledFormMenu(list, "Bob Stone", R.string.track_document_document_title);
        // Track document starts its screen without a result, so the plain started-activity queue
        // is read here.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Activity track = Robolectric.buildActivity(TrackDocumentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The track screen loads its record itself; the test waits for the filler line before
        // reading the whole list once.
        await(() -> DocsScreens.listTexts(track.findViewById(R.id.recycler_list)).contains("Bob Stone, bob@example.com"));
        String record = DocsScreens.listTexts(track.findViewById(R.id.recycler_list));
        assertTrue(record, record.contains("Lease agreement.pdf\n") && record.contains("ann@example.com\n")
                && record.contains("Bob Stone, bob@example.com\n") && !record.contains("Cleo"));
    }

    @Test
    public void aLinkToFillDocumentsRowListsItsFilledCopiesAndOneIsDeletedFromItsMenu() throws Exception {
        long link = server.store.share.makeLink(lease, "127.0.0.1").get("project_id").getAsLong();
        server.store.share.fill(link, "Bob Stone", "bob@example.com");
        server.store.share.fill(link, "Cleo Park", "cleo@example.com");
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        // Opens the copies of the link-to-fill document and deletes one of them from its menu.
        openFilledForms(root, "Lease agreement.pdf", () -> rows(root).contains("Bob Stone\n") && rows(root).contains("Cleo Park\n"));
        // While the copies are shown, the list holds only them and not the folder's other
        // documents.
        assertFalse(rows(root), rows(root).contains("Invoice 7.pdf\n"));

        // Bob's row's menu: Delete, confirmed; the list loads again without it
        DocsScreens.clickable(find(row(root, "Bob Stone"), "Bob Stone")).performClick();
        StartSupport.settle();
        tap(shownDialog(list).getWindow().getDecorView(), list.getString(R.string.folder_action_prefix_delete));
        confirm(list);
        // Both the store's count of copies and the reloaded list are awaited, since the list
        // reloads after the server deletes.
        await(() -> server.store.share.filledFormsOf(lease.id).size() == 1 && rows(root).contains("Cleo Park\n")
                && !rows(root).contains("Bob Stone\n"));

        assertEquals("Cleo Park", server.store.share.filledFormsOf(lease.id).get(0).get("name").getAsString());
        assertTrue(rows(root), rows(root).contains("Cleo Park\n") && !rows(root).contains("Bob Stone\n"));
    }

    @Test
    public void aFilledCopySavedToMyBoxFromItsMenuIsADocumentThere() throws Exception {
        long link = server.store.share.makeLink(lease, "127.0.0.1").get("project_id").getAsLong();
        server.store.share.fill(link, "Bob Stone", "bob@example.com");
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        openFilledForms(root, "Lease agreement.pdf", () -> rows(root).contains("Bob Stone\n"));
        DocsScreens.clickable(find(row(root, "Bob Stone"), "Bob Stone")).performClick();
        StartSupport.settle();
        tap(shownDialog(list).getWindow().getDecorView(), list.getString(R.string.action_prefix_save_to_my_box));
        // Saving the copy adds a third document to the root beside the two seeded ones.
        await(() -> server.store.documentsIn(ann.rootFolderId, ann.id).size() == 3);

        // My Box, loaded again (its bottom bar's "Documents"): the copy is a document beside the link-to-fill one
        list.onBackPressed();
        long loads = structureLoads();
        root.findViewWithTag("bottom_docs").performClick();
        // Splitting on the row text with limit -1 keeps empty ends, so two rows named Lease
        // agreement.pdf give three pieces: text before, between and after.
        await(() -> structureLoads() > loads && rows(root).split("Lease agreement.pdf\n", -1).length == 3);
        assertEquals(rows(root), 3, rows(root).split("Lease agreement.pdf\n", -1).length);
        assertEquals(3, server.store.documentsIn(ann.rootFolderId, ann.id).size());
    }

    @Test
    public void aFilledCopysInfoFromItsMenuShowsTheDayItWasFilled() throws Exception {
        long link = server.store.share.makeLink(lease, "127.0.0.1").get("project_id").getAsLong();
        server.store.share.fill(link, "Bob Stone", "bob@example.com");
        server.store.share.fill(link, "Cleo Park", "cleo@example.com");
        // The store fills copies at the moment of the call, so today's date in month/day/year form
        // is what the info screen should print.
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()); // the stand-in's copies are filled now
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        openFilledForms(root, "Lease agreement.pdf", () -> rows(root).contains("Bob Stone\n") && rows(root).contains("Cleo Park\n"));
        for (String copy : new String[]{"Bob Stone", "Cleo Park"}) {
            DocsScreens.clickable(find(row(root, copy), copy)).performClick();
            StartSupport.settle();
            tap(shownDialog(list).getWindow().getDecorView(), list.getString(R.string.learn_more_new_design));
            await(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
            // The info screen is started for a result; Screens.open builds it from that intent so
            // its fields can be read.
            ActivityController<Activity> info = Screens.open(shadowOf(list).getNextStartedActivityForResult().intent);
            assertEquals(copy, ((TextView) info.get().findViewById(R.id.tv_user_name)).getText().toString());
            String date = ((TextView) info.get().findViewById(R.id.tv_document_date)).getText().toString();
            // Only the date part is checked; the time after " at " depends on when the test runs.
            assertTrue(date, date.startsWith(today + " at "));
            info.pause().stop().destroy();
        }
    }

    /** A field of the document's first page (a text field of its template) filled with the value. */
    private static JsonObject filledField(int element, String value) {
        return JsonParser.parseString("{\"id\":{\"clientId\":1,\"localId\":" + element + "},\"properties\":{\"group\":\"tools\","
                + "\"type\":\"text\",\"subType\":\"none\",\"pageId\":0,\"element\":{\"clientId\":1,\"localId\":" + element + "},"
                + "\"template\":{\"id\":\"f" + element + "\",\"x\":50,\"y\":" + 60 * element + ",\"width\":200,\"height\":40},"
                + "\"content\":{\"text\":\"" + value + "\"}}}").getAsJsonObject();
    }

    private static boolean hasValue(JsonObject field) {
        // A field counts as filled while its properties hold a content object, which the clear
        // test expects to be removed.
        return field.getAsJsonObject("properties").has("content");
    }

    /** Lets work run until the condition holds, for up to half a minute (the list's worker is slow under load). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each wait, and the loop stops at the thirty-second
        // deadline without throwing; the caller's next assertion reports a timeout with the list's
        // texts.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            StartSupport.waitFor(condition);
        }
    }

    /**
     * Taps the folder's row until the list shows it opened (the condition): a tap while the list still loads (after a
     * refresh) is ignored by the list, as a user's would be.
     */
    private static void openFolder(View root, String folder, BooleanSupplier opened) throws InterruptedException {
        // Taps the row again on each round only while it is listed, since a tap during a reload is
        // lost; it stops when the condition holds or time runs out.
        for (long end = System.currentTimeMillis() + 30000; !opened.getAsBoolean() && System.currentTimeMillis() < end; ) {
            if (rows(root).contains(folder + "\n")) row(root, folder).findViewById(R.id.swipe_layout).performClick();
            StartSupport.waitFor(opened);
        }
    }

    /**
     * Taps the link-to-fill document's row until the list shows its filled copies (the condition): a tap while the list
     * still loads its rows is laid over by them.
     */
    private static void openFilledForms(View root, String document, BooleanSupplier opened) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !opened.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // The tap goes to the clickable parent of the document's text, as a user's tap on the
            // name would.
            if (rows(root).contains(document + "\n")) DocsScreens.clickable(find(row(root, document), document)).performClick();
            StartSupport.waitFor(opened);
        }
    }

    /** Chooses the item (a string resource) of the filled copy's row menu. */
    private static void filledFormMenu(Activity list, String copy, int item) {
        // Opens the copy's menu dialog, then taps the item's text inside that dialog's window.
        DocsScreens.clickable(find(row(list.getWindow().getDecorView(), copy), copy)).performClick();
        StartSupport.settle();
        tap(shownDialog(list).getWindow().getDecorView(), list.getString(item));
    }

    /** Chooses the item of the row's menu. */
    private static void rowMenu(Activity list, String rowText, String item) {
        tap(openRowMenu(list, rowText), item);
    }

    /** How many times the list has loaded its rows from the server. */
    private long structureLoads() {
        // Locks the served list while streaming it, since the server adds calls to it from its own
        // threads; only getStructure GETs count as row loads.
        synchronized (server.served) {
            return server.served.stream().filter(call -> call.startsWith("GET /api_v3/projects/getStructure")).count();
        }
    }

    /** The texts of the row's menu, closed again. */
    private static String menuTexts(Activity list, String rowText) {
        String texts = DocsScreens.listTexts(openRowMenu(list, rowText));
        // The menu is cancelled after its texts are read, so the next step finds no stale dialog
        // through shownDialog.
        shownDialog(list).cancel();
        StartSupport.settle();
        return texts;
    }

    /** Opens the row's menu (a tap on the row's content, over its swipe actions); returns the menu's window. */
    private static View openRowMenu(Activity list, String rowText) {
        // The row's swipe_layout has its swipe actions first and the row content last, so its last
        // child is the tappable content.
        ViewGroup swipeLayout = row(list.getWindow().getDecorView(), rowText).findViewById(R.id.swipe_layout);
        swipeLayout.getChildAt(swipeLayout.getChildCount() - 1).performClick();
        StartSupport.settle();
        // Returns the dialog's decor view so tap can search the menu items within it.
        return shownDialog(list).getWindow().getDecorView();
    }

    private Activity openList() throws Exception {
        // Signs in with the seeded user's credentials, then follows the intent into the documents
        // list.
        Activity list = StartSupport.follow(app, DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12"));
        View root = list.getWindow().getDecorView();
        // Waits without scrolling for a seeded root document to show, so every test starts on a
        // loaded list.
        await(() -> DocsScreens.shownTexts(root).contains("Lease agreement.pdf"));
        return list;
    }
}
