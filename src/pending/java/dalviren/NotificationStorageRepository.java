/*
 * Data source for the notification storage presenter. saveSettings returns nothing, and every
 * other method returns an l_2 of its result, which the presenter handles with success and error
 * callbacks.
 */
package dalviren;

import fo.l_2;

import java.util.List;
import java.util.Map;

import l2f.model.CloudStorageItem;
import l2f.model.EditorField;
import l2f.model.NotificationData;

public interface NotificationStorageRepository {
    void saveSettings(NotificationData notificationData);

    l_2<CloudStorageItem> connectDrive(String fileId, String accountId);

    l_2<CloudStorageItem> fetchCloud(int cloudId);

    l_2<NotificationData> fetchSettings();

    l_2<CloudStorageItem> connectCloud(String id, String url, String accountId, int oauthTokenPair3);

    l_2<Map<String, List<EditorField>>> fetchFieldMap();

    l_2<Boolean> fetchAttachmentState();

    l_2<CloudStorageItem> updateCloudStatus(int cloudId, boolean isOn);
}
