/*
 * Saves the signed-in user's document from the save screen, with every test run on a large
 * landscape screen. setUp opens the save screen for the document with the export name "Lease
 * agreement" and PDF as the starting format. choose drives the format and cloud choosers: it opens
 * one from a row, taps a list position and hands the chooser's result back. A save to the device
 * as Word writes the Word text into the Downloads media store under a .docx name. A save to
 * OneDrive without a signed-in account ends in an error dialog, and nothing is exported on the
 * server.
 */
package com.dratavo.mydocs.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.dratavo.R;
import com.dratavo.mydocs.activity.ChooseCloudActivity;
import com.dratavo.mydocs.activity.ChooseFileFormatActivity;
import com.dratavo.mydocs.activity.SaveToCloudActivity;
import com.dratavo.start.StartSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import standin.Store;

/** Save a document to the device or a cloud, in a chosen format, from the save screen the list's "save as" opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class SaveTest {
    @Rule
    public final AddSupport support = new AddSupport();
    /**
     * Set in setUp before each test, and used by choose and by both tests.
     */
    private SaveToCloudActivity screen;

    @Before
    public void setUp() throws Exception {
        // what the list's "save as" opens (MyDocsBaseActivity.openSaveToCloud): the document, its export name, PDF
        screen = (SaveToCloudActivity) StartSupport.follow(support.app,
                SaveToCloudActivity.createIntentWithFormat(support.app, String.valueOf(support.lease.id), "Lease agreement", "pdf"));
    }

    /** Opens a chooser from the save screen, taps the item at the position and hands its answer back. */
    private void choose(int row, Class<? extends Activity> chooser, int position) {
        screen.findViewById(row).performClick();
        // The row click only records a start for a result. The chooser is then built by hand from
        // that intent, so the same intent can be used when the result is handed back.
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity chosen = Robolectric.buildActivity(chooser, opened).setup().get();
        // Passing 100 ms lets the list lay out its rows, so getChildAt(position) finds a view.
        AddSupport.pass(100);
        ListView list = chosen.findViewById(R.id.list);
        // The position is passed as both the position and the row id of the click.
        list.performItemClick(list.getChildAt(position), position, position);
        // Hands the chooser's result code and intent back to the save screen, as the system would
        // on return.
        shadowOf(screen).receiveResult(opened, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
    }

    @Test
    public void theDocumentIsSavedOnTheDeviceAsAWordFile() throws Exception {
        // The format's index is used as its list position, so the chooser must list the formats in
        // index order.
        choose(R.id.select_format, ChooseFileFormatActivity.class, ChooseFileFormatActivity.FileFormat.Word.getIndex());
        // The same holds for the cloud option's id, which is used as its list position.
        choose(R.id.select_cloud, ChooseCloudActivity.class, SaveToCloudActivity.CloudOption.Device.getId());
        assertEquals("Word", ((TextView) screen.findViewById(R.id.format)).getText().toString());
        assertEquals(support.app.getString(SaveToCloudActivity.CloudOption.Device.titleRes),
                ((TextView) screen.findViewById(R.id.cloud)).getText().toString());

        // Android's media store (the host) keeps what the app writes to the device's Downloads
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(support.app.getContentResolver());
        // The shadow resolver gives its first insert the id 1. Registering the Downloads URI
        // ending in 1 catches what the app writes to the row it inserts.
        resolver.registerOutputStream(MediaStore.Downloads.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved);
        // The write permission is granted up front, so the save is not held back by a permission
        // request.
        shadowOf(support.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.save).performClick();
        AddSupport.waitFor(screen::isFinishing);

        // The first recorded insert is the app's new Downloads entry.
        ContentValues download = resolver.getInsertStatements().get(0).getContentValues();
        // The export name keeps its base, and the Word choice adds ".docx".
        assertEquals("Lease agreement.docx", download.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The saved bytes, read as UTF-8, must equal the server's Word text for the document.
        assertEquals(Store.textOf(support.lease, "word"), saved.toString(StandardCharsets.UTF_8.name()));
        // The save screen reports success to the screen that opened it through RESULT_OK and a
        // success-message extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra("SUCCESS_MESSAGE_EXTRA"));
    }

    @Test
    public void aCloudThatIsNotSignedInSaysSo() throws Exception {
        choose(R.id.select_cloud, ChooseCloudActivity.class, SaveToCloudActivity.CloudOption.OneDrive.getId());
        screen.findViewById(R.id.save).performClick();
        // Passing 200 ms lets the save start the sign-in request before the started activity is
        // read.
        AddSupport.pass(200);

        // the OneDrive explorer asks the connector to sign in; Microsoft's sign-in answers that it cannot
        Intent connect = shadowOf(screen).getNextStartedActivityForResult().intent;
        CloudsConnectorActivity connector = Robolectric.buildActivity(CloudsConnectorActivity.class, connect).setup().get();
        // The connector ends by itself once its sign-in attempt fails, so the test waits for it to
        // finish.
        AddSupport.waitFor(connector::isFinishing);
        // Handing the connector's result back to the save screen is what leads to the error
        // dialog.
        shadowOf(screen).receiveResult(connect, shadowOf(connector).getResultCode(), shadowOf(connector).getResultIntent());
        AddSupport.pass(500);

        assertTrue(AddSupport.dialogTexts(), AddSupport.dialogTexts().contains("Microsoft sign-in is not available on this device"));
        // The server records no export, so the failed sign-in stopped the save before anything was
        // sent.
        assertTrue(support.server.store.exports.isEmpty());
    }
}
