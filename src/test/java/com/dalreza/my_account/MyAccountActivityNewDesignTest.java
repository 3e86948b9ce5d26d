/*
 * Drives MyAccountActivityNewDesign on the default phone configuration against an ApiServerStandIn
 * for each test, with a signed-in user whose names and GDPR flag are set in setUp. The
 * Choreographer stays paused for the whole test, so all progress comes from frames(): it moves the
 * main looper forward in 50 ms steps and sleeps for the same time so background work can answer,
 * and every wait in the tests goes through it. Helpers find fragments by type, type into
 * InputNewDesign fields, fill the code boxes one character each and press the success dialog. The
 * tests then compare the Store and the cached user preferences with what the screen shows.
 */
package com.dalreza.my_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.DrataVoApplication;
import com.dalreza.my_account.activity.MyAccountActivity;
import com.dratavo.R;
import com.dratavo.start.StartSupport;
import com.ixvizo.common.SuccessDialogNewDesign;
import com.ixvizo.common.crop_activity.CropActivityNewDesign;
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign;
import com.ixvizo.my_account.MyAccountActivityNewDesign;
import com.ixvizo.my_account.MyAccountNavigator;
import com.ixvizo.my_account.fragments.MyAccountLoginSettingsFragmentNewDesign;
import com.ixvizo.my_account.fragments.MyAccountSecurityFragmentNewDesign;
import com.ixvizo.my_account.fragments.change_personal_information.MyAccountChangeInformationFragmentNewDesign;
import com.ixvizo.my_account.fragments.change_security_settings.MyAccountChangeGrantAccessFragmentNewDesign;
import com.ixvizo.my_account.fragments.change_security_settings.MyAccountConfirmDeleteAccountFragmentNewDesign;
import com.ixvizo.my_account.fragments.change_security_settings.MyAccountDeleteAccountFragmentNewDesign;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.bottommenu.BottomMenuDialog;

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
    /**
     * The Store record of the signed-in user; the tests read its fields to see what the screen
     * saved.
     */
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        ann.firstName = "Ann";
        ann.lastName = "Lee";
        ann.gdprAccepted = true;
        app = RuntimeEnvironment.getApplication();
        StartSupport.signInForTheAccount(app, server, "ann@example.com", "secret12");
        // The new design's spinners (LoaderNewDesign) animate for as long as they are on screen:
        // frames are drawn only as the clock moves (frames()).
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // setPaused is static state, so the pause from setUp is undone here and not left in place
        // for the next test.
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    /** Lets the app's work and a few frames run until the condition holds. */
    private static void frames(java.util.function.BooleanSupplier until) throws InterruptedException {
        // At most 60 rounds, each with 50 ms of looper time and 50 ms of real sleep, so about 3 s
        // of each. The loop ends early once the condition holds, but it never fails when the
        // condition stays false, so the asserts after each call are what catch a timeout.
        for (int i = 0; i < 60 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // One more 50 ms step always follows, so work posted by the step that met the condition
        // also runs. frames(() -> false) therefore runs all 61 steps and is used to let everything
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private MyAccountActivityNewDesign openAccount() throws Exception {
        Activity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyAccountActivity.start(menuHost); // what the documents list's menu calls for "My account"
        Intent intent = shadowOf(menuHost).getNextStartedActivity();
        // The same start call as in the large-screen test, but on a phone the intent names
        // MyAccountActivityNewDesign.
        assertEquals(MyAccountActivityNewDesign.class.getName(), intent.getComponent().getClassName());
        MyAccountActivityNewDesign account = Robolectric.buildActivity(MyAccountActivityNewDesign.class, intent).setup().get();
        // The screen counts as loaded once the user's email appears anywhere in the window's text.
        frames(() -> texts(account).contains("ann@example.com"));
        return account;
    }

    /**
     * Opens the account screen and waits for its first refresh: the login settings and security pages show what
     * it caches (the user's settings, the support access status) and read nothing themselves.
     */
    private MyAccountActivityNewDesign openAccountRefreshed() throws Exception {
        MyAccountActivityNewDesign account = openAccount();
        // Waits until the app-wide user preferences hold user settings, which the login settings
        // and security pages read.
        frames(() -> DrataVoApplication.appComponent.getUserPreferences().getUserInfo().getUserSettings() != null);
        return account;
    }

    /**
     * Joins every text under the decor view into one string, so tests can check with contains and
     * show the whole text when an assert fails.
     */
    private static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /**
     * Returns the first fragment of the type in the order given by the activity's own manager, or
     * null. Child managers are not searched, so callers that use the result directly need the
     * fragment to be present.
     */
    private static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Clicks the text view that shows the text. */
    private static boolean clickText(View view, String text) {
        // Depth-first search: a TextView whose text matches exactly is clicked, and its
        // performClick result decides whether the search stops here or goes on to the next
        // sibling.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        // The instanceof test is part of the loop condition, so a view that is not a ViewGroup
        // ends the loop at once and returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Writes into the inner EditText of the InputNewDesign with that id; any other view type at
     * that id throws ClassCastException.
     */
    private static void type(View root, int fieldId, String text) {
        ((InputNewDesign) root.findViewById(fieldId)).getEditText().setText(text);
    }

    /**
     * Puts one character into each child EditText in order, so "1234" fills children 0 to 3 with
     * "1", "2", "3" and "4". The field needs at least as many children as the code has characters.
     */
    private static void enterCode(VerifyInputNewDesign field, String code) {
        for (int i = 0; i < code.length(); i++) {
            ((EditText) ((ViewGroup) field).getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** Taps a field of the open login settings and returns the form that changes it. */
    private static View changeLoginSetting(FragmentActivity activity, int fieldId) throws InterruptedException {
        // Needs the login settings page to be open; if top returns null, requireView is called on
        // null and throws.
        View settings = top(activity, MyAccountLoginSettingsFragmentNewDesign.class).requireView();
        // Clicks the text view that MyAccountNavigator.getFieldTextView returns for the field, not
        // the field itself.
        MyAccountNavigator.getFieldTextView(settings.findViewById(fieldId)).performClick();
        frames(() -> top(activity, MyAccountChangeLoginSettingsFragmentNewDesign.class) != null);
        return top(activity, MyAccountChangeLoginSettingsFragmentNewDesign.class).requireView();
    }

    private static void pressSuccessDialog(FragmentActivity activity) throws InterruptedException {
        frames(() -> top(activity, SuccessDialogNewDesign.class) != null);
        SuccessDialogNewDesign dialog = top(activity, SuccessDialogNewDesign.class);
        assertNotNull("no success dialog", dialog);
        dialog.getDialog().findViewById(R.id.okay_button).performClick();
        // Runs all the steps after the okay button so that whatever the dialog starts has finished
        // before the test goes on.
        frames(() -> false);
    }

    @Test
    public void changesTheEmailWithTheCodeSentToItAfterAWrongCode() throws Exception {
        MyAccountActivityNewDesign account = openAccount();
        String overview = texts(account);
        assertTrue(overview, overview.contains("Ann") && overview.contains("Lee"));
        // The overview shows the user's names and the free plan text from resources.
        assertTrue(overview, overview.contains(app.getString(R.string.free)));

        account.findViewById(R.id.user_email_field).performClick();
        frames(() -> top(account, MyAccountChangeLoginSettingsFragmentNewDesign.class) != null);
        View form = top(account, MyAccountChangeLoginSettingsFragmentNewDesign.class).requireView();
        // The second and third fields take the new address twice, and the fourth takes the current
        // password.
        type(form, R.id.second_field, "ann.lee@example.com");
        type(form, R.id.third_field, "ann.lee@example.com");
        type(form, R.id.fourth_field, "secret12");
        form.findViewById(R.id.confirm_button).performClick();
        pressSuccessDialog(account); // "a code is sent to the new address"

        Store.Account stored = server.store.accountOf(ann);
        // The Store holds the new address as pending until the code sent to it is entered.
        assertEquals("ann.lee@example.com", stored.pendingEmail);
        frames(() -> top(account, VerifyCodeFragmentNewDesign.class) != null);
        VerifyInputNewDesign field = top(account, VerifyCodeFragmentNewDesign.class).requireView().findViewById(R.id.field);
        String code = stored.emailCode;

        // Chooses a code that differs from the stored one: "1111" if the stored code is "0000",
        // and "0000" otherwise. Afterwards the email stays the same and the verify page stays
        // open.
        enterCode(field, code.equals("0000") ? "1111" : "0000");
        frames(() -> false);
        assertEquals("ann@example.com", ann.email);
        assertNotNull(top(account, VerifyCodeFragmentNewDesign.class));

        // With the right code the address changes, the pending value is cleared and the screen
        // shows the new address.
        enterCode(field, code);
        pressSuccessDialog(account); // "the e-mail is changed"
        assertEquals("ann.lee@example.com", ann.email);
        assertNull(stored.pendingEmail);
        assertTrue(texts(account).contains("ann.lee@example.com"));
    }

    @Test
    public void changesThePasswordAfterAWrongCurrentOneAndTheTimeZone() throws Exception {
        // Adds zone 2 so the search has another zone to find.
        server.store.zones.put(2, new String[]{"Europe/London", "GMT"});
        MyAccountActivityNewDesign account = openAccountRefreshed();
        account.findViewById(R.id.login_settings_button).performClick();
        frames(() -> top(account, MyAccountLoginSettingsFragmentNewDesign.class) != null);
        View form = changeLoginSetting(account, R.id.user_password_field);

        type(form, R.id.first_field, "wrong123");
        type(form, R.id.second_field, "newpass34");
        type(form, R.id.third_field, "newpass34");
        form.findViewById(R.id.confirm_button).performClick();
        // A wrong current password shows the error text on screen and leaves the stored password
        // as it was.
        frames(() -> texts(account).contains("Incorrect password"));
        assertTrue(texts(account), texts(account).contains("Incorrect password"));
        assertEquals("secret12", ann.password);

        // Only the current-password field is typed again; both new-password fields keep their text
        // from the first try.
        type(form, R.id.first_field, "secret12");
        form.findViewById(R.id.confirm_button).performClick();
        pressSuccessDialog(account); // "the password is changed"
        assertEquals("newpass34", ann.password);

        // Waits for the password form to close first; otherwise top would still find it and
        // changeLoginSetting would return the old form.
        frames(() -> top(account, MyAccountChangeLoginSettingsFragmentNewDesign.class) == null);
        form = changeLoginSetting(account, R.id.user_time_zone_field);
        RecyclerView zones = form.findViewById(R.id.fourth_field);
        type(form, R.id.third_field, "London"); // the time zone search
        frames(() -> false);
        // The list is measured at its own size and laid out in its own bounds, so its rows match
        // the filtered zones even though no frame is drawn.
        zones.measure(View.MeasureSpec.makeMeasureSpec(zones.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(zones.getHeight(), View.MeasureSpec.EXACTLY));
        zones.layout(zones.getLeft(), zones.getTop(), zones.getRight(), zones.getBottom()); // no frame is drawn
        StringBuilder shown = new StringBuilder();
        StartSupport.collectTexts(zones, shown);
        // The first row shown is London and New_York is filtered out of the list.
        assertTrue(shown.toString(), shown.toString().startsWith("Europe/London") && !shown.toString().contains("New_York"));
        zones.getChildAt(0).performClick();
        form.findViewById(R.id.confirm_button).performClick();
        pressSuccessDialog(account);
        // Choosing the first row and confirming stores zone id 2 for the account.
        assertEquals(2, server.store.accountOf(ann).timeZone);
    }

    @Test
    public void theTimeZoneIsChangedWhenTheSavedOneIsNoLongerListed() throws Exception {
        server.store.zones.put(2, new String[]{"Europe/London", "GMT"});
        server.store.retiredZones.put(1, server.store.zones.remove(1)); // ann's zone is no longer listed
        MyAccountActivityNewDesign account = openAccountRefreshed();
        account.findViewById(R.id.login_settings_button).performClick();
        frames(() -> top(account, MyAccountLoginSettingsFragmentNewDesign.class) != null);
        View form = changeLoginSetting(account, R.id.user_time_zone_field);
        RecyclerView zones = form.findViewById(R.id.fourth_field);
        // Here there is no search, and the list is given a fixed 1080 x 1600 before its rows are
        // read.
        zones.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        zones.layout(0, 0, 1080, 1600); // no frame is drawn
        StringBuilder shown = new StringBuilder();
        StartSupport.collectTexts(zones, shown);
        // The form still opens when the saved zone has been moved to retiredZones, and it lists
        // the zones that remain.
        assertTrue(shown.toString(), shown.toString().startsWith("Europe/London"));
        zones.getChildAt(0).performClick();
        form.findViewById(R.id.confirm_button).performClick();
        pressSuccessDialog(account);
        assertEquals(2, server.store.accountOf(ann).timeZone);
    }

    @Test
    public void deletingTheAccountEndsTheSessionAndOpensTheSignIn() throws Exception {
        MyAccountActivityNewDesign account = openAccount();
        account.findViewById(R.id.auth_access_security_button).performClick();
        frames(() -> top(account, MyAccountSecurityFragmentNewDesign.class) != null);
        // Steps through the security page, the confirm page and the password form, each one waited
        // for by type before it is used.
        top(account, MyAccountSecurityFragmentNewDesign.class).requireView().findViewById(R.id.delete_account_section).performClick();
        frames(() -> top(account, MyAccountConfirmDeleteAccountFragmentNewDesign.class) != null);
        top(account, MyAccountConfirmDeleteAccountFragmentNewDesign.class).requireView().findViewById(R.id.buttonDelete).performClick();
        frames(() -> top(account, MyAccountDeleteAccountFragmentNewDesign.class) != null);
        View form = top(account, MyAccountDeleteAccountFragmentNewDesign.class).requireView();
        type(form, R.id.password_input, "secret12");
        form.findViewById(R.id.okay_button).performClick();
        pressSuccessDialog(account); // "your account is deleted"

        // Deleting removes the user from the Store and empties the whole session map.
        assertNull(server.store.usersByEmail.get("ann@example.com"));
        assertTrue(server.store.sessions.isEmpty());
        Intent next = shadowOf(account).getNextStartedActivity();
        assertNotNull(next);
        // Only part of the class name is checked: the next screen's class name has to contain
        // "Login".
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
        assertTrue(account.isFinishing());
    }

    @Test
    public void aPictureFromTheGalleryGoesToTheCropScreenAndIsUploaded() throws Exception {
        MyAccountActivityNewDesign account = openAccount();
        while (shadowOf(account).getNextStartedActivityForResult() != null) ; // the sign-in's screens
        account.findViewById(R.id.add_photo_button).performClick();
        frames(() -> top(account, BottomMenuDialog.class) != null);
        RecyclerView sources = top(account, BottomMenuDialog.class).getDialog().findViewById(R.id.recycler);
        // Waits until both picture sources are laid out as rows before the gallery row is clicked
        // by its text.
        frames(() -> sources.getChildCount() == 2);
        clickText(sources, app.getString(R.string.gallery_title_new_design));
        Intent gallery = shadowOf(account).getNextStartedActivityForResult().intent;

        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(account).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The gallery result leads to the crop screen being started for a result, with the
        // picture's Uri under IMAGE_URI_KEY.
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(CropActivityNewDesign.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture), crop.getParcelableExtra("IMAGE_URI_KEY"));

        // The crop screen's cropper asks the GPU for its largest texture (EGL, native code Robolectric lacks), so
        // its answer is given here as it gives it: the cropped picture's file.
        File cropped = new File(app.getCacheDir(), "crop1.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 50, out);
        }
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
        frames(() -> !server.store.accountOf(ann).avatar.isEmpty());
        // The upload finishes off the main thread, so the test waits for a non-empty avatar; its
        // path ends with the picture's size, 200x200.
        assertTrue(server.store.accountOf(ann).avatar, server.store.accountOf(ann).avatar.endsWith("/200x200.jpg"));
    }

    @Test
    public void changesTheFirstNameFromTheAccountScreenAndTheLoginSettingsStillOpen() throws Exception {
        MyAccountActivityNewDesign account = openAccountRefreshed();
        account.findViewById(R.id.user_first_name_field).performClick();
        frames(() -> top(account, MyAccountChangeInformationFragmentNewDesign.class) != null);
        View form = top(account, MyAccountChangeInformationFragmentNewDesign.class).requireView();
        type(form, R.id.input, "Anna");
        form.findViewById(R.id.confirm_button).performClick();
        // The form closes only after the save succeeds.
        frames(() -> top(account, MyAccountChangeInformationFragmentNewDesign.class) == null);

        assertEquals("Anna", ann.firstName);
        assertEquals("Lee", ann.lastName);
        // The account screen's own field shows the new first name without a reload.
        assertEquals("Anna", ((InputNewDesign) account.findViewById(R.id.user_first_name_field)).getEditText().getText().toString());

        account.findViewById(R.id.login_settings_button).performClick(); // read from the user info the change saved
        frames(() -> top(account, MyAccountLoginSettingsFragmentNewDesign.class) != null);
        View settings = top(account, MyAccountLoginSettingsFragmentNewDesign.class).requireView();
        // The login settings page still opens afterwards and shows the unchanged email.
        assertEquals("ann@example.com", ((InputNewDesign) settings.findViewById(R.id.user_email_field)).getEditText().getText().toString());
    }

    @Test
    public void aFirstNameThatCannotBeSavedOfflineShowsTheErrorAndTheFormStays() throws Exception {
        MyAccountActivityNewDesign account = openAccountRefreshed();
        account.findViewById(R.id.user_first_name_field).performClick();
        frames(() -> top(account, MyAccountChangeInformationFragmentNewDesign.class) != null);
        View form = top(account, MyAccountChangeInformationFragmentNewDesign.class).requireView();
        type(form, R.id.input, "Anna");
        // With no active network the save shows the "dialogError" dialog with the no-internet
        // message, the form stays open and the name is not changed.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // the phone goes offline
        form.findViewById(R.id.confirm_button).performClick();
        frames(() -> account.getSupportFragmentManager().findFragmentByTag("dialogError") != null);

        DialogFragment error = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("dialogError");
        assertNotNull("no error shown", error);
        StringBuilder shown = new StringBuilder();
        StartSupport.collectTexts(error.requireDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains(app.getString(R.string.no_internet_message)));
        assertNotNull(top(account, MyAccountChangeInformationFragmentNewDesign.class));
        assertEquals("Ann", ann.firstName);
    }

    @Test
    public void supportAccessIsGrantedAndRevokedOnTheSecurityPage() throws Exception {
        MyAccountActivityNewDesign account = openAccountRefreshed();
        account.findViewById(R.id.auth_access_security_button).performClick();
        frames(() -> top(account, MyAccountSecurityFragmentNewDesign.class) != null);
        InputNewDesign access = top(account, MyAccountSecurityFragmentNewDesign.class).requireView().findViewById(R.id.grant_access_section);
        assertEquals("No access", access.getEditText().getText().toString());

        String[] choices = {"Grant access", "No access"};
        // Round 0 picks "Grant access" and expects 1 in the Store; round 1 picks "No access" and
        // expects 0. The label must follow each time.
        for (int i = 0; i < choices.length; i++) {
            access.performClick();
            frames(() -> top(account, MyAccountChangeGrantAccessFragmentNewDesign.class) != null);
            View form = top(account, MyAccountChangeGrantAccessFragmentNewDesign.class).requireView();
            RecyclerView list = form.findViewById(R.id.recycler);
            // Each round opens a new form, so its list has to be measured and laid out again
            // before its rows exist.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1600); // no frame is drawn
            for (int row = 0; row < list.getChildCount(); row++) {
                StringBuilder shown = new StringBuilder();
                StartSupport.collectTexts(list.getChildAt(row), shown);
                // The whole row is clicked here, where the large-screen test clicks the row's
                // title.
                if (shown.toString().startsWith(choices[i])) list.getChildAt(row).performClick();
            }
            form.findViewById(R.id.confirm_button).performClick();
            frames(() -> top(account, MyAccountChangeGrantAccessFragmentNewDesign.class) == null);

            assertEquals(i == 0 ? 1 : 0, server.store.accountOf(ann).supportAccess);
            assertEquals(choices[i], access.getEditText().getText().toString());
        }
    }

    @Test
    public void theHipaaSwitchOfTheSecurityPageIsTurnedOnAndOff() throws Exception {
        MyAccountActivityNewDesign account = openAccountRefreshed();
        account.findViewById(R.id.auth_access_security_button).performClick();
        frames(() -> top(account, MyAccountSecurityFragmentNewDesign.class) != null);
        SwitchCompat hipaa = top(account, MyAccountSecurityFragmentNewDesign.class).requireView().findViewById(R.id.hippa_switcher);
        assertFalse(hipaa.isChecked());

        hipaa.performClick();
        // A click on the switch saves right away, with no confirm button, so the test waits for
        // the Store to change.
        frames(() -> server.store.accountOf(ann).hipaa == 1);
        assertEquals(1, server.store.accountOf(ann).hipaa);
        // Before the second click, the test waits for the cached user settings to show 1.
        frames(() -> DrataVoApplication.appComponent.getUserPreferences().getUserInfo().getUserSettings().hipaa == 1);
        hipaa.performClick();
        frames(() -> server.store.accountOf(ann).hipaa == 0);
        assertEquals(0, server.store.accountOf(ann).hipaa);
        // After the second click the Store holds 0 and the switch is off.
        assertFalse(hipaa.isChecked());
    }
}
