/*
 * Drives the Dropbox cloud-save flow on top of the shared base presenter, backed by a
 * DropboxRepository created during init. On a fresh start it opens the connector when no access
 * token is stored, otherwise it goes straight to onConnectorCancelled, which builds the client
 * before the base handling runs.
 */
package app.dropbox;

import android.app.Activity;
import android.os.Bundle;

import app.cloud.save.BaseCloudSavePresenter;
import app.cloud.save.CloudFileGateway;
import app.cloud.save.CloudSaveView;

public class DropboxPresenterImpl extends BaseCloudSavePresenter<CloudSaveView> implements DropboxPresenter {

    private DropboxService service;

    @Override
    public void onConnectorCancelled() {
        // The client is rebuilt from whatever token is stored at this moment, before the base
        // class continues.
        service.initClient();
        super.onConnectorCancelled();
    }

    @Override
    public void init(Bundle savedInstanceState, Activity activity, boolean isSaveMode) {
        super.init(savedInstanceState, activity, isSaveMode);
        service = new DropboxRepository(activity.getApplicationContext());

        // On a restored state the token check and loading are skipped, but service is created
        // first, so getRepository returns it after any init.
        if (savedInstanceState != null) {
            return;
        }

        checkAccountAndLoad();
    }

    private void checkAccountAndLoad() {
        if (isTokenMissing()) {
            openSaveConnector();
        } else {
            onConnectorCancelled();
        }
    }

    @Override
    public int getCloudIndex() {
        return 1;
    }

    private boolean isTokenMissing() {
        return service.getAccessToken() == null;
    }

    @Override
    protected String getStorageKey() {
        return "";
    }

    @Override
    protected CloudFileGateway getRepository() {
        return service;
    }
}
