package l2f.model;

import java.util.Objects;

/**
 * Wraps the project group, view settings, notification data and storage account.
 *
 * @see ProjectGroup
 * @see ViewSettings
 * @see NotificationData
 * @see StorageAccount
 */
public class DataSet {

    public ProjectGroup group;

    public ViewSettings settings;

    public NotificationData notificationData;

    public StorageAccount storage;

    /**
     * Compares all four parts with Objects.equals, so a null part is equal only to another null
     * part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DataSet dataSet = (DataSet) o;
        return Objects.equals(group, dataSet.group) &&
                Objects.equals(settings, dataSet.settings) &&
                Objects.equals(notificationData, dataSet.notificationData) &&
                Objects.equals(storage, dataSet.storage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(group, settings, notificationData, storage);
    }
}
