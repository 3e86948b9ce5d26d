package com.dratavo.mydocs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;
import com.ixvizo.menu.AnimatedMenu;

import com.dalreza.login_screen.model.storage.LoginParamsPreferenceHelper;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.database.UsersDatabase;
import com.ixvizo.my_docs.my_docs_structure.database.MyDocsDatabaseNewDesign;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import app.login.AuthResult;
import app.prefs.UserPreferences;

import standin.ApiServerStandIn;

/** What the documents-list tests share: reaching the list and reading its rows. */
public final class DocsScreens {
    private DocsScreens() {
    }

    /**
     * Drops what the app keeps once a process (preferences helpers, the documents database) for an earlier test's
     * Application: on a device one process has one Application; here each test has its own.
     */
    public static void forgetEarlierApplications() throws ReflectiveOperationException {
        for (Class<?> holder : new Class<?>[]{UserDataPreferenceHelper.class, UserPreferences.class,
                MyDocsDatabaseNewDesign.class, UsersDatabase.class, LoginParamsPreferenceHelper.class}) {
            Field instance = holder.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        MyDocsSession.getInstance().setCurrentFolder(Folder.MY_BOX_FOLDER); // the large screen's open folder
    }

    /**
     * Signs in on the sign-in screen (design switch off), then returns the documents list the app builds for a phone
     * with the new design (MyDocsActivity.createBaseIntent), as the app opens it for a signed-in user.
     */
    static Intent newDesignDocumentsList(Application app, String email, String password) throws InterruptedException {
        ServiceSettingsDialog.setNewDesign(app, false);
        StartSupport.signIn(app, email, password);
        ServiceSettingsDialog.setNewDesign(app, true);
        return MyDocsActivity.createBaseIntent(app, (AuthResult) null);
    }

    /** Opens the phone list's side menu and taps its row at the position; returns the intent of the screen it starts. */
    public static Intent openMenuRow(Application app, Activity list, int position) {
        AnimatedMenu menu = list.findViewById(R.id.menu_drawer);
        RecyclerView rows = menu.findViewById(R.id.animated_menu_list);
        menu.switchMenu();
        rows.scrollToPosition(position);
        StartSupport.settle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        StartSupport.settle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The texts of every row of the screen's lists, scrolled to in turn (only rows on screen are laid out). */
    static String listTexts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
                if (row != null) {
                    StartSupport.collectTexts(row.itemView, texts);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(listTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The texts the screen shows, without scrolling. */
    static String shownTexts(View view) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(view, texts);
        return texts.toString();
    }

    /** The lists of the screen that show rows but not their first one (scrolled away from their top). */
    static String scrolledLists(View view) {
        StringBuilder scrolled = new StringBuilder();
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0
                && ((RecyclerView) view).findViewHolderForAdapterPosition(0) == null) {
            scrolled.append(view.getResources().getResourceEntryName(view.getId())).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrolled.append(scrolledLists(((ViewGroup) view).getChildAt(i)));
        }
        return scrolled.toString();
    }

    /** The texts of the rows of the screen's documents list. */
    static String rows(View root) {
        return DocsScreens.listTexts(root.findViewById(R.id.docs_recycler_view));
    }

    /** The row of the screen's documents list that shows the text (scrolled to). */
    static View row(View root, String text) {
        return row((RecyclerView) root.findViewById(R.id.docs_recycler_view), text);
    }

    public static View row(RecyclerView list, String text) {
        for (int scan = 0; scan < 10; scan++, StartSupport.settle()) { // a reload (cache, then server) may replace the rows meanwhile
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                StartSupport.settle();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
                if (row != null && DocsScreens.shownTexts(row.itemView).contains(text + "\n")) {
                    return row.itemView;
                }
            }
        }
        throw new AssertionError("no row " + text + " in\n" + DocsScreens.listTexts(list));
    }

    /** The shown text view under the view with the text, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view, or the first of its parents that takes a tap. */
    static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** A documents-list test's server stand-in: started before each test with the app pointed at it, stopped after. */
    public static final class StandIn extends ExternalResource {
        public ApiServerStandIn server;
        public Application app;

        @Override
        protected void before() throws Throwable {
            forgetEarlierApplications();
            server = ApiServerStandIn.start();
            app = RuntimeEnvironment.getApplication();
            StartSupport.pointAppAt(app, server);
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** The dialog the screen shows. */
    public static Dialog shownDialog(Activity screen) {
        for (Fragment shown : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null) {
                return ((DialogFragment) shown).getDialog();
            }
        }
        throw new AssertionError("no dialog shown " + ((FragmentActivity) screen).getSupportFragmentManager().getFragments());
    }

    /** Taps the text in the first list under the root (its row scrolled to). */
    static void tap(View root, String text) {
        clickable(find(row(firstList(root), text), text)).performClick();
        StartSupport.settle();
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the positive button of the confirmation the screen shows. */
    public static void confirm(Activity screen) {
        shownDialog(screen).findViewById(R.id.positiveButton).performClick();
        StartSupport.settle();
    }
}
