package com.dalreza.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.MediaStore;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

import standin.ApiServerStandIn;
import standin.Store;

/** The download work the app queues runs and leaves the file in the device's Downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        ServiceSettingsDialog.setNewDesign(app, false); // signing in is the sign-in screens' job, on their legacy route
        StartSupport.signIn(app, "ann@example.com", "secret12");
        // What WorkManager's own start does on a device (its content provider).
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aQueuedDownloadSavesTheFileIntoDownloads() throws Exception {
        Store.Document lease = server.store.addDocument("Lease.pdf", ann.rootFolderId, ann.id);
        DownloadWorker.enqueue("https://" + server.hostAndPort() + "/api_v3/files/" + lease.id, "Lease.pdf");
        StartSupport.waitFor(() -> state() == WorkInfo.State.SUCCEEDED || state() == WorkInfo.State.FAILED);

        assertEquals(WorkInfo.State.SUCCEEDED, state());
        boolean saved = false;
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            saved |= insert.getUri().equals(MediaStore.Downloads.EXTERNAL_CONTENT_URI)
                    && insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("Lease");
        }
        assertTrue(saved);
    }

    private WorkInfo.State state() {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(DownloadWorker.class.getName()).get();
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
