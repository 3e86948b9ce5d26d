package com.ixvizo.file_storage.clouds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.ixvizo.file_storage.FileExplorerViewModelNewDesign;

import app.cloud.save.CloudFileGateway;
import app.filepicker.FileSource;
import app.filepicker.LocalFileSource;
import app.mydocs.repository.MyDocsRepository;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks a file on the device through the system picker instead of browsing a cloud: start() asks
 * for the picker, and the picked file is copied to the cache and returned as the upload file.
 */
public class LocalExplorerViewModelNewDesign extends FileExplorerViewModelNewDesign {

    private final FileSource source = new LocalFileSource();

    public LocalExplorerViewModelNewDesign(MyDocsRepository dataManager, Bundle bundle, SavedStateHandle state) {
        super(dataManager, bundle, state);
    }

    // The device has no account to connect, so start() always opens the picker.
    @Override
    protected boolean authAvailable() {
        return false;
    }

    public Intent getIntent() {
        return source.getIntent();
    }

    /**
     * Takes the picker's result: the picked file becomes the selection and is exported right
     * away, which hands its path back through fileReadyLiveData.
     */
    public void activityResult(Activity activity, Intent data) {
        getCompositeDisposable().add(
                Observable.defer(() -> source.resolveResult(activity.getApplicationContext(), data))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            setSelectedCloudFile(item);
                            exportFile();
                        }, this::processError));
    }

    // The id of SaveToCloudActivity.CloudOption.Device.
    @Override
    protected int getCloudId() {
        return 0;
    }

    @Override
    protected String getRootId() {
        return "";
    }

    @Override
    public String getUploadType() {
        return "device";
    }

    // The id SaveToCloudActivity.CloudOption.Device carries.
    @Override
    public long getCloudFolderId() {
        return 0L;
    }

    @Override
    protected CloudFileGateway getModel() {
        return source;
    }
}
