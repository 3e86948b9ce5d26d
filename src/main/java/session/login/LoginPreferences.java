/*
 * Wraps the loginPrefsFile SharedPreferences. Flags and strings are stored directly, while
 * AuthResult and ActionBundle are stored as Gson JSON. A single instance is created by
 * getInstance(Context), and the no-argument getInstance returns null until that has been called.
 * Some writes use commit, which is synchronous, and others use apply, which is asynchronous.
 */
package session.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.login.AuthResult;

public final class LoginPreferences {
    private final SharedPreferences prefs;
    /**
     * Set only by getInstance(Context), on its first call; later context arguments are ignored.
     */
    private static LoginPreferences instance;
    private final Gson gson;

    public LoginPreferences(Context context) {
        super();
        this.prefs = context.getSharedPreferences("loginPrefsFile", Context.MODE_PRIVATE);
        this.gson = new Gson();
    }

    public static LoginPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new LoginPreferences(context);
        }

        return instance;
    }

    static public LoginPreferences getInstance() {
        return instance;
    }

    public void clearEditorData() {

        prefs.edit().remove("EDITOR_DATA_KEY").commit();
    }

    @SuppressLint("ApplySharedPref")
    public void clearNewLoginResponse() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("NEW_LOGIN_RESPONSE");
        editor.apply();
    }

    public LoginManager2.ActionBundle getEditorData() {
        // Gson turns the empty default into null, so null means no editor action is stored.
        String json = prefs.getString("EDITOR_DATA_KEY", "");
        return gson.fromJson(json, LoginManager2.ActionBundle.class);
    }

    public String getLastLoginEmail() {
        return prefs.getString("LAST_LOGIN_KEY", "");
    }

    public AuthResult getNewLoginResponse() {
        // As with the editor data, an absent key parses to null.
        String json = prefs.getString("NEW_LOGIN_RESPONSE", "");
        return gson.fromJson(json, AuthResult.class);
    }

    public boolean isTutorialSkipped() {
        return prefs.getBoolean("SKIP_MYDOCS_TUTORIAL", false);
    }

    public boolean isLastLoginSetByDeeplink() {
        return prefs.getBoolean("LAST_LOGIN_SET_BY_DEEPLINK_KEY", false);
    }

    public boolean isRequired() {
        // Defaults to true when never written; shouldShowLogin resets it after reading true.
        return prefs.getBoolean("REQUERED", true);
    }

    public boolean hasTutorialSetting() {
        // Distinguishes a setting that was never written from an explicit false.
        return prefs.contains("SKIP_MYDOCS_TUTORIAL");
    }

    public boolean isWorkingFlowScreen() {
        return prefs.getBoolean("WORKING_FLOW_SCREEN", false);
    }

    public void clearLastLogin() {

        prefs.edit().remove("LAST_LOGIN_KEY").apply();
    }

    public void clearTutorialSkip() {
        // Writes only when the flag is currently true.
        if (isTutorialSkipped()) {
            prefs.edit().putBoolean("SKIP_MYDOCS_TUTORIAL", false).commit();
        }
    }

    public boolean saveBiometricDialogShown(boolean value) {
        return prefs.edit().putBoolean("BIOMETRIC_DIALOG_SHOWN", value).commit();
    }

    public void saveEditorData(LoginManager2.ActionBundle editorDoneContainer) {
        prefs.edit().putString("EDITOR_DATA_KEY", gson.toJson(editorDoneContainer)).commit();
    }

    /**
     * Both keys go in one edit, so the email and its deeplink origin change together.
     */
    public void saveLastLogin(@NonNull String userEmail, boolean isSetByDeeplink) {

        prefs.edit()
                .putString("LAST_LOGIN_KEY", userEmail)
                .putBoolean("LAST_LOGIN_SET_BY_DEEPLINK_KEY", isSetByDeeplink)
                .apply();
    }

    public void saveLastLoginDeeplink(boolean value) {
        prefs.edit().putBoolean("LAST_LOGIN_SET_BY_DEEPLINK_KEY", value).apply();
    }

    public void saveNewLoginResponse(AuthResult result) {

        prefs.edit().putString("NEW_LOGIN_RESPONSE", gson.toJson(result)).apply();
    }

    public void saveRequired(boolean isRequired) {
        prefs.edit().putBoolean("REQUERED", isRequired).commit();
    }

    public void saveTutorialSkip(boolean value) {
        prefs.edit().putBoolean("SKIP_MYDOCS_TUTORIAL", value).commit();
    }

    public boolean saveWorkingFlowScreen(boolean value) {
        return prefs.edit().putBoolean("WORKING_FLOW_SCREEN", value).commit();
    }

    public boolean isBiometricDialogShown() {
        return prefs.getBoolean("BIOMETRIC_DIALOG_SHOWN", false);
    }
}
