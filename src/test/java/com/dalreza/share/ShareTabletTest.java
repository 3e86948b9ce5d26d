package com.dalreza.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.start.StartSupport;
import com.utils.view.CustomTextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import app.login.AuthResult;

/** Sharing on a large screen (the tablet share screen), from the intent the documents list's share action builds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
public class ShareTabletTest extends SharingTheLease {

    @Test
    public void shareADocumentByEmailWithTwoRecipients() throws Exception {
        Activity screen = shareTheLeaseFromTheList();
        StartSupport.waitFor(() -> server.served.contains("GET /api_v3/addressbook/listBook"));
        StartSupport.settle();

        // no e-mail: the form asks for it
        EditText email = screen.findViewById(R.id.recipient_email);
        ((EditText) screen.findViewById(R.id.recipient_name)).setText("Bob Stone");
        screen.findViewById(R.id.form_btn).callOnClick();
        StartSupport.settle();
        assertEquals(app.getString(R.string.required_field),
                String.valueOf(((CustomTextInputLayout) screen.findViewById(R.id.recipient_email_layout)).getError()));
        email.setText("bob@example.com");
        screen.findViewById(R.id.form_btn).callOnClick();
        StartSupport.settle();

        // a second one from the address book (the e-mail field's address book icon)
        email.layout(0, 0, 400, 60);
        long now = SystemClock.uptimeMillis();
        email.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 399, 30, 0));
        Screens.pickFromAddressBook(screen, "Carol King");

        screen.findViewById(R.id.finish_action).callOnClick();
        StartSupport.waitFor(() -> server.store.share.recipientsOf("project:" + lease.id).size() == 2);
        assertEquals(Arrays.asList("Bob Stone <bob@example.com> 1", "Carol King <carol@example.com> 1"),
                server.store.share.recipientsOf("project:" + lease.id));
    }

    @Test
    public void aFileFromTheDeviceNamedAsTheSharedDocumentLeavesNoLoadingRow() throws Exception {
        File same = new File(app.getFilesDir(), "Lease agreement.pdf");
        Files.write(same.toPath(), "%PDF-1.4 lease".getBytes(StandardCharsets.UTF_8));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = shareTheLeaseFromTheList();
        RecyclerView documents = screen.findViewById(R.id.documents);
        StartSupport.waitFor(() -> documents.getAdapter() != null && documents.getAdapter().getItemCount() == 1);

        // add a document: the add screen's upload from the device, a file of the same name as the shared one
        addFromTheDevice(screen, same);

        // it is uploaded, then refused as already chosen: the list keeps the one document, with no loading row left
        StartSupport.waitFor(() -> server.store.documentsIn(ann.rootFolderId, ann.id).size() == 2);
        StartSupport.settle();
        assertEquals(1, documents.getAdapter().getItemCount());
    }

    @Test
    public void aSecondDocumentFromTheDeviceIsInsertedBelowTheFirst() throws Exception {
        File deposit = new File(app.getFilesDir(), "Deposit receipt.pdf");
        Files.write(deposit.toPath(), "%PDF-1.4 deposit".getBytes(StandardCharsets.UTF_8));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = shareTheLeaseFromTheList();
        RecyclerView documents = screen.findViewById(R.id.documents);
        StartSupport.waitFor(() -> documents.getAdapter() != null && documents.getAdapter().getItemCount() == 1);
        StartSupport.settle();
        // what the list is told of its rows
        StringBuilder told = new StringBuilder();
        documents.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told.append("inserted ").append(positionStart).append("; ");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                told.append("changed ").append(positionStart).append("; ");
            }
        });

        // add a document: the add screen's upload from the device
        addFromTheDevice(screen, deposit);

        // its loading row is inserted under the lease, then the uploaded document takes its place
        StartSupport.waitFor(() -> told.toString().equals("inserted 1; changed 1; "));
        assertEquals("inserted 1; changed 1; ", told.toString());
        assertEquals(2, documents.getAdapter().getItemCount());
    }

    /** The share screen's add button opens the add screen, whose upload from the device picks the file. */
    private void addFromTheDevice(Activity screen, File file) throws Exception {
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { } // what the screen opened before
        screen.findViewById(R.id.add_document).findViewById(R.id.btn_frame).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        AddFormActivity add = Robolectric.buildActivity(AddFormActivity.class, opened.intent).setup().get();
        StartSupport.settle();
        RecyclerView items = add.findViewById(R.id.add_new_recyclerview);
        Screens.rowView(items, app.getString(R.string.add_new_form_dialog_header_button_upload)).performClick();
        StartSupport.settle();
        add.findViewById(R.id.local).performClick();
        StartSupport.settle();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        StartSupport.waitFor(add::isFinishing);
        shadowOf(screen).receiveResult(opened.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** The tablet list: the lease's row shows its actions; Share (MyDocsBaseActivity.shareProject) opens the share screen. */
    private Activity shareTheLeaseFromTheList() throws Exception {
        Activity docs = StartSupport.follow(app, MyDocsActivity.createBaseIntent(app, (AuthResult) null));
        RecyclerView projects = docs.findViewById(R.id.projects_fragment).findViewById(R.id.recycler_list);
        StartSupport.waitFor(() -> Screens.rows(projects).contains("Lease agreement.pdf"));
        Screens.rowView(projects, "Lease agreement.pdf").performClick();
        StartSupport.settle();
        Screens.chooseFromMenu(docs, app.getString(R.string.form_action_fragment_button_share), R.id.items);
        Activity screen = Screens.open(Screens.startedScreen(docs, "Share")).get();
        return screen;
    }
}
