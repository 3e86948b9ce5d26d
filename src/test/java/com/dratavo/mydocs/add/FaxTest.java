/*
 * Sends a fax of the signed-in user's document from the screen a phone gets and from the screen a
 * large landscape screen gets, then reads back the request the server recorded. On the phone, an
 * empty number shows an error and sends nothing. A filled form then leads to the success dialog,
 * whose button closes the screen. On the large screen, the test fills the legacy fields and waits
 * for the screen to finish. The two screens send the same number in different forms.
 */
package com.dratavo.mydocs.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratavo.R;
import com.dratavo.mydocs.activity.FaxActivity;
import com.dratavo.start.StartSupport;
import com.ixvizo.common.SuccessDialogNewDesign;
import com.ixvizo.fax.FaxActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** Fax a document from the documents list's fax action (a phone opens the new-design fax screen, a large screen the fax screen). */
@RunWith(RobolectricTestRunner.class)
public class FaxTest {
    @Rule
    public final AddSupport support = new AddSupport();

    /**
     * Sets the text of the EditText inside the new-design input with the given id.
     */
    private static void type(FaxActivityNewDesign screen, int input, String text) {
        ((InputNewDesign) screen.findViewById(input)).getEditText().setText(text);
    }

    /**
     * Looks up the success dialog by its class's simple name as the fragment tag. It is null until
     * the server has answered, so waitFor can poll it.
     */
    private static DialogFragment success(FaxActivityNewDesign screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SuccessDialogNewDesign.class.getSimpleName());
    }

    @Test
    public void theFaxGoesToTheNumberWithItsCover() throws Exception {
        FaxActivityNewDesign screen = (FaxActivityNewDesign) StartSupport.follow(support.app,
                FaxActivity.createIntent(support.app, String.valueOf(support.lease.id)));

        // no number: the screen says so and sends nothing
        type(screen, R.id.inputFaxNumber, "");
        // Passing 500 ms lets the validation message reach the window before its texts are
        // collected.
        screen.findViewById(R.id.buttonSend).performClick();
        AddSupport.pass(500);
        String texts = AddSupport.texts(screen);
        assertTrue(texts, texts.contains(support.app.getString(R.string.fax_is_incorrect)));
        assertTrue(support.server.store.sent.isEmpty());

        type(screen, R.id.inputFaxNumber, "+1 (212) 555-0100");
        type(screen, R.id.inputRecipientName, "Bob Stone");
        type(screen, R.id.inputRecipientCompany, "Stone & Co");
        // The subject and message are typed only after the cover switch is tapped, and the server
        // then receives both.
        screen.findViewById(R.id.switchCoverLetterCustomization).performClick();
        type(screen, R.id.inputSubject, "The lease");
        type(screen, R.id.inputCoverMessage, "Please sign page 2.");
        screen.findViewById(R.id.buttonSend).performClick();
        // No other wait is needed before reading sent.get(0): the success dialog appears only once
        // the server has answered.
        AddSupport.waitFor(() -> success(screen) != null);

        Store.Sent fax = support.server.store.sent.get(0);
        assertEquals("fax", fax.kind);
        assertEquals(support.lease.id, fax.documentId);
        // The phone screen sends digits only, so "+1 (212) 555-0100" becomes "12125550100",
        // without the plus, spaces, brackets or dash.
        assertEquals("12125550100", fax.field("fax"));
        assertEquals("Bob Stone", fax.field("name"));
        assertEquals("Stone & Co", fax.field("company"));
        assertEquals("The lease", fax.field("subject"));
        assertEquals("Please sign page 2.", fax.field("message"));
        // the server's answer is confirmed; its button closes the screen
        Dialog sent = success(screen).getDialog();
        assertEquals(support.app.getString(R.string.fax_sent), ((TextView) sent.findViewById(R.id.title)).getText().toString());
        sent.findViewById(R.id.okay_button).performClick();
        // settle lets the click's work run, so the screen has been asked to finish before the
        // check.
        StartSupport.settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void aLargeScreenFaxesTheDocumentItWasOpenedFor() throws Exception {
        // With the sw720dp-land qualifier, the same intent leads to the legacy fax screen, not the
        // new-design one.
        FaxActivity screen = (FaxActivity) StartSupport.follow(support.app,
                FaxActivity.createIntent(support.app, String.valueOf(support.lease.id)));
        ((TextView) screen.findViewById(R.id.to)).setText("+1 (212) 555-0100");
        ((TextView) screen.findViewById(R.id.rec_name)).setText("Bob Stone");
        ((TextView) screen.findViewById(R.id.subject)).setText("The lease");
        screen.findViewById(R.id.send).performClick();
        AddSupport.waitFor(screen::isFinishing);

        // If the screen did not finish, the failure message lists the texts of the dialogs shown,
        // which includes any error dialog.
        assertTrue(AddSupport.dialogTexts(), screen.isFinishing());
        Store.Sent fax = support.server.store.sent.get(0);
        assertEquals("fax", fax.kind);
        assertEquals(support.lease.id, fax.documentId);
        // Unlike the phone screen, this one keeps the plus: "+1 (212) 555-0100" becomes
        // "+12125550100".
        assertEquals("+12125550100", fax.field("fax"));
        assertEquals("Bob Stone", fax.field("name"));
        assertEquals("The lease", fax.field("subject"));
    }
}
