/*
 * Keeps the flow's state in a private SharedPreferences file, storing each section as a Gson JSON
 * string under its own key. Setters serialize and commit synchronously, and getters parse anew on
 * every call, so a caller that changes a returned object must write it back, as removeItem and
 * saveNewName do. The edit flow is four sections written and read as a set, and initCreateFlowV2
 * fills them with defaults through that same path. Cloud status lives inside the
 * notification-and-storage section. saveCloudInfo rebuilds it from a stored server response, and
 * setNotificationAndStorageData keeps the stored copy when a write carries none.
 */
package com.dalreza.dalletro.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dalreza.dalletro.data.BridgePromiseContainer;
import com.dalreza.dalletro.data.L2fCloudItemV2;
import com.dalreza.dalletro.data.L2fCoreData;
import com.dalreza.dalletro.data.L2fEmail;
import com.dalreza.dalletro.data.L2fNotificationAndStorageData;
import com.dalreza.dalletro.data.L2fProject;
import com.dalreza.dalletro.data.L2fProjectScreenData;
import com.dalreza.dalletro.data.L2fPublishData;
import com.dalreza.dalletro.data.L2fSecurityAndRecipientData;
import com.dalreza.dalletro.data.api.CloudBridge;
import com.dalreza.dalletro.data.api.CloudCredential;
import com.dalreza.dalletro.data.api.GetCloudsResponse;
import com.dalreza.dalletro.model.exceptions.IncorrectCloudIdException;

import java.util.ArrayList;
import java.util.List;

public class StorageImpl implements L2fStorage {

    /**
     * Name of the preferences file; eraseData clears every key in it.
     */
    private static final String PREFERENCES_NAME = "L2F_PREFERENCES";

    private static final String TAG_SECURITY = "SECURITY";
    private final SharedPreferences sharedPreferences;
    private static final String TAG_PROJECT_SCREEN = "PROJECT_SCREEN";
    private static final String TAG_PROJECTS = "PROJECTS";
    private static final String TAG_NOTIFICATION_AND_STORAGE = "NOTIFICATION_AND_STORAGE";
    private static final String TAG_PUBLISH = "PUBLISH";
    /**
     * Key for the promise container, which is read through getDataV2 so that a missing value
     * yields a new empty instance.
     */
    private static final String TAG_PROMICE = "PROMICE";

    private static final String TAG_INIT = "INIT";
    private static final String TAG_CLOUDS = "CLOUDS";
    private static final String TAG_NAME = "NAME";

    private final Gson gson;
    /**
     * Source of the signed-in user's email, used to seed the notification list in
     * initCreateFlowV2.
     */
    private final UserDataPreferenceHelper userDataPreferenceHelper;

    /**
     * Reads the helper from the application's static component, so that component must exist
     * before this constructor runs.
     */
    public StorageImpl(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        gson = new Gson();
        userDataPreferenceHelper = DrataVoApplication.appComponent.getUserDataPreferenceHelper();
    }

    @Override
    public L2fProjectScreenData removeItem(L2fProject project) {

        //проверка на то, нет ли выбранного чипа в заданиях на выборку полей и удаление ее при необходимости.
        L2fNotificationAndStorageData notificationAndStorageData = getNotificationAndStorageData();
        // The section is null when it was never saved, and then there is nothing to clean.
        if (notificationAndStorageData != null) {
            notificationAndStorageData.removeFieldsById(project.getProjectId());

            if (notificationAndStorageData.getSelectedField() != null && notificationAndStorageData.getSelectedField().getProjectId().equals(project.getProjectId())) {
                notificationAndStorageData.setSelectedField(null);
            }
            // Written back only in this branch, because the getter returned a freshly parsed copy.
            setNotificationAndStorageData(notificationAndStorageData);
        }

        L2fProjectScreenData projectScreenData = getProjectScreenData();
        List<L2fProject> projects = projectScreenData.getProjects();
        // List.remove matches by L2fProject.equals against freshly parsed objects; when nothing
        // matches, the list is saved back unchanged.
        projects.remove(project);
        setProjectScreenData(projectScreenData);
        return projectScreenData;
    }

    @Override
    public void initCreateFlowV2(ProjectInfoResponse projectInfoResponse) {

        // Builds a fresh flow for a single project: all three recipient flags on, the current
        // user's email added for notifications, status NOT_CREATED, and the document named after
        // the project.
        L2fCoreData data = new L2fCoreData();
        L2fSecurityAndRecipientData securityAndRecipientData = new L2fSecurityAndRecipientData();
        securityAndRecipientData.setSignatureAgreement(true);
        securityAndRecipientData.setEmail(true);
        securityAndRecipientData.setName(true);
        data.securityAndRecipientData = securityAndRecipientData;


        L2fNotificationAndStorageData notificationAndStorageData = new L2fNotificationAndStorageData();
        String email = userDataPreferenceHelper.getUserInfo().email;
        notificationAndStorageData.addEmail(new L2fEmail(email));
        data.notificationAndStorageData = notificationAndStorageData;

        ArrayList<L2fProject> projects = new ArrayList<>();
        L2fProject project = new L2fProject(projectInfoResponse);
        projects.add(project);

        L2fProjectScreenData projectScreenData = new L2fProjectScreenData(projects, L2fProjectScreenData.DocumentStatus.NOT_CREATED);
        data.projectScreenData = projectScreenData;
        projectScreenData.setName(project.getProjectName());
        data.publishData = new L2fPublishData();
        // Persisting through initEditFlow means that, if the new notification section has no cloud
        // items, setNotificationAndStorageData carries over the stored ones.
        initEditFlow(data);
    }

    @Override
    public int getProjectsCount() {
        // Parses the stored project screen data on each call, so that section must have been saved
        // first.
        return getProjectScreenData().getProjects().size();
    }

    @Override
    public void saveNewName(String name) {
        L2fProjectScreenData projectScreenData = getProjectScreenData();
        // An equal name exits before the flag below is set, so re-saving the default name never
        // marks it as user-edited.
        if (projectScreenData.getName().equals(name)) { //если между сохранениями имя не изменилось.
            return;
        }
        projectScreenData.setName(name);
        // Marks the name as user-edited, as opposed to the default project name set in
        // initCreateFlowV2.
        projectScreenData.setNameChangedByUser(true);
        setProjectScreenData(projectScreenData);
    }

    @Override
    public void setSecurityAndRecipientData(L2fSecurityAndRecipientData data) {
        setData(data, TAG_SECURITY);
    }

    @Override
    public L2fSecurityAndRecipientData getSecurityAndRecipientData() {
        return getData(TAG_SECURITY, L2fSecurityAndRecipientData.class);
    }

    @Override
    public void setProjectScreenData(L2fProjectScreenData data) {
        setData(data, TAG_PROJECT_SCREEN);
    }

    @Override
    public L2fProjectScreenData getProjectScreenData() {
        return getData(TAG_PROJECT_SCREEN, L2fProjectScreenData.class);
    }

    @Override
    public void initEditFlow(L2fCoreData l2fData) {
        // Writes the four sections under separate keys, each in its own commit; loadEditFlow reads
        // them back the same way, with null for any section never stored.
        setSecurityAndRecipientData(l2fData.securityAndRecipientData);
        setProjectScreenData(l2fData.projectScreenData);
        setNotificationAndStorageData(l2fData.notificationAndStorageData);
        setPublishData(l2fData.publishData);
    }

    @Override
    public L2fCoreData loadEditFlow() {
        L2fCoreData data = new L2fCoreData();
        data.securityAndRecipientData = getSecurityAndRecipientData();
        data.projectScreenData = getProjectScreenData();
        data.notificationAndStorageData = getNotificationAndStorageData();
        data.publishData = getPublishData();
        return data;
    }

    @Override
    public void setNotificationAndStorageData(L2fNotificationAndStorageData data) {
        L2fNotificationAndStorageData notificationAndStorageDataExisted = getNotificationAndStorageData();

        // Example: if the stored copy has cloud items and the incoming one has none, the stored
        // items are copied in; an incoming non-empty list replaces them.
        if (data.getCloudItemsV2().size() == 0 && notificationAndStorageDataExisted != null) {
            // сохраняем уже имеющуюся информацию о статусе облаков, чтобы не затереть её.
            data.setCloudItemsV2(notificationAndStorageDataExisted.getCloudItemsV2());
        }

        setData(data, TAG_NOTIFICATION_AND_STORAGE);
    }

    @Override
    public L2fNotificationAndStorageData getNotificationAndStorageData() {
        return getData(TAG_NOTIFICATION_AND_STORAGE, L2fNotificationAndStorageData.class);
    }

    @Override
    public void setPublishData(L2fPublishData data) {
        setData(data, TAG_PUBLISH);
    }

    @Override
    public L2fPublishData getPublishData() {
        return getData(TAG_PUBLISH, L2fPublishData.class);
    }

    @Override
    public void eraseData() {
        // Clears every key in this preferences file, including the initial snapshot, cloud
        // response and promise, and commits synchronously.
        sharedPreferences.edit().clear().commit();
    }

    @Override
    public void saveInitData(L2fCoreData data) {
        // The initial snapshot lives under its own key, apart from the four edit-flow keys, so
        // edits do not change it.
        setData(data, TAG_INIT);
    }

    @Override
    public L2fCoreData loadInitData() {
        return getData(TAG_INIT, L2fCoreData.class);
    }

    @Override
    public void saveCloudInfo(GetCloudsResponse response) {
        // The raw response is stored first, so updateCloudInformation can replay it later.
        setData(response, TAG_CLOUDS);

        L2fNotificationAndStorageData notificationAndStorageData = getNotificationAndStorageData();

        // Starts from the list L2fCloudItemV2.getItems() returns and fills it from the response,
        // not from the stored status.
        List<L2fCloudItemV2> clouds = L2fCloudItemV2.getItems();

        // Each credential gives its cloud an account email and web type, with status reset to OFF;
        // an unknown type is logged to Crashlytics and skipped.
        for (CloudCredential cloudCredential : response.credentials) {
            try {
                L2fCloudItemV2 item = CloudsHelper.getItem(cloudCredential.cloudType, clouds);
                item.setEmail(cloudCredential.clientEmail);
                item.setStatus(L2fCloudItemV2.CloudStatus.OFF);
                item.setCurrentWebType(cloudCredential.cloudType);
            } catch (IncorrectCloudIdException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log(e.getLocalizedMessage());
            }
        }

        // Runs after the credentials loop, so a connected cloud's enabled flag overrides the OFF
        // set there; unknown types here are dropped silently.
        for (CloudBridge connectedCloud : response.connectedClouds) {
            try {
                CloudsHelper.getItem(connectedCloud.cloudType, clouds).setStatus(connectedCloud.isEnabled ? L2fCloudItemV2.CloudStatus.ON : L2fCloudItemV2.CloudStatus.OFF);
            } catch (IncorrectCloudIdException ignore) {
            }
        }

        notificationAndStorageData.setCloudItemsV2(clouds);
        // Goes through the merging setter, where a non-empty rebuilt list replaces the stored
        // cloud items.
        setNotificationAndStorageData(notificationAndStorageData);
    }

    @Override
    public GetCloudsResponse loadCloudInfo() {
        return getData(TAG_CLOUDS, GetCloudsResponse.class);
    }

    @Override
    public BridgePromiseContainer getPromise() {
        // Returns a new instance instead of null when nothing is stored.
        return getDataV2(TAG_PROMICE, BridgePromiseContainer.class);
    }

    @Override
    public void setPromise(BridgePromiseContainer data) {
        setData(data, TAG_PROMICE);
    }

    @Override
    public void updateCloudInformation() {
        // Re-applies the last stored server response, rebuilding cloud statuses from it.
        GetCloudsResponse answer = loadCloudInfo();
        saveCloudInfo(answer);
    }

    private void setData(Object data, String tag) {
        sharedPreferences.edit().putString(tag, new Gson().toJson(data)).commit();
    }

    private <T> T getData(String tag, Class<T> clazz) {
        // A missing key defaults to an empty string, which Gson parses to null.
        return gson.fromJson(sharedPreferences.getString(tag, ""), clazz);
    }

    private <T> T getDataV2(String tag, Class<T> clazz) {
        T t = getData(tag, clazz);
        // Falls back to the no-argument constructor; if reflection fails, the stack trace is
        // printed and null is returned.
        if (t == null) {
            try {
                t = clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return t;
    }
}
