/*
 * Captures the login method the user chose and, for email-and-password methods, checks the input
 * once at construction. The verdict is kept as a string resource id for the screen to show. The
 * Facebook and Google factories carry no login or password, so they always validate.
 * ApiLoginRequest.loginPassword later reads login, password and type from it to build the server
 * request.
 */
package com.dalreza.login_screen.data;

import android.util.Patterns;

import com.dratavo.R;

import java.util.Objects;

/**
 * Class that validates Login data and returns report
 */

public class LoginRequest {

	private DataType dataType;

	private String login;

	private String password;

	private DataValidationResult validationResult;

	private GuestUserCredentials guestCredentials;

	private String guestToken;

	private String guestId;

	private boolean isFirstTimeOneTapRegistration;

	public static LoginRequest loginUserData( String login, String password ) {
		return new LoginRequest( DataType.USER_DATA, login, password );
	}

	public static LoginRequest registerUserData( String login, String password ) {
		return new LoginRequest( DataType.USER_DATA_REGISTRATION, login, password );
	}

	public static LoginRequest loginFacebook() {
		return new LoginRequest( DataType.FACEBOOK );
	}

	public static LoginRequest loginGoogle() {
		return new LoginRequest( DataType.GOOGLE );
	}

	public boolean isFirstTimeOneTapRegistration() {
		return isFirstTimeOneTapRegistration;
	}

	public void setFirstTimeOneTapRegistration( boolean firstTimeOneTapRegistration ) {
		isFirstTimeOneTapRegistration = firstTimeOneTapRegistration;
	}

	public LoginRequest setGuestCredentials( GuestUserCredentials guestCredentials ) {
		this.guestCredentials = guestCredentials;
		return this;
	}

	public GuestUserCredentials getGuestCredentials() {
		return guestCredentials;
	}

	public String getLogin() {
		return login;
	}

	public String getPassword() {
		return password;
	}

	public DataType getDataType() {
		return dataType;
	}

	private LoginRequest( DataType dataType ) {
		this( dataType, null, null );
	}

	/**
	 * Validation runs as the last step of construction, so every instance has a validationResult
	 * that never changes, even if guest credentials or the one-tap flag are set later.
	 */
	private LoginRequest( DataType dataType, String login, String password ) {
		this.dataType = dataType;
		this.login = login;
		this.password = password;
		validateData();
	}

	public String getGuestId() {
		return guestId;
	}

	/**
	 * Checks stop at the first failure, in the order empty login, empty password, email format.
	 * For example, login "a@b" with an empty password reports the empty-password message, not the
	 * format one. For the two user-data types both strings must be non-null, since isEmpty is
	 * called on them directly. Every other type skips the block and gets a valid result with
	 * message 0.
	 */
	private void validateData() {
		if( dataType == DataType.USER_DATA
				|| dataType == DataType.USER_DATA_REGISTRATION ) {
			if( login.isEmpty() ) {
				validationResult = new DataValidationResult( false, R.string.email_empty );
				return;
			}
			if( password.isEmpty() ) {
				validationResult = new DataValidationResult( false, R.string.error_password_empty );
				return;
			}
			if( !Patterns.EMAIL_ADDRESS.matcher( login ).matches() ) {
				validationResult = new DataValidationResult( false, R.string.forgot_password_dialog_toast_email_format );
				return;
			}
		}
		validationResult = new DataValidationResult( true, 0 );
	}

	public DataValidationResult getValidationResult() {
		return validationResult;
	}

	public boolean isPasswordWeak() {
		// Only plain logins are graded: a five-character password such as "abc12" counts as weak,
		// six or more does not, and registration requests always return false.
		return dataType == DataType.USER_DATA && password.length() < 6;
	}

	public static class DataValidationResult {
		private boolean valid;

		private int stringResMessage;

		public DataValidationResult( boolean valid, int stringResMessage ) {
			this.valid = valid;
			this.stringResMessage = stringResMessage;
		}

		public int getMessage() {
			return stringResMessage;
		}

		public boolean isInvalid() {
			return !valid;
		}
	}

	public enum DataType {
		GOOGLE,
		FACEBOOK,
		USER_DATA,
		USER_DATA_REGISTRATION,
		USER_DATA_AUTO_LOGIN,
		GOOGLE_ONE_TAP
	}

	@Override
	public boolean equals( Object o ) {
		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		LoginRequest that = (LoginRequest) o;
		// Equality covers only type, login and password; guest credentials and the one-tap flag
		// are ignored.
		return Objects.equals( login, that.login )
				&& Objects.equals( password, that.password )
				&& dataType == that.dataType;
	}

	@Override
	public int hashCode() {
		return Objects.hash( login, password, dataType );
	}
}
