/*
 * Drives the account screen end to end under Robolectric, starting from a seeded user rather than
 * a pre-built screen. Each test adds a user with a name and one folder to the server's store,
 * points the app at that server, signs in and follows the documents list's right menu to the
 * screen. openAccount resolves whichever class the menu started, builds it and waits until the
 * e-mail field is filled, so every test begins with server data on screen. texts flattens the
 * visible text of a view tree for the contains checks, and each test's server is stopped in
 * tearDown.
 */
package com.dalreza.my_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalreza.my_account.activity.MyAccountActivity;
import com.dalreza.my_account.activity.MyAccountActivityPort;
import com.dalreza.right_menu.RightMenuItem;
import com.dalreza.right_menu.RightMenuView;
import com.dratavo.R;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.account2.DataSettingsFragment;
import app.account2.LoginSettingsFragment;
import standin.ApiServerStandIn;
import standin.Store;

/** The account screen of a signed-in user, opened as the menu opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown; its store is also read in assertions, for
     * example to get the user's id.
     */
    private ApiServerStandIn server;
    private Application app;
    /**
     * Kept as a field so a test can call recreate on the same controller that openAccount built.
     */
    private ActivityController<? extends Activity> accountScreen;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        Store.User ann = server.store.addUser("ann@example.com", "secret12", false);
        ann.firstName = "Ann";
        ann.lastName = "Lee";
        server.store.addFolder("Contracts", ann.rootFolderId, ann.id);
        app = RuntimeEnvironment.getApplication();
        // This has to run before openAccount signs in through app, so the sign-in and the account
        // data come from this test's server.
        StartSupport.pointAppAt(app, server);
        ServiceSettingsDialog.setNewDesign(app, false); // the developer settings' design switch off: legacy phone screens
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each text ends with a newline, so a check such as contains("Ann Lee") only passes when one
     * TextView holds both words, not when "Ann" and "Lee" sit in neighbouring views.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view ends the walk for its whole subtree, so a VISIBLE child inside an
        // INVISIBLE or GONE parent is not counted either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        // The instanceof test is part of the loop condition, so a plain View runs zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Signs in, then opens the account screen from the documents list's right menu, and waits for its data. */
    private MyAccountActivity openAccount() throws Exception {
        Intent documentsList = StartSupport.signIn(app, "ann@example.com", "secret12");
        Activity documents = StartSupport.follow(app, documentsList);
        ((RightMenuView) documents.findViewById(R.id.v3_right_menu)).findMenuItem(RightMenuItem.MY_ACCOUNT.tag).performClick();
        // This takes the intent the menu click started; its class is read from the component name
        // because the app chooses which screen to open, and the first test asserts it is the port
        // variant.
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        accountScreen = Robolectric.buildActivity(screen, intent).setup();
        MyAccountActivity account = (MyAccountActivity) accountScreen.get();
        // The null check covers the moment before the layout holds the field; an empty e-mail
        // means the server's answer has not been shown yet.
        StartSupport.waitFor(() -> account.findViewById(R.id.user_email) != null
                && ((TextView) account.findViewById(R.id.user_email)).length() > 0); // the account's data has come
        return account;
    }

    @Test
    public void showsTheSignedInUsersAccountAndProfileFromTheServer() throws Exception {
        MyAccountActivity account = openAccount();
        String overview = texts(account.getWindow().getDecorView());

        assertTrue(account instanceof MyAccountActivityPort);
        assertTrue(overview, overview.contains("Ann Lee"));
        assertTrue(overview, overview.contains("ann@example.com"));
        // The user's id is read back from the store by e-mail, so this check only passes if the
        // screen shows the id the server assigned.
        assertTrue(overview, overview.contains(server.store.usersByEmail.get("ann@example.com").id));
        assertTrue(overview, overview.contains(app.getString(R.string.free)));

        account.findViewById(R.id.personal_information).performClick();
        // The countries view only exists once the profile page is shown, so waiting for it gives
        // the page time to replace the overview.
        StartSupport.waitFor(() -> account.findViewById(R.id.countries) != null);
        String profile = texts(account.getWindow().getDecorView());

        assertEquals("Ann", ((TextView) account.findViewById(R.id.first_name)).getText().toString());
        // setUp sets no country for the user, yet the profile is expected to show this one.
        assertTrue(profile, profile.contains("United States"));
    }

    @Test
    public void theCountryListOpenWhenTheScreenTurnsClosesAndTheProfileStays() throws Exception {
        MyAccountActivity account = openAccount();
        account.findViewById(R.id.personal_information).performClick();
        StartSupport.waitFor(() -> account.findViewById(R.id.first_name) != null
                && ((TextView) account.findViewById(R.id.first_name)).length() > 0);
        account.findViewById(R.id.countries).performClick();
        StartSupport.settle();
        // The country list is looked up as a child fragment of the current page under the tag
        // "TAG"; its presence shows the click opened it.
        assertNotNull(account.getCurrentFragment().getChildFragmentManager().findFragmentByTag("TAG"));

        // recreate destroys this activity and builds a new one, so from here only turned is the
        // live screen and account is stale.
        MyAccountActivity turned = (MyAccountActivity) accountScreen.recreate().get(); // the device turns
        StartSupport.settle();

        // After the rebuild, no child fragment is found under "TAG" while the first name still
        // reads "Ann".
        assertNull(turned.getCurrentFragment().getChildFragmentManager().findFragmentByTag("TAG"));
        assertEquals("Ann", ((TextView) turned.findViewById(R.id.first_name)).getText().toString());
    }

    @Test
    public void aLoginSettingsRowOpensItsSettingsWithTheUsersDataAndBackReturns() throws Exception {
        MyAccountActivity account = openAccount();
        account.findViewById(R.id.settings).performClick();
        // Each page is reached by a click and then a wait for its view, because the next page's
        // views only exist once it is shown.
        StartSupport.waitFor(() -> account.findViewById(R.id.login_settings) != null);
        account.findViewById(R.id.login_settings).performClick();
        // A non-empty e-mail field means the login settings have the user's data, so the row opens
        // with data to show.
        StartSupport.waitFor(() -> account.findViewById(R.id.email_container) != null
                && ((TextView) account.findViewById(R.id.email)).length() > 0);

        account.findViewById(R.id.email_container).performClick();
        StartSupport.settle();

        assertTrue(account.getCurrentFragment() instanceof DataSettingsFragment);
        assertTrue(texts(account.getCurrentFragment().getView()).contains("ann@example.com"));
        assertEquals(app.getString(R.string.my_account_email_settings),
                ((Toolbar) account.findViewById(R.id.toolbar)).getSubtitle().toString());

        // Back is expected to return to the login settings, so opening the e-mail page must have
        // added a back-stack entry.
        account.onBackPressed();
        StartSupport.settle();

        assertTrue(account.getCurrentFragment() instanceof LoginSettingsFragment);
    }
}
