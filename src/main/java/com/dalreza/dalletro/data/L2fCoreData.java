/*
 * Groups the state of the editing screens into four public parts: project, security and
 * recipients, notification and storage, and publishing. The parts are read and replaced directly
 * through the fields.
 */
package com.dalreza.dalletro.data;

import java.util.Objects;

public class L2fCoreData {


    //screens
    public L2fProjectScreenData projectScreenData;
    public L2fSecurityAndRecipientData securityAndRecipientData;
    public L2fNotificationAndStorageData notificationAndStorageData;

    public L2fPublishData publishData;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        L2fCoreData that = (L2fCoreData) o;
        // Each part is compared with its own equals; Objects.equals makes two null parts equal and
        // a null part unequal to a set one.
        return Objects.equals(projectScreenData, that.projectScreenData)
                && Objects.equals(securityAndRecipientData, that.securityAndRecipientData)
                && Objects.equals(notificationAndStorageData, that.notificationAndStorageData)
                && Objects.equals(publishData, that.publishData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(projectScreenData, securityAndRecipientData, notificationAndStorageData, publishData);
    }
}
