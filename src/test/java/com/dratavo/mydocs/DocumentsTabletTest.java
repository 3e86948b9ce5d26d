package com.dratavo.mydocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.choice.BaseChoiceDialog;
import com.dalreza.tags_screen.TagsActivity;
import com.dratavo.R;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.hints2.BaseHints;

import standin.ApiServerStandIn;
import standin.Store;

/** The large screen's documents list (MyDocsActivity: folder tabs beside the folder's documents) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land") // a tablet's size: the qualifier alone keeps a phone's
public class DocumentsTabletTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;
    private Store.Document lease;
    private Store.Tag urgent;
    private Store.Tag home;
    private MyDocsActivity list;
    private View documents;

    @Before
    public void setUp() throws Exception {
        DocsScreens.forgetEarlierApplications();
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        Store.Folder taxes = server.store.addFolder("Taxes", ann.rootFolderId, ann.id);
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        server.store.addDocument("Invoice 8.pdf", taxes.id, ann.id);
        urgent = server.store.addTag(ann, "Urgent", "#ef5350");
        home = server.store.addTag(ann, "Home", "#42a5f5");
        server.store.setDocumentTags(lease, List.of(home.id));
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        list = (MyDocsActivity) StartSupport.follow(app, StartSupport.signIn(app, "ann@example.com", "secret12"));
        documents = list.findViewById(R.id.projects_fragment); // the folder's documents, beside the folder tabs
        StartSupport.waitFor(() -> find(documents, "Lease agreement.pdf") != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFolderOpensBesideTheTabsAndBackReturnsToMyBox() throws Exception {
        View folders = list.findViewById(R.id.folders_fragment);
        clickable(find(folders, "Taxes")).performClick();
        StartSupport.waitFor(() -> find(documents, "Lease agreement.pdf") == null && find(documents, "Invoice 8.pdf") != null);
        String shown = DocsScreens.shownTexts(documents);
        assertTrue(shown, shown.startsWith("Taxes\n")); // the header names the folder
        assertTrue(shown, shown.contains("Invoice 8.pdf\n"));
        assertFalse(shown, shown.contains("Lease agreement.pdf\n"));

        documents.findViewById(R.id.back).performClick();
        StartSupport.waitFor(() -> find(documents, "Lease agreement.pdf") != null);
        shown = DocsScreens.shownTexts(documents);
        assertTrue(shown, shown.startsWith("myBox\n"));
        assertTrue(shown, shown.contains("Lease agreement.pdf\n"));
    }

    @Test
    public void aDocumentGetsATagAndLosesAnotherFromItsActions() throws Exception {
        server.store.addTag(ann, "Work", "#66bb6a");
        while (shadowOf(list).getNextStartedActivityForResult() != null) { } // what the list opened before
        // a document's row shows its actions; Tag (a manage action) opens its tags
        clickable(find(documents, "Lease agreement.pdf")).performClick();
        StartSupport.settle();
        DialogFragment actions = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(BaseChoiceDialog.TAG);
        clickable(find(actions.getDialog().getWindow().getDecorView(), app.getString(R.string.forms_fragment_action_header_tag))).performClick();
        StartSupport.settle();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TagsActivity.class.getName(), opened.intent.getComponent().getClassName());
        Activity tags = Robolectric.buildActivity(TagsActivity.class, opened.intent).setup().get();
        StartSupport.waitFor(() -> chip(tags, R.id.available_tags, "#Urgent") != null);
        assertNotNull("the document's tag is selected", chip(tags, R.id.selected_tags, "#Home"));

        // the new tag's name filters the offered tags: the others are dimmed (the chips are bound again)
        ((TextView) tags.findViewById(R.id.name)).setText("ur");
        StartSupport.settle();
        assertEquals(1.0f, chip(tags, R.id.available_tags, "#Urgent").findViewById(R.id.root).getAlpha(), 0);
        assertEquals(0.6f, chip(tags, R.id.available_tags, "#Work").findViewById(R.id.root).getAlpha(), 0.01);
        ((TextView) tags.findViewById(R.id.name)).setText("");
        StartSupport.settle();

        chip(tags, R.id.available_tags, "#Urgent").performClick(); // add (a chip bound again reaches its own tag)
        StartSupport.settle();
        chip(tags, R.id.selected_tags, "#Home").performClick(); // remove
        StartSupport.settle();
        assertNotNull("Home is offered again", chip(tags, R.id.available_tags, "#Home"));
        assertNotNull(chip(tags, R.id.selected_tags, "#Urgent"));
        tags.findViewById(R.id.done).performClick();
        StartSupport.waitFor(tags::isFinishing);

        assertTrue(tags.isFinishing());
        assertEquals(List.of(urgent.id), server.store.documentTags.get(lease.id));
    }

    @Test
    public void aSmartFolderListsTheDocumentsOfItsTag() throws Exception {
        server.store.saveSmartFolder(ann, null, "Home papers", "1", List.of(home.id));
        list.refresh(() -> { }); // as the folder tabs' pull to refresh does
        StartSupport.settle();
        clickable(find(list.findViewById(R.id.folders_fragment), "Folder smart")).performClick();
        StartSupport.waitFor(() -> find(documents, "Home papers") != null);
        clickable(find(documents, "Home papers")).performClick(); // a folder's row beside the tabs opens it
        StartSupport.waitFor(() -> find(documents, "Lease agreement.pdf") != null);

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
        add.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        Activity addScreen = Robolectric.buildActivity(AddFormActivity.class, opened.intent).setup().get();
        StartSupport.waitFor(() -> find(addScreen.findViewById(R.id.add_new_recyclerview), app.getString(R.string.dialog_factory_new_folder)) != null);
        clickable(find(addScreen.findViewById(R.id.add_new_recyclerview), app.getString(R.string.dialog_factory_new_folder))).performClick();
        assertTrue(addScreen.isFinishing());
        shadowOf(list).receiveResult(opened.intent, shadowOf(addScreen).getResultCode(), shadowOf(addScreen).getResultIntent());
        StartSupport.settle();

        // the list asks for the name; Create makes the folder in My Box, and the list shows it
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("createFolderDialog");
        View form = dialog.getDialog().getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.name)).setText("Receipts");
        form.findViewById(R.id.create).performClick();
        StartSupport.waitFor(() -> find(documents, "Receipts") != null);
        assertTrue(server.store.foldersIn(ann.rootFolderId, ann.id).stream().anyMatch(folder -> folder.name.equals("Receipts")));
        assertNotNull(find(documents, "Receipts"));
    }

    private static View chip(Activity screen, int listId, String text) {
        RecyclerView chips = screen.findViewById(listId);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (find(chips.getChildAt(i), text) != null) return chips.getChildAt(i);
        }
        return null;
    }

    /** The shown text view of the screen's part with the text, or null. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }
}
