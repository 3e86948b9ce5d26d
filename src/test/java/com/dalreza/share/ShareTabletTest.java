package com.dalreza.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.start.StartSupport;
import com.utils.view.CustomTextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.login.AuthResult;
import standin.ApiServerStandIn;
import standin.Store;

/** Sharing on a large screen (the tablet share screen), from the intent the documents list's share action builds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
public class ShareTabletTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.Document lease;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        app = RuntimeEnvironment.getApplication();
        Store.User ann = Screens.signInAsAnn(server, app);
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        server.store.share.addContact(ann.id, "Carol King", "carol@example.com", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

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
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Activity book = Screens.open(pick).get();
        StartSupport.waitFor(() -> texts(book.getWindow().getDecorView()).contains("Carol King"));
        Screens.rowOf(Screens.textView(book.getWindow().getDecorView(), "Carol King")).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        StartSupport.settle();

        screen.findViewById(R.id.finish_action).callOnClick();
        StartSupport.waitFor(() -> server.store.share.recipientsOf("project:" + lease.id).size() == 2);
        assertEquals(Arrays.asList("Bob Stone <bob@example.com> 1", "Carol King <carol@example.com> 1"),
                server.store.share.recipientsOf("project:" + lease.id));
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(view, texts);
        return texts.toString();
    }
}
