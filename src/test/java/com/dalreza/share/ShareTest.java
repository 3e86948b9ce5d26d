/*
 * Tests sharing from the phone documents list: a document by e-mail, its recipients' permissions,
 * its public link, and a folder by e-mail. Each step goes through the app's screens. The
 * assertions read the server store's recipient list, where each entry is "Name <address>" and a
 * trailing digit that changes from 1 to 0 when a recipient is set to view only. Ann, the lease and
 * the server come from the base class, and each test also adds the Taxes folder. The share screens
 * are opened from the intents the list starts. After the link is sent, the list must load its rows
 * again before its menus show the shared state.
 */
package com.dalreza.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.addressbook.AddressBookActivity;
import com.dratavo.R;
import com.dratavo.start.StartSupport;
import com.ixvizo.share.ShareActivityNewDesign;
import com.ixvizo.share.email_status.ShareViaEmailStatusActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import standin.Store;

/**
 * Sharing a document and a folder on a phone, from the documents list's row menus (who it is shared with from the
 * intent the list's share settings action builds).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends SharingTheLease {
    /**
     * Only the folder test shares it; in the other test it is just an extra row in Ann's list.
     */
    private Store.Folder taxes;

    @Before
    public void setUp() {
        // Created under Ann's root folder so it shows as a row in her documents list.
        taxes = server.store.addFolder("Taxes", ann.rootFolderId, ann.id);
    }

    @Test
    public void shareByEmailAndLinkThenSeeWhoItIsSharedWith() throws Exception {
        // the list's row menu: share, by e-mail; a malformed address is refused, then Bob is invited
        Activity docs = Screens.openPhoneList(app, "Lease agreement.pdf");
        // Share, then Email, from the row's menus; the intent the list starts is opened as the
        // share screen.
        ActivityController<ShareActivityNewDesign> share = Screens.open(Screens.chooseFromListRowMenu(docs, "Lease agreement.pdf",
                app.getString(R.string.form_action_fragment_button_share), "Email"));
        InputNewDesign email = share.get().findViewById(R.id.inputRecipientEmail);
        ((InputNewDesign) share.get().findViewById(R.id.inputRecipientName)).getEditText().setText("Bob Stone");
        // "bob@example" has no dot after the @, so the form shows the resource's invalid-address
        // error.
        email.getEditText().setText("bob@example");
        share.get().findViewById(R.id.buttonSend).performClick();
        StartSupport.settle();
        assertEquals(app.getString(R.string.not_valid_email_error), email.getErrorMessage().getText().toString());
        email.getEditText().setText("bob@example.com");
        share.get().findViewById(R.id.buttonSend).performClick();
        // Sending completes asynchronously, so the server store is polled until the recipient
        // arrives.
        StartSupport.waitFor(() -> !recipients("project:" + lease.id).isEmpty());
        assertEquals(Arrays.asList("Bob Stone <bob@example.com> 1"), recipients("project:" + lease.id));

        // again, picking Carol from the address book
        share = Screens.open(ShareActivity.createShareIntent(app, lease.id, false, "Email"));
        ((InputNewDesign) share.get().findViewById(R.id.inputRecipientEmail)).getEndButton().performClick();
        // The end button of the e-mail field opened the address book; the helper picks Carol,
        // hands the book's result back, and the book then finishes.
        Activity book = Screens.pickFromAddressBook(share.get(), "Carol King");
        assertTrue(book.isFinishing());
        // The second send adds Carol after Bob, both with the trailing 1.
        share.get().findViewById(R.id.buttonSend).performClick();
        StartSupport.waitFor(() -> recipients("project:" + lease.id).size() == 2);
        assertEquals(Arrays.asList("Bob Stone <bob@example.com> 1", "Carol King <carol@example.com> 1"),
                recipients("project:" + lease.id));

        // who it is shared with (the list's share settings for a document not shared by link); Carol may only view
        ActivityController<ShareViaEmailStatusActivityNewDesign> status = Screens.open(ShareActivity.createIntent(app, lease.id, 0));
        // Recipients are loaded into this list, so the rows are awaited before their menus are
        // used.
        RecyclerView list = status.get().findViewById(R.id.recipientsList);
        StartSupport.waitFor(() -> Screens.rows(list).contains("Carol King"));
        assertTrue(Screens.rows(list), Screens.rows(list).contains("Bob Stone"));
        // Choosing "can view" in Carol's row menu and saving changes her trailing digit from 1 to
        // 0, while Bob keeps 1.
        Screens.chooseFromRowMenu(status.get(), list, "Carol King", app.getString(R.string.can_view), R.id.recycler);
        status.get().findViewById(R.id.button_save).performClick();
        StartSupport.waitFor(() -> recipients("project:" + lease.id).contains("Carol King <carol@example.com> 0"));
        assertEquals(Arrays.asList("Bob Stone <bob@example.com> 1", "Carol King <carol@example.com> 0"),
                recipients("project:" + lease.id));

        // by link (the share-method menu's "Link"): turning the link on makes it and copies it, sending shares it
        Intent started = Screens.chooseFromListRowMenu(docs, "Lease agreement.pdf",
                app.getString(R.string.form_action_fragment_button_share), "Link");
        ActivityController<ShareActivityNewDesign> link = Screens.open(started);
        ((SwitchCompat) link.get().findViewById(R.id.switchEnablePublicLink)).setChecked(true);
        // Turning the switch on makes the server create the link; that value is then expected both
        // in the field and on the clipboard.
        StartSupport.waitFor(() -> server.store.share.shareOf("project:" + lease.id).link != null);
        String made = server.store.share.shareOf("project:" + lease.id).link;
        StartSupport.waitFor(() -> made.equals(linkShown(link.get())));
        assertEquals(made, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        link.get().findViewById(R.id.buttonSend).performClick();
        // Waits for the link screen to finish, hands its result to the list, and waits for the
        // list to load its rows again, which the next menu depends on.
        Screens.returnToList(server, docs, started, link);
        assertEquals(app.getString(R.string.share_link_is_shared), shadowOf(link.get()).getResultIntent().getStringExtra("HINT_MESSAGE"));

        // the list, loaded again, offers the shared document's share status in place of share: its link's settings
        ActivityController<ShareActivityNewDesign> settings = Screens.open(Screens.chooseFromListRowMenu(docs,
                "Lease agreement.pdf", app.getString(R.string.share_status)));
        // After the reload the row's menu offers the share status, which opens with the same link
        // shown and the switch already on.
        StartSupport.waitFor(() -> made.equals(linkShown(settings.get())));
        assertTrue(((SwitchCompat) settings.get().findViewById(R.id.switchEnablePublicLink)).isChecked());
    }

    @Test
    public void shareAFolderByEmail() throws Exception {
        // the folder's row menu: share opens e-mail sharing
        Activity docs = Screens.openPhoneList(app, "Taxes");
        // A folder's menu has no share-method step; share opens e-mail sharing directly.
        ActivityController<ShareActivityNewDesign> share = Screens.open(Screens.chooseFromListRowMenu(docs, "Taxes",
                app.getString(R.string.form_action_fragment_button_share)));
        ((InputNewDesign) share.get().findViewById(R.id.inputRecipientName)).getEditText().setText("Bob Stone");
        ((InputNewDesign) share.get().findViewById(R.id.inputRecipientEmail)).getEditText().setText("bob@example.com");
        share.get().findViewById(R.id.buttonSend).performClick();
        // Folder recipients are stored under "folder:" and the id.
        StartSupport.waitFor(() -> !recipients("folder:" + taxes.id).isEmpty());
        assertEquals(Arrays.asList("Bob Stone <bob@example.com> 1"), recipients("folder:" + taxes.id));
        // The same number under "project:" stays empty, so the share went to the folder only.
        assertTrue(recipients("project:" + taxes.id).isEmpty());

        // the folder's share settings list its recipients
        ActivityController<ShareViaEmailStatusActivityNewDesign> status = Screens.open(ShareActivity.createIntent(app, taxes.id, 1));
        RecyclerView list = status.get().findViewById(R.id.recipientsList);
        StartSupport.waitFor(() -> Screens.rows(list).contains("Bob Stone"));
        // The settings screen stays open once it lists the recipient.
        assertFalse(status.get().isFinishing());
    }

    /**
     * The server store's recipient entries for "project:<id>" or "folder:<id>", in the order they
     * were added.
     */
    private List<String> recipients(String entity) {
        return server.store.share.recipientsOf(entity);
    }

    /**
     * The text of the shareable-link field, polled until it equals the link the server made.
     */
    private static String linkShown(Activity screen) {
        return ((InputNewDesign) screen.findViewById(R.id.inputShareableLink)).getEditText().getText().toString();
    }
}
