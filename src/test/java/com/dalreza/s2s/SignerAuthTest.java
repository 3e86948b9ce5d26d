/*
 * Drives a signer through a send-to-sign request on a phone, from the pending document to a
 * finished request. The sender's document is sent for signing with a password, a phone number and
 * options, and the recipient signs in. The auth screen is then given a wrong and a right password,
 * a wrong and a right PIN, the e-consent, the editor's result and a device file as the attachment.
 * The request record created in setUp is shared state: the test polls its pin and attached files
 * to see what the server received. Each step waits for the one before it, because each next screen
 * starts only when the previous step completes.
 */
package com.dalreza.s2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.s2s.model.S2SModel;
import com.dalreza.share.Screens;
import com.dratavo.R;
import com.dratavo.mydocs.data.Project;
import com.dratavo.start.StartSupport;
import com.google.gson.Gson;
import com.ixvizo.auth_flow.AuthOptionsActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.dalreza.workflow_auth.data.WorkFlowType;
import com.dratavo.start.AgainstTheStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.ShareRoutes;
import standin.Store;

/** A signer opens a document sent to them on a phone: password, phone PIN and e-consent before the editor. */
@RunWith(RobolectricTestRunner.class)
public class SignerAuthTest extends AgainstTheStandIn {
    /**
     * The sender's document that is sent for signing; its id, systemId and name fill the Project
     * built in the test.
     */
    private Store.Document lease;
    /**
     * The server's record of the sign request; the test reads its pin and attachedFiles() instead
     * of the screen.
     */
    private ShareRoutes.Flow request;

    @Before
    public void setUp() throws Exception {
        // Ann is the sender, and her address is later expected on the consent screen; Bob is the
        // signer.
        Store.User ann = server.store.addUser("ann@example.com", "secret12", false);
        server.store.addUser("bob@example.com", "secret34", false);
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        // The password here is the one typed later, and the phone number is where the PIN goes;
        // the options are followed by the e-consent step and the "Photo ID" attachment row.
        request = server.store.share.sendToSign(ann, lease.id, "Bob Stone", "bob@example.com", "open-sesame",
                "+15550100200", Map.of("ersd", "1", "attachments", "Photo ID"));
        // The session belongs to the recipient, not to the sender who owns the document.
        Screens.signInOnPhone(app, "bob@example.com", "secret34");
    }

    @Test
    public void passwordPinAndConsentThenTheEditor() throws Exception {
        // the documents list opens a pending request sent to the user (ProjectsActionsViewModelNewDesign.openS2SProject)
        Project project = new Project();
        // The same system_id is also passed to createIntent as a string, and "PENDING" marks the
        // request as not yet signed.
        project.project_id = String.valueOf(lease.id);
        project.system_id = lease.systemId;
        project.filename = lease.name;
        project.status = new Project.Status();
        project.status.text = "PENDING";
        // The project is stored in the S2SModel singleton and also handed to the screen as JSON
        // through the intent.
        S2SModel.getInstance().saveCurrentProject(project);
        ActivityController<AuthOptionsActivityNewDesign> auth = Screens.open(AuthOptionsActivityNewDesign.Companion.createIntent(
                app, WorkFlowType.S2S, String.valueOf(project.system_id), new Gson().toJson(project), "ann@example.com"));
        // The password input may not exist right after setup, so the views are read only once it
        // appears.
        StartSupport.waitFor(() -> auth.get().findViewById(R.id.inputPassword) != null);
        Activity screen = auth.get();

        // the password: a wrong one is refused with the server's message (the step stays), then the right one
        InputNewDesign password = screen.findViewById(R.id.inputPassword);
        // One letter short of the request's password.
        password.getEditText().setText("open-sesam");
        screen.findViewById(R.id.buttonSubmit).performClick();
        StartSupport.settle();
        // After a refusal the password step is still shown, and no PIN has been issued.
        assertTrue(screen.findViewById(R.id.inputPassword).isShown());
        assertTrue(texts(screen), texts(screen).contains("The password is incorrect"));
        assertNull(request.pin);
        password.getEditText().setText("open-sesame");
        screen.findViewById(R.id.buttonSubmit).performClick();

        // the PIN sent to the signer's phone (the password's refusal shows for its 6 s, then goes); a wrong code is
        // refused, then the right one
        StartSupport.waitFor(() -> screen.findViewById(R.id.field) != null && request.pin != null);
        // Advancing the main looper six seconds runs the timed hiding of the refusal message.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse(texts(screen), texts(screen).contains("The password is incorrect"));
        ViewGroup cells = screen.findViewById(R.id.field);
        // Keeps the first five characters of the PIN and replaces the sixth with 1 if it is 0,
        // otherwise with 0, so the code always differs: 123450 becomes 123451, and 123457 becomes
        // 123450.
        String wrong = request.pin.substring(0, 5) + (request.pin.charAt(5) == '0' ? '1' : '0');
        // Each child of the field is a one-character EditText; filling every cell is enough for
        // the code to be checked, with no button press.
        for (int i = 0; i < wrong.length(); i++) {
            ((EditText) cells.getChildAt(i)).setText(wrong.substring(i, i + 1));
        }
        StartSupport.settle();
        assertTrue(texts(screen), texts(screen).contains("The code is incorrect"));
        for (int i = 0; i < request.pin.length(); i++) {
            ((EditText) cells.getChildAt(i)).setText(request.pin.substring(i, i + 1));
        }
        // A correct PIN is seen as the auth screen starting its next screen, the e-consent.
        StartSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // the e-consent, accepted
        Intent ersd = shadowOf(screen).getNextStartedActivity();
        // Robolectric records the started intent but does not run it, so the test opens the screen
        // itself and later hands its result back with receiveResult.
        ActivityController<Activity> consent = Screens.open(ersd);
        assertTrue(texts(consent.get()), texts(consent.get()).contains("ann@example.com"));
        consent.get().findViewById(R.id.buttonContinue).performClick();
        Screens.awaitFinish(consent);
        // Only the consent's result code goes back, with no data.
        shadowOf(screen).receiveResult(ersd, shadowOf(consent.get()).getResultCode(), null);
        StartSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // the editor (the editor part's screen) returns once the document is signed
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2", editor.getComponent().getClassName());
        // An OK result with an empty intent stands for a signed document.
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent());
        StartSupport.settle();

        // the attachment the request asks for: a file picked from the device's storage
        RecyclerView attachments = screen.findViewById(R.id.recyclerViewAttachments);
        StartSupport.waitFor(() -> Screens.rows(attachments).contains("Photo ID"));
        // "Photo ID" is the only attachment asked for, so its row is child 0.
        attachments.getChildAt(0).findViewById(R.id.buttonAddAttachment).performClick();
        StartSupport.settle();
        // The add button opens a dialog menu. Its recycler is measured and laid out by hand at
        // 1080×1920 so that its rows exist as children before they are searched for the
        // upload-from-phone item.
        for (androidx.fragment.app.Fragment f : auth.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                RecyclerView menu = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(R.id.recycler);
                menu.measure(0, 0);
                menu.layout(0, 0, 1080, 1920);
                String item = app.getString(R.string.auth_attach_documents_upload_phone);
                Screens.textView(Screens.rowView(menu, item), item).performClick();
            }
        }
        StartSupport.settle();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File passport = new File(app.getCacheDir(), "passport.pdf");
        // A small file with a PDF header, so the picked Uri points at real content.
        Files.write(passport.toPath(), "%PDF-1.4 passport".getBytes(StandardCharsets.US_ASCII));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(passport)));
        StartSupport.waitFor(() -> !request.attachedFiles().isEmpty());
        // The server keeps the picked file's name.
        assertEquals(Arrays.asList("passport.pdf"), request.attachedFiles());

        // done: the request's screen closes with its success for the documents list
        screen.findViewById(R.id.buttonFinish).performClick();
        // Runs the looper until the screen finishes, then destroys it.
        Screens.awaitFinish(auth);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The extra tells the documents list to show its success dialog.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra(AuthOptionsActivityNewDesign.SHOW_SUCCESS_DIALOG_KEY, false));
    }

    /**
     * Joins every text in the window's view tree, for use both in the checks and as the failure
     * message.
     */
    private static String texts(Activity screen) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(screen.getWindow().getDecorView(), texts);
        return texts.toString();
    }
}
