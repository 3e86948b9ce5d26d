/*
 * Carries the credentials sent to the server for one login attempt, built by a static factory so
 * that only the fields of the chosen method are set. The token factories fill one token and mark
 * the request as requiring login, while loginPassword copies login and password from a validated
 * LoginRequest. Guest credentials can be attached afterwards through the fluent setter, and
 * isEmpty reports whether any credential was supplied.
 */
package com.dalreza.login_screen.data;

/**
 * Class that represents Login data that will be send to server for authorization. Depends on
 * login type there will be filled some of fields
 *  (e.g. Google token for Google type of login)
 */
public class ApiLoginRequest {

	private String login;
	private String password;
	private String faceBookToken;
	private String googleToken;
	private String googleOneTapIdToken;
	/**
	 * True for token and empty requests; the password path leaves it false because the no-argument
	 * constructor sets nothing.
	 */
	private boolean requiredLogin;
	private boolean loginFlag;
	private String guestId;
	private GuestUserCredentials guestCredentials;

	/**
	 * Each token factory puts its token in one position and null in the other two, so at most one
	 * token getter returns a value.
	 */
	public static ApiLoginRequest createFaceBook( String accessToken ) {
		return new ApiLoginRequest( accessToken, null, null );
	}

	public static ApiLoginRequest createGoogle( String accessToken ) {
		return new ApiLoginRequest( null,  accessToken, null );
	}

	public static ApiLoginRequest createGoogleOneTap( String accessToken ) {
		return new ApiLoginRequest( null,  null, accessToken );
	}

	public static ApiLoginRequest createEmpty() {
		// Asks for login with no credentials at all, so isEmpty on the result is true.
		return new ApiLoginRequest( true );
	}

	/**
	 * The flag is true only for USER_DATA; a USER_DATA_REGISTRATION request yields false, and
	 * requiredLogin stays false either way.
	 */
	public static ApiLoginRequest loginPassword( LoginRequest response ) {
		return new ApiLoginRequest()
				.setLogin( response.getLogin() )
				.setPassword( response.getPassword() )
				.setLoginFlag( response.getDataType() == LoginRequest.DataType.USER_DATA );
	}

	private ApiLoginRequest( String faceBookToken, String googleToken, String googleOneTapIdToken ) {
		this.faceBookToken = faceBookToken;
		this.googleToken = googleToken;
		this.googleOneTapIdToken = googleOneTapIdToken;
		this.requiredLogin = true;
	}

	private ApiLoginRequest setLoginFlag( boolean loginFlag ) {
		this.loginFlag = loginFlag;
		return this;
	}

	public ApiLoginRequest setGuestCredentials( GuestUserCredentials guestCredentials ) {
		this.guestCredentials = guestCredentials;
		return this;
	}

	public String getGuestId() {
		// Derived from the attached credentials rather than stored on its own; null when none were
		// attached.
		return guestCredentials == null ? null : guestCredentials.getGuestUserId();
	}

	public GuestUserCredentials getGuestCredentials() {
		return guestCredentials;
	}

	public boolean isLoginFlag() {
		return loginFlag;
	}

	private ApiLoginRequest() {
	}

	private ApiLoginRequest( boolean requiredLogin ) {
		this.requiredLogin = requiredLogin;
	}

	public boolean isRequiredLogin() {
		return requiredLogin;
	}

	public String getFaceBookToken() {
		return faceBookToken;
	}

	public String getGoogleToken() {
		return googleToken;
	}

	public String getGoogleOneTapIdToken() {
		return googleOneTapIdToken;
	}

	public String getLogin() {
		return login;
	}

	public ApiLoginRequest setLogin( String login ) {
		this.login = login;
		return this;
	}

	public String getPassword() {
		return password;
	}

	public ApiLoginRequest setPassword( String password ) {
		this.password = password;
		return this;
	}

	/**
	 * Guest credentials and the flags are not checked, so a request holding only guest credentials
	 * still counts as empty.
	 */
	public boolean isEmpty() {
		return login == null
				&& password == null
				&& faceBookToken == null
				&& googleToken == null
				&& googleOneTapIdToken == null;
	}

	@Override
	public String toString() {
		// Prints placeholder words instead of the values of present tokens and the password, while
		// the login appears in full.
		return "ApiLoginRequest{"
				+ "requiredLogin=" + requiredLogin
				+ ", faceBookToken='" + (isNull( faceBookToken ) ? "NULL" : "") + '\''
				+ ", googleToken='" + (isNull( googleToken ) ? "NULL" : "googleToken") + '\''
				+ ", googleOneTapIdToken='" + (isNull( googleOneTapIdToken ) ? "NULL" : "googleOneTapIdToken") + '\''
				+ ", login='" + (isNull( login ) ? "NULL" : login) + '\''
				+ ", password='" + (isNull( password ) ? "NULL" : "password") + '\''
				+ ", loginFlag=" + (isNull( loginFlag ) ? "NULL" : loginFlag)
				+ '}';
	}

	private boolean isNull( Object object ) {
		return object == null;
	}
}
