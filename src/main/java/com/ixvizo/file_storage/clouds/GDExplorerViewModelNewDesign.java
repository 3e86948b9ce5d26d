package com.ixvizo.file_storage.clouds;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.DrataVoApplication;
import com.dalreza.dalletro.clouds.CloudModelImpl;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dratavo.mydocs.data.Folder;
import com.ixvizo.file_storage.FileExplorerViewModelNewDesign;

import app.cloud.save.CloudFileGateway;
import app.mydocs.repository.MyDocsRepository;

/**
 * Browses Google Drive with the Google account connected through CloudsConnectorActivity.
 */
public class GDExplorerViewModelNewDesign extends FileExplorerViewModelNewDesign {

    private GoogleDriveGateway gateway;

    public GDExplorerViewModelNewDesign(MyDocsRepository dataManager, Bundle bundle, SavedStateHandle state) {
        super(dataManager, bundle, state);
    }

    @Override
    protected boolean authAvailable() {
        Context context = DrataVoApplication.getAppContext();
        return new CloudModelImpl(context).isCloudConnect(CloudsConnectorActivity.GOOGLE_DRIVE)
                && GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    @Override
    protected int getCloudId() {
        return CloudsConnectorActivity.GOOGLE_DRIVE;
    }

    @Override
    protected String getRootId() {
        return "root";
    }

    @Override
    public String getUploadType() {
        return "googledrive";
    }

    // The id SaveToCloudActivity.CloudOption.GoogleDrive carries.
    @Override
    public long getCloudFolderId() {
        return Folder.GOOGLE_DRIVE_FOLDER_ID;
    }

    /**
     * Built on first use, after the account is connected.
     */
    @Override
    protected CloudFileGateway getModel() {
        if (gateway == null) {
            Context context = DrataVoApplication.getAppContext();
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            gateway = new GoogleDriveGateway(context, account == null ? null : account.getAccount());
        }
        return gateway;
    }
}
