package com.dratavo.mydocs.add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.activity.top.TopFormsActivity;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.start.StartSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.hints2.BaseHints;
import app.login.AuthResult;
import standin.Store;

/** Add a document from the add screen the documents list opens for its folder (My Box). */
@RunWith(RobolectricTestRunner.class)
public class AddFormTest {
    @Rule
    public final AddSupport support = new AddSupport();
    private AddFormActivity screen;

    @Before
    public void setUp() throws Exception {
        MyDocsSession.getInstance().setCurrentFolder(Folder.MY_BOX_FOLDER); // the list shows My Box
        screen = (AddFormActivity) StartSupport.follow(support.app,
                AddFormActivity.createFolderIntent(support.app, Folder.MY_BOX_FOLDER.name, Folder.MY_BOX_FOLDER_ID));
    }

    /** Taps the add screen's item with the given title. */
    private void choose(int title) {
        // Only children the RecyclerView has laid out are searched, so an item scrolled out of
        // view would not be found and the method would end in the AssertionError below.
        AddSupport.pass(100); // a frame: the list lays out its items
        RecyclerView items = screen.findViewById(R.id.add_new_recyclerview);
        for (int i = 0; i < items.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            StartSupport.collectTexts(items.getChildAt(i), texts);
            // All texts of the row, nested views included, are joined and trimmed, then compared
            // whole against the title, so a row that holds the title plus other text does not
            // match.
            if (texts.toString().trim().equals(support.app.getString(title))) {
                items.getChildAt(i).performClick();
                AddSupport.pass(200); // the form opens (a fragment) over the items
                return;
            }
        }
        throw new AssertionError("no item " + support.app.getString(title));
    }

    @Test
    public void aDocumentFromALinkIsAddedToTheFolder() throws Exception {
        choose(R.string.add_new_form_dialog_header_button_url);
        TextView url = screen.findViewById(R.id.url_text);

        // no link: the screen says so and adds nothing
        screen.findViewById(R.id.submit).performClick();
        AddSupport.pass(500);
        // The message argument prints the screen's texts if the assertion fails; the empty-link
        // warning is looked for among dialog texts, not the screen's own.
        assertTrue(AddSupport.texts(screen), AddSupport.dialogTexts().contains(support.app.getString(R.string.add_project_fragment_empty_url)));

        // The store's count is taken before submitting so the check below proves exactly one
        // document was added.
        int before = support.server.store.documents.size();
        url.setText("https://forms.example.com/leases/rental-application.pdf");
        screen.findViewById(R.id.submit).performClick();
        AddSupport.waitFor(screen::isFinishing);

        List<Store.Document> added = support.server.store.documentsIn(support.ann.rootFolderId, support.ann.id);
        assertEquals(before + 1, support.server.store.documents.size());
        // The new document is taken as the last one in the user's root folder, which relies on
        // documentsIn returning documents in the order they were added.
        Store.Document document = added.get(added.size() - 1);
        assertEquals("rental-application.pdf", document.name);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries the new document's id, as a string, as the only element of the
        // EXTRA_UID array.
        assertArrayEquals(new String[]{String.valueOf(document.id)}, result.getStringArrayExtra(Intent.EXTRA_UID));
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land") // a tablet: the list with the add button
    public void aFileFromTheDeviceLandsInTheListsFolder() throws Exception {
        File lease = new File(support.app.getFilesDir(), "Signed lease.pdf");
        // The bytes are a short text with a PDF header, compared later byte for byte with what the
        // server stores.
        Files.write(lease.toPath(), "%PDF-1.4 signed lease".getBytes(StandardCharsets.UTF_8));
        // Granting READ_EXTERNAL_STORAGE lets the list read the picked file when it uploads it.
        shadowOf(support.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyDocsActivity list = (MyDocsActivity) StartSupport.follow(support.app, MyDocsActivity.createBaseIntent(support.app, (AuthResult) null));
        // The list has finished loading once it shows the document the store already held.
        AddSupport.waitFor(() -> AddSupport.texts(list).contains("Lease agreement.pdf"));

        // the add button (the labelled one until the hints are seen) opens the add screen for the folder shown
        View add = BaseHints.isActionFlagSet(list) ? list.findViewById(R.id.fab) : (View) list.findViewById(R.id.fab_firsttime_textview).getParent();
        while (shadowOf(list).getNextStartedActivityForResult() != null) { } // what the list opened before
        add.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddFormActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The add screen is built from the very intent the list started, so its result can later
        // be handed back against opened.intent.
        screen = Robolectric.buildActivity(AddFormActivity.class, opened.intent).setup().get();
        choose(R.string.add_new_form_dialog_header_button_upload);
        screen.findViewById(R.id.local).performClick();
        AddSupport.pass(200);

        // the device's own document picker opens; the user picks the file
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(lease)));
        AddSupport.waitFor(screen::isFinishing);

        // the list uploads the file the add screen hands back into My Box, and shows it
        shadowOf(list).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Two documents are expected: the lease already in My Box and the uploaded one, which
        // get(1) takes as second in order.
        AddSupport.waitFor(() -> support.server.store.documentsIn(support.ann.rootFolderId, support.ann.id).size() == 2);
        Store.Document added = support.server.store.documentsIn(support.ann.rootFolderId, support.ann.id).get(1);
        assertEquals("Signed lease.pdf", added.name);
        // The server keeps the uploaded bytes under the document's id; they must equal the file's
        // bytes exactly.
        assertArrayEquals(Files.readAllBytes(lease.toPath()), support.server.store.documentFiles.get(added.id));
        AddSupport.waitFor(() -> AddSupport.texts(list).contains("Signed lease.pdf"));
        assertTrue(AddSupport.texts(list), AddSupport.texts(list).contains("Signed lease.pdf"));
    }

    @Test
    public void aPopularFormIsChosenFromTheServersList() throws Exception {
        support.server.store.addPopularForm("W-9 Request for Taxpayer Identification Number");
        // Only the lease's id is kept, since the second row, clicked below, is expected to be this
        // second form.
        long lease = support.server.store.addPopularForm("Residential Lease Agreement");
        choose(R.string.popular_forms);
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        TopFormsActivity forms = (TopFormsActivity) StartSupport.follow(support.app, opened);
        RecyclerView list = forms.findViewById(R.id.rvTopForms);
        // Two rows mean the screen has loaded both forms the store was given.
        AddSupport.waitFor(() -> list.getChildCount() == 2);
        assertTrue(AddSupport.texts(forms), AddSupport.texts(forms).contains("W-9 Request for Taxpayer Identification Number"));

        list.getChildAt(1).performClick();
        // Tapping a row finishes the forms screen at once, with no wait needed.
        assertTrue(forms.isFinishing());
        shadowOf(screen).receiveResult(opened, shadowOf(forms).getResultCode(), shadowOf(forms).getResultIntent());

        // the add screen hands the chosen form to the list, which opens it
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // The add screen passes on the chosen form's id as a string under "form_uri", with
        // "key_load_project" set so the list loads it.
        assertEquals(String.valueOf(lease), result.getStringExtra("form_uri"));
        assertTrue(result.getBooleanExtra("key_load_project", false));
    }
}
