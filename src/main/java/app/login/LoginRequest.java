/*
 * Builds the body of a login call, either from one of three social tokens or from
 * LoginCredentials. Each token factory sets exactly one token and marks requiredLogin true.
 * fromCredentials copies the login and password, sets loginFlag only for the plain USER_DATA type
 * and leaves requiredLogin false. Setters return this for chaining.
 */
package app.login;

import com.dalreza.login_screen.data.GuestUserCredentials;

public class LoginRequest {

    private String facebookToken;
    private String googleToken;
    private String googleOneTapIdToken;
    private GuestUserCredentials account;
    /**
     * True only for requests built by the token factories; credential-based requests keep false.
     */
    private boolean requiredLogin;

    private String login;
    private String password;
    /**
     * True only for requests built from USER_DATA credentials; registration requests carry false.
     */
    private boolean loginFlag;

    public static LoginRequest fromFacebookToken(String facebookToken) {
        return new LoginRequest(facebookToken, null, null);
    }

    public static LoginRequest fromGoogleToken(String googleToken) {
        return new LoginRequest(null, googleToken, null);
    }

    public static LoginRequest fromGoogleOneTapToken(String googleOneTapIdToken) {
        return new LoginRequest(null, null, googleOneTapIdToken);
    }

    /**
     * The guest account of the credentials is not copied here; setAccount has to be called
     * separately to include one.
     */
    public static LoginRequest fromCredentials(LoginCredentials credentials) {
        return
                new LoginRequest()
                        .setLogin(credentials.getLogin())
                        .setPassword(credentials.getPassword())
                        .setLoginFlag(credentials.getType() == LoginCredentials.LoginType.USER_DATA)
                ;
    }

    private LoginRequest() {
    }

    /**
     * Used only by the token factories, which pass null for the two tokens they do not set.
     */
    private LoginRequest(String facebookToken, String googleToken, String googleOneTapIdToken) {
        this.facebookToken = facebookToken;
        this.googleToken = googleToken;
        this.googleOneTapIdToken = googleOneTapIdToken;
        this.requiredLogin = true;
    }

    /**
     * Helper used by toString to decide between the "NULL" marker and a placeholder.
     */
    private boolean isNull(Object obj) {
        return obj == null;
    }

    private LoginRequest setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
        return this;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public String getGoogleOneTapIdToken() {
        return googleOneTapIdToken;
    }

    public String getGoogleToken() {
        return googleToken;
    }

    public GuestUserCredentials getAccount() {
        return account;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public boolean getLoginFlag() {
        return loginFlag;
    }

    public LoginRequest setAccount(GuestUserCredentials account) {
        this.account = account;
        return this;
    }

    public LoginRequest setLogin(String login) {
        this.login = login;
        return this;
    }

    public LoginRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    // tokens and password are never printed, only whether they are set
    @Override
    public String toString() {
        // The login value is printed as is, unlike the tokens and the password.
        return "ApiLoginRequest{" +
                "requiredLogin=" + requiredLogin +
                ", faceBookToken='" + (isNull(facebookToken) ? "NULL" : "") + '\'' +
                ", googleToken='" + (isNull(googleToken) ? "NULL" : "googleToken") + '\'' +
                ", googleOneTapIdToken='" + (isNull(googleOneTapIdToken) ? "NULL" : "googleOneTapIdToken") + '\'' +
                ", login='" + (isNull(login) ? "NULL" : login) + '\'' +
                ", password='" + (isNull(password) ? "NULL" : "password") + '\'' +
                ", loginFlag=" + (isNull(loginFlag) ? "NULL" : loginFlag) +
                '}';
    }
}
