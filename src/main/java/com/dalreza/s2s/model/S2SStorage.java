/*
 * Gives the S2S feature one entry point for its local data, spread over three stores that callers
 * never touch directly. Documents, recipients, additional documents, status, status history and
 * permission settings go to a Room database. Per-user default settings are kept as Gson JSON in a
 * private SharedPreferences file. Auth flags, auth options and the current project are passed to
 * an AuthPreferencesHelper. Most methods are one-line pass-throughs, so behaviour on conflicts,
 * missing rows or null input is whatever the DAO or helper defines.
 */
package com.dalreza.s2s.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.DrataVoApplication;
import com.google.gson.Gson;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.Project;
import com.dalreza.s2s.model.container.AuthOptionsContainer;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.S2SDocument;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.LanraRoDataContainer;
import com.dalreza.s2s.model.data.LanraRoHolder;
import com.dalreza.s2s.model.data.S2SStatus;
import com.dalreza.s2s.model.data.S2SStatusHistory;
import com.dalreza.s2s.model.database.S2SDatabase;
import com.dalreza.workflow_auth.storage.AuthPreferencesHelper;

import java.util.List;

public class S2SStorage {

    /**
     * Prefix for the per-user preference key. The user's id is appended after an underscore, so
     * user 42 reads and writes "S2S_SETTINGS_KEY_42" and users keep separate defaults.
     */
    private static final String S2S_SETTINGS_KEY              = "S2S_SETTINGS_KEY";
    private static final String S2S_PREFERENCES_NAME          = "s2s_settings";

    private        S2SDatabase              database;
    private        SharedPreferences        preferences;
    private        UserDataPreferenceHelper userDataPreferenceHelper;
    private        Gson                     gson;
    private        AuthPreferencesHelper    authPreferencesHelper;



    public S2SStorage() {
        // Each S2SStorage instance builds its own Room handle on the "s2s_database" file. If the
        // schema version changes without a matching migration, the destructive fallback drops and
        // recreates every table, losing the stored rows instead of failing to open. Room rejects
        // queries on the main thread unless that is allowed, so the data methods below belong on a
        // background thread.
        database = Room.databaseBuilder(DrataVoApplication.getAppContext(),
                S2SDatabase.class, "s2s_database")
                .fallbackToDestructiveMigration()
                .build();
        // The file is readable only by this app.
        preferences = DrataVoApplication.getAppContext().getSharedPreferences(S2S_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Source of the current user's info, used by getUserInfo and to build the default-settings
        // key.
        userDataPreferenceHelper = DrataVoApplication.appComponent.getUserDataPreferenceHelper();

        gson = new Gson();

        authPreferencesHelper = new AuthPreferencesHelper("s2s");
    }

    public void saveDocument(S2SDocument document) {
        database.documentDao().insert(document);
    }

    public List<S2SDocument> getAllDocuments() {
        return database.documentDao().getAll();
    }

    public void deleteDocument(S2SDocument document) {
        database.documentDao().delete(document);
    }

    public void dropDatabase() {
        // Empties every table but keeps the schema; the preference-based settings and auth data
        // are not affected.
        database.clearAllTables();
    }

    /**
     * Returns the row id Room assigns to the inserted recipient, which getRecipientById can later
     * look up.
     */
    public long  saveRecipient(S2SRecipient recipient) {
        return database.recipientDao().insert(recipient);
    }

    public void saveRecipients(List<S2SRecipient> recipients) {
        database.recipientDao().insert(recipients);
    }

    public List<S2SRecipient> getAllRecipients() {
        return database.recipientDao().getAll();
    }

    public S2SRecipient getRecipient(String email) {
        return database.recipientDao().getRecipient(email);
    }

    public S2SRecipient getRecipient(String email, String name) {
        return database.recipientDao().getRecipient(email, name);
    }

    public S2SRecipient getRecipientById(long id) {
        return database.recipientDao().getById(id);
    }

    public void deleteRecipient(S2SRecipient recipient) {
        database.recipientDao().delete(recipient);
    }

    public void updateRecipient(S2SRecipient recipient) {
        database.recipientDao().update(recipient);
    }

    /**
     * Targets the row by the localId argument rather than by any id inside the recipient object,
     * and writes only the contact and host fields listed here.
     */
    public void updateRecipient(S2SRecipient recipient, long localId) {
        database.recipientDao().update(recipient.email,
                recipient.name,
                recipient.picture,
                recipient.hostForEmail,
                recipient.hostForName,
                recipient.hostPicture,
                recipient.isHost,
                localId
        );
    }

    public void updateDocuments(List<S2SDocument> s2SDocuments) {
        database.documentDao().update(s2SDocuments);
    }

    public void updateDocument(S2SDocument s2SDocument) {
        database.documentDao().update(s2SDocument);
    }

    public void saveSettings(LanraRoDataContainer settings) {
        database.settingsPermissionDao().insert(settings);
    }

    public void updateSettings(LanraRoDataContainer settings) {
        database.settingsPermissionDao().update(settings);
    }

    public LanraRoDataContainer getSettings() {
        return database.settingsPermissionDao().getSettings();
    }

    public List<S2SAdditionalDocument> getAdditionalDocuments() {
        return database.additionalDocumentsDao().getDocuments();
    }

    public long saveAdditionalDocument(S2SAdditionalDocument document) {
        return database.additionalDocumentsDao().insert(document);
    }

    public boolean isAdditionalDocumentPresent(String documentName) {
        return database.additionalDocumentsDao().isDocumentPresent(documentName);
    }

    public void saveAdditionalDocuments(List<S2SAdditionalDocument> additionalDocuments) {
        database.additionalDocumentsDao().insert(additionalDocuments);
    }

    /**
     * Shares its name with the S2SDocument overload; the argument type decides whether the
     * documents table or the additional-documents table is changed.
     */
    public void deleteDocument(S2SAdditionalDocument additionalDocument) {
        database.additionalDocumentsDao().delete(additionalDocument);
    }

    public void deleteDocumentV2(long id) {
        database.additionalDocumentsDao().deleteV2(id);
    }

    public void saveStatusHistory(List<S2SStatusHistory> history) {
        database.statusHistoryDao().insert(history);
    }

    public List<S2SStatusHistory> getStatusHistory() {
        return database.statusHistoryDao().getAll();
    }

    public long saveS2SStatus(S2SStatus s2SStatus) {
        return database.statusDao().insert(s2SStatus);
    }

    public S2SStatus getS2SStatus() {
        return database.statusDao().getStatus();
    }

    public void updateAdditionalDocument(S2SAdditionalDocument document) {
        database.additionalDocumentsDao().update(document);
    }

    public UserInfo getUserInfo() {
        return userDataPreferenceHelper.getUserInfo();
    }

    public void saveS2SDefaultSettings(LanraRoHolder settingsSaver) {
        // Looks up the current user on every call, so saving and loading always follow whoever is
        // current at that moment. apply() writes to disk asynchronously.
        String key = S2S_SETTINGS_KEY + '_' + userDataPreferenceHelper.getUserInfo().id;
        preferences.edit().putString(key, gson.toJson(settingsSaver)).apply();
    }

    public LanraRoHolder getS2SDefaultSettings() {
        String key = S2S_SETTINGS_KEY + '_' + userDataPreferenceHelper.getUserInfo().id;
        // With no stored value getString returns null and Gson returns null for null input, so
        // this yields null until saveS2SDefaultSettings has run for the current user.
        return gson.fromJson(preferences.getString(key, null), LanraRoHolder.class);
    }

    public void saveOpenPasswordDoneFlag() {
        authPreferencesHelper.saveOpenPasswordDoneFlag();
    }

    public void saveOpenPinDoneFlag() {
        authPreferencesHelper.saveOpenPinDoneFlag();
    }

    public void saveOpenSocialDoneFlag() {
        authPreferencesHelper.saveOpenSocialDoneFlag();
    }

    public void saveOpenErsdDoneFlag() {
        authPreferencesHelper.saveOpenErsdDoneFlag();
    }

    public AuthOptionsContainer getStoredAuthOptionsContainer() {
        return authPreferencesHelper.getStoredAuthOptionsContainer();
    }

    public long getCurrentProjectSystemId() {
        return authPreferencesHelper.getCurrentProjectSystemId();
    }

    public void saveAuthOptionsContainer(AuthOptionsContainer container){
        authPreferencesHelper.saveAuthOptionsContainer(container);
    }

    /**
     * Calls getStoredAuthOptionsContainer on each use and returns its uid field.
     */
    public String getUid(){
        return getStoredAuthOptionsContainer().uid;
    }

    public void saveCurrentProject(Project projectDetails) {
        authPreferencesHelper.saveCurrentProject(projectDetails);
    }

    public Project getCurrentProject() {
        return authPreferencesHelper.getCurrentProject();
    }
}
