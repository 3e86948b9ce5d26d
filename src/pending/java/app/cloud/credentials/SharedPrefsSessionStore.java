/*
 * Stores session state as Gson JSON strings in the SharedPreferences file L2F_PREFERENCES, one key
 * per piece: SECURITY, PROJECT_SCREEN, NOTIFICATION_AND_STORAGE, PUBLISH, CLOUDS, INIT and
 * PROMICE. Every getter deserializes a new object and every setter serializes and commits, with
 * nothing cached in memory, so callers change a returned object and save it back. Some writes
 * cascade: saveClouds rebuilds the cloud items inside the notification settings, and
 * saveNotificationSettings keeps the stored cloud items when the new data has none.
 * initFromResponse and saveAll write the four DataSet keys together.
 */
package app.cloud.credentials;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dratavo.mydocs.data.ProjectInfoResponse;

import java.util.ArrayList;
import java.util.List;

import app.cloud.InvalidCloudIdException;
import app.prefs.UserPreferences;

import com.dalreza.dalletro.data.api.CloudConnection;
import com.dalreza.dalletro.data.api.CloudCredential;
import com.dalreza.dalletro.data.api.CloudSettings;

import l2f.model.CloudStorageItem;
import l2f.model.DataSet;
import l2f.model.EmailAddress;
import l2f.model.IntegerList;
import l2f.model.NotificationData;
import l2f.model.ProjectGroup;
import l2f.model.ProjectInfo;
import l2f.model.StorageAccount;
import l2f.model.ViewSettings;

public class SharedPrefsSessionStore implements SessionStore {
    private final SharedPreferences prefs;
    private final Gson gson;
    private final UserPreferences userSession;

    public SharedPrefsSessionStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("L2F_PREFERENCES", 0);
        gson = new Gson();
        // Taken from the application component once, at construction; initFromResponse reads the
        // signed-in email from it.
        userSession = DrataVoApplication.appComponent.getUserPreferences();
    }

    /**
     * A missing key reads as "", and Gson returns null for empty input, so every plain getter
     * returns null until its key has been written.
     */
    private <T> T read(String key, Class<T> clazz) {
        String json = this.prefs.getString(key, "");
        return gson.fromJson(json, clazz);
    }

    /**
     * Falls back to a no-argument instance when nothing is stored. If reflective construction
     * throws, the exception is printed and null is still returned.
     */
    private <T> T readOrCreate(String key, Class<T> clazz) {
        T result =  read(key, clazz);
        if (result == null) {
            try {
                return clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    private void write(Object obj, String key) {
        Gson gson = new Gson();
        // commit() writes synchronously on the calling thread; its boolean result is ignored.
        prefs.edit().putString(key, gson.toJson(obj)).commit();
    }

    @Override
    public ProjectGroup removeProjectItem(ProjectInfo info) {
        // First removes the project's editor fields from the notification settings and clears the
        // selected field if it points at this project, so no stored reference to the removed
        // project is left behind.
        NotificationData settings = getNotificationSettings();
        if (settings != null) {
            settings.removeEditorFieldsByKey(info.getId());
            if (settings.getSelectedField() != null && settings.getSelectedField().getId().equals(info.getId())) {
                settings.setSelectedField(null);
            }
            saveNotificationSettings(settings);
        }

        // Requires PROJECT_SCREEN to have been saved, since getProjectScreen returns null
        // otherwise.
        ProjectGroup session = getProjectScreen();
        session.getProjects().remove(info);
        saveProjectScreen(session);
        return session;
    }


    @Override
    public ViewSettings getSecurity() {
        return read("SECURITY", ViewSettings.class);
    }

    @Override
    public void setSelectedEmail(String email) {
        ProjectGroup info = getProjectScreen();
        // Returns early when the title already equals the email, which skips the write and keeps
        // the current collapsed state. Requires a stored group with a non-null title.
        if (info.getTitle().equals(email)) return;;
        info.setTitle(email);
        info.setCollapsed(true);
        saveProjectScreen(info);
    }

    @Override
    public void saveNotificationSettings(NotificationData data) {
        NotificationData prev = getNotificationSettings();
        // Writers that leave the cloud list empty, such as a new NotificationData, do not erase
        // stored clouds. Example: stored data has 3 cloud items and the incoming data has 0, so
        // the written JSON carries the 3 stored items.
        if (data.getCloudItems().size() == 0 && prev != null) {
            data.setCloudItems(prev.getCloudItems());
        }
        write(data, "NOTIFICATION_AND_STORAGE");
    }

    @Override
    public NotificationData getNotificationSettings() {
        return read("NOTIFICATION_AND_STORAGE", NotificationData.class);
    }

    @Override
    public int getProjectCount() {
        // Like removeProjectItem, this needs PROJECT_SCREEN to exist.
        return getProjectScreen().getProjects().size();
    }

    @Override
    public StorageAccount getPublish() {
        return read("PUBLISH", StorageAccount.class);
    }

    @Override
    public IntegerList getPromice() {
        // Unlike the other getters, this returns a new empty IntegerList instead of null when
        // nothing is stored.
        return readOrCreate("PROMICE", IntegerList.class);
    }


    @Override
    public DataSet getInit() {
        return read("INIT", DataSet.class);
    }

    @Override
    public CloudSettings getClouds() {
        return read("CLOUDS", CloudSettings.class);
    }

    @Override
    public void saveInit(DataSet init) {
        write(init, "INIT");
    }

    /**
     * Re-saves the stored clouds so that saveClouds rebuilds the cloud items in the notification
     * settings. Does nothing when no clouds are stored.
     */
    @Override
    public void refreshClouds() {
        CloudSettings clouds = getClouds();
        if (clouds == null) return;
        saveClouds(clouds);
    }

    @Override
    public ProjectGroup getProjectScreen() {
        return read("PROJECT_SCREEN", ProjectGroup.class);
    }

    /**
     * Builds a default session from a server response: view settings with rows, padding and border
     * width enabled; notification data seeded with the signed-in user's email; a NOT_CREATED group
     * holding one ProjectInfo; and an empty storage account. saveAll then overwrites the four
     * DataSet keys, but the INIT key is not written.
     */
    @Override
    public void initFromResponse(ProjectInfoResponse info) {
        DataSet init = new DataSet();
        ViewSettings settings = new ViewSettings();
        settings.setRowsEnabled(true);
        settings.setPaddingEnabled(true);
        settings.setBorderWidthEnabled(true);

        init.settings = settings;

        NotificationData notificationData = new NotificationData();


        notificationData.addEmail(new EmailAddress(userSession.getUserInfo().email));
        init.notificationData = notificationData;

        ArrayList<ProjectInfo> infos = new ArrayList<>();
        ProjectInfo projInfo = new ProjectInfo(info);
        infos.add(projInfo);

        ProjectGroup group = new ProjectGroup(infos, ProjectGroup.CreationState.NOT_CREATED);
        // The group title starts as the file name; setSelectedEmail later replaces it with an
        // email.
        group.setTitle(projInfo.getFileName());

        init.group = group;
        init.storage = new StorageAccount();
        saveAll(init);
    }

    @Override
    public void saveProjectScreen(ProjectGroup group) {
        write(group, "PROJECT_SCREEN");
    }

    /**
     * Reads the four keys separately, so any field of the result can be null. INIT and CLOUDS are
     * not included.
     */
    @Override
    public DataSet getAllState() {
        DataSet state = new DataSet();
        state.settings = getSecurity();
        state.group = getProjectScreen();
        state.notificationData = getNotificationSettings();
        state.storage = getPublish();
        return state;
    }

    @Override
    public void saveClouds(CloudSettings clouds) {
        // The raw cloud settings are written before the derived items, so getClouds returns the
        // new value even if the rebuild below fails.
        write(clouds, "CLOUDS");

        NotificationData data = getNotificationSettings();
        if (data == null) {
            data = new NotificationData();
        }
        // Cloud items are rebuilt from CloudStorageItem.getAll(), not from the stored items. Each
        // credential's cloud gets its email and web id and starts OFF. The connection pass runs
        // afterwards, so its ON or OFF wins. Example: a credential and an enabled connection for
        // one cloud type leave that item ON with the credential's email. An unmatched type is
        // printed and reported in the first loop and ignored silently in the second.
        List<CloudStorageItem> items = CloudStorageItem.getAll();
        for (CloudCredential credential : clouds.credentials) {
            try {
                CloudStorageItem item = CloudCredentialLookup.findCloudItem(credential.cloudType, items);
                item.setEmail(credential.clientEmail);
                item.setStatus(CloudStorageItem.CloudStatus.OFF);
                item.setCurrentWebId(credential.cloudType);

            } catch (InvalidCloudIdException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().c(e.getLocalizedMessage());
            }
        }
        for (CloudConnection connection : clouds.connectedClouds) {
            try {
                CloudStorageItem item = CloudCredentialLookup.findCloudItem(connection.cloudType, items);
                item.setStatus(connection.isEnabled ? CloudStorageItem.CloudStatus.ON : CloudStorageItem.CloudStatus.OFF);
            } catch (InvalidCloudIdException e) {
            }
        }


        // New notification settings are used if none were saved yet.
        data.setCloudItems(items);

        // Going through saveNotificationSettings instead of write means an empty items list keeps
        // the previously stored cloud items.
        saveNotificationSettings(data);

    }

    @Override
    public void saveAll(DataSet session) {
        // Four separate commits, in this order, not one transaction. session.notificationData must
        // be non-null because saveNotificationSettings reads its cloud items.
        saveSecurity(session.settings);
        saveProjectScreen(session.group);
        saveNotificationSettings(session.notificationData);
        savePublish(session.storage);
    }


    @Override
    public void saveSecurity(ViewSettings settings) {
        write(settings, "SECURITY");
    }

    @Override
    public void clearAll() {
        // Removes every key in this preferences file, including INIT, CLOUDS and PROMICE.
        this.prefs.edit().clear().commit();
    }

    @Override
    public void savePromice(IntegerList promice) {
        write(promice, "PROMICE");
    }

    /**
     * Not part of SessionStore; saveAll uses it to write the storage account.
     */
    public void savePublish(StorageAccount account) {
        write(account, "PUBLISH");
    }


}
