/*
 * Declares the persistence contract for session state. A DataSet groups view settings, a project
 * group, notification data and a storage account; alongside it sit cloud settings, an IntegerList
 * and saved init data. Each piece has its own save and get call. saveAll and getAllState move a
 * whole DataSet, and initFromResponse builds one from a ProjectInfoResponse.
 */
package app.cloud.credentials;

import com.dratavo.mydocs.data.ProjectInfoResponse;

import l2f.model.DataSet;
import l2f.model.IntegerList;
import l2f.model.NotificationData;
import l2f.model.ProjectGroup;
import l2f.model.ProjectInfo;
import l2f.model.StorageAccount;
import l2f.model.ViewSettings;

import com.dalreza.dalletro.data.api.CloudSettings;

public interface SessionStore {

    void saveAll(DataSet session);

    void savePromice(IntegerList promice);

    void saveSecurity(ViewSettings settings);

    void saveInit(DataSet dataSet);

    void initFromResponse(ProjectInfoResponse response);

    DataSet getInit();

    void saveClouds(CloudSettings clouds);

    DataSet getAllState();

    void saveProjectScreen(ProjectGroup group);

    CloudSettings getClouds();

    ProjectGroup getProjectScreen();

    StorageAccount getPublish();

    /**
     * Returns the project group as it stands after the removal.
     */
    ProjectGroup removeProjectItem(ProjectInfo info);

    void refreshClouds();

    int getProjectCount();

    ViewSettings getSecurity();

    void clearAll();

    void setSelectedEmail(String exansId);

    IntegerList getPromice();

    void saveNotificationSettings(NotificationData notificationData);

    NotificationData getNotificationSettings();
}
