/*
 * Defines the storage contract for a multi-step flow. It covers four data sections that together
 * make up L2fCoreData, and saving and loading that set for editing. It also covers a separate
 * initial snapshot, cached cloud information and a promise container. The rest are helpers that
 * remove, count and rename projects.
 */
package com.dalreza.dalletro.model;

import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dalreza.dalletro.data.BridgePromiseContainer;
import com.dalreza.dalletro.data.L2fCoreData;
import com.dalreza.dalletro.data.L2fNotificationAndStorageData;
import com.dalreza.dalletro.data.L2fProject;
import com.dalreza.dalletro.data.L2fProjectScreenData;
import com.dalreza.dalletro.data.L2fPublishData;
import com.dalreza.dalletro.data.L2fSecurityAndRecipientData;
import com.dalreza.dalletro.data.api.GetCloudsResponse;

public interface L2fStorage {
    void setSecurityAndRecipientData(L2fSecurityAndRecipientData data);
    L2fSecurityAndRecipientData getSecurityAndRecipientData();
    void setProjectScreenData(L2fProjectScreenData data);
    L2fProjectScreenData getProjectScreenData();
    void setNotificationAndStorageData(L2fNotificationAndStorageData data);
    L2fNotificationAndStorageData getNotificationAndStorageData();
    void setPublishData(L2fPublishData data);
    L2fPublishData getPublishData();
    /**
     * Removes the project and returns the updated project screen data, so callers can refresh
     * without a second read.
     */
    L2fProjectScreenData removeItem(L2fProject project);

    void eraseData();

    void initEditFlow(L2fCoreData l2fCoreData);

    L2fCoreData loadEditFlow();


    void saveInitData(L2fCoreData data);
    L2fCoreData loadInitData();


    GetCloudsResponse loadCloudInfo();
    void saveCloudInfo(GetCloudsResponse response);


    BridgePromiseContainer getPromise();
    void setPromise(BridgePromiseContainer data);

    void updateCloudInformation();

    /**
     * Builds default data around one project and stores it as the edit flow.
     */
    void initCreateFlowV2(ProjectInfoResponse projectInfoResponse);

    int getProjectsCount();

    void saveNewName(String name);
}
