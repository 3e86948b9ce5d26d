/*
 * Drives MyAccountActivity under the sw720dp-land qualifier against an ApiServerStandIn that is
 * started for each test, with the user already signed in through StartSupport. Each test opens the
 * screen through MyAccountActivity.start, as the menu does, then works its views and waits with
 * StartSupport.waitFor until the server's Store shows the change before it asserts. The settings
 * tests go through openSettings, which builds on openAccount. The photo tests go through
 * cropDialogFor, which walks from the change-photo button through the gallery result to
 * CropImageDialog.
 */
package com.dalreza.my_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.dalreza.my_account.activity.MyAccountActivity;
import com.dratavo.R;
import com.dratavo.start.StartSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account2.MyAccountSettingsFragment;
import app.dialog3.ConfirmDialog;
import app.dialogs.CropImageDialog;
import app.dialogs.VerifyCodeDialog;
import standin.ApiServerStandIn;
import standin.Store;

/** The account screen on a large screen (the tablet screens), opened as the menu opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class MyAccountActivityLargeScreenTest {
    /**
     * Started in setUp and stopped in tearDown, so each test begins with its own Store.
     */
    private ApiServerStandIn server;
    private Application app;
    /**
     * The Store record of the signed-in user: tests set its fields before the screen opens and
     * read them afterwards to see what the screen saved.
     */
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        // The user has to exist in the Store before signInForTheAccount signs in with the same
        // email and password.
        ann = server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.signInForTheAccount(app, server, "ann@example.com", "secret12");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the account screen as the menu opens it. */
    private org.robolectric.android.controller.ActivityController<MyAccountActivity> accountScreen;

    private MyAccountActivity openAccount() throws Exception {
        Activity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start only asks the host to launch an intent; the next lines read that intent back and
        // check that on a large screen it names MyAccountActivity, while the phone test expects
        // MyAccountActivityNewDesign from the same call.
        MyAccountActivity.start(menuHost); // what the documents list's menu calls for "My account"
        Intent intent = shadowOf(menuHost).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept in accountScreen so that cropDialogFor can pause and resume the
        // activity around the gallery result.
        MyAccountActivity account = (accountScreen = Robolectric.buildActivity(MyAccountActivity.class, intent)).setup().get();
        // setup() can return before the content is in place, so this waits for the settings button
        // before any test clicks it.
        StartSupport.waitFor(() -> account.findViewById(R.id.settings) != null);
        return account;
    }

    /** Opens the account screen and its settings page with the user's settings. */
    /** The rows of the list dialog that the fragment shows, laid out. */
    private static RecyclerView listShownBy(Fragment host) throws Exception {
        // The list dialog is found by the tag "TAG" in the host fragment's child manager, and it
        // must exist before its dialog is read.
        StartSupport.waitFor(() -> host.getChildFragmentManager().findFragmentByTag("TAG") != null);
        RecyclerView list = ((DialogFragment) host.getChildFragmentManager().findFragmentByTag("TAG"))
                .getDialog().findViewById(R.id.recycler);
        // Measuring and laying out the list by hand at 1000 x 1000 makes the RecyclerView create
        // its row views; otherwise getChildCount stays 0 and the loops that scan the rows click
        // nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private MyAccountActivity openSettings() throws Exception {
        MyAccountActivity account = openAccount();
        account.findViewById(R.id.settings).performClick();
        // The container must have more than one child because the phone test reads child index 1
        // from it.
        StartSupport.waitFor(() -> account.getCurrentFragment() instanceof MyAccountSettingsFragment
                && ((ViewGroup) account.findViewById(R.id.login_settings_container)).getChildCount() > 1);
        return account;
    }

    @Test
    public void aPhoneNumberIsSavedAndVerifiedWithTheCodeSentToIt() throws Exception {
        MyAccountActivity account = openSettings();
        // The second child of the login settings container is the phone row, with its change,
        // input and save views.
        View phone = ((ViewGroup) account.findViewById(R.id.login_settings_container)).getChildAt(1);
        phone.findViewById(R.id.btn_change).performClick();
        StartSupport.settle(); // its clicks are debounced until the next main-loop turn
        ((TextView) phone.findViewById(R.id.new_phone_number)).setText("+12025550147");
        ((TextView) phone.findViewById(R.id.current_password)).setText("secret12");
        // The save sends a code, and the test reads that code straight from the Store record
        // instead of from the screen.
        phone.findViewById(R.id.save).performClick();

        Fragment settings = account.getCurrentFragment();
        StartSupport.waitFor(() -> settings.getChildFragmentManager().findFragmentByTag(VerifyCodeDialog.TAG) != null);
        VerifyCodeDialog dialog = (VerifyCodeDialog) settings.getChildFragmentManager().findFragmentByTag(VerifyCodeDialog.TAG);
        assertNotNull(dialog);
        Store.Account stored = server.store.accountOf(ann);
        // The phone is not verified until the code has been entered.
        assertFalse(stored.phoneVerified);
        ((TextView) dialog.getDialog().findViewById(R.id.code)).setText(stored.phoneCode);
        dialog.getDialog().findViewById(R.id.verify).performClick();
        // Verification happens off the main thread, so the test polls the Store until the flag
        // turns true.
        StartSupport.waitFor(() -> server.store.accountOf(ann).phoneVerified);

        assertTrue(stored.phoneVerified);
        assertEquals("+12025550147", stored.phone);
    }

    @Test
    public void supportAccessGrantedBeforeIsRevokedInTheSecuritySettings() throws Exception {
        // Support access starts granted (1), which is why the label first reads "grant access".
        server.store.accountOf(ann).supportAccess = 1;
        MyAccountActivity account = openSettings();
        View security = account.findViewById(R.id.auth_settings_container);
        TextView access = security.findViewById(R.id.grant_access);
        assertEquals("grant access", access.getText().toString());

        access.performClick();
        Fragment settings = account.getCurrentFragment();
        RecyclerView choices = listShownBy(settings);
        // Scans the laid-out rows and clicks the title of the row whose collected text starts with
        // "no access".
        for (int row = 0; row < choices.getChildCount(); row++) {
            StringBuilder shown = new StringBuilder();
            StartSupport.collectTexts(choices.getChildAt(row), shown);
            if (shown.toString().startsWith("no access")) choices.getChildAt(row).findViewById(R.id.title).performClick();
        }
        assertEquals("no access", access.getText().toString());
        // The label changes as soon as the row is picked, but the Store still holds 1 until the
        // section's save button sends the choice.
        assertEquals(1, server.store.accountOf(ann).supportAccess); // saved by the save button
        security.findViewById(R.id.save).performClick();
        StartSupport.waitFor(() -> server.store.accountOf(ann).supportAccess == 0);

        assertEquals(0, server.store.accountOf(ann).supportAccess);
    }

    @Test
    public void theNameIsChangedInThePersonalInformation() throws Exception {
        server.store.accountOf(ann).zip = "10001"; // the form asks for a zip code
        ann.firstName = "Ann";
        ann.lastName = "Lee";
        MyAccountActivity account = openAccount(); // the personal information shows first
        // Waits until the first-name field has been filled from the account, so the edit below
        // starts from the loaded profile.
        StartSupport.waitFor(() -> account.findViewById(R.id.first_name) != null
                && ((TextView) account.findViewById(R.id.first_name)).length() > 0);

        ((TextView) account.findViewById(R.id.first_name)).setText("Anna");
        account.findViewById(R.id.save_profile).performClick();
        StartSupport.waitFor(() -> "Anna".equals(ann.firstName));

        assertEquals("Anna", ann.firstName);
        // Only the first name changes; the last name and the zip keep the values they had before
        // the save.
        assertEquals("Lee", ann.lastName);
        assertEquals("10001", server.store.accountOf(ann).zip);
    }

    @Test
    public void anotherCountryPickedInThePersonalInformationKeepsNoStateOfTheFirst() throws Exception {
        Store.Account stored = server.store.accountOf(ann);
        stored.zip = "10001"; // the form asks for a zip code
        // The states field is expected to show "New York" for the stored code NY, which marks the
        // form as loaded.
        stored.state = "NY";
        // Canada is added with a single state so that the country list offers a second choice.
        server.store.countries.put("CA", "Canada");
        server.store.states.put("CA", Map.of("ON", "Ontario"));
        MyAccountActivity account = openAccount(); // the personal information shows first
        StartSupport.waitFor(() -> account.findViewById(R.id.states) != null
                && "New York".contentEquals(((TextView) account.findViewById(R.id.states)).getText()));

        account.findViewById(R.id.countries).performClick();
        Fragment form = account.getCurrentFragment();
        RecyclerView countries = listShownBy(form);
        for (int row = 0; row < countries.getChildCount(); row++) {
            TextView country = countries.getChildAt(row).findViewById(R.id.title);
            if ("Canada".contentEquals(country.getText())) country.performClick();
        }
        account.findViewById(R.id.save_profile).performClick();
        StartSupport.waitFor(() -> "CA".equals(stored.country));

        assertEquals("CA", stored.country);
        // After another country is picked and the form is saved without a state, the stored state
        // is empty instead of the earlier NY.
        assertEquals("", stored.state);
    }

    @Test
    public void aPhotoTakenSidewaysIsTurnedUprightOnceInTheCropDialog() throws Exception {
        // a 300 x 200 camera picture whose EXIF says it is to be turned a quarter to the right
        File picture = new File(app.getCacheDir(), "sideways.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The bitmap is 300 wide and 200 high; the EXIF orientation is written into the file
            // afterwards with saveAttributes.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(picture.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        CropImageView crop = cropDialogFor(picture).getDialog().findViewById(R.id.crop_view);

        // Rect(0, 0, 200, 300) means width 200 and height 300: the sides are swapped once. Turning
        // the picture twice would give back 300 x 200.
        assertEquals(new Rect(0, 0, 200, 300), crop.getWholeImageRect());
    }

    @Test
    public void usePhotoOnAPictureThatCannotBeOpenedKeepsTheCropDialogOpen() throws Exception {
        // The file is never created, so the picture cannot be opened.
        DialogFragment crop = cropDialogFor(new File(app.getCacheDir(), "gone.jpg")); // no longer there
        crop.getDialog().findViewById(R.id.use_photo).performClick();
        // Lets the work started by the click run before the dialog is checked.
        StartSupport.settle();

        assertTrue(crop.getDialog().isShowing());
    }

    /** Changes the photo from the personal information, takes the picture from the gallery and returns its crop dialog. */
    private DialogFragment cropDialogFor(File picture) throws Exception {
        server.store.accountOf(ann).zip = "10001"; // the form asks for a zip code
        // Grants both storage permissions before the photo flow begins.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MyAccountActivity account = openAccount(); // the personal information shows first
        StartSupport.waitFor(() -> account.findViewById(R.id.change_photo) != null);
        account.findViewById(R.id.change_photo).performClick();
        Fragment form = account.getCurrentFragment();
        // The ConfirmDialog that offers the picture sources is found by its class name in the
        // form's child manager.
        StartSupport.waitFor(() -> form.getChildFragmentManager().findFragmentByTag(ConfirmDialog.class.getName()) != null);
        ((DialogFragment) form.getChildFragmentManager().findFragmentByTag(ConfirmDialog.class.getName()))
                .getDialog().findViewById(R.id.from_gallery).performClick();
        // The gallery request is read back from the shadow so that its result can be handed in
        // with receiveResult.
        Intent gallery = shadowOf(account).getNextStartedActivityForResult().intent;
        accountScreen.pause(); // the gallery covers the screen
        // The result carries the picture as a file Uri. After the resume, the crop dialog is
        // looked up by CropImageDialog's simple class name on the activity's own manager.
        shadowOf(account).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        accountScreen.resume();
        StartSupport.waitFor(() -> account.getSupportFragmentManager().findFragmentByTag(CropImageDialog.class.getSimpleName()) != null);
        return (DialogFragment) account.getSupportFragmentManager().findFragmentByTag(CropImageDialog.class.getSimpleName());
    }
}
