/*
 * Opens the other apps screen the way a user reaches it: the splash screen, new-design sign-in,
 * the phone documents list, then a side menu row, asserting that row starts OtherAppsActivityPort.
 * The DeviceAssetList shadow makes asset folder listings name each entry once, which the category
 * pages read. The rule provides the server and app, and setUp gives one user a single document.
 * One test walks the entries and two categories with back between them; the other checks that a
 * download button opens a market details link.
 */
package com.dalreza.other_apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.login_screen.SplashActivity;
import com.dratavo.R;
import com.dratavo.mydocs.DocsScreens;
import com.dratavo.start.StartSupport;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Store;

/** The other apps screen, opened from the phone list's side menu after sign-in, from the app's own catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceAssetList.class)
public class OtherAppsActivityTest {
    /**
     * Provides the server and the app each test uses.
     */
    @Rule
    public final DocsScreens.StandIn standIn = new DocsScreens.StandIn();
    private Application app;

    @Before
    public void setUp() {
        Store.User ann = standIn.server.store.addUser("ann@example.com", "secret12", false);
        standIn.server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        app = standIn.app;
    }

    @After
    public void tearDown() {
        // Undoes the choreographer pause set while opening the screen, so no later test starts
        // with frames paused.
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null;
     * unlike a visibility-aware walk it also searches hidden views.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Signs in from the launcher, then opens the screen from the documents list's side menu. The finished sign-in
     * screen's spinner animates on (Robolectric destroys no finished screen), so frames are drawn as the clock moves.
     */
    private Activity openFromTheListsSideMenu() throws Exception {
        Activity signIn = StartSupport.follow(app, new Intent(app, SplashActivity.class));
        signIn.findViewById(R.id.sign_in).performClick();
        StartSupport.settle();
        // The first name in the returned list is the class of the screen sign-in started, which is
        // then started by name.
        List<String> started = StartSupport.signInNewDesign(app, signIn, "ann@example.com", "secret12");
        ShadowChoreographer.setPaused(true);
        Activity list = StartSupport.follow(app, new Intent(app, Class.forName(started.get(0))));
        // The started intent is checked before the screen is built, so a wrong menu row fails here
        // rather than later on a missing view.
        Intent intent = DocsScreens.openMenuRow(app, list, 7);
        assertEquals(OtherAppsActivityPort.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OtherAppsActivityPort.class, intent).setup().get();
    }

    @Test
    public void itListsTheOtherApps() throws Exception {
        Activity otherApps = openFromTheListsSideMenu();
        RecyclerView entries = otherApps.findViewById(R.id.list);
        // The first entry's text appearing shows the list has been bound, so the row lookups below
        // have rows to find.
        StartSupport.waitFor(() -> findText(entries, app.getString(R.string.sign_now)) != null);
        for (int name : new int[]{R.string.sign_now, R.string.invoice_maker, R.string.form_filler, R.string.air_scan}) {
            DocsScreens.row(entries, app.getString(name)); // scrolled to: each entry has its row
        }
        for (int[] category : new int[][]{{R.string.converters, R.string.alto_name_pdf_to_word, R.string.alto_name_excel_to_pdf},
                {R.string.single_forms, R.string.form_name_w9, R.string.form_name_form1040}}) {
            // The list is looked up again on every pass, because going back lays out the
            // categories anew and an older reference would be stale.
            DocsScreens.row((RecyclerView) otherApps.findViewById(R.id.list), app.getString(category[0])).performClick();
            StartSupport.settle();
            // A category click shows its apps in the same list id, checked here by two app names
            // for each category.
            RecyclerView apps = otherApps.findViewById(R.id.list);
            DocsScreens.row(apps, app.getString(category[1]));
            DocsScreens.row(apps, app.getString(category[2]));
            otherApps.onBackPressed(); // back to the categories (their list is laid out anew)
            StartSupport.settle();
        }
    }

    @Test
    public void anAppNotInstalledOpensItsStorePage() throws Exception {
        Activity otherApps = openFromTheListsSideMenu();
        // The download label is waited for on the whole window, because it only appears once the
        // entries are bound.
        StartSupport.waitFor(() -> findText(otherApps.getWindow().getDecorView(), app.getString(R.string.download)) != null);
        TextView download = findText(otherApps.getWindow().getDecorView(), app.getString(R.string.download));
        download.performClick();
        Intent store = shadowOf(otherApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));
    }
}
