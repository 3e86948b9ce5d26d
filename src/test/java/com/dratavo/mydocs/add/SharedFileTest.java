package com.dratavo.mydocs.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalreza.login_screen.SplashActivity;
import com.dalreza.login_screen.data.RouterContainer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A document another app shares with this one (VIEW or SEND) opens the app and goes to the documents list to add. */
@RunWith(RobolectricTestRunner.class)
public class SharedFileTest {
    @Rule
    public final AddSupport support = new AddSupport();
    private File lease;

    @Before
    public void setUp() throws Exception {
        lease = new File(support.app.getFilesDir(), "Signed lease.pdf");
        Files.write(lease.toPath(), "%PDF-1.4 signed lease".getBytes(StandardCharsets.UTF_8));
    }

    /** Android hands the other app's intent to the activity that declares it; returns the document the list is sent. */
    private RouterContainer share(Intent fromOtherApp) throws Exception {
        ResolveInfo handler = support.app.getPackageManager().resolveActivity(fromOtherApp.setPackage(support.app.getPackageName()), 0);
        assertNotNull("no activity takes " + fromOtherApp, handler);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, fromOtherApp).setup().get();
        AddSupport.waitFor(splash::isFinishing);
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.hasExtra("ROUTER_CONTAINER")) return next.getParcelableExtra("ROUTER_CONTAINER");
        }
        return null;
    }

    @Test
    public void aViewedOrSentDocumentGoesToTheListToBeAdded() throws Exception {
        RouterContainer viewed = share(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(lease), "application/pdf"));
        assertEquals(lease.getPath(), viewed.getDocumentUrl());

        RouterContainer sent = share(new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(lease)));
        assertEquals(lease.getPath(), sent.getDocumentUrl());
    }
}
