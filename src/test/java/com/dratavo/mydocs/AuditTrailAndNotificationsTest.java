/*
 * Robolectric tests for the audit trail and notifications screens, reached as a signed-in user
 * would through the documents list, the toolbar or the large-screen right menu. setUp starts a
 * fresh test server before every test, seeds it with one user, two documents, four audit events
 * and two notifications timed from the start of today, then points the app at it. Screens are
 * built from the intents the app starts, through open, and are read through rows, which scrolls
 * each list. Date-range choices and taps go through the calendar views' own touch targets: tapDay,
 * tapCell and tapRow. tearDown stops the server after each test.
 */
package com.dratavo.mydocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalreza.right_menu.RightMenuItem;
import com.dalreza.right_menu.RightMenuView;
import com.dratavo.R;
import com.dratavo.start.StartSupport;

import app.dialog.DateTimePickerDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ApiServerStandIn;
import standin.Store;

/**
 * The audit trail and the notifications feed, reached from the documents list as the user reaches them, against the
 * stand-in: on a phone (new design) and, for a record's details, the date range dialog and the pages, on a large screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditTrailAndNotificationsTest {
    /**
     * 86,400,000 milliseconds.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;
    private Store.Document lease;
    private Store.Document invoice;
    /** The start of today, in milliseconds: the events and notifications are timed from it. */
    private long today;

    @Before
    public void setUp() throws Exception {
        DocsScreens.forgetEarlierApplications();
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        invoice = server.store.addDocument("Invoice 7.pdf", ann.rootFolderId, ann.id);
        // Midnight of today in the device's time zone, so seeded times fall on the days the
        // screens show.
        today = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // now is three minutes past midnight. The signed event lands at 00:02 and the opened one
        // at 00:01, both today; the shared event is three days back and the upload twenty days
        // back.
        long now = today + 60_000 * 3;
        server.store.addAuditEvent(ann, lease, "signnow", "Lease agreement.pdf was signed", now - 60_000);
        server.store.addAuditEvent(ann, invoice, "document", "Invoice 7.pdf was opened", now - 120_000);
        server.store.addAuditEvent(ann, invoice, "share", "Invoice 7.pdf was shared", now - 3 * DAY);
        server.store.addAuditEvent(ann, lease, "add-form", "Lease agreement.pdf was uploaded", now - 20 * DAY);
        // The SIGNED notification is at 00:02 today and the VIEWED one a day earlier, so SIGNED
        // sorts first.
        server.store.addNotification(ann, "SIGNED", "Bob signed Lease agreement.pdf", lease, now - 60_000);
        server.store.addNotification(ann, "VIEWED", "Bob viewed Invoice 7.pdf", invoice, now - DAY);
        // Robolectric's application for this test; StartSupport uses it to aim the app's requests
        // at the new server.
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one is stopped here.
        server.stop();
    }

    @Test
    public void theAuditTrailListsTheLastWeekAndAPickedDayListsThatDayOnly() throws Exception {
        Activity audit = open(DocsScreens.openMenuRow(app, openList(), 3));
        assertEquals("com.ixvizo.audit_trail.AuditTrailActivityNewDesign", audit.getClass().getName());
        RecyclerView events = audit.findViewById(R.id.recycler);
        StartSupport.waitFor(() -> rows(events).contains("Invoice 7.pdf was shared"));
        String rows = rows(events);
        // The list must open with the today heading followed by today's two events; the shared
        // event three days back is also awaited, and the upload twenty days back must be absent.
        assertTrue(rows, rows.startsWith(app.getString(R.string.audit_trail_today_text_new_design) + "\n")
                && rows.contains("Lease agreement.pdf was signed\n") && rows.contains("Invoice 7.pdf was opened\n"));
        assertFalse(rows, rows.contains("was uploaded"));

        audit.findViewById(R.id.calendar_range).performClick();
        StartSupport.settle();
        // The calendar button starts a picker screen for a result; its intent is opened as an
        // activity and answered back to the audit screen by hand.
        Intent pick = shadowOf(audit).getNextStartedActivityForResult().intent;
        Activity picker = open(pick);
        // Taps today's day number, so the chosen range is today alone.
        tapDay(picker.findViewById(R.id.date_picker), String.valueOf(LocalDate.now().getDayOfMonth()));
        picker.findViewById(R.id.select_button).performClick();
        shadowOf(audit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The event three days back dropping out shows the new range has been applied.
        StartSupport.waitFor(() -> !rows(events).contains("Invoice 7.pdf was shared"));

        rows = rows(events);
        assertTrue(rows, rows.contains("Lease agreement.pdf was signed\n") && rows.contains("Invoice 7.pdf was opened\n"));
        assertFalse(rows, rows.contains("was shared") || rows.contains("was uploaded"));
    }

    @Test
    public void theNotificationsListRefreshesAndOpensTheDocumentANotificationNames() throws Exception {
        Activity list = openList();
        Menu menu = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu();
        // The unread bell appears once the feed has been fetched; the plain bell stays hidden
        // while unread ones exist.
        StartSupport.waitFor(() -> menu.findItem(R.id.notificationsUnread).isVisible());
        assertFalse("the bell shows unread notifications", menu.findItem(R.id.notifications).isVisible());
        menu.performIdentifierAction(R.id.notificationsUnread, 0);
        Activity feed = open(shadowOf(app).getNextStartedActivity());
        assertEquals("com.ixvizo.notifications.NotificationsActivityNewDesign", feed.getClass().getName());
        RecyclerView notifications = feed.findViewById(R.id.notifications_recycler_view);
        StartSupport.waitFor(() -> rows(notifications).contains("Bob viewed Invoice 7.pdf"));
        // Newest first: the 00:02 SIGNED notification leads.
        assertTrue(rows(notifications), rows(notifications).startsWith("Bob signed Lease agreement.pdf\n"));

        // Added after the feed loaded, at 00:05 today, later than both, so after refresh it must
        // lead the list.
        server.store.addNotification(ann, "COMMENT", "Carol commented on Invoice 7.pdf", invoice, today + 60_000 * 5);
        pullToRefresh(feed.findViewById(R.id.swipeContainer));
        StartSupport.waitFor(() -> rows(notifications).contains("Carol commented"));
        assertTrue(rows(notifications), rows(notifications).startsWith("Carol commented on Invoice 7.pdf\n"));

        // Tapping a notification starts the editor on its document, which is identified by the
        // systemIdKey extra.
        tapRow(notifications, "Bob viewed Invoice 7.pdf");
        StartSupport.waitFor(() -> shadowOf(feed).peekNextStartedActivity() != null);
        Intent editor = shadowOf(feed).getNextStartedActivity();
        // The message prints what the server served, to show what the app requested when the check
        // fails.
        assertEquals(server.served.toString(), "com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2", editor.getComponent().getClassName());
        assertEquals(String.valueOf(invoice.systemId), editor.getStringExtra("systemIdKey"));
    }

    /** Taps the text in the row of the list that shows it, as a finger on the row does (its nearest clickable view). */
    private static void tapRow(RecyclerView list, String text) {
        // Scrolls to each adapter position in turn, since only laid-out rows have a view holder to
        // search.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            StartSupport.settle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            View shown = row == null ? null : findText(row.itemView, text);
            if (shown != null) {
                while (!shown.isClickable()) shown = (View) shown.getParent();
                shown.performClick();
                StartSupport.settle();
                return;
            }
        }
        // The failure lists every row's text.
        throw new AssertionError("no row " + text + " in\n" + rows(list));
    }

    private static View findText(View view, String text) {
        // Only shown TextViews match, by substring, searched depth first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Pulls the list down as the user does to refresh it. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh, as the
        // end of a pull would; getDeclaredField throws NoSuchFieldException if no such field
        // exists.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
    public void onALargeScreenAPasswordChangesDetailsShowWhereItWasMadeFrom() throws Exception {
        // An account event with no document, at 30 seconds past midnight, carrying the device and
        // place fields the details screen shows.
        Store.AuditEvent changed = server.store.addAuditEvent(ann, null, "password-key", "The password was changed", today + 30_000);
        changed.os = "Android";
        changed.browser = "Chrome";
        changed.ip = "192.0.2.7";
        changed.country = "France";
        changed.city = "Paris";
        // On this large-screen configuration, signing in leads to the documents screen that has
        // the right menu.
        Activity documents = StartSupport.follow(app, StartSupport.signIn(app, "ann@example.com", "secret12"));
        ((RightMenuView) documents.findViewById(R.id.v3_right_menu)).findMenuItem(RightMenuItem.AUDIT_TRAIL.tag).performClick();
        Activity audit = open(shadowOf(app).getNextStartedActivity());
        RecyclerView events = audit.findViewById(R.id.recycler_list);
        StartSupport.waitFor(() -> rows(events).contains("Invoice 7.pdf was shared"));

        // Taps the details link of the first row showing it; the password event is the only one
        // with device and place fields.
        tapRow(events, app.getString(R.string.audit_trail_details));
        StartSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity details = open(shadowOf(app).getNextStartedActivity());
        String shown = DocsScreens.shownTexts(details.getWindow().getDecorView());
        // The details join OS and browser with the IP in brackets, and country with city.
        assertTrue(shown, shown.contains("Android, Chrome (192.0.2.7)\n") && shown.contains("France, Paris\n"));
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
    public void onALargeScreenADayPickedInTheRangeDialogListsThatDayOnly() throws Exception {
        Activity documents = StartSupport.follow(app, StartSupport.signIn(app, "ann@example.com", "secret12"));
        ((RightMenuView) documents.findViewById(R.id.v3_right_menu)).findMenuItem(RightMenuItem.AUDIT_TRAIL.tag).performClick();
        Activity audit = open(shadowOf(app).getNextStartedActivity());
        RecyclerView events = audit.findViewById(R.id.recycler_list);
        StartSupport.waitFor(() -> rows(events).contains("Invoice 7.pdf was shared"));
        assertFalse(rows(events), rows(events).contains("was uploaded")); // 20 days ago: the screen shows the last 15

        // Opens the date-range dialog through its container and looks it up by its tag.
        audit.findViewById(R.id.date_container).performClick();
        StartSupport.settle();
        DialogFragment range = (DialogFragment) ((FragmentActivity) audit).getSupportFragmentManager()
                .findFragmentByTag(DateTimePickerDialog.DateRangeDialog.TAG);
        View calendar = range.getDialog().findViewById(R.id.dateView);
        LocalDate shownMonth = LocalDate.now().minusDays(15); // the range the screen starts with begins 15 days ago
        // When 15 days ago falls in the previous month, the dialog opens on that month, so the
        // arrow at column 6 of the title row moves it to this month.
        if (shownMonth.getMonthValue() != LocalDate.now().getMonthValue()) {
            tapCell(calendar, 6, 0); // the next month's arrow
        }
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // The cell index of today: the 1st's Sunday-based weekday minus the first-day offset,
        // wrapped to 0–6, plus the day minus one. For a month starting on Wednesday (3) with
        // Sunday first (1): offset 3; on the 10th, cell 12 lands at column 5, row 1 + 2 = 3.
        int cell = (first.getDayOfWeek().getValue() % 7 - (Calendar.getInstance().getFirstDayOfWeek() - 1) + 7) % 7
                + LocalDate.now().getDayOfMonth() - 1;
        // Two rows sit above the weeks, the title and the weekday names, which is where the + 2
        // comes from.
        tapCell(calendar, cell % 7, cell / 7 + 2);
        range.getDialog().findViewById(R.id.okButton).performClick();
        // The range is applied once the event three days back drops out of the list.
        StartSupport.waitFor(() -> !rows(events).contains("Invoice 7.pdf was shared"));

        String rows = rows(events);
        assertTrue(rows, rows.contains("Lease agreement.pdf was signed\n") && rows.contains("Invoice 7.pdf was opened\n"));
        assertFalse(rows, rows.contains("was shared"));
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
    public void onALargeScreenTheListScrolledToItsEndAsksForTheNextPage() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Versions 1 to 12 are saved between 11 and 22 seconds past midnight, before today's
            // 00:01 and 00:02 events. A first page of 10 then holds those two plus versions 12
            // down to 5.
            server.store.addAuditEvent(ann, lease, "versions", "Version " + i + " was saved", today + 10_000 + i * 1000);
        }
        Activity documents = StartSupport.follow(app, StartSupport.signIn(app, "ann@example.com", "secret12"));
        ((RightMenuView) documents.findViewById(R.id.v3_right_menu)).findMenuItem(RightMenuItem.AUDIT_TRAIL.tag).performClick();
        Activity audit = open(shadowOf(app).getNextStartedActivity());
        RecyclerView events = audit.findViewById(R.id.recycler_list);
        StartSupport.waitFor(() -> rows(events).contains("Version 5 was saved"));
        assertFalse("a page holds 10 events", rows(events).contains("Version 4 was saved"));

        events.scrollToPosition(0); // the rows were read scrolled to in turn: the user scrolls down from the top
        StartSupport.settle();
        // Scrolls well past the end, which should request the next page.
        events.scrollBy(0, 10_000);
        // The event three days back is on the second page, so its arrival shows the page was
        // fetched.
        StartSupport.waitFor(() -> rows(events).contains("Invoice 7.pdf was shared"));
        String rows = rows(events);
        assertTrue(rows, rows.contains("Version 12 was saved\n") && rows.contains("Version 1 was saved\n")
                && rows.contains("Invoice 7.pdf was shared\n"));
    }

    /** Taps the cell of the range calendar (7 columns, 8 rows: title, weekdays, the weeks). */
    private static void tapCell(View calendar, int column, int row) {
        // The centre of the cell inside the padding: column 6, row 0 is 6.5/7 of the way across
        // the content width and 0.5/8 of the way down its height.
        float x = calendar.getPaddingLeft() + (calendar.getWidth() - calendar.getPaddingLeft() - calendar.getPaddingRight()) / 7f * (column + 0.5f);
        float y = calendar.getPaddingTop() + (calendar.getHeight() - calendar.getPaddingTop() - calendar.getPaddingBottom()) / 8f * (row + 0.5f);
        // Down and up share the same down time, 50 ms apart, so the calendar sees a short tap.
        long now = android.os.SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the calendar's day cell that shows the text (the shown month's day). */
    private static void tapDay(View calendar, String day) {
        View cell = find(calendar, day);
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        StartSupport.settle();
    }

    private static View find(View view, String text) {
        // Matches only day cells, by exact text, so "1" does not match "11".
        if (view instanceof TextView && view.getId() == R.id.day && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of every row the list lays out, scrolled to in turn. */
    private static String rows(RecyclerView list) {
        return DocsScreens.listTexts(list);
    }

    /** Starts the screen of the intent. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Builds the activity named by the intent's component; setup runs it through create, start
        // and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private Activity openList() throws Exception {
        // Signs in through the new-design documents list, then waits until the lease document
        // shows before returning.
        Activity list = StartSupport.follow(app, DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12"));
        View root = list.getWindow().getDecorView();
        StartSupport.waitFor(() -> DocsScreens.shownTexts(root).contains("Lease agreement.pdf"));
        return list;
    }
}
