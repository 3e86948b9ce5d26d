/*
 * Runs three kinds of the app's queued background work under a real WorkManager inside Robolectric
 * and checks what each leaves behind: a downloaded file and a sign request's certificate inserted
 * into MediaStore's Downloads, and a folder's documents written to the local database. Each test
 * seeds server.store, queues the work through the app's own entry point, then polls WorkManager by
 * tag through finished until the work ends. savedToDownloads reads only the insert statements
 * recorded by Robolectric's content resolver shadow, so no file is read back. setUp signs in and
 * initializes WorkManager before any test queues work; tearDown stops the server.
 */
package com.dalreza.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.MediaStore;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.dalreza.s2s.model.worker.S2SDownloadWorker;
import com.dratavo.mydocs.data.Project;
import com.dratavo.start.StartSupport;
import com.ixvizo.my_docs.MyDocsRepository;
import com.ixvizo.my_docs.my_docs_structure.worker.UpdateStructureWorkerNewDesign;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Collections;

import io.reactivex.schedulers.Schedulers;
import java.util.List;

import standin.ApiServerStandIn;
import standin.Store;

/** The background work the app queues runs under WorkManager and leaves its result. */
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.signInForTheAccount(app, server, "ann@example.com", "secret12");
        // What WorkManager's own start does on a device (its content provider), with the app's configuration.
        Configuration work = ((Configuration.Provider) app).getWorkManagerConfiguration();
        // The new Configuration takes only the worker factory from the app's own configuration, so
        // workers are built the way the app builds them, and it names the current process as the
        // default one.
        WorkManager.initialize(app, new Configuration.Builder().setWorkerFactory(work.getWorkerFactory())
                .setDefaultProcessName(Application.getProcessName()).build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aQueuedDownloadSavesTheFileIntoDownloads() throws Exception {
        Store.Document lease = server.store.addDocument("Lease.pdf", ann.rootFolderId, ann.id);
        // The URL is the server's files endpoint for this document's id, built from the host and
        // port the server reports.
        DownloadWorker.enqueue("https://" + server.hostAndPort() + "/api_v3/files/" + lease.id, "Lease.pdf");
        assertEquals(WorkInfo.State.SUCCEEDED, finished(DownloadWorker.class.getName()));
        assertTrue(savedToDownloads("Lease"));
        assertFalse(savedToDownloads("Lease.pdf.pdf")); // saved with its one extension
    }

    @Test
    public void theSignRequestsCertificateIsSavedIntoDownloads() throws Exception {
        Store.Document lease = server.store.addDocument("Lease.pdf", ann.rootFolderId, ann.id);
        // The send-to-sign is recorded in the store before the worker runs, so the document's
        // systemId already has a sign request when the certificate is asked for.
        server.store.share.sendToSign(ann, lease.id, "Bob Stone", "bob@example.com", null, null, Collections.emptyMap());
        S2SDownloadWorker.enqueue(lease.systemId, "s2s_certificate.zip"); // the status screen's "download certificate"
        assertEquals(WorkInfo.State.SUCCEEDED, finished(S2SDownloadWorker.class.getName()));
        assertTrue(savedToDownloads("certificate"));
    }

    @Test
    public void theFolderRefreshStoresTheFolderStructure() throws Exception {
        server.store.addDocument("Lease.pdf", ann.rootFolderId, ann.id);
        // The work is queued under the tag UPDATE_STRUCTURE_WORKER_TAG, which is the tag finished
        // polls below.
        UpdateStructureWorkerNewDesign.proceed(WorkManager.getInstance(app), ann.rootFolderId,
                UpdateStructureWorkerNewDesign.LoadType.Refresh, 0, 1, 100, null, false); // the documents list's refresh
        assertEquals(WorkInfo.State.SUCCEEDED, finished("UPDATE_STRUCTURE_WORKER_TAG"));
        // The query runs on an io thread while the test thread waits in blockingGet for the list
        // of rows.
        List<Project> stored = MyDocsRepository.create().getDao().rawProjectsQuery(new SimpleSQLiteQuery(
                "SELECT * FROM myDocsProjects WHERE folder_id = ?", new Object[]{ann.rootFolderId}))
                .subscribeOn(Schedulers.io()).blockingGet();
        // Exactly one row is expected, for the one document added to the root folder.
        assertEquals(1, stored.size());
        assertEquals("Lease.pdf", stored.get(0).filename);
    }

    /**
     * True if any recorded insert went to Downloads' external content URI with a display name
     * starting with name; with |= a match stays true while the loop goes on. The prefix match lets
     * "Lease" match a saved "Lease.pdf".
     */
    private boolean savedToDownloads(String name) {
        boolean saved = false;
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            saved |= insert.getUri().equals(MediaStore.Downloads.EXTERNAL_CONTENT_URI)
                    && insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith(name);
        }
        return saved;
    }

    /** Waits for the work of the tag to end; returns how it ended. */
    private WorkInfo.State finished(String tag) throws InterruptedException {
        // Each check calls state, which queries WorkManager again; the state returned afterwards
        // may still be ENQUEUED, RUNNING, or null if the work never ended.
        StartSupport.waitFor(() -> state(tag) == WorkInfo.State.SUCCEEDED || state(tag) == WorkInfo.State.FAILED);
        return state(tag);
    }

    /**
     * Only the first WorkInfo for the tag is read, and null means nothing is queued under it.
     * Checked exceptions from the future's get are rethrown unchecked so that state can be called
     * inside lambdas.
     */
    private WorkInfo.State state(String tag) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
