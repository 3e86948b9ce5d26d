/*
 * Stores the project and folder action-name sets as Gson JSON strings in the default
 * SharedPreferences, under the keys "action_constants" and "folder_action_constants". Setters
 * write with commit(), and each getter parses the stored string again on every call. The array
 * accessors rely on a setter having run first: before that, getString returns "", Gson parses it
 * to null, and reading actions or manage throws NullPointerException.
 */
package com.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public class PreferencesUtils {

    private static final String TAG = "PreferencesUtils";

    public static String[] getProjectActions() {
        return getProjectActionConstants().actions;
    }

    public static String[] getProjectManageActions() {
        return getProjectActionConstants().manage;
    }

    public static String[] getFolderManageActions() {
        return getFolderActionConstants().manage;
    }

    public static String[] getFolderActions() {
        return getFolderActionConstants().actions;
    }

    public static void setProjectActionConstants(ActionConstants action_constants) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(DrataVoApplication.getAppContext());
        // A null argument is only logged to Crashlytics and is still written as JSON "null", which
        // later reads back as null.
        if (action_constants == null) {
            FirebaseCrashlytics.getInstance().log("setConstants() CONSTANTS == null");
        }
        // commit() writes synchronously, so a read right after this returns the new value.
        sp.edit().putString("action_constants", new Gson().toJson(action_constants)).commit();
    }

    /** The folder action names, read back under Folder.FOLDER_ACTION_CONSTANTS. */
    public static void setFolderActionConstants(ActionConstants folderActionConstants) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(DrataVoApplication.getAppContext());
        // Key "folder_action_constants", which getFolderActionConstants reads.
        sp.edit().putString("folder_action_constants", new Gson().toJson(folderActionConstants)).commit();
    }

    public static ActionConstants getProjectActionConstants() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(DrataVoApplication.getAppContext());
        // Builds a new ActionConstants from the stored JSON on each call; changing the returned
        // object does not change what is stored.
        return new Gson().fromJson(sp.getString("action_constants", ""), ActionConstants.class);
    }

    private static ActionConstants getFolderActionConstants() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(DrataVoApplication.getAppContext());
        return new Gson().fromJson(sp.getString("folder_action_constants", ""), ActionConstants.class);
    }
}
