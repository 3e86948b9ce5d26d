package com.dratavo.mydocs.add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalreza.login_screen.SplashActivity;
import com.dalreza.login_screen.data.RouterContainer;
import com.dratavo.editor.BlankPdfRenderer;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.ixvizo.my_docs.MyDocsActivityNewDesign;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import standin.Store;

/**
 * A document another app shares with this one (VIEW or SEND) opens the app and goes to the documents list, which
 * uploads it and opens it in the editor, which shows its pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BlankPdfRenderer.class, BlankPdfRenderer.BlankPage.class})
public class SharedFileTest {
    @Rule
    public final AddSupport support = new AddSupport();
    private File lease;

    @Before
    public void setUp() throws Exception {
        lease = new File(support.app.getExternalFilesDir(null), "Signed lease.pdf"); // not in the app's own data directory
        Files.write(lease.toPath(), "%PDF-1.4 signed lease".getBytes(StandardCharsets.UTF_8));
    }

    /** Android hands the other app's intent to the activity that declares it; returns the document the list is sent. */
    private RouterContainer share(Intent fromOtherApp) throws Exception {
        return documentsList(fromOtherApp).getParcelableExtra("ROUTER_CONTAINER");
    }

    /** The documents list the launcher opens for the other app's intent (the one with the route). */
    private Intent documentsList(Intent fromOtherApp) throws Exception {
        ResolveInfo handler = support.app.getPackageManager().resolveActivity(fromOtherApp.setPackage(support.app.getPackageName()), 0);
        assertNotNull("no activity takes " + fromOtherApp, handler);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, fromOtherApp).setup().get();
        AddSupport.waitFor(splash::isFinishing);
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.hasExtra("ROUTER_CONTAINER")) return next;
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

    @Test
    public void aViewedOrSentDocumentIsUploadedAndOpensInTheEditor() throws Exception {
        Uri permit = Uri.parse("content://com.example.files/shared/Anchorage%20permit.pdf"); // another app's document
        shadowOf(support.app.getContentResolver()).registerInputStream(permit,
                new ByteArrayInputStream("%PDF-1.4 permit".getBytes(StandardCharsets.UTF_8)));
        Intent viewed = editorOpenedFor(new Intent(Intent.ACTION_VIEW).setDataAndType(permit, "application/pdf"));
        Intent sent = editorOpenedFor(new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(lease)));

        List<Store.Document> added = support.server.store.documentsIn(support.ann.rootFolderId, support.ann.id);
        assertEquals(3, added.size());
        assertEquals("Anchorage permit.pdf", added.get(1).name);
        assertEquals("%PDF-1.4 permit", new String(support.server.store.documentFiles.get(added.get(1).id), StandardCharsets.UTF_8));
        assertEquals("Signed lease.pdf", added.get(2).name);
        assertEquals(DrataVoEditorActivityV2.class.getName(), viewed.getComponent().getClassName());
        assertArrayEquals(new String[]{String.valueOf(added.get(1).id)}, viewed.getStringArrayExtra(Intent.EXTRA_UID));
        assertArrayEquals(new String[]{String.valueOf(added.get(2).id)}, sent.getStringArrayExtra(Intent.EXTRA_UID));
        support.editorShowsPages(viewed, 1);
        support.editorShowsPages(sent, 1);
    }

    /** Opens the documents list the launcher hands the shared document; returns the screen the list opens (the editor). */
    private Intent editorOpenedFor(Intent fromOtherApp) throws Exception {
        MyDocsActivityNewDesign list = Robolectric.buildActivity(MyDocsActivityNewDesign.class, documentsList(fromOtherApp)).setup().get();
        AddSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }
}
