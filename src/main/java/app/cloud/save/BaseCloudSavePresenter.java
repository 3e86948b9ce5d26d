/*
 * Runs a cloud file browser and save flow for a view. A StringHistory holds a stack of folder ids:
 * it starts at getStorageKey(), and the folder on top is the one that gets listed through the
 * subclass's CloudFileGateway. init must be called before any other method, because it creates or
 * restores that stack and sets appRoot. saveState writes the stack under "HANDLER" so that init
 * can read it back when the screen is recreated. Listing and attaching run on IO schedulers, show
 * loading when subscribed and dismiss it when finished, and their subscriptions go into the shared
 * disposables. Dropbox network and host-lookup failures close the view instead of using the
 * default error handling.
 */
package app.cloud.save;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import app.drive.DriveItem2;
import app.ui2.FileListTransformers;
import app.ui2.StringHistory;
import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.data.Folder;
import io.reactivex.Observable;
import com.dropbox.core.NetworkIOException;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.List;

public abstract class BaseCloudSavePresenter<T extends CloudSaveView>
        extends BaseMvpPresenter<T>
        implements CloudSavePresenter {

    /**
     * Stack of folder ids. Its bottom entry is the storage key pushed in init, and getCurrent() is
     * the folder on screen; it is pushed when the user opens a folder and popped on back.
     */
    protected StringHistory handler;
    /**
     * Kept weak so the presenter does not hold the activity; it is read only for analytics, where
     * get() returns null once the activity has been collected.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Chooses what onConnectorCancelled does: offer the save choice, or reload the current folder.
     */
    protected boolean isSaveMode;
    @Override
    public void onUploadRequested() {
            openUploadConnector();
    }

    @Override
    public void init(Bundle savedInstanceState, Activity activity, boolean isSaveMode) {
        // A fresh start seeds the stack with the root key, while a recreated screen takes back the
        // parcel that saveState stored under the same "HANDLER" key.
        if (savedInstanceState == null) {
            handler = new StringHistory();
            handler.push(getStorageKey());
        } else {
            handler = savedInstanceState.getParcelable("HANDLER");
        }
        // Local folder handed to every attachFile call made by onDocumentChosen.
        appRoot = Folder.getAppRootFolder(activity);
        activityRef = new WeakReference<>(activity);
        this.isSaveMode = isSaveMode;
    }

    @Override
    public void onConnectorReturned() {
            getView().closeView();
    }

    @Override
    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable("HANDLER", handler);
    }

    @Override
    public Observable<String> uploadFile(@NonNull File file, @NonNull String name) {
        return getRepository().uploadFile(file, name);
    }

    @Override
    public void handleError(Throwable t) {
        // Dropbox network errors and network lookup failures close the screen instead of using the default error
        // handling.
        if (t instanceof NetworkIOException || t instanceof UnknownHostException) {
            getView().dismissLoading();
            getView().closeView();
        } else {
            super.handleError(t);
        }
    }

    private File appRoot;

    protected abstract CloudFileGateway getRepository();

    @Override
    public void refreshDocuments() {
        // goBack() pops one level; a null result closes the screen, otherwise the new top folder
        // is reloaded. Opening folder A and pressing back therefore lists the root again.
        if (handler.goBack() == null) {
            getView().closeView();
        } else {
            loadDocuments(handler.getCurrent());
        }
    }

    protected abstract String getStorageKey();

    @Override
    public void onDocumentPicked(DriveItem2 item) {
        // The id is pushed before loading so that getCurrent() returns it, and back navigation can
        // later pop to the parent.
        handler.push(item.getId());
        loadDocuments(handler.getCurrent());
    }

    public abstract int getCloudIndex();

    @Override
    public void onDocumentChosen(@NonNull DriveItem2 item) {
        // Shows loading on subscribe and logs the analytics event only on completion. Loading is
        // dismissed on both success and error, and the resulting string goes to showFinalDialog2.
        io.reactivex.disposables.Disposable disposable = getRepository().attachFile(item, appRoot)
                .compose(FileListTransformers.applyIoSchedulers())
                .doOnSubscribe(this::onUploadStarted)
                .doOnComplete(() -> trackUpload(item))
                .doFinally(getView()::dismissLoading)
                .subscribe(getView()::showFinalDialog2, this::handleError);
        disposables.add(disposable);
    }

    @Override
    public void onSaveDone(String saveMessage) {
        getView().showFinalDialog(saveMessage);
    }

    @Override
    public void onConnectorCancelled() {
        // In save mode the view offers the save choice, passing true only when this backend's
        // cloud index is 0; otherwise the current folder is listed again.
        if (isSaveMode) {
            getView().showSaveChoice(getCloudIndex() == 0);

        } else {
            loadDocuments(handler.getCurrent());
        }
    }

    protected void loadDocuments(String id) {

        // The list is sorted before section headers are inserted, so headers are added to the
        // ordered list; the schedulers are applied last.
        io.reactivex.disposables.Disposable disposable = getRepository().listDocuments(id)
                .compose(FileListTransformers.sortTransformer())
                .compose(FileListTransformers.sectionHeadersTransformer(DrataVoApplication.getAppContext()))
                .compose(FileListTransformers.applyIoSchedulers())
                .doOnSubscribe(this::onListLoadStarted)
                .doFinally(getView()::dismissLoading)
                .doOnError(this::handleError)
                .subscribe(this::onDocumentsLoaded, this::handleError);
        disposables.add(disposable);
    }

    private void onListLoadStarted(io.reactivex.disposables.Disposable d) {
        getView().showLoading();
    }

    private void onDocumentsLoaded(List docs) {
        getView().showDocuments(docs);
    }

    private void onUploadStarted(io.reactivex.disposables.Disposable d) {
        getView().showLoading();
    }

    private void trackUpload(DriveItem2 item) {
        // activityRef.get() returns null if the activity has already been collected.
        AnalyticsTracker.getInstance(activityRef.get())
                .logItemSelection("upload_document", item.getAnalyticItemName());
    }

    /**
     * The fragment starts this connector with request code 100, whose result comes back through
     * onSaveDone or onConnectorCancelled.
     */
    public void openSaveConnector(){
        getView().openCloudConnector(getCloudIndex());
    }

    /**
     * The fragment starts this connector with request code 101; any result from it calls
     * onConnectorReturned, which closes the view.
     */
    public void openUploadConnector(){
        getView().openCloudUpload(getCloudIndex());
    }
}
