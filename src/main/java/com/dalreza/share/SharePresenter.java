/*
 * Runs a sharing screen: it keeps the current ShareState, gets data from ShareModel through RxJava
 * streams and passes the results to ShareView, either as a new state or as a PresenterEvent.
 * onCreate picks the first state, or restores it from a saved Bundle, and changeState swaps it
 * later. Document and recipient edits first post a shimmer event, then post the result event, or
 * an error event followed by a snackbar or processError. Share, update and unshare calls show
 * loading when subscribed and dismiss it in doFinally. Every subscription goes into the inherited
 * compositeDisposable.
 */
package com.dalreza.share;

import android.os.Bundle;
import android.util.Pair;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.s2s.model.exception.DocumentAddException;
import com.dalreza.s2s.model.exception.DocumentAlredySelectedException;
import com.dalreza.s2s.model.exception.RecipientSelectedException;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.model.data.PresenterEvent;
import com.dalreza.share.model.data.ShareReminderAuthContainer;
import com.dalreza.share.model.data.ShareSetting;
import com.dalreza.share.model.data.ShimmerMock;
import com.dalreza.share.model.data.entities.ShareDocument;
import com.dalreza.share.model.data.entities.ShareRecipient;
import com.dalreza.share.model.state.ShareState;
import com.dalreza.share.model.state.ShareStateFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class SharePresenter extends BasePresenter<ShareView> {

    /**
     * Taken from the application component in the constructor, so that component must be set up
     * before the presenter is created.
     */
    private ShareModel model;
    /**
     * Set by onCreate and changeState; onSaveInstanceState dereferences it, so it needs onCreate
     * to have run first.
     */
    private ShareState currentState;
    /**
     * Maps the initState codes from onCreate to status states; getState turns any code missing
     * here into a setup state.
     */
    private HashMap<Integer, ShareState> stateHashMap = new HashMap<>();

    public SharePresenter() {
        // keys: 0 - share by email, 2 - share by link, 1 - share folder
        stateHashMap.put(0, ShareStateFactory.createShareEmailStatusState());
        stateHashMap.put(2, ShareStateFactory.createShareLinkStatusState());
        stateHashMap.put(1, ShareStateFactory.createShareFolderStatusState());
        model = DrataVoApplication.appComponent.getShareModel();
    }

    //STATE
    public void onCreate(Bundle savedInstanceState, Long id, int initState, boolean isFolder) {
        Disposable disposable;
        // A saved bundle takes priority: the state comes from the bundle, and initState and
        // isFolder are ignored.
        if (savedInstanceState != null) {
            currentState = ShareState.onRestoreInstanceState(savedInstanceState);
            // requireNonNull throws at once if no state could be restored, so that failure never
            // reaches processError.
            disposable = Objects.requireNonNull(currentState).getRestoreObservable(model, id)
                    .doOnSubscribe(disp -> getView().showLoading())
                    .doFinally(getView()::dismissLoading)
                    .subscribe(data -> getView().onNewState(currentState, data, savedInstanceState), this::processError);
        } else {
            // For example, initState 2 gives the link status state; initState 7 with isFolder true
            // gives the folder setup state.
            currentState = getState(initState, isFolder);
            disposable = Objects.requireNonNull(currentState).getCreationObservable(model, id)
                    .doOnSubscribe(disp -> getView().showLoading())
                    .doFinally(getView()::dismissLoading)
                    .subscribe(data -> getView().onNewState(currentState, data), this::processError);
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Looks the code up in stateHashMap and falls back on isFolder only when the key is absent, so
     * for codes 0 to 2 isFolder has no effect.
     */
    private ShareState getState(int initState, boolean isFolder) {
        ShareState state = stateHashMap.get(initState);
        if (state == null) {
            if (isFolder)
                state = ShareStateFactory.createShareFolderSetupState();
            else
                state = ShareStateFactory.createShareEmailSetupState();
        }
        return state;
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Writes the state into the bundle that ShareState.onRestoreInstanceState reads back in
        // onCreate.
        currentState.onSaveInstanceState(savedInstanceState);
    }

    //DOCUMENTS_LIST
    public void addDocument(String id) {
        // Long.parseLong throws NumberFormatException for a non-numeric id before the stream
        // exists, so neither the shimmer event nor the error event is sent.
        Disposable disposable = model.getDocumentMultiInfo(Long.parseLong(id))
                .doOnSubscribe(disp -> getView().onEvent(PresenterEvent.ADD_DOCUMENT_SHIMMER, new ShimmerMock()))
                .subscribe(data -> getView().onEvent(PresenterEvent.ADD_DOCUMENT, data), this::onAddDocumentError);
        compositeDisposable.add(disposable);
    }

    private void onAddDocumentError(Throwable t) {
        // The error event goes out first, so the view can remove the shimmer row whatever the
        // cause.
        getView().onEvent(PresenterEvent.ADD_DOCUMENT_ERROR, null);
        // Only these two exceptions are shown as a snackbar with their message; any other failure
        // goes to processError.
        if (t instanceof DocumentAddException || t instanceof DocumentAlredySelectedException) {
            getView().showSnackBar(t.getMessage());
        } else {
            processError(t);
        }
    }

    public void deleteDocument(ShareDocument document) {
        // The view gets the model's emitted value with REMOVE_DOCUMENT, not the document that was
        // passed in.
        Disposable disposable = model.deleteDocument(document)
                .subscribe(data -> getView().onEvent(PresenterEvent.REMOVE_DOCUMENT, data), this::processError);
        compositeDisposable.add(disposable);
    }

    //STATE
    public void changeState(ShareState shareState) {
        // The helper is null, so getCreationObservable gets no id or extra data.
        changeState(shareState, null);
    }

    public void changeState(ShareState shareState, Object helper) {
        // The state is swapped before the observable emits. A later changeState call therefore
        // makes an earlier request drop its result, even if it finishes last.
        currentState = shareState;
        // The helper takes the place of the id that onCreate passes; unlike onCreate, no loading
        // indicator is shown here.
        Disposable disposable = shareState.getCreationObservable(model, helper)
                .subscribe(data -> {
                    // Reference comparison: the result is used only if this exact state object is
                    // still current.
                    if (currentState == shareState) getView().onNewState(shareState, data);
                }, this::processError);
        compositeDisposable.add(disposable);
    }

    //RECIPIENTS
    public void addRecipient(String name, String email) {
        // A null or empty email is dropped without any event, so the view gets no shimmer and no
        // error.
        if (email != null && !email.isEmpty()) {
            Disposable disposable = model.addRecipient(name, email)
                    .doOnSubscribe(disposable1 -> getView().onEvent(PresenterEvent.ADD_RECIPIENT_SHIMMER, new ShimmerMock()))
                    .subscribe(data -> getView().onEvent(PresenterEvent.ADD_RECIPIENT, data), throwable -> {
                        getView().onEvent(PresenterEvent.ADD_RECIPIENT_ERROR, null);
                        if (throwable instanceof RecipientSelectedException) {
                            // This uses the resource-id overload of showSnackBar, not the
                            // exception message.
                            getView().showSnackBar(((RecipientSelectedException) throwable).getErrorRes());
                        } else {
                            processError(throwable);
                        }
                    });
            compositeDisposable.add(disposable);
        }
    }

    public void deleteRecipient(ShareRecipient recipient) {
        Disposable disposable = model.deleteRecipient(recipient)
                .subscribe(data -> getView().onEvent(PresenterEvent.REMOVE_RECIPIENT, data), this::processError);
        compositeDisposable.add(disposable);
    }

    public void prepareRecipientForDeletion(long id) {
        // Posts the same REMOVE_RECIPIENT event as deleteRecipient, so the view handles both the
        // same way.
        Disposable disposable = model.prepareRecipientForDeletion(id)
                .subscribe(data -> getView().onEvent(PresenterEvent.REMOVE_RECIPIENT, data), this::processError);
        compositeDisposable.add(disposable);
    }

    public void updateRecipientSettings(String recipient, ShareSetting shareSetting) {
        // The recipient is identified by a String here, while deleteRecipient takes a
        // ShareRecipient entity.
        Disposable disposable = model.updateRecipient(recipient, shareSetting)
                .subscribe(data -> getView().onEvent(PresenterEvent.UPDATE_RECIPIENT, data), this::processError);
        compositeDisposable.add(disposable);
    }

    //SHARE
    public void shareDocument(ShareReminderAuthContainer emailContainer) {
        // doFinally runs on completion and on error, so the loading indicator is dismissed in both
        // cases.
        Disposable disposable = model.shareDocument(emailContainer)
                .doOnSubscribe(disp -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().onEvent(PresenterEvent.ENTITY_SHARED, null),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void updateOwnerSettings(ShareSetting newSetting) {
        // UPDATE_OWNER_SETTINGS carries the caller's newSetting, because the completable emits no
        // value.
        Disposable disposable = model.updateOwner(newSetting)
                .doOnSubscribe(disp -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().onEvent(PresenterEvent.UPDATE_OWNER_SETTINGS, newSetting),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void updateOwnerEnabledLinkSettings(ShareSetting newSetting, ShareReminderAuthContainer shareInfo) {
        // Reports the same event and data as updateOwnerSettings, so the view cannot tell the two
        // calls apart.
        Disposable disposable = model.updateOwnerEnabledLinkSettings(newSetting, shareInfo)
                .doOnSubscribe(disp -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().onEvent(PresenterEvent.UPDATE_OWNER_SETTINGS, newSetting),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void updateShareLinkDocument(Object object) {
        // The argument must be a Pair whose first value is a ShareReminderAuthContainer, or the
        // casts throw ClassCastException before any request starts.
        Pair pair = (Pair) object;
        // This is the only chain here that moves its callbacks to the main thread explicitly;
        // success is ignored.
        Disposable disposable = model.updateShareLinkDocument((ShareReminderAuthContainer) pair.first)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disp -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(mock -> {
                }, t -> {
                    // pair.second goes back with CHECK_BOX_ERROR, so the view can use it to undo
                    // the checkbox change.
                    getView().onEvent(PresenterEvent.CHECK_BOX_ERROR, pair.second);
                    processError(t);
                });
        compositeDisposable.add(disposable);
    }

    public void unshareFolder() {
        // Posts the same ENTITY_UNSHARED event as unshareDocument and revokeLink.
        Disposable disposable = model.unshareFolder()
                .doOnSubscribe(disp -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().onEvent(PresenterEvent.ENTITY_UNSHARED, null),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void unshareDocument() {
        Disposable disposable = model.unshareDocument()
                .doOnSubscribe(disp -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().onEvent(PresenterEvent.ENTITY_UNSHARED, null),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void revokeLink() {
        // This stream emits a value, unlike the completables next to it, but the value is ignored
        // and only ENTITY_UNSHARED is posted.
        Disposable disposable = model.revokeLink()
                .doOnSubscribe(disp -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(mock -> getView().onEvent(PresenterEvent.ENTITY_UNSHARED, null),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void updateDocumentsQueue(List<?> mDocumentsList) {
        //noinspection Convert2MethodRef
        Disposable disposable = model.updateDocumentsQueue(mDocumentsList).subscribe(() -> {
        }, this::processError);
        compositeDisposable.add(disposable);
    }

    public void updateSharedDocument(ShareReminderAuthContainer shareInfo) {
        // Completion is reported as ENTITY_SHARED, the same event as a first share.
        Disposable disposable = model.updateSharedDocument(shareInfo)
                .doOnSubscribe(disp -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().onEvent(PresenterEvent.ENTITY_SHARED, null),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void uploadAndGetData(String fileOrFormToUpload, String uploadType, long folderIdForUpload) {
        // Upload failures are handled as in addDocument, so the shimmer row is dropped.
        Disposable disposable = model.uploadAndGetData(fileOrFormToUpload, uploadType, folderIdForUpload)
                .doOnSubscribe(disp -> getView().onEvent(PresenterEvent.ADD_DOCUMENT_SHIMMER, new ShimmerMock()))
                .subscribe(data -> getView().onEvent(PresenterEvent.ADD_DOCUMENT, data),
                        this::onAddDocumentError);
        compositeDisposable.add(disposable);
    }

    public void shareFolder(ShareReminderAuthContainer emailContainer) {
        // Folder sharing posts the same ENTITY_SHARED event as document sharing.
        Disposable disposable = model.shareFolder(emailContainer)
                .doOnSubscribe(disp -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().onEvent(PresenterEvent.ENTITY_SHARED, null),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void updateFolder(ShareReminderAuthContainer emailContainer) {
        // Like shareFolder, completion posts ENTITY_SHARED with no data.
        Disposable disposable = model.updateFolder(emailContainer)
                .doOnSubscribe(disp -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().onEvent(PresenterEvent.ENTITY_SHARED, null),
                        this::processError);
        compositeDisposable.add(disposable);
    }
}
