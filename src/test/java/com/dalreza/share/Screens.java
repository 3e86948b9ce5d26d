package com.dalreza.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.DocsScreens;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.login.AuthResult;
import standin.ApiServerStandIn;
import standin.Store;

/** What the share part's tests share: signing in for a phone, opening screens, rows and menus. */
public final class Screens {
    private Screens() {
    }

    /**
     * Ann's account at the server stand-in, the app (a fresh Application: what an earlier test's kept is dropped)
     * pointed at it and signed in as her; on a phone, with the new-design screens.
     */
    public static Store.User signInAsAnn(ApiServerStandIn server, Application app) throws Exception {
        DocsScreens.forgetEarlierApplications();
        Store.User ann = server.store.addUser("ann@example.com", "secret12", false);
        StartSupport.pointAppAt(app, server);
        signInOnPhone(app, "ann@example.com", "secret12");
        return ann;
    }

    /**
     * Signs in on the legacy sign-in screen (the new-design one waits on its experiment call), then turns the
     * developer settings' design switch back to a phone's default: the new-design screens.
     */
    public static void signInOnPhone(Application app, String email, String password) throws InterruptedException {
        ServiceSettingsDialog.setNewDesign(app, false);
        StartSupport.signIn(app, email, password);
        ServiceSettingsDialog.setNewDesign(app, true);
    }

    /** Starts the screen of the intent as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        StartSupport.settle();
        return screen;
    }

    /**
     * Runs the main looper's work until the screen finishes, then destroys it as Android does (a finishing
     * screen's loader stays on it, spinning, until its window goes).
     */
    public static void awaitFinish(ActivityController<? extends Activity> screen) throws InterruptedException {
        awaitOnLoop(() -> screen.get().isFinishing());
        if (!screen.get().isFinishing()) {
            throw new AssertionError(screen.get().getClass().getSimpleName() + " did not finish");
        }
        screen.pause().stop().destroy();
        StartSupport.settle();
    }

    /** Runs the main looper's tasks one at a time (a spinning loader never lets it idle) until the condition holds. */
    public static void awaitOnLoop(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle() || shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Thread.sleep(5);
        }
    }

    /** Taps the row that shows the text, then the item of the menu it opens. */
    public static void chooseFromRowMenu(Activity screen, RecyclerView list, String row, String item, int menuId) {
        rowView(list, row).performClick();
        StartSupport.settle();
        chooseFromMenu(screen, item, menuId);
    }

    /** Taps the item of the menu the screen shows (the latest, where one menu opens another). */
    public static void chooseFromMenu(Activity screen, String item, int menuId) {
        RecyclerView menu = null;
        for (Fragment f : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                menu = ((DialogFragment) f).getDialog().findViewById(menuId);
            }
        }
        if (menu == null) {
            throw new AssertionError("no menu for " + item);
        }
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        View tap = textView(rowView(menu, item), item);
        while (!tap.hasOnClickListeners()) {
            tap = (View) tap.getParent(); // the row, where the item's text takes no taps
        }
        tap.performClick();
        StartSupport.settle();
    }

    /**
     * Opens the phone's documents list (the new design) as the app does for a signed-in user, once it shows the row.
     */
    public static Activity openPhoneList(Application app, String row) throws Exception {
        Activity list = StartSupport.follow(app, MyDocsActivity.createBaseIntent(app, (AuthResult) null));
        RecyclerView rows = list.findViewById(R.id.docs_recycler_view);
        StartSupport.waitFor(() -> rows(rows).contains(row + "\n"));
        return list;
    }

    /**
     * Opens the menu of the phone list's row that shows the text (a folder's menu button; a document's content, over
     * its swipe actions), then taps the items of the menus it opens in turn; returns the intent of the screen the list
     * starts.
     */
    public static Intent chooseFromListRowMenu(Activity list, String row, String... items) throws InterruptedException {
        openListRowMenu(list, row);
        for (String item : items) {
            chooseFromMenu(list, item, R.id.recycler);
        }
        return startedScreen(list, String.join(" > ", items) + " of " + row);
    }

    /** Opens the menu of the phone list's row that shows the text (a folder's menu button; a document's content). */
    public static void openListRowMenu(Activity list, String row) {
        View rowView = rowView(list.findViewById(R.id.docs_recycler_view), row);
        ViewGroup swipeLayout = rowView.findViewById(R.id.swipe_layout);
        View menuButton = rowView.findViewById(R.id.folder_menu);
        (menuButton != null ? menuButton : swipeLayout.getChildAt(swipeLayout.getChildCount() - 1)).performClick();
        StartSupport.settle();
    }

    /**
     * Hands the result of the screen the list started (once it finishes) back to the list, as Android does; an OK
     * makes the list load its rows again from the server, which this waits for (until it shows rows again).
     */
    public static void returnToList(ApiServerStandIn server, Activity list, Intent started,
                                    ActivityController<? extends Activity> screen) throws InterruptedException {
        long loads = rowLoads(server);
        awaitFinish(screen);
        shadowOf(list).receiveResult(started, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        awaitRows(server, list, loads);
    }

    /** Taps the phone list's bottom bar "Documents", which loads the list's rows again from the server; waits for them. */
    public static void reloadPhoneList(ApiServerStandIn server, Activity list) throws InterruptedException {
        long loads = rowLoads(server);
        list.getWindow().getDecorView().findViewWithTag("bottom_docs").performClick();
        awaitRows(server, list, loads);
    }

    private static void awaitRows(ApiServerStandIn server, Activity list, long loadsBefore) throws InterruptedException {
        StartSupport.waitFor(() -> rowLoads(server) > loadsBefore);
        StartSupport.settle();
        StartSupport.waitFor(() -> !rows(list.findViewById(R.id.docs_recycler_view)).isEmpty());
    }

    private static long rowLoads(ApiServerStandIn server) {
        synchronized (server.served) {
            return server.served.stream().filter(call -> call.startsWith("GET /api_v3/projects/getStructure")).count();
        }
    }

    /** The intent of the screen the list starts for the choice (once the server has answered its checks). */
    public static Intent startedScreen(Activity list, String choice) throws InterruptedException {
        StartSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent started = shadowOf(list).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError(choice + " started no screen");
        }
        return started;
    }

    /** The text view that shows the text, in the view or beneath it. */
    public static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static View rowView(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            StartSupport.collectTexts(list.getChildAt(i), texts);
            if (texts.toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    public static String rows(RecyclerView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            StartSupport.collectTexts(list.getChildAt(i), texts);
        }
        return texts.toString();
    }

    /**
     * Picks the contact in the address book the screen opened for a result (an e-mail field's address book button),
     * then hands the book's answer back to the screen; returns the address book.
     */
    public static Activity pickFromAddressBook(Activity screen, String contact) throws Exception {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Activity book = open(pick).get();
        StartSupport.waitFor(() -> textView(book.getWindow().getDecorView(), contact) != null);
        rowOf(textView(book.getWindow().getDecorView(), contact)).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        StartSupport.settle();
        return book;
    }
}
