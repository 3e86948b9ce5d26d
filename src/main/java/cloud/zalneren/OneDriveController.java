/*
 * Presenter for the OneDrive save and browse screen, built on BaseCloudSavePresenter. init opens
 * the save connector. When onConnectorCancelled fires, it builds a Graph client that authorises
 * each request with the token held by MsalAuthManager and wraps it in OneDriveService. Only after
 * that does it hand on to the base class. Before that point getRepository returns null.
 */
package cloud.zalneren;

import android.app.Activity;
import android.os.Bundle;

import app.cloud.save.BaseCloudSavePresenter;
import app.cloud.save.CloudFileGateway;
import app.cloud.save.CloudSaveView;

import com.microsoft.graph.requests.GraphServiceClient;

import java.util.concurrent.CompletableFuture;

import okhttp3.Request;

public class OneDriveController extends BaseCloudSavePresenter<CloudSaveView> implements CloudView {

    private CloudSource service;

    @Override
    public void onConnectorCancelled() {
        GraphServiceClient<Request> graphClient = GraphServiceClient.builder()
                .authenticationProvider(
                        requestUrl -> CompletableFuture.completedFuture(MsalAuthManager.getInstance()
                                .getAccessToken()))
                .buildClient();

        this.service = new OneDriveService(graphClient);

        super.onConnectorCancelled();
    }

    @Override
    public void init(Bundle savedInstanceState, Activity activity, boolean isSaveMode) {
        super.init(savedInstanceState, activity, isSaveMode);
        openSaveConnector();
    }

    @Override
    public int getCloudIndex() {
        // Fixed index this presenter reports to the base class as its cloud.
        return 4;
    }

    @Override
    protected CloudFileGateway getRepository() {
        return service;
    }

    @Override
    protected String getStorageKey() {
        // Same literal that OneDriveService.listDocuments treats as the drive root.
        return "NULL";
    }
}
