/*
 * Exercises the address book as ann against the in-test server. The new-design screen covers
 * listing, searching, adding, editing and deleting contacts. The legacy screen, with the design
 * switch off, covers the sort popup and a permission answer that arrives after a rotation. Changes
 * are checked both in the server's store, through names(), and on screen, through the list rows.
 */
package com.dalreza.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.share.Screens;
import com.dalreza.share.SignedInAsAnn;
import com.dratavo.R;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;
import com.ixvizo.addressbook.AddEditContactActivityNewDesign;
import com.ixvizo.addressbook.AddressBookActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.stream.Collectors;

/** The address book of a signed-in user on a phone, opened as the documents list's menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest extends SignedInAsAnn {

    @Before
    public void setUp() {
        // Two contacts are stored before each test, so every list starts with Bob Stone and Carol
        // King.
        server.store.share.addContact(ann.id, "Bob Stone", "bob@example.com", "");
        server.store.share.addContact(ann.id, "Carol King", "carol@example.com", "");
    }

    @Test
    public void listSearchAddEditDelete() throws Exception {
        // the documents list's menu (MenuDrawerController) opens the address book out of select mode
        Activity book = Screens.open(AddressBookActivity.getIntent(app, false)).get();
        // With the design switch at its default, the intent resolves to the new-design screen,
        // whose list id is contactsList rather than the legacy contacts.
        assertTrue(book instanceof AddressBookActivityNewDesign);
        RecyclerView list = book.findViewById(R.id.contactsList);
        StartSupport.waitFor(() -> Screens.rows(list).contains("Carol King"));
        assertTrue(Screens.rows(list), Screens.rows(list).contains("Bob Stone"));

        InputNewDesign search = book.findViewById(R.id.searchInput);
        search.getEditText().setText("carol");
        // The lowercase query still keeps Carol King, and the wait ends once Bob drops out.
        StartSupport.waitFor(() -> !Screens.rows(list).contains("Bob Stone"));
        assertTrue(Screens.rows(list), Screens.rows(list).contains("Carol King"));
        search.getEditText().setText("");

        // add: a malformed e-mail is refused on the screen, then the contact is saved
        book.findViewById(R.id.buttonAddNewContact).performClick();
        // The click only queues the add screen's intent in the shadow; the screen is then built
        // from that intent.
        Intent addIntent = shadowOf(book).getNextStartedActivity();
        ActivityController<AddEditContactActivityNewDesign> add = Screens.open(addIntent);
        InputNewDesign email = add.get().findViewById(R.id.inputEmail);
        ((InputNewDesign) add.get().findViewById(R.id.inputName)).getEditText().setText("Dan Brown");
        email.getEditText().setText("dan@example");
        // The address dan@example must fail the screen's check: after settling, the e-mail field
        // shows not_valid_email_error and the add screen stays open.
        add.get().findViewById(R.id.buttonConfirm).performClick();
        StartSupport.settle();
        assertEquals(app.getString(R.string.not_valid_email_error), email.getErrorMessage().getText().toString());
        assertFalse(add.get().isFinishing());
        email.getEditText().setText("dan@example.com");
        StartSupport.settle();
        add.get().findViewById(R.id.buttonConfirm).performClick();
        Screens.awaitFinish(add);
        // The store must already hold Dan when the add screen finishes. The book is then given
        // RESULT_OK by hand, since Robolectric does not deliver it, before its list is expected to
        // show him.
        assertEquals("Bob Stone, Carol King, Dan Brown", names());
        shadowOf(book).receiveResult(addIntent, Activity.RESULT_OK, null);
        StartSupport.waitFor(() -> Screens.rows(list).contains("Dan Brown"));

        // edit Bob from his row's menu
        Screens.chooseFromRowMenu(book, list, "Bob Stone", app.getString(R.string.address_book_edit_contact), R.id.recycler);
        Intent editIntent = shadowOf(book).getNextStartedActivity();
        ActivityController<AddEditContactActivityNewDesign> edit = Screens.open(editIntent);
        ((InputNewDesign) edit.get().findViewById(R.id.inputName)).getEditText().setText("Bob Stone Jr");
        StartSupport.settle();
        edit.get().findViewById(R.id.buttonConfirm).performClick();
        Screens.awaitFinish(edit);
        assertEquals("Bob Stone Jr, Carol King, Dan Brown", names());
        shadowOf(book).receiveResult(editIntent, Activity.RESULT_OK, null);
        StartSupport.waitFor(() -> Screens.rows(list).contains("Bob Stone Jr"));

        // delete Carol from her row's menu
        Screens.chooseFromRowMenu(book, list, "Carol King", app.getString(R.string.address_book_delete_from_dratavo), R.id.recycler);
        // Deleting starts no screen, so the list itself is waited on and the store is checked
        // afterwards.
        StartSupport.waitFor(() -> !Screens.rows(list).contains("Carol King"));
        assertEquals("Bob Stone Jr, Dan Brown", names());
        assertFalse(Screens.rows(list), Screens.rows(list).contains("Carol King"));
    }

    @Test
    public void sortPopupReordersTheLegacyList() throws Exception {
        // the developer settings' design switch off: the legacy phone screen
        ServiceSettingsDialog.setNewDesign(app, false);
        // With the switch off, the same intent gives the legacy AddressBookActivity, whose list id
        // is contacts.
        Activity book = Screens.open(AddressBookActivity.getIntent(app, false)).get();
        assertTrue(book instanceof AddressBookActivity);
        RecyclerView list = book.findViewById(R.id.contacts);
        StartSupport.waitFor(() -> listed(list).contains("Carol King"));
        assertEquals("Bob Stone, Carol King", listed(list));

        // the sort button's popup: Name Z-A puts Carol first
        book.findViewById(R.id.sort).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.list);
        // Position 3 in the popup's option list is the Name Z-A entry. Its view is taken from the
        // adapter and clicked, and the result must put Carol before Bob.
        options.getAdapter().getView(3, null, options).performClick();
        StartSupport.waitFor(() -> listed(list).startsWith("Carol"));
        assertEquals("Carol King, Bob Stone", listed(list));
        // Choosing an option also closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void permissionAnswerAfterARotationReachesTheRebuiltPhoneContactsTab() throws Exception {
        ServiceSettingsDialog.setNewDesign(app, false);
        ActivityController<AddressBookActivity> screen = Screens.open(AddressBookActivity.getIntent(app, false));
        AddressBookActivity book = screen.get();
        StartSupport.waitFor(() -> listed(book.findViewById(R.id.contacts)).contains("Carol King"));

        // the phone contacts tab asks for contacts access
        ((CompoundButton) book.findViewById(R.id.addressbook_type)).setChecked(true);
        // Checking the phone-contacts switch makes the screen request a permission. The request's
        // code and names are kept so it can be answered later.
        StartSupport.waitFor(() -> shadowOf(book).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(book).getLastRequestedPermission();

        // the phone turns while the dialog is open: Android hands the answer to the rebuilt screen before it resumes
        Bundle saved = new Bundle();
        // The first screen is torn down as a rotation would tear it down. Its state is saved into
        // the bundle that the rebuilt screen is created and restored from.
        screen.pause().saveInstanceState(saved).stop().destroy();
        ActivityController<AddressBookActivity> rebuilt = Robolectric.buildActivity(AddressBookActivity.class, screen.getIntent())
                .create(saved).start().restoreInstanceState(saved).postCreate(saved);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Every requested permission is granted, and the answer goes to the rebuilt screen before
        // resume, the order Android uses after a rotation. The screen must neither finish nor lose
        // its checked switch.
        rebuilt.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        rebuilt.resume().visible();
        StartSupport.settle();
        assertFalse(rebuilt.get().isFinishing());
        assertTrue(((CompoundButton) rebuilt.get().findViewById(R.id.addressbook_type)).isChecked());
    }

    /** The names the list's adapter holds, in its order (a phone lays out only the first rows). */
    private static String listed(RecyclerView list) {
        // Each adapter position is bound into a freshly created holder instead of reading the
        // RecyclerView's children, so rows that are not laid out still count. An empty adapter
        // gives an empty string.
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            names.append(names.length() > 0 ? ", " : "").append(((TextView) row.itemView.findViewById(R.id.recipient_name)).getText());
        }
        return names.toString();
    }

    private String names() {
        // Names come from the server's store in its own order, joined with a comma and a space.
        // The assertions therefore compare against stored contacts, not the screen.
        return server.store.share.contactsOf(ann.id).stream().map(c -> c.name).collect(Collectors.joining(", "));
    }
}
