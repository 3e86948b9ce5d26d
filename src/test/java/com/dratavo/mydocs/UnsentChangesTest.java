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
        Intent documentsList = StartSupport.signIn(app, "ann@example.com", "secret12");
        OperationsDataSource operations = UsersDatabase.getInstance(app).getUserDao();
        operations.deleteOperations(new StringHolder(ann.id)) // writes the user's row, as the editor's first save does
                .subscribeOn(Schedulers.io()).blockingAwait();
        operations.saveOperation(new ProjectEntity(ann.id, 1, "1005", "{}", true, ""))
                .subscribeOn(Schedulers.io()).blockingAwait();

        FragmentActivity list = (FragmentActivity) StartSupport.follow(app, documentsList);
        reconnect(); // the list asks once the connection comes back
        StartSupport.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("sendEditorOperationsDialog") != null);
        DialogFragment retry = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("sendEditorOperationsDialog");
        retry.getDialog().findViewById(R.id.negativeButton).performClick();
        StartSupport.settle();

        assertEquals(1, UsersDatabase.getInstance(app).getUserDao().loadAllOperations(ann.id)
                .subscribeOn(Schedulers.io()).blockingGet().size());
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
