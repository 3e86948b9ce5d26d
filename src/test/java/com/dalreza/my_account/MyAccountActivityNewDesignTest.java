package com.dalreza.my_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalreza.my_account.activity.MyAccountActivity;
import com.dratavo.R;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;
import com.ixvizo.common.SuccessDialogNewDesign;
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign;
import com.ixvizo.my_account.MyAccountActivityNewDesign;
import com.ixvizo.my_account.fragments.change_login_settings.MyAccountChangeLoginSettingsFragmentNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.VerifyInputNewDesign;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import standin.ApiServerStandIn;
import standin.Store;

/**
 * The account screen on a phone (new design), opened by the intent the documents list's menu builds
 * (MyAccountActivity.start), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityNewDesignTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        ann.firstName = "Ann";
        ann.lastName = "Lee";
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        // Signing in is the login screens' job: sign in on the legacy route, then use the phone's new design.
        ServiceSettingsDialog.setNewDesign(app, false);
        StartSupport.signIn(app, "ann@example.com", "secret12");
        ServiceSettingsDialog.setNewDesign(app, true);
        // The new design's spinners (LoaderNewDesign) animate for as long as they are on screen:
        // frames are drawn only as the clock moves (frames()).
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    /** Lets the app's work and a few frames run until the condition holds. */
    private static void frames(java.util.function.BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 60 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private MyAccountActivityNewDesign openAccount() throws Exception {
        Activity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyAccountActivity.start(menuHost); // what the documents list's menu calls for "My account"
        Intent intent = shadowOf(menuHost).getNextStartedActivity();
        assertEquals(MyAccountActivityNewDesign.class.getName(), intent.getComponent().getClassName());
        MyAccountActivityNewDesign account = Robolectric.buildActivity(MyAccountActivityNewDesign.class, intent).setup().get();
        frames(() -> texts(account).contains("ann@example.com"));
        return account;
    }

    private static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static void type(View root, int fieldId, String text) {
        ((InputNewDesign) root.findViewById(fieldId)).getEditText().setText(text);
    }

    private static void enterCode(VerifyInputNewDesign field, String code) {
        for (int i = 0; i < code.length(); i++) {
            ((EditText) ((ViewGroup) field).getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    private static void pressSuccessDialog(FragmentActivity activity) throws InterruptedException {
        frames(() -> top(activity, SuccessDialogNewDesign.class) != null);
        SuccessDialogNewDesign dialog = top(activity, SuccessDialogNewDesign.class);
        assertNotNull("no success dialog", dialog);
        dialog.getDialog().findViewById(R.id.okay_button).performClick();
        frames(() -> false);
    }

    @Test
    public void changesTheEmailWithTheCodeSentToItAfterAWrongCode() throws Exception {
        MyAccountActivityNewDesign account = openAccount();
        String overview = texts(account);
        assertTrue(overview, overview.contains("Ann") && overview.contains("Lee"));
        assertTrue(overview, overview.contains(app.getString(R.string.free)));

        account.findViewById(R.id.user_email_field).performClick();
        frames(() -> top(account, MyAccountChangeLoginSettingsFragmentNewDesign.class) != null);
        View form = top(account, MyAccountChangeLoginSettingsFragmentNewDesign.class).requireView();
        type(form, R.id.second_field, "ann.lee@example.com");
        type(form, R.id.third_field, "ann.lee@example.com");
        type(form, R.id.fourth_field, "secret12");
        form.findViewById(R.id.confirm_button).performClick();
        pressSuccessDialog(account); // "a code is sent to the new address"

        Store.Account stored = server.store.accountOf(ann);
        assertEquals("ann.lee@example.com", stored.pendingEmail);
        frames(() -> top(account, VerifyCodeFragmentNewDesign.class) != null);
        VerifyInputNewDesign field = top(account, VerifyCodeFragmentNewDesign.class).requireView().findViewById(R.id.field);
        String code = stored.emailCode;

        enterCode(field, code.equals("0000") ? "1111" : "0000");
        frames(() -> false);
        assertEquals("ann@example.com", ann.email);
        assertNotNull(top(account, VerifyCodeFragmentNewDesign.class));

        enterCode(field, code);
        pressSuccessDialog(account); // "the e-mail is changed"
        assertEquals("ann.lee@example.com", ann.email);
        assertNull(stored.pendingEmail);
        assertTrue(texts(account).contains("ann.lee@example.com"));
    }
}
