package com.ixvizo.file_storage.clouds;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.DrataVoApplication;
import com.dalreza.dalletro.clouds.CloudContract;
import com.dalreza.dalletro.clouds.CloudModelImpl;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.dratavo.mydocs.data.Folder;
import com.ixvizo.file_storage.FileExplorerViewModelNewDesign;

import app.cloud.save.CloudFileGateway;
import app.mydocs.repository.MyDocsRepository;

/**
 * Browses the connected Box account with the token CloudsConnectorActivity saved for it.
 */
public class BoxExplorerViewModelNewDesign extends FileExplorerViewModelNewDesign {

    private final CloudContract.CloudModel clouds;
    private BoxGateway gateway;

    public BoxExplorerViewModelNewDesign(MyDocsRepository dataManager, Bundle bundle, SavedStateHandle state) {
        super(dataManager, bundle, state);
        clouds = new CloudModelImpl(DrataVoApplication.getAppContext());
    }

    @Override
    protected boolean authAvailable() {
        return clouds.isCloudConnect(CloudsConnectorActivity.BOX);
    }

    @Override
    protected int getCloudId() {
        return CloudsConnectorActivity.BOX;
    }

    // Box numbers the root folder 0.
    @Override
    protected String getRootId() {
        return "0";
    }

    @Override
    public String getUploadType() {
        return "box";
    }

    // The id SaveToCloudActivity.CloudOption.Box carries.
    @Override
    public long getCloudFolderId() {
        return Folder.BOX_FOLDER_ID;
    }

    /**
     * Built on first use, after the account is connected.
     */
    @Override
    protected CloudFileGateway getModel() {
        if (gateway == null) {
            gateway = new BoxGateway(clouds.getCloudToken(CloudsConnectorActivity.BOX));
        }
        return gateway;
    }
}
