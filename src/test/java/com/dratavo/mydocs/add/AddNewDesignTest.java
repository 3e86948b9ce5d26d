package com.dratavo.mydocs.add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.dalreza.choice.adapter.model.ChoiceItem;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.dalreza.share.Screens;
import com.dratavo.R;
import com.dratavo.editor.BlankPdfRenderer;
import com.dratavo.editor.EditorTestSupport;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.activity.SaveToCloudActivity;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.dratavo.start.StartSupport;
import com.google.gson.Gson;
import com.ixvizo.add_new.library_search.LibrarySearchActivityNewDesign;
import com.ixvizo.add_new.popular_forms.PopularFormsActivityNewDesign;
import com.ixvizo.file_storage.ImportFromCloudActivityNewDesign;
import com.ixvizo.my_docs.MyDocsActivityNewDesign;
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.ixvizo.ui_elements.BottomActionsMenuNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.bottommenu.BottomMenuDialog;
import app.login.AuthResult;
import standin.Store;

/** The phone's documents list (new design): a document added from its add sheet, the screens the sheet's items open, and its save-as. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BlankPdfRenderer.class, BlankPdfRenderer.BlankPage.class})
public class AddNewDesignTest {
    @Rule
    public final AddSupport support = new AddSupport();
    private long lease;
    private Intent opened;

    @Before
    public void setUp() throws Exception {
        support.server.store.addPopularForm("W-9 Request for Taxpayer Identification Number");
        lease = support.server.store.addPopularForm("Residential Lease Agreement");
    }

    @Test
    public void theListsAddButtonAddsADocumentFromALink() throws Exception {
        MyDocsActivityNewDesign list = openList();

        // the bottom bar's "+" opens the add sheet; its "Get from URL" asks for the link
        ((BottomActionsMenuNewDesign) list.findViewById(R.id.bottom_actions_menu)).getAddNewButton().performClick();
        String getFromUrl = support.app.getString(R.string.add_new_get_from_url);
        AddSupport.waitFor(() -> AddSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), getFromUrl) != null);
        AddSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), getFromUrl).performClick();
        AddSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.inputUrl) != null);
        Dialog link = ShadowDialog.getLatestDialog();
        ((InputNewDesign) link.findViewById(R.id.inputUrl)).getEditText().setText("https://forms.example.com/leases/rental-application.pdf");
        while (shadowOf(list).getNextStartedActivityForResult() != null) { } // what the list opened before
        link.findViewById(R.id.buttonAction).performClick();

        // the list adds it to the user's documents on the server
        AddSupport.waitFor(() -> support.server.store.documentsIn(support.ann.rootFolderId, support.ann.id).size() == 2);
        List<Store.Document> documents = support.server.store.documentsIn(support.ann.rootFolderId, support.ann.id);
        assertEquals("rental-application.pdf", documents.get(1).name);
        // and opens it in the editor, which shows its page
        AddSupport.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        support.editorShowsPages(shadowOf(list).getNextStartedActivityForResult().intent, 1);
    }

    @Test
    public void theListsAddButtonMakesAFolderUnderANameNotYetUsed() throws Exception {
        String name = support.app.getString(R.string.create_folder_default_name);
        support.server.store.addFolder(name, support.ann.rootFolderId, support.ann.id);
        MyDocsActivityNewDesign list = openList();

        // the add sheet's "Create folder" asks the server for a name that no folder in My Box has yet
        chooseFromAddSheet(list, R.string.add_new_create_folder);
        AddSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.inputValue) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(name + " (1)", ((InputNewDesign) dialog.findViewById(R.id.inputValue)).getEditText().getText().toString());

        // confirmed, the folder is made under that name beside the first, and the list shows it
        dialog.findViewById(R.id.buttonAction).performClick();
        AddSupport.waitFor(() -> support.server.store.foldersIn(support.ann.rootFolderId, support.ann.id).size() == 2);
        List<Store.Folder> folders = support.server.store.foldersIn(support.ann.rootFolderId, support.ann.id);
        assertEquals(name + " (1)", folders.get(1).name);
        AddSupport.waitFor(() -> AddSupport.texts(list).contains(name + " (1)"));
        assertTrue(AddSupport.texts(list), AddSupport.texts(list).contains(name + " (1)"));
    }

    @Test
    public void aPopularFormAndALibraryFormBecomeDocumentsThatOpen() throws Exception {
        MyDocsActivityNewDesign list = openList();

        // the add sheet's "Popular forms": the second form chosen is copied into My Box and opens in the editor
        PopularFormsActivityNewDesign forms = (PopularFormsActivityNewDesign) chooseToAdd(list, R.string.add_new_popular_forms);
        RecyclerView rows = forms.findViewById(R.id.recyclerView);
        AddSupport.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        String document = openedFrom(list, forms, 1);
        assertEquals(documentNamed("Residential Lease Agreement"), document);

        // the add sheet's "Search in PDF library": a form found by a word, the same way
        LibrarySearchActivityNewDesign library = (LibrarySearchActivityNewDesign) chooseToAdd(list, R.string.add_new_search_in_library);
        InputNewDesign search = library.findViewById(R.id.inputSearch);
        search.getEditText().setText("w-9");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AddSupport.waitFor(() -> library.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) library.findViewById(R.id.recyclerView)).getChildCount() == 1);
        ((RecyclerView) library.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        document = openedFrom(list, library, 1);
        assertEquals(documentNamed("W-9 Request for Taxpayer Identification Number"), document);
        assertEquals(3, support.server.store.documentsIn(support.ann.rootFolderId, support.ann.id).size());
    }

    /** The phone's documents list, once it shows Ann's lease. */
    private MyDocsActivityNewDesign openList() throws Exception {
        MyDocsActivityNewDesign list = (MyDocsActivityNewDesign) StartSupport.follow(support.app,
                MyDocsActivity.createBaseIntent(support.app, (AuthResult) null));
        AddSupport.waitFor(() -> AddSupport.texts(list).contains("Lease agreement.pdf"));
        return list;
    }

    /** Taps the bottom bar's "+", then the add sheet's item and the items of the menus it opens in turn. */
    private void chooseFromAddSheet(MyDocsActivityNewDesign list, int... items) throws InterruptedException {
        ((BottomActionsMenuNewDesign) list.findViewById(R.id.bottom_actions_menu)).getAddNewButton().performClick();
        AddSupport.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        for (int item : items) Screens.chooseFromMenu(list, support.app.getString(item), R.id.recycler);
    }

    /** Chooses from the add sheet (chooseFromAddSheet); returns the screen the list opens (its intent: opened). */
    private Activity chooseToAdd(MyDocsActivityNewDesign list, int... items) throws Exception {
        while (shadowOf(list).getNextStartedActivityForResult() != null) { } // what the list opened before
        chooseFromAddSheet(list, items);
        opened = shadowOf(list).getNextStartedActivityForResult().intent;
        return Screens.open(opened).get();
    }

    /** Hands the screen's result to the list; returns the document the editor the list then opens (showing so many pages) is given. */
    private String openedFrom(MyDocsActivityNewDesign list, Activity screen, int pages) throws InterruptedException {
        assertTrue(screen.isFinishing());
        shadowOf(list).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AddSupport.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        Intent editor = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2", editor.getComponent().getClassName());
        support.editorShowsPages(editor, pages);
        return editor.getStringArrayExtra(Intent.EXTRA_UID)[0];
    }

    /** The add sheet's "Upload document", "To device": the device's own document picker hands back the file; the screen, finished. */
    private Activity pickedOnTheDevice(MyDocsActivityNewDesign list, File file) throws Exception {
        ImportFromCloudActivityNewDesign screen = (ImportFromCloudActivityNewDesign) chooseToAdd(list,
                R.string.add_new_upload_document, R.string.add_new_form_dialog_cloud_to_device);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AddSupport.waitFor(screen::isFinishing);
        return screen;
    }

    /** The id of Ann's document of the name in My Box. */
    private String documentNamed(String name) {
        for (Store.Document d : support.server.store.documentsIn(support.ann.rootFolderId, support.ann.id)) {
            if (d.name.equals(name)) return String.valueOf(d.id);
        }
        throw new AssertionError("no document " + name);
    }

    @Test
    public void theListsSaveAsSavesTheDocumentOnTheDevice() throws Exception {
        MyDocsActivityNewDesign list = openList();
        // the document's row shows its actions; "Save as" is the list's action for it
        View row = AddSupport.withText(list.getWindow().getDecorView(), "Lease agreement.pdf");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        AddSupport.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        BottomMenuDialog actions = (BottomMenuDialog) list.getSupportFragmentManager().findFragmentByTag("TAG");
        Project project = new Gson().fromJson(actions.getArgs().getString("PROJECT_JSON"), Project.class);
        actions.dismiss();
        list.onItemClick(new MyDocsRecyclerViewNewDesign.ProjectSwipeAction(ChoiceItem.SAVE_AS, project));

        // the save-as sheet offers PDF to the device; confirmed, the document is exported and written to Downloads
        AddSupport.waitFor(() -> AddSupport.dialogTexts().contains(support.app.getString(R.string.save_to_new_design)));
        assertTrue(AddSupport.dialogTexts(), AddSupport.dialogTexts().contains("PDF\n"));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(support.app.getContentResolver());
        resolver.registerOutputStream(MediaStore.Downloads.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAction).performClick();
        AddSupport.waitFor(() -> saved.size() > 0);

        assertEquals(Store.pdfOf(support.lease), saved.toString(StandardCharsets.ISO_8859_1.name()));
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
    }

    @Test
    public void aPopularFormIsChosen() throws Exception {
        // the intent the add sheet's "Popular forms" opens (AddNewViewModelNewDesign.addFromPopularForms)
        PopularFormsActivityNewDesign screen = (PopularFormsActivityNewDesign) StartSupport.follow(support.app,
                PopularFormsActivityNewDesign.Companion.createIntent(support.app));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AddSupport.waitFor(() -> list.getChildCount() == 2);

        list.getChildAt(1).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(String.valueOf(lease), shadowOf(screen).getResultIntent().getStringExtra("POPULAR_FORM_ID_KEY"));
    }

    @Test
    public void aFormIsFoundInTheLibrary() throws Exception {
        // the intent the add sheet's "Search in PDF library" opens (AddNewViewModelNewDesign.searchInPdfLibrary)
        LibrarySearchActivityNewDesign screen = (LibrarySearchActivityNewDesign) StartSupport.follow(support.app,
                LibrarySearchActivityNewDesign.getIntent(support.app));
        InputNewDesign search = screen.findViewById(R.id.inputSearch);

        // nothing typed: the screen asks for a word
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AddSupport.pass(500);
        assertTrue(AddSupport.texts(screen).contains(support.app.getString(R.string.empty_search_alert)));

        search.getEditText().setText("lease");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AddSupport.waitFor(() -> screen.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RecyclerView found = screen.findViewById(R.id.recyclerView);
        assertEquals(1, found.getChildCount());
        assertTrue(AddSupport.texts(screen).contains("Residential Lease Agreement"));

        found.getChildAt(0).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(String.valueOf(lease), result.getStringExtra(LibrarySearchActivityNewDesign.LIBRARY_FORM_ID_KEY));
    }

    @Test
    public void aFileIsUploadedFromTheDeviceAndOpens() throws Exception {
        File lease = new File(support.app.getFilesDir(), "Signed lease.pdf");
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            pdf.addPage(new PDPage());
            pdf.save(lease);
        }
        MyDocsActivityNewDesign list = openList();
        Activity screen = pickedOnTheDevice(list, lease);
        assertEquals("device", shadowOf(screen).getResultIntent().getStringExtra("uploadType"));

        // the list uploads what the screen hands back into My Box, beside the lease, and opens it in the editor: its 2 pages
        String document = openedFrom(list, screen, 2);
        assertEquals(documentNamed("Signed lease.pdf"), document);
        assertArrayEquals(Files.readAllBytes(lease.toPath()), support.server.store.documentFiles.get(Long.parseLong(document)));
        assertEquals(2, support.server.store.documentsIn(support.ann.rootFolderId, support.ann.id).size());
    }

    @Test
    public void aFileAddedAgainIsMadeATemplateAndTheEditorReturnsToTheTemplates() throws Exception {
        File again = new File(support.app.getFilesDir(), "Lease agreement.pdf");
        Files.write(again.toPath(), "%PDF-1.4 lease again".getBytes(StandardCharsets.UTF_8));
        MyDocsActivityNewDesign list = openList();
        Activity screen = pickedOnTheDevice(list, again);
        // a document of that name is there: the upload pauses on the template suggestion (136); "Create" makes it one
        shadowOf(list).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AddSupport.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        opened = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity suggestion = Screens.open(opened).get();
        suggestion.findViewById(R.id.create).performClick();
        AddSupport.waitFor(suggestion::isFinishing);
        shadowOf(list).receiveResult(opened, shadowOf(suggestion).getResultCode(), shadowOf(suggestion).getResultIntent());

        // the upload goes on to the editor, which opens the template; its "Save and exit" returns to the Templates folder
        AddSupport.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertTrue(support.server.store.templates.contains(Long.parseLong(open.getStringArrayExtra(Intent.EXTRA_UID)[0])));
        DrataVoEditorActivityV2 editor = Robolectric.buildActivity(DrataVoEditorActivityV2.class, open).setup().get();
        AddSupport.waitFor(editor::isEditorReady);
        EditorTestSupport.saveAndExit(editor);
        shadowOf(list).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        CollapsingToolbarLayout folder = list.findViewById(R.id.toolbar_layout);
        AddSupport.waitFor(() -> "template".contentEquals(folder.getTitle()));
        assertEquals("template", String.valueOf(folder.getTitle()));
        // the folder lists the new template (not the Documents list's rows, with its Templates folder)
        String templates = list.getString(R.string.folderTemplates);
        AddSupport.waitFor(() -> AddSupport.texts(list).contains("Lease agreement.pdf") && !AddSupport.texts(list).contains(templates));
        assertTrue(AddSupport.texts(list), AddSupport.texts(list).contains("Lease agreement.pdf") && !AddSupport.texts(list).contains(templates));
    }

    @Test
    public void aCloudThatIsNotSignedInSaysSo() throws Exception {
        ImportFromCloudActivityNewDesign screen = Robolectric.buildActivity(ImportFromCloudActivityNewDesign.class,
                ImportFromCloudActivityNewDesign.Companion.newIntent(support.app, SaveToCloudActivity.CloudOption.OneDrive)).setup().get();
        StartSupport.settle();

        // the explorer asks the connector to sign in to OneDrive; Microsoft's sign-in answers that it cannot
        Intent connect = shadowOf(screen).getNextStartedActivityForResult().intent;
        CloudsConnectorActivity connector = Robolectric.buildActivity(CloudsConnectorActivity.class, connect).setup().get();
        AddSupport.waitFor(connector::isFinishing);
        shadowOf(screen).receiveResult(connect, shadowOf(connector).getResultCode(), shadowOf(connector).getResultIntent());
        AddSupport.pass(500);

        assertTrue(AddSupport.texts(screen), AddSupport.texts(screen).contains("Microsoft sign-in is not available on this device"));
        assertFalse(screen.findViewById(R.id.upload).isEnabled());
    }
}
