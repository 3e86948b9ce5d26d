/*
 * Drives the new-design e-mail screen for the signed-in user's document and checks what the server
 * records. A send with no recipient only shows an error under the To chooser. A send with two To
 * addresses, one Cc address, a subject and a message gives one recorded mail whose fields carry
 * each value. The rule sets up the server, the user and the document before each test and stops
 * the server after.
 */
package com.dratavo.mydocs.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.dratavo.R;
import com.dratavo.mydocs.activity.EmailActivity;
import com.dratavo.start.StartSupport;
import com.ixvizo.email.EmailActivityNewDesign;
import com.ixvizo.email.EmailRecipientChooserNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Store;

/** E-mail a document from the documents list's e-mail action (a phone opens the new-design e-mail screen). */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {
    @Rule
    public final AddSupport support = new AddSupport();

    @Test
    public void theMailGoesToEveryRecipientWithSubjectAndMessage() throws Exception {
        // The intent names the legacy e-mail screen, yet on a phone the screen reached is the
        // new-design one, which is why the result is cast to it.
        EmailActivityNewDesign screen = (EmailActivityNewDesign) StartSupport.follow(support.app,
                EmailActivity.createIntent(support.app, String.valueOf(support.lease.id)));
        EmailRecipientChooserNewDesign to = screen.findViewById(R.id.chooserEmailTo);
        EmailRecipientChooserNewDesign cc = screen.findViewById(R.id.chooserEmailCc);

        // no recipient yet: the screen asks for one and sends nothing
        screen.findViewById(R.id.buttonSend).performClick();
        assertEquals(View.VISIBLE, to.getErrorMessage().getVisibility());
        assertEquals(support.app.getString(R.string.email_empty), to.getErrorMessage().getText().toString());
        // An empty sent list proves no request reached the server.
        assertTrue(support.server.store.sent.isEmpty());

        to.getEditText().setText("bob@example.com");
        to.getEditText().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        to.getEditText().setText("carol@example.com");
        cc.getEditText().setText("dave@example.com");
        ((InputNewDesign) screen.findViewById(R.id.inputSubject)).getEditText().setText("The lease");
        ((InputNewDesign) screen.findViewById(R.id.inputMessage)).getEditText().setText("Please read it.");
        screen.findViewById(R.id.buttonSend).performClick();
        // waitFor gives up silently after 100 rounds of 100 ms, so the next line is what actually
        // fails a mail that never went out.
        AddSupport.waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(1, support.server.store.sent.size());
        Store.Sent mail = support.server.store.sent.get(0);
        assertEquals("email", mail.kind);
        assertEquals(support.lease.id, mail.documentId);
        // The repeated to[] field keeps the order of entry: the confirmed address first, then the
        // one still in the field.
        assertEquals(List.of("bob@example.com", "carol@example.com"), mail.fields.get("to[]"));
        assertEquals(List.of("dave@example.com"), mail.fields.get("cc[]"));
        assertEquals("The lease", mail.field("subject"));
        assertEquals("Please read it.", mail.field("message"));
        // The sender is the signed-in account's address, which is never typed on the screen.
        assertEquals("ann@example.com", mail.field("from"));
    }
}
