/*
 * Presenter for the creation step. It runs S2SModel operations as Rx streams, shows and dismisses
 * loading around the user-triggered ones, and routes results or errors to the attached view. Each
 * subscription is added to compositeDisposable so the base presenter can dispose it. Envelope-name
 * edits flow through one lazily created stream that skips repeats and debounces before saving.
 */
package com.dalreza.s2s.fragment.creation;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.s2s.model.S2SModel;
import com.dalreza.s2s.model.container.S2SDataContainer;
import com.dalreza.s2s.model.data.S2SDocument;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.exception.RecipientSelectedException;
import com.dalreza.s2s.model.exception.SelfEmailUsesException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class S2SCreationPresenter extends BasePresenter<S2SCreationView> {

    private S2SModel model;
    /**
     * Created on the first saveEnvelopeName call and reused for later calls, so every name typed
     * goes into the same debounced stream.
     */
    private ObservableEmitter<Object> envelopNameEmitter;

    public S2SCreationPresenter() {
        this.model = S2SModel.getInstance();
    }

    public void getData() {
        // Pairs each data container with the stored address book; zip emits only when both have
        // produced a value, and the container is returned with those recipients set.
        Disposable disposable = model.getS2SData()
                .flatMap(container -> Observable.zip(Observable.just(container), model.getStoredAddressbook(),
                        (requestContainer, addressbook) ->
                                requestContainer.setAddressbookRecipients(addressbook)))
                .subscribe(container -> getView().showData(container), this::processError);
        compositeDisposable.add(disposable);
    }

    public void addRecipient(S2SRecipient recipient) {
        // getView()::dismissLoading evaluates getView() when the chain is built, so dismissal goes
        // to the view attached at that moment.
        Disposable disposable = model.addRecipient(recipient)
                .doOnSubscribe(request -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        recipientSubscribe -> {
                            // Inputs are cleared before the recipient is handed on, so the
                            // recipients controller updates a form that has just been reset.
                            getView().clearInputs();
                            getView().attachNewRecipient(recipientSubscribe);
                        },
                        t -> {
                            // The two known recipient exceptions become inline recipient errors,
                            // with isHost passed through as the flag for both controllers; any
                            // other error goes to the generic processError.
                            if (t instanceof RecipientSelectedException) {
                                RecipientSelectedException exception = (RecipientSelectedException) t;
                                getView().showRecipientError(exception.getErrorRes(), exception.isHost);
                            } else if (t instanceof SelfEmailUsesException) {
                                SelfEmailUsesException exception = (SelfEmailUsesException) t;
                                getView().showRecipientError(exception.getError(), exception.isHost);
                            } else {
                                processError(t);
                            }
                        });
        compositeDisposable.add(disposable);
    }

    public void deleteRecipient(S2SRecipient deleteRecipient) {
        // Success needs no UI change here; only failures are reported.
        Disposable disposable = model.deleteRecipient(deleteRecipient)
                .subscribe(
                        () -> {
                        },
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void addDocument(String projectId) {
        // The result is the new document list, which replaces what the documents controller shows.
        Disposable disposable = model.addDocument(projectId)
                .doOnSubscribe(request -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        getView()::updateDocuments,
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void deleteDocument(S2SDocument documentForDelete) {
        Disposable disposable = model.deleteDocument(documentForDelete)
                .subscribe(
                        getView()::updateDocuments,
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void updateDocumentsQueue(List<S2SDocument> operationList) {
        // Pushes the whole given list to the model; the UI already shows it, so success does
        // nothing.
        Disposable disposable = model.updateDocuments(operationList)
                .subscribe(
                        () -> {
                        },
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void saveEnvelopeName(String envelopeName) {
        if (envelopNameEmitter == null) {
            // distinctUntilChanged drops a name equal to the one just before it, and debounce
            // saves a name only after 1 second with no newer one; typing "a" then "ab" within a
            // second saves only "ab".
            Disposable disposable = Observable.create(e -> envelopNameEmitter = e)
                    .distinctUntilChanged()
                    .debounce(1, TimeUnit.SECONDS)
                    .flatMapCompletable(name -> model.saveEnvelopeName((String) name))
                    .subscribe(
                            () -> {
                            },
                            this::processError);
            compositeDisposable.add(disposable);
        }
        // Runs on every call, including the first, because Observable.create sets the emitter when
        // the chain is subscribed a few lines up.
        envelopNameEmitter.onNext(envelopeName);
    }

    public void updateRecipient(S2SRecipient recipient, long localId) {
        // Shares addRecipient's success and error handling; localId tells the model which stored
        // recipient to replace.
        Disposable disposable = model.updateRecipient(recipient, localId)
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        recipientSub -> {
                            getView().clearInputs();
                            getView().attachNewRecipient(recipientSub);
                        },
                        t -> {
                            if (t instanceof RecipientSelectedException) {
                                RecipientSelectedException exception = (RecipientSelectedException) t;
                                getView().showRecipientError(exception.getErrorRes(), exception.isHost);
                            } else if (t instanceof SelfEmailUsesException) {
                                SelfEmailUsesException exception = (SelfEmailUsesException) t;
                                getView().showRecipientError(exception.getError(), exception.isHost);
                            } else {
                                processError(t);
                            }
                        });
        compositeDisposable.add(disposable);
    }

    public void uploadAndGetData(String fileOrFormToUpload, String uploadType, long folderIdForUpload) {
        // Loading is shown for the whole upload, and the resulting document list replaces the one
        // shown.
        Disposable disposable = model.uploadAndGetData(fileOrFormToUpload, uploadType, folderIdForUpload)
                .doOnSubscribe(request -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        getView()::updateDocuments,
                        this::processError);

        compositeDisposable.add(disposable);
    }
}
