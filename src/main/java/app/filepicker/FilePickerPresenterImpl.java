/*
 * Runs the device-file form of the cloud save flow, using a LocalFileSource as its repository. The
 * source is set up in init, and loadDocuments asks the view to open the system picker with that
 * source's intent. When the picker returns, handleActivityResult closes the view on cancel. For
 * request 102 with RESULT_OK, it resolves the chosen Uri through the source and hands the item to
 * onDocumentChosen.
 */
package app.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import app.cloud.save.BaseCloudSavePresenter;
import app.cloud.save.CloudFileGateway;

import app.ui2.FileListTransformers;

public class FilePickerPresenterImpl extends BaseCloudSavePresenter<FilePickerView> implements  FilePickerPresenter {
    private FileSource source;

    @Override
    public void init(Bundle s, Activity context, boolean saveMode) {
        super.init(s, context, saveMode);
        // Assigned after super.init and before onConnectorCancelled, so calls from
        // onConnectorCancelled onward see a source.
        source = new LocalFileSource();
        // A null bundle means a fresh start rather than a restored state.
        if (s == null) {
            onConnectorCancelled();
        }
    }

    @Override
    public int getCloudIndex() {
        return 0;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Context context) {
        // A cancelled result means the user cancelled, so the view closes.
        if (resultCode == Activity.RESULT_CANCELED) {
            // This check comes before the request code test, so a cancel closes the view whatever
            // the request was.
            getView().closeView();
        } else {
            // 102 is the picker request
            if (requestCode == 102) {
                if (resultCode == Activity.RESULT_OK) {
                    // The subscription is kept in disposables so it is cleared with the presenter;
                    // copy failures that resolveResult wraps as errors reach handleError.
                    io.reactivex.disposables.Disposable disposable = source.resolveResult(context, data).compose(FileListTransformers.applyIoSchedulers())
                            .subscribe(this::onDocumentChosen, this::handleError);
                    disposables.add(disposable);
                }
            }

        }
    }

    @Override
    protected CloudFileGateway getRepository() {
        return source;
    }

    @Override
    protected String getStorageKey() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Override
    protected void loadDocuments(String key) {
        // The key is not used; loading here means opening the picker.
        getView().launchPicker(source.getIntent());
    }
}
