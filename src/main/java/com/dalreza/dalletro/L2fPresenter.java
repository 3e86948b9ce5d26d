/*
 * Presenter for the L2f screen. It starts the model's init flow and turns CreationModeException
 * errors into single or multi creation dialogs. It then restarts the flow once the user answers.
 * The container, the creation ids and the dialog flag are saved to and restored from the Bundle,
 * so a recreated screen does not rerun the flow while a dialog is pending.
 */
package com.dalreza.dalletro;

import android.os.Bundle;

import com.dratavo.common_uses.exception.NetworkError;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.dalletro.data.L2fInitContainer;
import com.dalreza.dalletro.model.exceptions.CreationModeException;

import io.reactivex.disposables.Disposable;

public class L2fPresenter extends BasePresenter<L2fContract.L2fView> implements L2fContract.L2fPresenter {

    private static final String TAG_CREATION = "CREATION";
    private static final String TAG_IDS = "IDS";
    private static final String TAG_DIALOG_SHOWED = "SHOWED";

    private L2fContract.L2fModel model;
    private L2fInitContainer container;
    //this is flag indicate about showing dialog
    private boolean dialogShowed;
    /**
     * Ids from the last creation response; read by the confirm handlers, so they must be set
     * before those run.
     */
    private long[] ids;

    public L2fPresenter(L2fContract.L2fModel model) {
        this.model = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, L2fInitContainer container) {
        // Dialog should be showed only once
        if (savedInstanceState == null) {
            // Only a fresh start clears stored data; a recreated screen keeps it and reads its
            // state from the Bundle instead.
            model.eraseL2fData();
            this.container = container;
        } else {
            restoreData(savedInstanceState);
        }
        // A restored pending dialog skips the init flow; the user's answer to that dialog restarts
        // it.
        if (dialogShowed) {
            return;
        }
        initFlow(false);
    }

    private void initFlow(boolean skipAlreadyCreated) {
        Disposable disposable = model
                .initFlow(container, skipAlreadyCreated)
                .subscribe(getView()::initViews, throwable -> {
                    if (throwable instanceof CreationModeException) {
                        // A null mode is dropped silently: no dialog, no processError, and the
                        // view is not initialised.
                        if (((CreationModeException) throwable).getCreationModeResponse().getMode() == null) {
                            return;
                        }
                        // Set before the dialog is shown so that a save during the dialog records
                        // it as pending.
                        dialogShowed = true;
                        this.ids = ((CreationModeException) throwable).getCreationModeResponse().getIds();
                        // Any non-null mode other than "multi" gets the single dialog.
                        if ("multi".equals(((CreationModeException) throwable).getCreationModeResponse().getMode())) {
                            getView().showMultiCreationDialog();
                        } else {
                            getView().showSingleCreationDialog();
                        }
                        return;
                    }
                    processError(throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void processError(Throwable throwable) {
        // Only a NetworkError with code 500 shows the final dialog here; every other error goes to
        // the base handler.
        if (throwable instanceof NetworkError && ((NetworkError) throwable).code == 500) {
            getView().showFinalDialog("");
            return;
        }
        super.processError(throwable);
    }

    @Override
    public void onClickPublish() {
        if(model.isDocumentPublished()) {
            getView().showUnpublishDialog();
        } else {
            getView().showPublishDialog();
        }
    }

    private void publishProject() {
        // The loading indicator spans the whole request and is dismissed on success, error or
        // disposal.
        Disposable disposable = model.publish(true)
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(s -> {
                    getView().updateViews(s);
                    getView().updatePublishFragment();
                }, throwable -> {
                    throwable.printStackTrace();
                    processError(throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onClickFinish() {
        Disposable disposable = model.checkFinishDialog()
                .subscribe(showDialog -> {
                    if(showDialog) {
                        getView().showFinishDialog();
                    } else {
                        getView().closeActivity();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    processError(throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onFinishDialogPositive() {
        // The emitted value is ignored; any success closes the activity.
        Disposable disposable = model.publish(false)
                .subscribe(isPublished -> getView().closeActivity(), throwable -> {
                    throwable.printStackTrace();
                    processError(throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onUnpublishConfirm() {
        publishProject();
    }

    @Override
    public void onPublishConfirm() {
        publishProject();
    }

    @Override
    public void onConfirmSingleCreation() {
        dialogShowed = false;
        // Reruns the flow in editing mode for the first id only; for example, ids {42, 7} edit
        // "42".
        container = L2fInitContainer.forEditing(String.valueOf(ids[0]));
        initFlow(true);
    }

    @Override
    public void onConfirmMultiCreation() {
        dialogShowed = false;
        // Hands every id to the folder screen and does not restart the flow.
        getView().goToL2fFolder(ids);
    }

    @Override
    public void onDeclineSingleCreation() {
        dialogShowed = false;
        initFlow(true);
    }

    @Override
    public void onDeclineMultiCreation() {
        dialogShowed = false;
        initFlow(true);
    }

    @Override
    public void onSavedInstantState(Bundle saveInstantState) {
        // The saved container is the one that was replaced for editing, if any, so a restore
        // resumes with it.
        saveInstantState.putParcelable(TAG_CREATION, container);
        saveInstantState.putLongArray(TAG_IDS, ids);
        saveInstantState.putBoolean(TAG_DIALOG_SHOWED, dialogShowed);
    }

    private void restoreData(Bundle savedInstanceState) {
        this.container = savedInstanceState.getParcelable(TAG_CREATION);
        this.ids = savedInstanceState.getLongArray(TAG_IDS);
        this.dialogShowed = savedInstanceState.getBoolean(TAG_DIALOG_SHOWED);
    }
}
