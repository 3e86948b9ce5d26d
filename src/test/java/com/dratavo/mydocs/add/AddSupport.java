package com.dratavo.mydocs.add;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dratavo.R;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;
import com.ixvizo.my_docs.my_docs_structure.database.MyDocsDatabaseNewDesign;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.prefs.UserPreferences;
import standin.ApiServerStandIn;
import standin.Store;

/**
 * What the add and send-out tests share (their rule): a signed-in user with one document, against the server
 * stand-in, stopped after the test.
 */
final class AddSupport extends ExternalResource {
    ApiServerStandIn server;
    Application app;
    Store.User ann;
    Store.Document lease;

    @Override
    protected void before() throws Throwable {
        // What the app keeps once a process (preferences helpers, the documents database) is for this test's
        // Application, as on a device, not an earlier test's (the documents list reads them).
        for (Class<?> holder : new Class<?>[]{UserDataPreferenceHelper.class, UserPreferences.class, MyDocsDatabaseNewDesign.class}) {
            ReflectionHelpers.setStaticField(holder, "instance", null);
        }
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        app = RuntimeEnvironment.getApplication();
        // The new-design loader (LoaderNewDesign) turns for ever, each animation starting the next: frames run
        // as the clock is moved on, not at every idle of the main looper.
        ShadowChoreographer.setPaused(true);
        // Material's snackbar queue is a process-wide singleton: a snackbar a previous test left showing would
        // hold back this test's (its time-out went with that test's main looper).
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AddSupport.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        StartSupport.pointAppAt(app, server);
        // Signs in on the legacy sign-in screen (the new-design one belongs to the sign-in work), then the
        // phone's screens are the new-design ones again, as on a device.
        ServiceSettingsDialog.setNewDesign(app, false);
        StartSupport.signIn(app, "ann@example.com", "secret12");
        ServiceSettingsDialog.setNewDesign(app, true);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Lets the given time pass on the main looper (frames, snackbars and delayed work run). */
    static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets work run and time pass until the condition holds, for at most some seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            StartSupport.settle();
            pass(100);
        }
    }

    /** The texts the screen shows, in its window. */
    static String texts(Activity screen) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(screen.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** The texts of the dialogs shown so far. */
    static String dialogTexts() {
        StringBuilder texts = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null) StartSupport.collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    /**
     * Opens the editor the list started and waits until it shows the document's pages (so many); fails on an error dialog.
     * The editor's session ends with it.
     */
    void editorShowsPages(Intent open, int count) throws InterruptedException {
        int dialogs = ShadowDialog.getShownDialogs().size();
        ActivityController<DrataVoEditorActivityV2> screen = Robolectric.buildActivity(DrataVoEditorActivityV2.class, open).setup();
        ViewPager2 pages = screen.get().findViewById(R.id.list);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0
                || ShadowDialog.getShownDialogs().size() > dialogs);
        StringBuilder error = new StringBuilder();
        if (ShadowDialog.getShownDialogs().size() > dialogs) StartSupport.collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), error);
        assertEquals(error.toString(), dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(count, pages.getAdapter().getItemCount());
        screen.get().finish();
        screen.pause().stop().destroy();
    }

    /** The view under root that shows the given text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
