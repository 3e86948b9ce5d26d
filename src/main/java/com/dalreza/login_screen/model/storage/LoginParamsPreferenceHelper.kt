/*
 * Keeps login-related values in one private SharedPreferences file: the last email and whether a
 * deep link set it, a Gson-serialized login response and editor container, and onboarding and
 * working-flow flags. Each getter reads its key with a default, and each setter writes through a
 * fresh editor. Some writes use apply, which returns at once and writes to disk in the background,
 * while others use commit, which writes synchronously. One shared instance is created lazily
 * through getInstance.
 */
package com.dalreza.login_screen.model.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dalreza.login_screen.data.LoginDataContainer

class LoginParamsPreferenceHelper(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(
        LOGIN_PARAMS_PREFERENCES_NAME, Context.MODE_PRIVATE
    )
    val gson: Gson = Gson()

    fun setLastLogin(email: String, setByDeepLink: Boolean) {
        preferences.edit().putString(LAST_LOGIN_KEY, email)
            .putBoolean(LAST_LOGIN_SET_BY_DEEPLINK_KEY, setByDeepLink).apply()
    }

    /**
     * Returns an empty string, not null, when no email has been stored yet.
     */
    fun getLastLogin(): String? = preferences.getString(LAST_LOGIN_KEY, "")

    fun isLastLoginSetByDeepLink() = preferences.getBoolean(LAST_LOGIN_SET_BY_DEEPLINK_KEY, false)

    fun setLastLoginSetByDeepLink( lastLoginSetByDeepLink: Boolean) {
        preferences.edit().putBoolean(LAST_LOGIN_SET_BY_DEEPLINK_KEY, lastLoginSetByDeepLink)
            .apply()
    }

    /**
     * With nothing stored, the empty default reaches Gson, which returns null for empty input, so
     * callers get null rather than an exception.
     */
    fun getEditorData() = gson.fromJson(preferences.getString(EDITOR_DATA_KEY, ""), StorageImpl.EditorDoneContainer::class.java)

    fun clearEditorData() {
        preferences.edit().remove(EDITOR_DATA_KEY).commit()
    }

    fun setEditorData(editorDoneContainer: StorageImpl.EditorDoneContainer) {
        preferences.edit().putString(EDITOR_DATA_KEY, gson.toJson(editorDoneContainer)).commit()
    }

    /**
     * Defaults to true, so onboarding counts as required until it is set to false.
     */
    fun isOnboardingRequired(): Boolean = preferences.getBoolean(IS_ONBOARDING_REQUIRED_KEY, true)

    fun setOnboardingRequired(isOnboardingRequired: Boolean) {
        preferences.edit().putBoolean(IS_ONBOARDING_REQUIRED_KEY, isOnboardingRequired).commit()
    }

    fun getLoginData() = gson.fromJson(preferences.getString(LOGIN_RESPONSE_KEY, ""), LoginDataContainer::class.java)


    fun clearLoginData() {
        preferences.edit().remove(LOGIN_RESPONSE_KEY).apply()
    }

    fun setLoginData(loginData: LoginDataContainer?) {
        preferences.edit().putString(LOGIN_RESPONSE_KEY, gson.toJson(loginData)).apply()
    }

    fun isWorkingFlowFinished(): Boolean = preferences.getBoolean(IS_WORKING_FLOW_FINISHED_KEY, false)

    /**
     * Returns commit's Boolean, which is true only if the value reached persistent storage.
     */
    fun setWorkingFlowFinished(isFinished: Boolean) = preferences.edit().putBoolean(IS_WORKING_FLOW_FINISHED_KEY, isFinished).commit()

    companion object {
        const val LOGIN_PARAMS_PREFERENCES_NAME = "loginPrefsFile"
        const val LAST_LOGIN_KEY = "LAST_LOGIN_KEY"
        const val LAST_LOGIN_SET_BY_DEEPLINK_KEY = "LAST_LOGIN_SET_BY_DEEPLINK_KEY"
        const val EDITOR_DATA_KEY = "EDITOR_DATA_KEY"
        const val LOGIN_RESPONSE_KEY = "NEW_LOGIN_RESPONSE"
        // The stored key strings differ from the constant names, and renaming them would orphan
        // values already saved.
        const val IS_ONBOARDING_REQUIRED_KEY = "REQUERED"
        const val IS_WORKING_FLOW_FINISHED_KEY = "WORKING_FLOW_SCREEN"

        private var instance: LoginParamsPreferenceHelper? = null

        @JvmStatic
        fun getInstance(context: Context): LoginParamsPreferenceHelper {
            if (instance == null) {
                instance = LoginParamsPreferenceHelper(context)
            }
            return instance!!
        }
    }
}
