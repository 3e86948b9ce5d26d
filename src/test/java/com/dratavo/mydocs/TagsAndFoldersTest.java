/*
 * Tests a document's tags, smart folders of a tag, and the encrypted folder's password set, check
 * and phone reset on new-design screens. The DocsScreens.StandIn rule provides a server and
 * application for each test. setUp seeds one user with two root documents and two tags, with Home
 * already on Lease agreement.pdf. Screens are reached in two ways: by tapping through the list and
 * taking the intent it started (chosenAction), or by building an activity straight from an intent
 * (open). They are then driven by filling InputNewDesign fields and clicking buttons, while
 * settle, waitFor and runUntil advance the looper. Results are checked on the store's records.
 */
package com.dratavo.mydocs;

import static com.dratavo.mydocs.DocsScreens.clickable;
import static com.dratavo.mydocs.DocsScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.start.StartSupport;
import com.ixvizo.encrypted_folder.EncryptedFolderActivityNewDesign;
import com.ixvizo.smart_folder.SmartFolderActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.ApiServerStandIn;
import standin.Store;

/**
 * The phone's documents list (new design): a document's tags, a smart folder of a tag and the encrypted folder's
 * password and its reset by phone, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TagsAndFoldersTest {
    /**
     * The rule provides this test's server and application; setUp only reads them.
     */
    @Rule
    public final DocsScreens.StandIn standIn = new DocsScreens.StandIn();
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;
    private Store.Document lease;
    private Store.Tag urgent;
    private Store.Tag home;

    @Before
    public void setUp() throws Exception {
        server = standIn.server;
        app = standIn.app;
        ann = server.store.addUser("ann@example.com", "secret12", false);
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        server.store.addDocument("Invoice 7.pdf", ann.rootFolderId, ann.id);
        urgent = server.store.addTag(ann, "Urgent", "#ef5350");
        home = server.store.addTag(ann, "Home", "#42a5f5");
        // Home starts on lease so a test can remove it; Urgent starts on no document so it can be
        // added.
        server.store.setDocumentTags(lease, List.of(home.id));
    }

    @Test
    public void aDocumentGetsOneTagAndLosesAnother() throws Exception {
        // chosenAction taps the row and the tag choice in the list; open builds the tags screen
        // from the intent the list started.
        Activity tags = open(chosenAction("Lease agreement.pdf", app.getString(R.string.forms_fragment_action_header_tag)));
        StartSupport.waitFor(() -> row(tags, R.id.recyclerViewExistingTags, "Urgent") != null);

        row(tags, R.id.recyclerViewExistingTags, "Urgent").performClick(); // add
        StartSupport.settle();
        row(tags, R.id.recyclerViewSelectedTags, "Home").performClick(); // remove
        StartSupport.settle();
        // A tag removed from the selection is offered again among the existing tags.
        assertNotNull("Home is offered again", row(tags, R.id.recyclerViewExistingTags, "Home"));
        tags.findViewById(R.id.buttonSave).performClick();
        // runUntil drives the looper until saving finishes the screen.
        StartSupport.runUntil(tags::isFinishing);

        assertTrue(tags.isFinishing());
        // The store holds the document's tag ids: after the swap, Urgent's id alone.
        assertEquals(List.of(urgent.id), server.store.documentTags.get(lease.id));
    }

    @Test
    public void aNewTagInTheLastColourIsOffered() throws Exception {
        Activity tags = open(chosenAction("Lease agreement.pdf", app.getString(R.string.forms_fragment_action_header_tag)));
        StartSupport.waitFor(() -> row(tags, R.id.recyclerViewExistingTags, "Urgent") != null);
        // The add-tag dialog opens over the tags screen; settle lets it show before shownDialog
        // reads it.
        tags.findViewById(R.id.buttonAddTag).performClick();
        StartSupport.settle();
        Dialog add = DocsScreens.shownDialog(tags);
        ((InputNewDesign) add.findViewById(R.id.inputTagName)).getEditText().setText("Errands");
        RecyclerView colours = add.findViewById(R.id.recyclerViewTagColors);
        colours.getChildAt(colours.getChildCount() - 1).performClick(); // the last colour
        StartSupport.settle();
        add.findViewById(R.id.buttonAddNewTag).performClick();
        StartSupport.settle();
        // The new tag is listed among the existing ones once the dialog's add button is pressed.
        assertNotNull("Errands is offered", row(tags, R.id.recyclerViewExistingTags, "Errands"));
    }

    @Test
    public void aSmartFolderOfATagIsMadeAndListed() throws Exception {
        Intent documentsList = DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12");
        // the list's add-new menu: AddNewViewModelNewDesign.createSmartFolder
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(SmartFolderActivityNewDesign.class,
                SmartFolderActivityNewDesign.Launcher.intent(app)).setup();
        Activity create = screen.get();
        StartSupport.waitFor(() -> row(create, R.id.recyclerViewExistingTags, "Urgent") != null);
        ((InputNewDesign) create.findViewById(R.id.folderName)).getEditText().setText("Urgent papers");
        row(create, R.id.recyclerViewExistingTags, "Urgent").performClick();
        StartSupport.settle();
        create.findViewById(R.id.buttonAction).performClick();
        StartSupport.runUntil(create::isFinishing);
        assertTrue(create.isFinishing());
        // Robolectric keeps a finished screen, whose loader animates on: it goes as on a device
        screen.pause().stop().destroy();

        // setUp makes no smart folders, so the one just made is at index 0.
        Store.SmartFolder made = server.store.smartFoldersOf(ann.id).get(0);
        assertEquals("Urgent papers", made.name);
        assertEquals(List.of(urgent.id), made.tagIds);

        server.hold(); // a remote server answers after the screen has drawn its first frame
        Activity list = StartSupport.follow(app, documentsList);
        server.answer();
        // A one-element array lets the lambda keep the last text it read for the failure message.
        String[] shown = {""};
        StartSupport.waitFor(() -> (shown[0] = DocsScreens.listTexts(list.getWindow().getDecorView())).contains("Urgent papers\n"));
        assertTrue(shown[0], shown[0].contains("Urgent papers\n"));
    }

    @Test
    public void aSmartFolderOpensWithTheDocumentsOfItsTag() throws Exception {
        // the list's first load caches Lease agreement.pdf under My Box; the smart folder lists it again
        server.store.saveSmartFolder(ann, null, "Home papers", "1", List.of(home.id));
        Intent documentsList = DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12");
        server.hold(); // a remote server answers after the screen has drawn its first frame
        FragmentActivity list = (FragmentActivity) StartSupport.follow(app, documentsList);
        server.answer();
        View root = list.getWindow().getDecorView();
        // Waits for both the folder and the root document, so the first load is done before the
        // tap.
        StartSupport.waitFor(() -> find(root, "Home papers") != null && find(root, "Lease agreement.pdf") != null);

        clickable(find(root, "Home papers")).performClick();
        // Invoice 7.pdf has no Home tag, so its absence shows the list now holds the folder's
        // documents.
        StartSupport.waitFor(() -> find(root, "Invoice 7.pdf") == null && find(root, "Lease agreement.pdf") != null);
        String shown = DocsScreens.listTexts(root);
        assertTrue(shown, shown.contains("Lease agreement.pdf\n"));
        assertFalse(shown, shown.contains("Invoice 7.pdf\n"));
    }

    @Test
    public void theEncryptedFolderGetsAPasswordAndOpensWithItOnly() throws Exception {
        StartSupport.follow(app, DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12"));
        // as the account's security page opens it for a folder with no password yet (its state SET)
        FragmentActivity folder = (FragmentActivity) open(EncryptedFolderActivityNewDesign.companion.createIntent(app, "SET", ""));
        type(folder, R.id.password_input, "vault123");
        type(folder, R.id.reenter_password_input, "vault123");
        folder.findViewById(R.id.buttonSetPassword).performClick();
        // Setting the password swaps the page; the verify button appearing marks the switch.
        StartSupport.runUntil(() -> folder.findViewById(R.id.buttonVerify) != null);
        assertEquals("CLOSED", server.store.encryptedFolderOf(ann).state());

        type(folder, R.id.password_input, "wrong123");
        folder.findViewById(R.id.buttonVerify).performClick();
        // the error's snackbar animates on under Robolectric: the looper runs a task at a time
        StartSupport.runUntil(() -> server.served.contains("POST /api_v3/encrypted/unlock"));
        // A condition that never holds, so the looper runs until runUntil gives up and the reply
        // to the wrong password is handled before the asserts.
        StartSupport.runUntil(() -> false);
        assertFalse("a wrong password leaves it closed", folder.isFinishing());
        assertEquals("CLOSED", server.store.encryptedFolderOf(ann).state());

        type(folder, R.id.password_input, "vault123");
        folder.findViewById(R.id.buttonVerify).performClick();
        StartSupport.runUntil(folder::isFinishing);
        assertTrue(folder.isFinishing());
        assertEquals("OPEN", server.store.encryptedFolderOf(ann).state());
    }

    @Test
    public void aForgottenEncryptedFolderPasswordIsResetByACodeSentToThePhone() throws Exception {
        Store.EncryptedFolder lock = server.store.encryptedFolderOf(ann);
        lock.password = "vault123";
        StartSupport.follow(app, DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12"));
        // opened with the folder's state as its structure reports it (CLOSED)
        FragmentActivity folder = (FragmentActivity) open(EncryptedFolderActivityNewDesign.companion.createIntent(app, lock.state(), ""));
        folder.findViewById(R.id.textViewForgotPassword).performClick();
        // Each step replaces the page, so each wait is for a view of the next page to exist.
        StartSupport.runUntil(() -> folder.findViewById(R.id.inputPhone) != null);
        type(folder, R.id.inputPhone, "+1 202 555 0147");
        folder.findViewById(R.id.buttonVerify).performClick();
        StartSupport.runUntil(() -> folder.findViewById(R.id.field) != null);
        // The number reaches the store as digits alone, the plus and spaces dropped.
        assertEquals("12025550147", lock.resetPhone);

        enterCode(folder, "00000"); // the stand-in's codes have no leading zero
        // The page's error text, not a closed screen, shows that the code was refused.
        StartSupport.runUntil(() -> find(folder.getWindow().getDecorView(), "Wrong code") != null);
        assertNotNull("the page tells of the wrong code", find(folder.getWindow().getDecorView(), "Wrong code"));
        // A wrong code leaves the folder's old password as it was.
        assertEquals("vault123", lock.password);

        enterCode(folder, lock.resetCode); // as the phone received it
        StartSupport.runUntil(() -> folder.findViewById(R.id.reenter_password_input) != null);
        type(folder, R.id.password_input, "newvault9");
        type(folder, R.id.reenter_password_input, "newvault9");
        folder.findViewById(R.id.buttonSetPassword).performClick();
        // Back on the password page, shown by its forgot-password link.
        StartSupport.runUntil(() -> folder.findViewById(R.id.textViewForgotPassword) != null);
        assertEquals("newvault9", lock.password);

        type(folder, R.id.password_input, "newvault9");
        folder.findViewById(R.id.buttonVerify).performClick();
        StartSupport.runUntil(folder::isFinishing);
        assertTrue(folder.isFinishing());
        // Only the new password opens the folder.
        assertEquals("OPEN", lock.state());
    }

    /** Types the code into the code page's cells, a digit a cell: the last one hands the code on. */
    private static void enterCode(Activity screen, String code) {
        ViewGroup cells = screen.findViewById(R.id.field);
        // Each cell gets one character in order, so a five-digit code fills cells 0 to 4; the
        // field needs at least code.length() cells.
        for (int i = 0; i < code.length(); i++) ((TextView) cells.getChildAt(i)).setText(code.substring(i, i + 1));
    }

    private static void type(Activity screen, int inputId, String text) {
        ((InputNewDesign) screen.findViewById(inputId)).getEditText().setText(text);
    }

    private Activity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // Needs an explicit intent, since getComponent() is null without one.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so callers need not declare ClassNotFoundException.
            throw new IllegalStateException(e);
        }
    }

    /** The screen the phone's list opens for a choice of a document's actions (a tap on its row shows them). */
    private Intent chosenAction(String name, String choice) throws Exception {
        FragmentActivity list = (FragmentActivity) StartSupport.follow(app,
                DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12"));
        StartSupport.waitFor(() -> find(list.getWindow().getDecorView(), name) != null);
        clickable(find(list.getWindow().getDecorView(), name)).performClick();
        // The actions sheet is a fragment tagged TAG; waiting for it means the dialog exists
        // before the tap.
        StartSupport.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        DocsScreens.tap(DocsScreens.shownDialog(list).getWindow().getDecorView(), choice);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // a newer start.
        return shadowOf(list).getNextStartedActivity();
    }

    /** The row of the screen's list that shows the text, or null. */
    private static View row(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        // isShown is checked on each pass, so a hidden list gives null; only the children the
        // RecyclerView has laid out are searched.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }
}
