package com.dratavo.mydocs.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.dalreza.fingerprint.CryptoUtils;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.ixvizo.biometric.CryptoUtilsNewApi;

import javax.crypto.Cipher;

import io.reactivex.Observable;

/**
 * The signed-in session: the stored login of the current user and the credentials kept for
 * fingerprint (biometric) sign-in. The password is stored only encrypted with the key store key
 * that a successful fingerprint scan unlocks.
 */
public class LoginManager {

    private static final String FINGERPRINT_PREFERENCES = "fingerprintPrefsFileName";
    private static final String LOGIN_KEY = "login2";
    private static final String PASSWORD_KEY = "pass2";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    private static Context context() {
        return DrataVoApplication.getAppContext();
    }

    private static SharedPreferences fingerprintPreferences() {
        return context().getSharedPreferences(FINGERPRINT_PREFERENCES, Context.MODE_PRIVATE);
    }

    private static UserDataPreferenceHelper userData() {
        return UserDataPreferenceHelper.getInstance(context());
    }

    /**
     * Keeps the login and the encrypted password for fingerprint sign-in.
     */
    public static void storeUserAuth(String login, String password) {
        storeUserAuth(login, password, null);
    }

    /**
     * Keeps the login for fingerprint sign-in; a password, when given, is stored encrypted. The
     * cipher of a biometric prompt marks the new (biometric API) key, otherwise the fingerprint key
     * is used. Without a password the stored one is kept.
     */
    public static void storeUserAuth(String login, String password, Cipher cipher) {
        SharedPreferences.Editor editor = fingerprintPreferences().edit().putString(LOGIN_KEY, login);
        if (password != null) {
            String encrypted = cipher != null || Utils.isNewDesign(context())
                    ? new CryptoUtilsNewApi().encrypt(password)
                    : new CryptoUtils().encrypt(password);
            if (encrypted != null) {
                editor.putString(PASSWORD_KEY, encrypted);
            }
        }
        editor.apply();
    }

    /**
     * Whether a login and an encrypted password are kept for fingerprint sign-in.
     */
    public static boolean isUserAuthStored() {
        SharedPreferences preferences = fingerprintPreferences();
        return !TextUtils.isEmpty(preferences.getString(LOGIN_KEY, ""))
                && !TextUtils.isEmpty(preferences.getString(PASSWORD_KEY, ""));
    }

    /**
     * Whether the login kept for fingerprint sign-in is the email of the last signed-in user.
     */
    public static boolean isStoredEmailEqualToLastEmail() {
        LoginResponse loginResponse = userData().getUserData();
        String storedLogin = fingerprintPreferences().getString(LOGIN_KEY, "");
        return loginResponse != null && !TextUtils.isEmpty(storedLogin)
                && storedLogin.equalsIgnoreCase(loginResponse.email);
    }

    public LoginResponse getLoginResponse() {
        return userData().getUserData();
    }

    public UserInfo getUserInfo() {
        return userData().getUserInfo();
    }

    /**
     * The account's internal address, to which documents can be sent by email.
     */
    public static String getDrataVoEmail() {
        UserInfo userInfo = userData().getUserInfo();
        return userInfo != null ? userInfo.internalEmail : null;
    }

    /**
     * A user (guest or not) is signed in.
     */
    public boolean isAuthorized() {
        LoginResponse loginResponse = getLoginResponse();
        return loginResponse != null && !TextUtils.isEmpty(loginResponse.token);
    }

    /**
     * A registered (not guest, not blank) user is signed in.
     */
    public boolean isAuthorizedV2() {
        LoginResponse loginResponse = getLoginResponse();
        return isAuthorized() && !loginResponse.isGuest && !loginResponse.isBlankUser;
    }

    /**
     * Ends the local session: the stored login is removed. Emits the id of the user that was
     * signed out, empty when nobody was signed in.
     */
    public Observable<String> logout() {
        return Observable.fromCallable(() -> {
            LoginResponse loginResponse = getLoginResponse();
            String userId = loginResponse != null && loginResponse.userId != null ? loginResponse.userId : "";
            userData().storeUserData(null);
            return userId;
        });
    }
}
