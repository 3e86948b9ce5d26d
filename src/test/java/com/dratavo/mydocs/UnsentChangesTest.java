package com.dratavo.mydocs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dratavo.R;
import com.dratavo.database.UsersDatabase;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.project.OperationsDataSource;
import app.project.entity.ProjectEntity;
import app.project.entity.StringHolder;
import io.reactivex.schedulers.Schedulers;
import standin.ApiServerStandIn;
import standin.Store;

/**
 * Editor changes the server has not confirmed wait on the device; the documents list offers to send them. Its
 * other button sends them again later too, and keeps them until they are confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnsentChangesTest {
    /** A text the editor put on the document's first page, as it stores the change. */
    private static final String CHANGE = "{\"operations\":[{\"id\":{\"clientId\":1,\"localId\":7},\"properties\":{"
            + "\"group\":\"tools\",\"type\":\"text\",\"subType\":\"none\",\"pageId\":0,"
            + "\"element\":{\"clientId\":1,\"localId\":7}}}],"
            + "\"auth\":{\"properties\":{\"urlParams\":{}}},\"destroy\":{}}";
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        DocsScreens.forgetEarlierApplications();
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        ServiceSettingsDialog.setNewDesign(app, false); // the legacy list asks about unsent changes
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theRetryDialogsOtherButtonKeepsTheUnsentChanges() throws Exception {
        showRetryDialog(new ProjectEntity(ann.id, 1, "1005", "{}", true, ""))
                .getDialog().findViewById(R.id.negativeButton).performClick();
        StartSupport.settle();

        assertEquals(1, UsersDatabase.getInstance(app).getUserDao().loadAllOperations(ann.id)
                .subscribeOn(Schedulers.io()).blockingGet().size());
    }

    @Test
    public void theRetryDialogsButtonSendsTheChangesOnce() throws Exception {
        showRetryDialog(new ProjectEntity(ann.id, 1, "1005", CHANGE, true, "{\"operations\":[]}"))
                .getDialog().findViewById(R.id.positiveButton).performClick();
        StartSupport.waitFor(() -> versionsSent() >= 4);
        StartSupport.settle();

        assertEquals(4, versionsSent()); // the stand-in takes no version: one send is its first try and three retries
    }

    private long versionsSent() {
        return server.served.stream().filter("POST /api_v3/ws/version/create"::equals).count();
    }

    /** Signs in with the change stored unconfirmed; returns the dialog that offers to send it. */
    private DialogFragment showRetryDialog(ProjectEntity change) throws Exception {
        Intent documentsList = StartSupport.signIn(app, "ann@example.com", "secret12");
        OperationsDataSource operations = UsersDatabase.getInstance(app).getUserDao();
        operations.deleteOperations(new StringHolder(ann.id)) // writes the user's row, as the editor's first save does
                .subscribeOn(Schedulers.io()).blockingAwait();
        operations.saveOperation(change).subscribeOn(Schedulers.io()).blockingAwait();

        FragmentActivity list = (FragmentActivity) StartSupport.follow(app, documentsList);
        reconnect(); // the list asks once the connection comes back
        StartSupport.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("sendEditorOperationsDialog") != null);
        return (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("sendEditorOperationsDialog");
    }

    private void reconnect() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StartSupport.settle();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StartSupport.settle();
    }
}
