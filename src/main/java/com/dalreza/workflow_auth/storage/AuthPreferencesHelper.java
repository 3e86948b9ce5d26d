/*
 * Keeps per-workflow authentication state as Gson JSON in a SharedPreferences file named after the
 * workflow id. The current Project is stored per user. The AuthOptionsContainer is stored per user
 * and per current project system_id, so a project must be saved before options are read or
 * written. Each save...DoneFlag method reads the container, clears the fields for a finished step
 * and writes it back, doing nothing when none is stored.
 */
package com.dalreza.workflow_auth.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrataVoApplication;
import com.google.gson.Gson;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.mydocs.data.Project;
import com.dalreza.s2s.model.container.AuthOptionsContainer;

public class AuthPreferencesHelper {

    private static final String PREFERENCES_NAME = "workflow_auth_pref";
    private static final String AUTH_OPTIONS_KEY = "KEY_S2S_AUTH_OPTIONS";
    private static final String PROJECT_KEY = "S2S_PROJECT_KEY";

    private SharedPreferences preferences;
    private Gson gson;
    private UserDataPreferenceHelper userData;

    public AuthPreferencesHelper(String workflowId) {
        // Each workflowId gets its own file; for example, id 42 opens workflow_auth_pref_42.
        preferences = DrataVoApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME + "_" + workflowId, Context.MODE_PRIVATE);
        userData = DrataVoApplication.appComponent.getUserDataPreferenceHelper();
        gson = new Gson();
    }

    public void saveOpenPasswordDoneFlag() {
        AuthOptionsContainer container = getStoredAuthOptionsContainer();
        if (container == null) return;
        container.isPassword = false;
        saveAuthOptionsContainer(container);
    }

    public void saveOpenPinDoneFlag() {
        AuthOptionsContainer container = getStoredAuthOptionsContainer();
        if (container == null) return;
        container.isPin = false;
        saveAuthOptionsContainer(container);
    }

    /**
     * Finishing this step clears the social, photo and phone flags together.
     */
    public void saveOpenSocialDoneFlag() {
        AuthOptionsContainer container = getStoredAuthOptionsContainer();
        if (container == null) return;
        container.isSocialAuth = false;
        container.isPhotoAuth = false;
        container.isPhoneAuth = false;
        saveAuthOptionsContainer(container);
    }

    /**
     * This step is marked done by nulling ersdUrl, not by a boolean.
     */
    public void saveOpenErsdDoneFlag() {
        AuthOptionsContainer container = getStoredAuthOptionsContainer();
        if (container == null) return;
        container.ersdUrl = null;
        saveAuthOptionsContainer(container);
    }

    /**
     * The key joins the user id and project system_id; for example, user 7 and project 3 give
     * KEY_S2S_AUTH_OPTIONS_7_3. Gson returns null for a missing string, which the flag methods
     * treat as nothing to update.
     */
    public AuthOptionsContainer getStoredAuthOptionsContainer() {
        long currentProjectSystemId = getCurrentProjectSystemId();
        return gson.fromJson(preferences.getString(AUTH_OPTIONS_KEY + "_" + userData.getUserInfo().id + "_" + currentProjectSystemId, null), AuthOptionsContainer.class);
    }

    public void saveAuthOptionsContainer(AuthOptionsContainer container) {
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        preferences.edit().putString(AUTH_OPTIONS_KEY + "_" + userData.getUserInfo().id + "_" + getCurrentProjectSystemId(), gson.toJson(container)).apply();
    }

    public void saveCurrentProject(Project project) {
        preferences.edit().putString(PROJECT_KEY + "_" + userData.getUserInfo().id, gson.toJson(project)).apply();
    }

    public Project getCurrentProject() {
        return gson.fromJson(preferences.getString(PROJECT_KEY + "_" + userData.getUserInfo().id, null), Project.class);
    }

    /**
     * Throws NullPointerException when no project has been saved for the current user, because
     * getCurrentProject then returns null.
     */
    public long getCurrentProjectSystemId() {
        return getCurrentProject().system_id;
    }
}
