/*
 * Keeps the notification settings in memory, changes them in response to view actions and saves
 * each change through the repository. Calls that need asynchronous repository results end in m0
 * with a success handler and an error handler, and each resulting b_2 goes into disposables. Cloud
 * actions push the returned cloud item into the view's list. Errors other than a few named
 * exception types are printed and passed to handleError.
 */
package dalviren;

import android.os.Bundle;

import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import io.b_2;

import java.util.List;
import java.util.Map;

import app.cloud.CloudErrorException;
import app.cloud.InvalidCloudIdException;
import app.cloud2.CloudAccount;
import app.cloud2.CloudFileRef;
import app.cloud2.CloudFolderRef;
import app.cloud2.ParcelableString;

import failure.EmptyFailure;

import l2f.model.CloudStorageItem;
import l2f.model.EditorField;
import l2f.model.EmailAddress;
import l2f.model.NotificationData;

/**
 * Holds the loaded settings and saves them after each change. The actions that change settings
 * do nothing while settings is null, that is before loadSettings succeeds or after it fails.
 */
public class NotificationStoragePresenterImpl extends BaseMvpPresenter<NotificationStorageView> implements NotificationStoragePresenter {

    private NotificationStorageRepository repository;
    /**
     * Assigned only in onSettingsLoaded and never reset, so once loaded it stays non-null for
     * every later callback.
     */
    private NotificationData settings;
    /**
     * Set when a field-map fetch starts and cleared by onLoadFinished. While it is set,
     * setAppendToFileName(true) starts no second fetch.
     */
    private b_2 pendingRequest;

    public NotificationStoragePresenterImpl(NotificationStorageRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadCloud(int cloudId) {
        // Reached from a row's logout link. On success onCloudConnected opens the connector for
        // that cloud and updates its row; onConnectError ignores an invalid cloud id.
        b_2 disposable = repository.fetchCloud(cloudId)
            .A(this::onLoadStarted)
            .s((getView()::dismissLoading))
            .m0(cloud -> onCloudConnected(cloud), error -> onConnectError(error));
        disposables.b(disposable);
    }

    private void handleAttachSaved(Boolean result) {
        // A false answer unchecks the switch and shows the email picker; true turns attachment on
        // and saves. settings is non-null here because setAttachDocument returns before fetching
        // when it is null.
        if (!result) {
            getView().clearAttachment();
            getView().showEmailPicker();
        } else {
            settings.setAttachDocument(true);
            repository.saveSettings(settings);
        }
    }

    @Override
    public void setAttachDocument(boolean isChecked) {
        if (settings == null) return;
        // Turning attachment off saves at once; turning it on first asks the repository for the
        // attachment state.
        if (!isChecked) {
            settings.setAttachDocument(false);
            repository.saveSettings(settings);
        } else {
            b_2 disposable = repository.fetchAttachmentState()
                .m0(res -> handleAttachSaved(res), error -> handleSaveError(error));
            disposables.b(disposable);
        }
    }

    private void handleSaveError(Throwable error) {
        error.printStackTrace();
        handleError(error);
    }

    @Override
    public void openCloudConnector(int cloudId) {
        getView().openConnectorForType(cloudId);
    }

    @Override
    public void saveRecipient(EmailAddress emailInfo) {
        if (settings == null) return;
        // The fragment wires this to chip removal: it removes the address and saves.
        settings.removeEmail(emailInfo);
        repository.saveSettings(settings);
    }

    @Override
    public void handleServiceAccount(ParcelableString cloudFolderRef) {
    }

    private void onLoadFinished() {
        getView().hideProgress();
        pendingRequest = null;
    }

    @Override
    public void setAppendToFileName(boolean isEnabled) {
        if (settings == null) return;
        // Disabling clears the field name with an empty string, shows the hint and hides any
        // progress that an earlier enable showed.
        if (!isEnabled) {
            settings.setAppendToFileName("");
            repository.saveSettings(settings);
            getView().showAppendHint();
            getView().hideProgress();
        } else {
            // Progress shows even when a fetch is already pending, but repeated enables don't
            // start duplicate requests.
            getView().showProgress();
            if (pendingRequest != null) {
                return;
            }
            pendingRequest = repository.fetchFieldMap()
                .s(this::onLoadFinished)
                .m0(map -> onFieldsLoaded(map), error -> handleFieldsError(error));
            disposables.b(pendingRequest);
        }
    }

    private void onFieldsLoaded(Map<String, List<EditorField>> map) {
        // Only stores the map; opening the picker is left to a later requestFieldPick.
        settings.setEditorFields(map);
    }


    private void handleFieldsError(Throwable error) {
        error.printStackTrace();
        // An EmptyFailure still goes to openFieldPicker, which shows the no-fields dialog when the
        // list is empty.
        if (error instanceof EmptyFailure) {
            openFieldPicker();
        } else {
            handleError(error);
        }
    }

    @Override
    public void connectGoogleDriveAccount(CloudFileRef cloudFileRef) {
        // The string is passed as the accountId argument of connectDrive, and the file reference
        // id as fileId.
        connectDriveAccount(cloudFileRef.getId(), "googledrive");
    }

    private void onSettingsLoading(b_2 disposable) {
        getView().showLoading();
    }

    private void onSettingsError(Throwable error) {
        error.printStackTrace();
        handleError(error);
    }

    @Override
    public void connectCloudAccount(CloudFolderRef cloudFileRef) {
        // The last argument is 1, the cloud id whose connector result (request code 11) arrives
        // here. url and accountId stay null.
        connectCloudWithParams(cloudFileRef.getId(), null, null, 1);
    }

    @Override
    public void requestFieldPick() {
        if (settings == null) return;
        // Without editor fields, the field map is fetched first through setAppendToFileName(true);
        // otherwise the picker opens right away.
        if (!settings.hasEditorFields()) {
            setAppendToFileName(true);
        } else {
            openFieldPicker();
        }
    }

    private void openFieldPicker() {
        if (settings.getAllEditorFields().size() == 0) {
            getView().showCustomDialog(R.string.l2f_error_no_fields);
        } else {
            getView().showFieldPicker(this.settings);
        }
    }

    @Override
    public void selectField(EditorField field) {
        if (settings == null) return;
        settings.setSelectedField(field);
        repository.saveSettings(settings);
    }

    private void onLoadStarted(b_2 disposable) {
        getView().showLoading();
    }

    @Override
    public void loadSettings(Bundle cloudFileRef) {
        // The bundle isn't read. Success stores the settings and shows them through the view.
        b_2 disposable = repository.fetchSettings()
            .m0(settings -> onSettingsLoaded(settings), this::onSettingsError);
        disposables.b(disposable);
    }

    private void onSettingsLoaded(NotificationData settings) {
        this.settings = settings;
        getView().showSettings(settings);
    }

    @Override
    public void connectOtherCloud(CloudAccount cloudFileRef) {
        // Passes the account id and access token, with last argument 3, the cloud id behind
        // request code 13.
        connectCloudWithParams(cloudFileRef.getAccountId(), cloudFileRef.getAccessToken(), null, 3);
    }

    private void onCloudConnected(CloudStorageItem cloudItem) {
        getView().openCloudConnector(cloudItem.getId());
        getView().updateCloudItem(cloudItem);
    }

    private void onConnectError(Throwable error) {
        error.printStackTrace();
        // An invalid cloud id is only printed; every other error reaches handleError.
        if (!(error instanceof InvalidCloudIdException)) {
            handleError(error);
        }
    }

    private void onCloudLoading(b_2 disposable) {
        getView().showLoading();
    }

    private void connectDriveAccount(String fileId, String accountId) {
        b_2 disposable = repository.connectDrive(fileId, accountId)
            .A(this::onSettingsLoading)
            .s(getView()::dismissLoading)
            .m0(getView()::updateCloudItem, this::onSettingsError);
        disposables.b(disposable);
    }

    private void onCloudSaved(CloudStorageItem cloudItem) {
        getView().updateCloudItem(cloudItem);
    }

    private void onCloudError(Throwable error) {
        error.printStackTrace();
        handleError(error);
    }

    private void onCloudUpdateError(Throwable error) {
        error.printStackTrace();
        // A CloudErrorException carries a cloud item and a message. The row rebinds from that
        // item, so the switch follows the item's status rather than the tap, and then the message
        // shows.
        CloudErrorException e = error instanceof CloudErrorException ? (CloudErrorException) error : null;
        if (e != null) {
            getView().updateCloudItem(e.getCloudItem());
            getView().showCustomDialog(e.getMessage());
        } else {
            handleError(error);
        }
    }

    private void connectCloudWithParams(String id, String url, String accountId, int oauthTokenPair3) {
        b_2 disposable = repository.connectCloud(id, url, accountId, oauthTokenPair3)
            .A(this::onCloudLoading)
            .s(getView()::dismissLoading)
            .m0(this::onCloudSaved, this::onCloudError);
        disposables.b(disposable);
    }

    @Override
    public void toggleCloud(int cloudId, boolean isChecked) {
        // Success replaces the row with the returned item; failures go to onCloudUpdateError.
        b_2 disposable = repository.updateCloudStatus(cloudId, isChecked)
            .m0(getView()::updateCloudItem, error -> onCloudUpdateError(error));
        disposables.b(disposable);
    }

    @Override
    public void addEmail(EmailAddress email) {
        if (settings == null) return;
        // A duplicate address shows an error and changes nothing. A new one appears as a chip,
        // then is added to settings and saved.
        if (settings.containsEmail(email)) {
            getView().showCustomDialog(R.string.l2f_error_email_already_added);
        } else {
            getView().showEmailChip(email);
            settings.addEmail(email);
            repository.saveSettings(settings);
        }
    }
}
