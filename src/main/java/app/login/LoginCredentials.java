/*
 * Holds what the user entered on the login screen together with the chosen LoginType, and
 * validates it once in the constructor. The two email/password types are checked for an empty
 * login, an empty password and the email format, in that order. The first failure becomes a
 * ValidationResult carrying a string resource id, while social types always validate. The progress
 * and error visibility flags and the optional guest account are mutable extras and take no part in
 * equality.
 */
package app.login;

import android.util.Patterns;

import com.dratavo.R;
import com.dalreza.login_screen.data.GuestUserCredentials;

import java.util.Objects;

public class LoginCredentials {

    public enum LoginType {
        /**
         * Only FACEBOOK, GOOGLE, USER_DATA and USER_DATA_REGISTRATION have factory methods in this
         * class.
         */
        GOOGLE, FACEBOOK, USER_DATA, USER_DATA_REGISTRATION, USER_DATA_AUTO_LOGIN, GOOGLE_ONE_TAP
    }

    private LoginType type;
    private String login;
    private String password;

    private boolean progressVisible;
    private boolean errorVisible;

    private ValidationResult validation;
    private GuestUserCredentials account;

    private LoginCredentials(LoginType type) {
        this(type, null, null);
    }

    /**
     * validate runs here, so validation is fixed at construction. login and password have no
     * setters, so the result cannot go stale.
     */
    private LoginCredentials(LoginType type, String login, String password) {
        this.type = type;
        this.login = login;
        this.password = password;

        validate();
    }

    public static LoginCredentials forFacebook() {
        return new LoginCredentials(LoginType.FACEBOOK);
    }

    public static LoginCredentials forGoogle() {
        return new LoginCredentials(LoginType.GOOGLE);
    }

    public static LoginCredentials forUserData(String login, String password) {
        return new LoginCredentials(LoginType.USER_DATA, login, password);
    }

    public static LoginCredentials forUserDataRegistration(String login, String password) {
        return new LoginCredentials(LoginType.USER_DATA_REGISTRATION, login, password);
    }

    private void validate() {
        ValidationResult tmpValidation;
        if (this.type == LoginType.USER_DATA || this.type == LoginType.USER_DATA_REGISTRATION) {
            if (this.login.isEmpty()) {
                tmpValidation = new ValidationResult(false, R.string.email_empty);
                this.validation = tmpValidation;
                return;
            }

            if (this.password.isEmpty()) {
                tmpValidation = new ValidationResult(false, R.string.error_password_empty);
                this.validation = tmpValidation;
                return;
            }

            if (!Patterns.EMAIL_ADDRESS.matcher(this.login).matches()) {
                tmpValidation = new ValidationResult(false,  R.string.forgot_password_dialog_toast_email_format);
                this.validation = tmpValidation;
                return;
            }
        }

        // Reached by every social type and by email/password input that passed all three checks; 0
        // stands for no message resource.
        tmpValidation = new ValidationResult(true, 0);
        this.validation = tmpValidation;
    }

    public LoginType getType() {
        return type;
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

    public ValidationResult getValidation() {
        return validation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LoginCredentials.class != o.getClass()) return false;

        LoginCredentials credentials = (LoginCredentials) o;
        // account, validation and the visibility flags are ignored, so two instances with the same
        // type, login and password compare equal.
        return Objects.equals(login, credentials.login) &&
                Objects.equals(password, credentials.password) &&
                type == credentials.type;
    }

    public boolean isProgressVisible() {
        return progressVisible;
    }

    public boolean isErrorVisible() {
        return errorVisible;
    }

    /**
     * Only plain USER_DATA is checked, against a limit of 6 characters. "12345" gives true and
     * "123456" gives false; registration always gives false.
     */
    public boolean isShortPassword() {
        return type == LoginType.USER_DATA && password.length() < 6;
    }

    @Override
    public int hashCode() {
        return Objects.hash(login, password, type);
    }

    public void setProgressVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
    }

    public void setErrorVisible(boolean errorVisible) {
        this.errorVisible = errorVisible;
    }

    public LoginCredentials setAccount(GuestUserCredentials account) {
        this.account = account;
        return this;
    }

    /**
     * Pairs a validity flag with the string resource id to show when the input is invalid.
     */
    public static class ValidationResult {

        private boolean valid;
        private int messageResId;

        public ValidationResult(boolean valid, int messageResId) {
            this.valid = valid;
            this.messageResId = messageResId;
        }

        public int getMessageResId() {
            return messageResId;
        }

        public boolean isInvalid() {
            return !valid;
        }

    }
}
