/*
 * Reads and writes arrays of action names kept as JSON in the default shared preferences under two
 * keys: action_constants and folder_action_constants. Each getter reads and parses the stored
 * value again on every call. Only action_constants has a setter here.
 */
package app.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.utils.ActionConstants;

public class ToolProperties {

	public ToolProperties() {
	}
	

	private static ActionConstants loadFolderConstants() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DrataVoApplication.getAppContext());
        Gson gson = new Gson();
		// With nothing stored, the empty default parses to null, and the getters then throw
		// NullPointerException.
		return gson.fromJson(prefs.getString("folder_action_constants", ""), ActionConstants.class);
	}


	public static String[] getFolderActions() {
        ActionConstants c = loadFolderConstants();
        return c.actions;
	}
	
	
	public static String[] getFolderManageActions() {
        ActionConstants c = loadFolderConstants();
        return c.manage;
	}

	
	
	public static ActionConstants loadConstants() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DrataVoApplication.getAppContext());
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString("action_constants", ""), ActionConstants.class);
	}
	
	public static String[] getActions() {
		ActionConstants c = loadConstants();
		return c.actions;
	}
	
	public static String[] getManageActions() {
		ActionConstants c = loadConstants();
		return c.manage;
	}
	
	public static void saveConstants(ActionConstants constants) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DrataVoApplication.getAppContext());
		// A null argument is only logged, then still saved; Gson writes it as the JSON literal
		// null.
		if (constants == null) {
			FirebaseCrashlytics.getInstance().log("setConstants() CONSTANTS == null");
		}
        Gson gson = new Gson();
        // commit writes synchronously, so a following read sees the new value.
        prefs.edit().putString("action_constants", gson.toJson(constants)).commit();
	}
}
