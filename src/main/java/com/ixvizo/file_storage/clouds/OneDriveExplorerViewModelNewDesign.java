package com.ixvizo.file_storage.clouds;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.DrataVoApplication;
import com.dalreza.dalletro.clouds.CloudContract;
import com.dalreza.dalletro.clouds.CloudModelImpl;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.dratavo.mydocs.data.Folder;
import com.ixvizo.file_storage.FileExplorerViewModelNewDesign;
import com.microsoft.graph.requests.GraphServiceClient;

import java.util.concurrent.CompletableFuture;

import app.cloud.save.CloudFileGateway;
import app.mydocs.repository.MyDocsRepository;
import cloud.zalneren.OneDriveService;

/**
 * Browses the connected OneDrive account through Microsoft Graph, signed with the token that
 * CloudsConnectorActivity saved for it.
 */
public class OneDriveExplorerViewModelNewDesign extends FileExplorerViewModelNewDesign {

    private final CloudContract.CloudModel clouds;
    private OneDriveService service;

    public OneDriveExplorerViewModelNewDesign(MyDocsRepository dataManager, Bundle bundle, SavedStateHandle state) {
        super(dataManager, bundle, state);
        clouds = new CloudModelImpl(DrataVoApplication.getAppContext());
    }

    @Override
    protected boolean authAvailable() {
        return clouds.isCloudConnect(CloudsConnectorActivity.ONE_DRIVE);
    }

    @Override
    protected int getCloudId() {
        return CloudsConnectorActivity.ONE_DRIVE;
    }

    // OneDriveService lists the drive root for "NULL".
    @Override
    protected String getRootId() {
        return "NULL";
    }

    @Override
    public String getUploadType() {
        return "onedrive";
    }

    // The id SaveToCloudActivity.CloudOption.OneDrive carries.
    @Override
    public long getCloudFolderId() {
        return Folder.ONEDRIVE_FOLDER_ID;
    }

    /**
     * Built on first use, after the account is connected, so it signs requests with the saved
     * token.
     */
    @Override
    protected CloudFileGateway getModel() {
        if (service == null) {
            String token = clouds.getCloudToken(CloudsConnectorActivity.ONE_DRIVE);
            GraphServiceClient graphClient = GraphServiceClient.builder()
                    .authenticationProvider(requestUrl -> CompletableFuture.completedFuture(token))
                    .buildClient();
            service = new OneDriveService(graphClient);
        }
        return service;
    }
}
