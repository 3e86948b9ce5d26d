package com.ixvizo.file_storage.clouds;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.DrataVoApplication;
import com.dalreza.dalletro.clouds.CloudModelImpl;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.dratavo.mydocs.data.Folder;
import com.ixvizo.file_storage.FileExplorerViewModelNewDesign;

import app.cloud.save.CloudFileGateway;
import app.dropbox.DropboxRepository;
import app.mydocs.repository.MyDocsRepository;

/**
 * Browses the connected Dropbox account; the token saved by CloudsConnectorActivity is handed to
 * the repository once the connection completes.
 */
public class DropboxExplorerViewModelNewDesign extends FileExplorerViewModelNewDesign {

    private final DropboxRepository repository;

    public DropboxExplorerViewModelNewDesign(MyDocsRepository dataManager, Bundle bundle, SavedStateHandle state) {
        super(dataManager, bundle, state);
        repository = new DropboxRepository(DrataVoApplication.getAppContext());
    }

    @Override
    protected boolean authAvailable() {
        return repository.getAccessToken() != null;
    }

    @Override
    public void onAuthComplete() {
        String token = new CloudModelImpl(DrataVoApplication.getAppContext()).getCloudToken(CloudsConnectorActivity.DROPBOX);
        if (token != null) {
            repository.setAccessToken(token);
        }
        repository.initClient();
        super.onAuthComplete();
    }

    @Override
    protected int getCloudId() {
        return CloudsConnectorActivity.DROPBOX;
    }

    // Dropbox lists its root under the empty path.
    @Override
    protected String getRootId() {
        return "";
    }

    @Override
    public String getUploadType() {
        return "dropbox";
    }

    // The id SaveToCloudActivity.CloudOption.Dropbox carries.
    @Override
    public long getCloudFolderId() {
        return Folder.DROPBOX_FOLDER_ID;
    }

    @Override
    protected CloudFileGateway getModel() {
        return repository;
    }
}
