/*
 * Screen operations the notification storage presenter calls: progress and loading, showing
 * settings, email chips and cloud rows, and opening the connector, field and email pickers.
 */
package dalviren;

import com.dratavo.common_uses.mvp_base.LoadingView;

import l2f.model.CloudStorageItem;
import l2f.model.EmailAddress;
import l2f.model.NotificationData;

public interface NotificationStorageView extends LoadingView {
    void clearAttachment();

    void showEmailChip(EmailAddress emailInfo);

    void showProgress();

    void showSettings(NotificationData settings);

    void showAppendHint();

    /**
     * Opens the connector for an existing cloud after a logout request from its row.
     */
    void openCloudConnector(int cloudId);

    void hideProgress();

    void openConnectorForType(int cloudId);

    void showFieldPicker(NotificationData settings);

    void showEmailPicker();

    void updateCloudItem(CloudStorageItem cloudItem);
}
