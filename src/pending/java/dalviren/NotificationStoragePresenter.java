/*
 * Actions that the notification storage screen and its cloud rows call on the presenter, plus the
 * lifecycle methods it inherits. Each one matches a user action or an activity result.
 */
package dalviren;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

import app.cloud2.CloudAccount;
import app.cloud2.CloudFileRef;
import app.cloud2.CloudFolderRef;
import app.cloud2.ParcelableString;

import l2f.model.EditorField;
import l2f.model.EmailAddress;

public interface NotificationStoragePresenter extends PresenterLifecycle {
    /**
     * The logout link in a cloud row calls this.
     */
    void loadCloud(int cloudId);

    void setAttachDocument(boolean isChecked);

    void openCloudConnector(int cloudId);

    void saveRecipient(EmailAddress emailInfo);

    void handleServiceAccount(ParcelableString cloudFolderRef);

    void setAppendToFileName(boolean isEnabled);

    void connectGoogleDriveAccount(CloudFileRef cloudFileRef);

    void connectCloudAccount(CloudFolderRef cloudFileRef);

    void requestFieldPick();

    /**
     * Receives the fragment's saved instance state.
     */
    void loadSettings(Bundle cloudFileRef);

    void connectOtherCloud(CloudAccount cloudFileRef);

    void toggleCloud(int cloudId, boolean isChecked);

    void addEmail(EmailAddress email);

    void selectField(EditorField field);
}
