package com.dratavo.mydocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.DrataVoApplication;
import com.dalreza.login_screen.LoginActivity;
import com.dratavo.R;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServerStandIn;
import standin.Store;

/** The phone's documents list: its side menu's rows open their screens; sign-out goes back to sign-in. */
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
    public void signOutGoesBackToSignIn() throws Exception {
        assertEquals("no screen before the confirmation", "null", open(8));
        DialogFragment confirmation = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("logout");
        confirmation.getDialog().findViewById(R.id.positiveButton).performClick();
        // The loader shown while signing out animates until its window goes, which Robolectric never takes away
        // from the finished screen: idle() would not return. The looper runs a task at a time instead.
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        for (long end = System.currentTimeMillis() + 20000; shadowOf(app).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }

        assertEquals(LoginActivity.getClearIntent(app).getComponent(), shadowOf(app).getNextStartedActivity().getComponent());
        assertNull("the stored sign-in is gone", DrataVoApplication.appComponent.getUserDataPreferenceHelper().getUserData());
    }

    /** Opens the side menu, taps its row at the position and returns the class of the screen it starts. */
    private String open(int position) {
        Intent next = DocsScreens.openMenuRow(app, list, position);
        return next == null ? "null" : next.getComponent().getClassName();
    }
}
