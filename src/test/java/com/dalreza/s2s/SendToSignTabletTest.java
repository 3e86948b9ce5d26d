/*
 * Runs the tablet send-to-sign flow in a landscape sw720dp configuration, reusing
 * SharingTheLease's server, app and lease document. Its single test goes through the creation
 * screen in order: a typed recipient that fails e-mail validation and is then added, a pick from
 * the address book through the e-mail field's end icon, two back-to-back deletions, a sending date
 * and a password, and then sending. It then checks the flows in the server's store and opens the
 * status screen with the lease's system id. texts delegates to StartSupport.collectTexts, so every
 * assertion reads the visible text of a subtree.
 */
package com.dalreza.s2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalreza.s2s.activity.creation.S2SActivity;
import com.dalreza.s2s.activity.status.S2SStatusActivity;
import com.dalreza.share.Screens;
import com.dalreza.share.SharingTheLease;
import com.dratavo.R;
import com.dratavo.start.StartSupport;
import com.utils.view.CustomTextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.ShareRoutes;

/** Send to sign on a large screen (the tablet screens), from the intent the documents list's action builds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class SendToSignTabletTest extends SharingTheLease {

    @Test
    public void recipientsInOrderScheduleAndPasswordThenStatus() throws Exception {
        // The controller is kept because send.get() later gives the typed activity whose support
        // fragment manager holds the dialogs.
        ActivityController<S2SActivity> send = Screens.open(S2SActivity.createIntent(app, lease.id));
        Activity screen = send.get();
        // The document name appearing shows the screen has loaded its data.
        StartSupport.waitFor(() -> texts(screen.getWindow().getDecorView()).contains("Lease agreement.pdf"));

        // a typed recipient: a malformed e-mail is refused, then Bob is added
        EditText email = screen.findViewById(R.id.signer_email);
        ((EditText) screen.findViewById(R.id.signer_name)).setText("Bob Stone");
        email.setText("bob@example");
        // callOnClick runs the listener directly; with "bob@example" the field's layout shows the
        // invalid e-mail error and no row is added.
        screen.findViewById(R.id.add_recipient).callOnClick();
        StartSupport.settle();
        assertEquals(app.getString(R.string.not_valid_email_error),
                String.valueOf(((CustomTextInputLayout) screen.findViewById(R.id.signer_email_layout)).getError()));
        email.setText("bob@example.com");
        screen.findViewById(R.id.add_recipient).callOnClick();
        StartSupport.waitFor(() -> texts(screen.findViewById(R.id.recipients)).contains("bob@example.com"));

        // a second one from the address book (the e-mail field's address book icon)
        email.layout(0, 0, 400, 60);
        long now = SystemClock.uptimeMillis();
        email.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 399, 30, 0));
        Activity book = Screens.pickFromAddressBook(screen, "Carol King");
        // The address book screen finishes itself once a contact is chosen.
        assertTrue(book.isFinishing());
        StartSupport.waitFor(() -> texts(screen.findViewById(R.id.recipients)).contains("carol@example.com"));

        // two more typed ones, deleted one right after the other (the first row still fading out): only they go
        for (String name : Arrays.asList("dan", "eve")) {
            ((EditText) screen.findViewById(R.id.signer_name)).setText(name);
            email.setText(name + "@example.com");
            screen.findViewById(R.id.add_recipient).callOnClick();
            StartSupport.waitFor(() -> texts(screen.findViewById(R.id.recipients)).contains(name + "@example.com"));
        }
        ViewGroup rows = screen.findViewById(R.id.recipients);
        // Rows are Bob 0, Carol 1, Dan 2 and Eve 3; Dan's row is still a child while it fades out,
        // so index 3 is still Eve and the second click deletes her rather than missing.
        rows.getChildAt(2).findViewById(R.id.delete).performClick();
        rows.getChildAt(3).findViewById(R.id.delete).performClick();
        // Advancing the main looper by a second lets both fade-outs finish and their rows go.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StartSupport.settle();
        String left = texts(rows);
        assertTrue(left, left.contains("bob@example.com") && left.contains("carol@example.com")
                && !left.contains("dan@example.com") && !left.contains("eve@example.com"));

        // the settings page: a sending date (tomorrow) and a password, then send
        screen.findViewById(R.id.settings_btn).performClick();
        StartSupport.settle();
        ((CompoundButton) screen.findViewById(R.id.sending_date)).setChecked(true);
        screen.findViewById(R.id.date_send).performClick();
        // The date dialog fragment is found under the tag "DATE"; send.get() is used because
        // screen is typed as a plain Activity.
        Dialog picker = ((DialogFragment) send.get().getSupportFragmentManager().findFragmentByTag("DATE")).getDialog();
        Calendar tomorrow = Calendar.getInstance();
        // add rolls over month and year, so January 31 becomes February 1.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) picker.findViewById(R.id.materialCalendarView)).updateDate(
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.btnApply).performClick();
        StartSupport.settle();
        // Formatted in Locale.US as yyyy-MM-dd, for example 2026-02-01, which is both the field's
        // text and the prefix of each flow's start.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());
        assertEquals(day, ((TextView) screen.findViewById(R.id.date_send)).getText().toString());
        screen.findViewById(R.id.password_btn).performClick();
        Dialog password = ((DialogFragment) send.get().getSupportFragmentManager().findFragmentByTag("password_dialog")).getDialog();
        ((EditText) password.findViewById(R.id.etPassword)).setText("secret99");
        password.findViewById(R.id.btnConfirm).performClick();
        StartSupport.settle();
        screen.findViewById(R.id.send).performClick();
        // Two flows means one request per remaining recipient, so the deletions also reached the
        // request that was sent.
        StartSupport.waitFor(() -> server.store.share.flowsOf(lease.id).size() == 2);

        // one request to each recipient, in the order they were added, each with the schedule and the password
        List<ShareRoutes.Flow> flows = server.store.share.flowsOf(lease.id);
        assertEquals(Arrays.asList("Bob Stone <bob@example.com>"), flows.get(0).recipientNames());
        assertEquals(Arrays.asList("Carol King <carol@example.com>"), flows.get(1).recipientNames());
        for (ShareRoutes.Flow flow : flows) {
            // Only the day is compared, so the time part of the scheduled start is not checked.
            assertTrue(flow.flowStart, flow.flowStart.startsWith(day));
            assertEquals("secret99", flow.password);
        }

        // the status of the document's latest request (the list's send-to-sign settings: the row's system id)
        Activity status = Screens.open(S2SStatusActivity.createIntent(app, lease.systemId)).get();
        StartSupport.waitFor(() -> texts(status.getWindow().getDecorView()).contains("carol@example.com"));
        String shown = texts(status.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Carol King") && shown.contains("Lease agreement.pdf"));
        assertTrue(shown, shown.contains(app.getString(R.string.s2s_status_sent)));
        // its history dated with the month, e.g. "Wed Dec 16, 2026 02:07 PM"
        assertTrue(shown, shown.contains(new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Calendar.getInstance().getTime())));
    }

    /**
     * Reads only visible views, through the same helper the other screens' checks use.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(view, texts);
        return texts.toString();
    }
}
