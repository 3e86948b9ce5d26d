package com.dalreza.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.start.StartSupport;
import com.utils.view.CustomTextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.login.AuthResult;

/** Sharing on a large screen (the tablet share screen), from the intent the documents list's share action builds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
public class ShareTabletTest extends SharingTheLease {

    @Test
    public void shareADocumentByEmailWithTwoRecipients() throws Exception {
        // the tablet list: a document's row shows its actions; Share (MyDocsBaseActivity.shareProject)
        Activity docs = StartSupport.follow(app, MyDocsActivity.createBaseIntent(app, (AuthResult) null));
        RecyclerView projects = docs.findViewById(R.id.projects_fragment).findViewById(R.id.recycler_list);
        StartSupport.waitFor(() -> Screens.rows(projects).contains("Lease agreement.pdf"));
        Screens.rowView(projects, "Lease agreement.pdf").performClick();
        StartSupport.settle();
        Screens.chooseFromMenu(docs, app.getString(R.string.form_action_fragment_button_share), R.id.items);
        Activity screen = Screens.open(Screens.startedScreen(docs, "Share")).get();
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
}
