package com.dratavo.mydocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.start.StartSupport;
import com.ixvizo.menu.AnimatedMenu;
import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServerStandIn;
import standin.Store;

import java.util.List;

/** The phone's documents list: its side menu's rows open their screens; sign-out goes back to the phone's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsMenuTest {
    private ApiServerStandIn server;
    private Application app;
    private Activity list;

    @Before
    public void setUp() throws Exception {
        DocsScreens.forgetEarlierApplications();
        server = ApiServerStandIn.start();
        Store.User ann = server.store.addUser("ann@example.com", "secret12", false);
        server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        list = StartSupport.follow(app, DocsScreens.newDesignDocumentsList(app, "ann@example.com", "secret12"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        assertEquals("com.ixvizo.my_account.MyAccountActivityNewDesign", open(0)); // MyAccountActivity.start on a phone
        assertEquals("com.ixvizo.on_boarding.OnBoardingActivityNewDesign", open(1));
        assertEquals("com.dratavo.editor.activity.WebSiteActivity", open(2));
        assertEquals("com.ixvizo.audit_trail.AuditTrailActivityNewDesign", open(3));
        assertEquals("com.ixvizo.settings.SettingsActivityNewDesign", open(4));
        assertEquals("com.dratavo.mydocs.payment.PaymentActivityPort", open(5));
        assertEquals("com.ixvizo.addressbook.AddressBookActivityNewDesign", open(6));
        assertEquals("com.dalreza.other_apps.OtherAppsActivityPort", open(7));
    }

    @Test
    public void signOutGoesBackToTheNewDesignSignInForEachUser() throws Exception {
        Store.User bob = server.store.addUser("bob@example.com", "secret34", false);
        server.store.addDocument("Invoice 0042.pdf", bob.rootFolderId, bob.id);
        Activity signIn = signOut();
        assertNull("the stored sign-in is gone", DrataVoApplication.appComponent.getUserDataPreferenceHelper().getUserData());

        List<String> started = StartSupport.signInNewDesign(app, signIn, "bob@example.com", "secret34");
        gone(signIn);
        list = StartSupport.follow(app, new Intent().setClassName(app, started.get(0)));
        StartSupport.waitFor(() -> DocsScreens.rows(list.getWindow().getDecorView()).contains("Invoice 0042.pdf"));
        String rows = DocsScreens.rows(list.getWindow().getDecorView());
        assertTrue(rows, rows.contains("Invoice 0042.pdf") && !rows.contains("Lease agreement.pdf"));
        signOut();
    }

    /** The side menu left open is open again when the screen's state is read back from a parcel, as after the process was recreated. */
    @Test
    public void anOpenMenuIsOpenAgainWhenTheStateIsReadFromItsParcel() throws Exception {
        AnimatedMenu menu = list.findViewById(R.id.menu_drawer);
        menu.switchMenu();
        StartSupport.settle();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(list.getWindow().saveHierarchyState());
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(list.getClassLoader());
        parcel.recycle();
        menu.switchMenu();
        StartSupport.settle();
        assertFalse(menu.isOpened());

        list.getWindow().restoreHierarchyState(read);
        StartSupport.settle();

        assertTrue(menu.isOpened());
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    /** Signs out from the side menu's row and its confirmation; returns the sign-in screen the app opens. */
    private Activity signOut() throws Exception {
        assertEquals("no screen before the confirmation", "null", open(8));
        DialogFragment confirmation = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("logout");
        confirmation.getDialog().findViewById(R.id.positiveButton).performClick();
        // The loader shown while signing out animates until its window goes, which Robolectric never takes away
        // from the finished screen: idle() would not return. The looper runs a task at a time instead.
        StartSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivityNewDesign.class.getName(), next.getComponent().getClassName());
        gone(list);
        Activity signIn = Robolectric.buildActivity(LoginActivityNewDesign.class, next).setup().get();
        StartSupport.settle();
        // its sign-in step, with no one's address
        assertEquals("Sign", ((TextView) signIn.findViewById(R.id.sign_button)).getText().toString());
        assertEquals("", ((InputNewDesign) signIn.findViewById(R.id.email_field)).getEditText().getText().toString());
        return signIn;
    }

    /** The finished screen's window goes, as on a device, and its loader stops (Robolectric keeps it animating). */
    private static void gone(Activity screen) {
        screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());
    }

    /** Opens the side menu, taps its row at the position and returns the class of the screen it starts. */
    private String open(int position) {
        Intent next = DocsScreens.openMenuRow(app, list, position);
        return next == null ? "null" : next.getComponent().getClassName();
    }
}
