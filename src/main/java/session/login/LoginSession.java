/*
 * Session operations on login state: the saved editor bundle, the working-flow flag, the login
 * response, the last login email, and whether biometric login is required.
 */
package session.login;

import android.os.Bundle;

import com.dratavo.common_uses.data.entity.LoginResponse;

public interface LoginSession {

	Bundle getSavedBundle();

	void saveBundle(Bundle bundle);

	boolean isWorkingFlow();

    void clearSession();

    LoginResponse updateLoginResponse(LoginResponse response);

    LoginResponse getLoginResponse();

    String getLastLoginEmail();

    void setLastLoginEmail(String email);

    void setWorkingFlow(boolean state);

    void clearEditorData();

    boolean isRequired();

    void saveLoginResponse(LoginResponse response);
}
