/*
 * Runs phone send-to-sign from the documents list's row menu, reusing SharingTheLease's server,
 * app and lease, with Bob added as one of ann's contacts. The single test sees a malformed e-mail
 * refused with no flow created, sends to Carol picked from the address book, and checks the result
 * message and the one flow in the store. It then opens the request's status from the reloaded
 * list's row menu and confirms a resend, which adds a second event to the same flow.
 */
package com.dalreza.s2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalreza.share.Screens;
import com.dalreza.share.SharingTheLease;
import com.dratavo.R;
import com.dratavo.mydocs.DocsScreens;
import com.dratavo.start.StartSupport;
import com.ixvizo.s2s.S2SActivityNewDesign;
import com.ixvizo.s2s.status.S2SStatusActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import standin.ShareRoutes;

/** Send to sign on a phone, from the documents list's row menu (then the request's status and resend from it). */
@RunWith(RobolectricTestRunner.class)
public class SendToSignTest extends SharingTheLease {

    @Before
    public void setUp() {
        server.store.share.addContact(ann.id, "Bob Stone", "bob@example.com", "");
    }

    @Test
    public void sendToASignerThenSeeTheStatusAndResend() throws Exception {
        // the list's row menu: send to sign
        Activity docs = Screens.openPhoneList(app, "Lease agreement.pdf");
        Intent started = Screens.chooseFromListRowMenu(docs, "Lease agreement.pdf",
                app.getString(R.string.form_action_fragment_button_send_to_sign));
        ActivityController<S2SActivityNewDesign> send = Screens.open(started);
        InputNewDesign email = send.get().findViewById(R.id.inputSignerEmail);
        ((InputNewDesign) send.get().findViewById(R.id.inputSignerName)).getEditText().setText("Bob Stone");
        email.getEditText().setText("bob@example");
        send.get().findViewById(R.id.buttonSend).performClick();
        StartSupport.settle();
        assertEquals(app.getString(R.string.not_valid_email_error), email.getErrorMessage().getText().toString());
        // The refused e-mail must not reach the server: the store still holds no flow at all.
        assertEquals(0, server.store.share.flows.size());

        // the signer picked from the address book instead
        email.getEndButton().performClick();
        Screens.pickFromAddressBook(send.get(), "Carol King");
        send.get().findViewById(R.id.buttonSend).performClick();
        // The screen's result intent carries the success hint under HINT_MESSAGE, read on the next
        // line.
        Screens.returnToList(server, docs, started, send);
        assertEquals(app.getString(R.string.s2s_success_message), shadowOf(send.get()).getResultIntent().getStringExtra("HINT_MESSAGE"));
        List<ShareRoutes.Flow> flows = server.store.share.flowsOf(lease.id);
        assertEquals(1, flows.size());
        assertEquals(Arrays.asList("Carol King <carol@example.com>"), flows.get(0).recipientNames());

        // the list, loaded again, offers the sent document's request status: the request found by the row's system id
        ActivityController<S2SStatusActivityNewDesign> status = Screens.open(Screens.chooseFromListRowMenu(docs,
                "Lease agreement.pdf", app.getString(R.string.send_to_sign_status)));
        // The row menu only offers the status entry once the list has been loaded again after the
        // send.
        TextView signer = status.get().findViewById(R.id.textSignerEmail);
        // The status is loaded after the screen opens, so the signer field is polled until it
        // shows Carol's address.
        StartSupport.waitFor(() -> "carol@example.com".contentEquals(signer.getText()));
        assertEquals("Carol King", ((TextView) status.get().findViewById(R.id.textSignerName)).getText().toString());
        assertEquals("Lease agreement.pdf", ((TextView) status.get().findViewById(R.id.textDocument)).getText().toString());
        assertEquals(app.getString(R.string.s2s_status_sent), ((TextView) status.get().findViewById(R.id.textViewStatus)).getText().toString());

        // and its resend, confirmed
        Screens.openListRowMenu(docs, "Lease agreement.pdf");
        Screens.chooseFromMenu(docs, app.getString(R.string.dialog_resend_s2s_title), R.id.recycler);
        assertEquals(app.getString(R.string.dialog_resend_s2s_btn_pos),
                ((TextView) DocsScreens.shownDialog(docs).findViewById(R.id.positiveButton)).getText().toString());
        DocsScreens.confirm(docs);
        // flows holds the same flow objects, so polling its first flow sees the resend event once
        // it is recorded.
        StartSupport.waitFor(() -> flows.get(0).events().size() == 2);
        assertEquals(Arrays.asList("Sent to carol@example.com", "Resent to carol@example.com"), flows.get(0).events());
        // The resend is started from the list, so the status screen opened earlier stays open.
        assertFalse(status.get().isFinishing());
        // the list tells of it once its 3 s pause has passed
        Screens.awaitOnLoop(() -> Screens.textView(docs.getWindow().getDecorView(), app.getString(R.string.resend_s2s_sucess)) != null);
        assertNotNull(Screens.textView(docs.getWindow().getDecorView(), app.getString(R.string.resend_s2s_sucess)));
    }
}
