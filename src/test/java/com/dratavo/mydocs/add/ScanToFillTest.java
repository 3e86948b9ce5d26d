/*
 * Drives the scan-to-fill hand-off in two passes against one host activity. First, the add form's
 * scan action only sets a result flag. ScanToFillBannerActivity.launch then finds the scanner
 * package absent and starts the banner, whose button opens the store listing and closes the
 * banner. Next, the package and a MAIN/LAUNCHER activity are registered with Robolectric's package
 * manager, and the same launch call starts an intent aimed at that package, so the install has to
 * come after the first pass.
 */
package com.dratavo.mydocs.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.dratavo.R;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.activity.ScanToFillBannerActivity;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.start.StartSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scan to fill: the separate scanning app opens when it is installed, else its banner offers the store page. */
@RunWith(RobolectricTestRunner.class)
public class ScanToFillTest {
    private static final String SCAN_TO_FILL = "com.dratavo.scantofill";
    @Rule
    public final AddSupport support = new AddSupport();

    @Test
    public void theBannerOffersTheAppAndTheInstalledAppOpens() throws Exception {
        // the add screen's "Scan" hands the choice back to the list, which launches scan to fill
        MyDocsSession.getInstance().setCurrentFolder(Folder.MY_BOX_FOLDER);
        AddFormActivity add = Robolectric.buildActivity(AddFormActivity.class,
                AddFormActivity.createFolderIntent(support.app, Folder.MY_BOX_FOLDER.name, Folder.MY_BOX_FOLDER_ID)).setup().get();
        add.onScanDocument();
        // getBooleanExtra defaults to false, so a result without the key_scan_document extra fails
        // here.
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra("key_scan_document", false));
        Activity list = Robolectric.buildActivity(Activity.class).setup().get(); // stands for the documents list

        ScanToFillBannerActivity.launch(list);
        // Taking the intent off the host's queue here leaves only the second launch's intent for
        // the check at the end.
        Intent banner = shadowOf(list).getNextStartedActivity();
        ScanToFillBannerActivity screen = (ScanToFillBannerActivity) StartSupport.follow(support.app, banner);
        screen.findViewById(R.id.get_scan_to_fill).performClick();
        assertEquals(Uri.parse("market://details?id=" + SCAN_TO_FILL), shadowOf(screen).getNextStartedActivity().getData());
        assertTrue(screen.isFinishing());

        // once the scanning app is installed, it opens at once
        PackageInfo scanner = new PackageInfo();
        scanner.packageName = SCAN_TO_FILL;
        shadowOf(support.app.getPackageManager()).installPackage(scanner);
        ComponentName main = new ComponentName(SCAN_TO_FILL, SCAN_TO_FILL + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The package info alone lists no activity; the component and its MAIN/LAUNCHER filter
        // give the package manager a launcher entry to resolve.
        shadowOf(support.app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(support.app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        ScanToFillBannerActivity.launch(list);
        assertEquals(SCAN_TO_FILL, shadowOf(list).getNextStartedActivity().getPackage());
    }
}
