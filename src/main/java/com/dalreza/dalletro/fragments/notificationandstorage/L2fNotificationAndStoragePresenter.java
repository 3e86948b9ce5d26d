/*
 * An MVP presenter for the notification and storage screen. onCreate loads a
 * L2fNotificationAndStorageData object from the model and keeps it. The email, field and
 * attach-document handlers change that object and write it back with
 * setNotificationAndStorageData. The cloud handlers call the model's Rx operations and push the
 * resulting cloud item to the view's list. Every subscription is added to compositeDisposable, and
 * errors go to processError except the exception types handled explicitly here.
 */
package com.dalreza.dalletro.fragments.notificationandstorage;

import android.os.Bundle;

import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.dalletro.clouds.CloudResultContainer;
import com.dalreza.dalletro.data.L2fEditorField;
import com.dalreza.dalletro.data.L2fEmail;
import com.dalreza.dalletro.data.L2fNotificationAndStorageData;
import com.dalreza.dalletro.fragments.notificationandstorage.exceptions.ShowDialogException;
import com.dalreza.dalletro.model.exceptions.CloudItemContainer;
import com.dalreza.dalletro.model.exceptions.IncorrectCloudIdException;

import io.reactivex.disposables.Disposable;

public class L2fNotificationAndStoragePresenter extends BasePresenter<NotificationAndStorageContract.NotificationAndStorageView> implements NotificationAndStorageContract.NotificationAndStoragePresenter {

    /**
     * Non-null only while a getFields request is in flight; onClickAppendSwitch uses it to avoid
     * starting a second request.
     */
    private Disposable fieldsDisposable;

    private NotificationAndStorageContract.NotificationAndStorageModel model;
    private L2fNotificationAndStorageData data;

    public L2fNotificationAndStoragePresenter(NotificationAndStorageContract.NotificationAndStorageModel model) {
        this.model = model;
    }

    /**
     * getNotificationAndStorageData fills data. Every handler below does nothing while data is
     * null, that is before the first emission or after a failed load.
     */
    @Override
    public void onCreate(Bundle savedInstantState) {
        // Each emission replaces data and refreshes the whole view, so later handlers always work
        // on the latest loaded object.
        final Disposable disposable = model.getNotificationAndStorageData()
                .subscribe(
                        data -> {
                            this.data = data;
                            getView().setData(data);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            processError(throwable);
                        });

        compositeDisposable.add(disposable);
    }

    @Override
    public void onClickAppendSwitch(boolean isSelected) {
        if (data == null) return;
        // Turning the switch off needs no network: the field name is cleared to an empty string
        // and saved at once.
        if (!isSelected){
            data.setAppendToFileName("");
            model.setNotificationAndStorageData(data);
            getView().clearFieldName();
            getView().hideSwitchLoading();
            return;
        }
        // The loader is shown even when a request is already running; that request's doFinally
        // hides it.
        getView().showSwitchLoading();
        if (fieldsDisposable != null) {
            return;
        }
        // doFinally runs on success, error or disposal and resets fieldsDisposable to null, so the
        // next tap can start a fresh request.
        fieldsDisposable = model.getFields()
                .doFinally(() -> {
                    getView().hideSwitchLoading();
                    fieldsDisposable = null;
                })
                .subscribe(
                        l2fEditorFields -> data.setEditorFields(l2fEditorFields),
                        throwable -> {
                            throwable.printStackTrace();
                            // ShowDialogException is not treated as a failure: it opens the picker
                            // from the fields data already holds. A successful load only stores
                            // the fields and opens no dialog.
                            if (throwable instanceof ShowDialogException) {
                                showFieldsDialog();
                                return;
                            }
                            processError(throwable);
                        });
        compositeDisposable.add(fieldsDisposable);
    }

    @Override
    public void onClickSelectField() {
        if (data == null) return;
        // With no fields loaded yet, this reuses the switch-on path to fetch them; the picker then
        // opens only if that fetch ends in ShowDialogException.
        if (!data.containFields()) {
            onClickAppendSwitch(true);
            return;
        }

        showFieldsDialog();
    }

    private void showFieldsDialog() {
        // An empty field list produces an error dialog instead of an empty picker.
        if (data.getEditorFields().size() == 0){
            getView().showCustomDialog(R.string.l2f_error_no_fields);
            return;
        }

        getView().showSelectFieldsDialog(data);
    }

    @Override
    public void onAddEmail(L2fEmail item) {
        if (data == null) return;
        // Duplicates are rejected through containEmail; for a new email the view row is added
        // first, then data is updated and saved.
        if (data.containEmail(item)) {
            getView().showCustomDialog(R.string.l2f_error_email_already_added);
            return;
        }

        getView().addEmail(item);
        data.addEmail(item);

        model.setNotificationAndStorageData(data);
    }

    @Override
    public void onRemoveEmail(L2fEmail item) {
        if (data == null) return;
        data.removeEmail(item);
        model.setNotificationAndStorageData(data);
    }

    @Override
    public void onItemSelected(L2fEditorField item) {
        if (data == null) return;
        data.setSelectedField(item);
        model.setNotificationAndStorageData(data);

    }

    @Override
    public void onCheckAttachDocument(boolean checked) {
        if (data == null) return;
        // Unchecking needs no permission check and is saved immediately.
        if (!checked) {
            data.setAttachDocument(false);
            model.setNotificationAndStorageData(data);
            return;
        }

        final Disposable disposable = model.checkAttachDocumentPermission()
                .subscribe(
                                aBoolean -> {
                                    // On denial the view unticks the option and asks for
                                    // permission, while data is left as it was and nothing is
                                    // saved.
                                    if (!aBoolean) {
                                        getView().disableAttachDocument();
                                        getView().showPermissionDialog();
                                        return;
                                    }
                                    data.setAttachDocument(true);
                                    model.setNotificationAndStorageData(data);
                                    },
                                throwable -> {
                                    throwable.printStackTrace();
                                    processError(throwable);

                                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onConnectionStatusChange(int cloudId, boolean connectionStatus) {
        // The cloud handlers do not read data, so they run even before the first load completes.
        final Disposable disposable = model.changeConnectionStatus(cloudId, connectionStatus)
                .subscribe(
                        getView()::updateCloudList,
                        throwable -> {
                            throwable.printStackTrace();
                            // A CloudItemContainer error still carries a cloud item, which is
                            // pushed to the list before its message is shown in a dialog; any
                            // other error goes to processError.
                            final CloudItemContainer container = throwable instanceof  CloudItemContainer ?
                                    (CloudItemContainer) throwable : null;

                            if(container != null){
                                getView().updateCloudList(container.getItem());
                                getView().showCustomDialog(container.getMessage());
                                return;
                            }
                            processError(throwable);
                        });

        compositeDisposable.add(disposable);
    }

    @Override
    public void onClickConnect(int cloudId) {
        // The view runs the provider sign-in; its result comes back through the matching
        // on...Connected method below.
        getView().startConnection(cloudId);
    }

    @Override
    public void onClickLogout(int cloudType) {
        // showLoading runs on subscribe and dismissLoading in doFinally, so the loader is cleared
        // on success, error and disposal. On success the item's id goes to the view's logoutCloud
        // before the row is refreshed.
        final Disposable disposable = model.logoutCloud(cloudType)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(item -> {
                            getView().logoutCloud(item.getId());
                            getView().updateCloudList(item);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            // IncorrectCloudIdException is only logged: there is no dialog and no
                            // processError call.
                            if (throwable instanceof IncorrectCloudIdException) {
                                return;
                            }
                            processError(throwable);
                        });

        compositeDisposable.add(disposable);
    }

    @Override
    public void onGoogleConnected(CloudResultContainer.Google data) {
        // Google results go to the auth-code overload with cloud type "googledrive"; the other
        // providers use the four-argument overload with a numeric type.
        sendCredentials(data.getAuthCode(), "googledrive");
    }

    private void sendCredentials(String authCode, String cloudType) {
        final Disposable disposable = model.createCloudConnection(authCode, cloudType)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        getView()::updateCloudList,
                        throwable -> {
                            throwable.printStackTrace();
                            processError(throwable);
                        }
                );
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDropBoxConnected(CloudResultContainer.DropBox data) {
        // Dropbox sends only the token with cloud type 1, and refresh token and client id are
        // null.
        sendCredentials(data.getToken(), null, null, 1);
    }

    private void sendCredentials(String token, String refresh, String clientId, int cloudType ){
        final Disposable disposable = model.sendCloudCredentials(token, refresh, clientId, cloudType)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        l2fCloudItem -> getView().updateCloudList(l2fCloudItem),
                        throwable -> {
                            throwable.printStackTrace();
                            processError(throwable);
                        });

        compositeDisposable.add(disposable);
    }

    @Override
    public void onBoxConnected(CloudResultContainer.Box data) {
        // Box sends the token and the refresh token with cloud type 3, and client id is null.
        sendCredentials(data.getToken(), data.getRefreshToken(), null, 3);
    }

    @Override
    public void onOneDriveConnected(CloudResultContainer.OneDrive data) {
    }
}
