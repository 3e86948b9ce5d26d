/*
 * Builds an OkHttp client with fixed timeouts, certificate pinning and an interceptor that turns
 * server replies into exceptions or unwrapped JSON bodies. The configured client is refreshClient,
 * returned by getRefreshClient; the JwtHttpClient object itself is built with OkHttp's defaults.
 * Each call through refreshClient passes AuthInterceptor.intercept, which checks connectivity,
 * sends the request, then picks one of two handlers by AppUtils.isNewDesign. One handler maps
 * status codes and JSON result fields to exceptions. The other also refreshes an expired JWT once
 * and retries. Both send the user to the login screen on auth failure, guarded by the shared
 * errorToast field.
 */
package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dalreza.login_screen.LoginActivity;

import app.lockeduser.LoginResponseException;
import app.lockeduser.LoginResponseParser;
import app.prefs.UserPreferences;
import fingerprint3.BiometricHelper;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.CertificatePinner;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import lombok.SneakyThrows;

import validation.IoFailureException;
import validation.InvalidDataException;
import validation.ServerErrorException;
import validation.TransferException;

import okio.BufferedSource;

/**
 * Manages requests.
 *
 */
public class JwtHttpClient extends OkHttpClient {

	/**
	 * Timeouts in seconds for the connect, read and write phases of each call made through
	 * refreshClient.
	 */
	private static int CONNECT_TIMEOUT = 20;
	private static int READ_TIMEOUT = 35;
	private static int WRITE_TIMEOUT = 20;
	/**
	 * JSON key holding the server's own status code inside a 200 body; read through getCodeKey.
	 */
	private static String CODE_KEY = "code";

	/**
	 * Path of the token check endpoint. The refresh request targets it, and an auth failure on
	 * this path is never refreshed again, so a failing check cannot start another refresh.
	 */
	private String JWT_CHECK_PATH = "/api_v3/users/checkJwt";

	private OkHttpClient refreshClient;

	/**
	 * The logging interceptor is added after AuthInterceptor, so it sits nearer the network: it
	 * logs the retried request too and sees each raw response before AuthInterceptor rewrites it.
	 */
	public JwtHttpClient(okhttp3.logging.HttpLoggingInterceptor interceptor) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
		builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
		builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

		builder.addInterceptor(new AuthInterceptor());
		builder.addInterceptor(interceptor);

		// Connections to the pinned host fail unless the server's chain matches one of these
		// SHA-256 pins; OkHttp then throws SSLPeerUnverifiedException, which intercept passes on
		// unchanged.
		builder.certificatePinner(createCertificatePinner());

		// The refresh request inside AuthInterceptor is also sent through this client, so it runs
		// through the same interceptor.
		refreshClient = builder.build();
	}

	private CertificatePinner createCertificatePinner() {
		String[] pins = new String[]{
		"sha256/wYHADzFdwxsXM6g/d9UfyJGoivnIupTcs1cYcfjvihQ=",
		"sha256/DH+miOvJYYlXdEmCWmeNMsndZlx3ScjGbFwxiFqBp7E=",
		"sha256/ttEt/DJNbPG2qrNbhI84zPyNvO3CGLFoL8q5JseB7Mw=",
		"sha256/p2f8DLQLPhRGPm5R7+XnV3K/NRlXTopNHyEIrP2hwVg=",
		"sha256/P077pVF2xBzvT9eWRmmgc0sHhBkGYFVj9cBFKPBceCs=",
		"sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
		"sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
		"sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
		"sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U="
		};
		return new CertificatePinner.Builder()
		.add("www.formsapp.example", pins)
		.build();
	}

	public static String getAppVersion() {
		return "vANDROIDApp_v580";
	}

	/**
	 * Interceptor to add auth token to the request HEADER and to parse response
	 * in json.
	 *
	 */
	private class AuthInterceptor implements Interceptor {

		/**
		 * Non-null while an auth-error toast and login redirect are pending. The checks on it keep
		 * repeated auth failures from queuing more than one redirect.
		 */
		private Toast errorToast;

		/**
		 * Logs the user out locally by emptying the stored JWT and turning off fingerprint login.
		 * The toast and redirect are posted to the main looper because this can run on a network
		 * thread, and Toast.makeText needs a Looper thread.
		 */
		private void handleUnauthorized() {
			session.setJwtToken("");
			BiometricHelper.disableFingerprintLogin();
			if (errorToast == null) {
				FirebaseCrashlytics.getInstance().log("401 error");
				
				new Handler(Looper.getMainLooper()).post(() -> showAuthErrorToast());
			}
		}

		private String getToken() {
			if (session != null && session.getLoginResponse() != null) {
				return session.getLoginResponse().token;
			}
			return null;
		}

		private String getJwtToken() {
			if (session != null && session.getLoginResponse() != null) {
				return session.getLoginResponse().jwtToken;
			}
			return null;
		}

		/**
		 * Shared session store. getToken and getJwtToken read its login response on each call and
		 * return null when there is none.
		 */
		UserPreferences session = UserPreferences.getInstance(DrataVoApplication.getAppContext());

		/**
		 * Fails before anything is sent when the device reports no network, throwing
		 * TransferException with the connection-lost text.
		 */
		protected void checkConnectionAvailable(Request request)
				throws TransferException {
			Context ctx = DrataVoApplication.getAppContext();
			if (!AppUtils.isNetworkConnected(ctx)) {
				String message = ctx.getString(R.string.connection_lost_dialog_message);
				throw new TransferException(message);
			}
		}

		/**
		 * Replaces a JSON array response with the "data" object of its first element.
		 */
		@SneakyThrows
		private Response unwrapResponseData(Response oldResponse) {
			Response response = oldResponse;
			if (response.body() == null)
				return response;

			try {
				BufferedSource source = response.body().source();
				// Buffers the whole body and reads a clone of the buffer, so the original body
				// stays unconsumed and can still be read later.
				source.request(Long.MAX_VALUE);
				String bodyString = source.buffer().clone().readString(Charset.forName("UTF-8"));
				// Only a body whose very first character is '[' is rewritten; leading whitespace
				// or an object body leaves the response as it is.
				if (!bodyString.startsWith("[")) {
					return response;
				}
				JsonElement jsonElement = JsonParser.parseString(bodyString);
				if (jsonElement.isJsonObject()) {
					return response;
				}
				JsonArray jsonArray = jsonElement.getAsJsonArray();

				// Example: [{"data":{"id":5}}] becomes {"id":5}. An empty array, or a first
				// element without data, becomes {}. Elements after the first are dropped.
				String innerObject = "{}";// empty json object
				if (jsonArray.size() > 0) {
					JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
					
					if(jsonObject.has("data")) {
					    jsonObject = jsonObject.get("data").getAsJsonObject();
					    innerObject = jsonObject.toString();
					}
				}
				// The new body keeps the original content type, so the application/json checks in
				// the handlers still match it.
				MediaType mediaType = response.body().contentType();
				ResponseBody responseBody = ResponseBody.create(mediaType, innerObject);

				return response.newBuilder().body(responseBody).build();
			} catch (NullPointerException e) {
				// On a NullPointerException the original response is returned unchanged.
				e.printStackTrace();
			}
			return response;
		}

		/**
		 * Search responses skip JSON unwrapping and the result and code checks.
		 */
		private boolean isNotSearchRequest(Request request) {
			return !request.url().toString().contains("api_v3/projects/mobileSearch");
		}
		
		private boolean isJwtCheckRequest(Request request) {
			return request.url().encodedPath().contains(JWT_CHECK_PATH);
		}

		private boolean isSuccess(Response response) {
			return response.code() == 200;
		}

		/**
		 * Codes 101 and 102 are handled exactly like 401.
		 */
		private boolean isUnauthorized(Response response) {
			return response.code() == 401 || response.code() == 101 || response.code() == 102;
		}

		private boolean isServerError(Response response) {
			return response.code() == 500;
		}

		/**
		 * Used when the new design is off; it never refreshes the token. A 200 JSON reply that is
		 * not a search fails when its code field is not 200 or its result is false. Codes 500 and
		 * 422 always fail. Codes 401, 101 and 102 schedule the login redirect and throw
		 * UnauthorizedException without clearing the stored token. Any other code is returned
		 * unchanged.
		 */
		private Response handleResponseWithoutRetry(Request request,
				Response response) throws UnauthorizedException, IoFailureException, ServerErrorException {

			// parse response json if it's 200
			if (response.code() == 200 && response.body().contentType() != null
					&& "application/json".equals(response.body().contentType().type() + "/" + response.body().contentType().subtype())
					&& isNotSearchRequest(request)) {
				
				// The content type is compared by type and subtype only, so a charset parameter
				// does not stop the JSON check.
				response = unwrapResponseData(response);

				
				
				JsonParser.parseString(readBodyString(response));
				// readBodyString peeks at a buffered copy, so the body is still readable by
				// whoever receives this response.
				JsonObject responseJson = JsonParser.parseString(readBodyString(response)).getAsJsonObject();
				// A missing result counts as true, and a missing or non-numeric code counts as
				// 200. For example, {"result":false,"message":"Bad"} throws
				// ServerErrorException("Bad").
				boolean result = !responseJson.has("result") || responseJson
						.get("result").getAsBoolean();
				int responseCode;
				if (responseJson.has(getCodeKey())
						&& responseJson.get(getCodeKey()).getAsJsonPrimitive().isNumber()) {
					responseCode = responseJson.get(getCodeKey()).getAsInt();
				} else {
					responseCode = 200;
				}

				// check if we have any problems with the request or response
				// from the server
				if (responseCode != 200 || !result) {
					// Closed before throwing, since no caller ever receives this response.
					response.close();
					if (!responseJson.has("message")) {
						throw ServerErrorException.fromResponse(responseJson, DrataVoApplication.getAppContext());
					}
					String message = responseJson.get("message").getAsString();
					// {"code":503,"message":"Down for maintenance"} becomes IoFailureException
					// instead of a server error.
					if (responseCode == 503 && message.toLowerCase().contains("maintenance")) {
						throw new IoFailureException(message);
					}
					throw new ServerErrorException(message);
				}
			}

			if (response.code() == 500) {
				throw new ServerErrorException("500 Internal Server Error", 500);

			}

			// A 422 takes its message from the JSON body when one is present, yet it is reported
			// with code 500.
			if (response.code() == 422) {
				JsonObject responseJson = JsonParser.parseString(readBodyString(response)).getAsJsonObject();
				if (responseJson.has("message")) {
					throw new ServerErrorException(responseJson.get("message").getAsString(), 500);
				} else {
					throw new ServerErrorException("UNPROCESSABLE ENTITY", 500);
				}
			}

			// The errorToast check here and in showAuthErrorToastDelayed lets only one redirect be
			// pending at a time.
			if (response.code() == 401 || response.code() == 101 || response.code() == 102) {
				// Make sure only one toast added
				if (errorToast == null) {
					// Log error to Crashlytics
					FirebaseCrashlytics.getInstance().log("401 error");
					
					new Handler(Looper.getMainLooper()).post(() -> showAuthErrorToastDelayed());
				}
					
				response.close();
				throw new UnauthorizedException();
			}

			return response;
		}

		/**
		 * True only for a 400 reply to a URL containing login, social or googleOneTap whose body
		 * text contains lock_org.
		 */
		private boolean isLockedOrg(Response response, String responseBody) {
			String url = response.request().url().toString();
			if (response.code() == 400 && (url.contains("login")
							|| url.contains("social")
							|| url.contains("googleOneTap"))) {
				if (responseBody.contains("lock_org")) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Runs one main-loop turn after the toast is created. It opens the login screen with a
		 * logout intent, shows the toast, and clears the guard so a later auth failure can
		 * redirect again.
		 */
		private void showLoginScreen() {
			DrataVoApplication.getAppContext().startActivity(LoginActivity.createLogoutIntent(DrataVoApplication.getAppContext()));
			errorToast.show();
			errorToast = null;
		}

		private void showAuthErrorToast() {
			if (errorToast != null) {
				return;
			}
			// The toast is created before the redirect is posted, so the guard is already set and
			// any call arriving in between returns early.
			errorToast = Toast.makeText(DrataVoApplication.getAppContext(), R.string.auth_error_401, Toast.LENGTH_SHORT);
			
			new Handler(Looper.getMainLooper()).post(() -> showLoginScreen());
		}

		private void showLoginScreenNow() {
			DrataVoApplication.getAppContext().startActivity(LoginActivity.createLogoutIntent(DrataVoApplication.getAppContext()));
			errorToast.show();
			errorToast = null;
		}

		private void showAuthErrorToastDelayed() {
			if (errorToast != null) {
				return;
			}
			errorToast = Toast.makeText(DrataVoApplication.getAppContext(), R.string.auth_error_401, Toast.LENGTH_SHORT);
			
			new Handler(Looper.getMainLooper()).post(() -> showLoginScreenNow());
		}

		/**
		 * Returns the whole body as UTF-8 without consuming it: the source is fully buffered and a
		 * clone of the buffer is read. The body must be non-null, and read errors escape through
		 * SneakyThrows.
		 */
		@SneakyThrows
		public String readBodyString(Response response) {
			BufferedSource source = response.body().source();
			source.request(Long.MAX_VALUE);
			String bodyString = source.buffer().clone().readString(Charset.forName("UTF-8"));
			return bodyString;
		}

		/**
		 * Synchronized so concurrent auth failures refresh one at a time. The first caller
		 * replaces the stored JWT. Later callers find it no longer equals the token they failed
		 * with, so they skip the refresh and retry with the new token.
		 */
		@SneakyThrows
		private synchronized Response refreshTokenAndRetry(Request request, String jwtTokenToRefresh,
				Interceptor.Chain chain) throws UnauthorizedException {

			String newToken = getJwtToken();
			if (newToken.equals(jwtTokenToRefresh)) {
				Headers headers =
						new Headers.Builder()
								.add("jwtToken", newToken)
								.build();

				String apiUrl = MyDocsRepository.buildApiUrl(DrataVoApplication.getAppContext());
				// The check request carries the current JWT in a jwtToken header and the session
				// token in a token header. Its JSON reply is read as a JwtResponse, and that
				// jwtToken is stored.
				Request refreshRequest = new Request.Builder()
						.headers(headers)
						.url(apiUrl + JWT_CHECK_PATH)
						.cacheControl(request.cacheControl())
						.removeHeader("Authorization")
						.removeHeader("token")
						.addHeader("token", getToken())
						.build();

				try {
					final Response refreshResponse =
							refreshClient
									.newCall(refreshRequest)
									.execute();
					try {
						newToken =
								new Gson()
										.fromJson(
												refreshResponse.body().string(),
												auth.JwtResponse.class
										)
										.getJwtToken();
						session.setJwtToken(newToken);
					} finally {
						refreshResponse.close();
					}
				} catch (Exception e) {
					// Any failure of the check call or of parsing its reply logs the user out
					// instead of retrying.
					FirebaseCrashlytics.getInstance().log("Refresh JWT token failed");
					handleUnauthorized();
					throw new UnauthorizedException();
				}

			}

			// The retry goes on through the rest of the original chain, with the token sent as a
			// Bearer Authorization header.
			Response response =
					chain.proceed(
							request.newBuilder()
									.header("Authorization", "Bearer " + newToken)
									.build()
					);
			// still unauthorized after the refresh: log out
			if (isUnauthorized(response)) {
				handleUnauthorized();
				throw new UnauthorizedException();
			}
			// Only a 200 retry gets the JSON result checks; any other code, including 500 or 422,
			// is returned as it is.
			return isSuccess(response) ? handleSuccessResponse(request, response) : response;
		}

		/**
		 * Used when the new design is on. A 200 goes to handleSuccessResponse, 500 and 422 throw,
		 * and an auth code triggers one refresh and retry. Any other code is checked for a locked
		 * organisation, which throws LoginResponseException built from the body; otherwise the
		 * response is returned.
		 */
		private Response handleResponseWithRetry(Request request, Response response,
				Interceptor.Chain chain) throws UnauthorizedException, ServerErrorException, LoginResponseException {
			// Captured before any handling, so refreshTokenAndRetry can tell whether another call
			// already replaced this token.
			String oldJwtToken = getJwtToken();
			if (isSuccess(response)) {
				return handleSuccessResponse(request, response);
			}
			if (isServerError(response)) {
				throw new ServerErrorException("500 Internal Server Error", 500);

			}
			if (response.code() == 422) {
				JsonObject responseJson = JsonParser.parseString(readBodyString(response)).getAsJsonObject();
				if (responseJson.has("message")) {
					throw new ServerErrorException(responseJson.get("message").getAsString(), 500);
				} else {
					throw new ServerErrorException("UNPROCESSABLE ENTITY", 500);
				}
			}
			if (isUnauthorized(response)) {
				// JWT expired
				if (oldJwtToken != null && !isJwtCheckRequest(request)) {
					// Closed because the retry produces a new response that replaces this one.
					response.close();
					return refreshTokenAndRetry(request, oldJwtToken, chain);
				} else {
					handleUnauthorized();
					throw new UnauthorizedException();
				}
			} else {
				// check if locked organization
				String responseBody = readBodyString(response);
				if (isLockedOrg(response, responseBody)) {
					throw new LoginResponseException(
							LoginResponseParser.parseLoginResponse(responseBody)
					);
				}
			}

			return response;
		}

		@SneakyThrows
		private Response handleSuccessResponse(Request request, Response response) {
			if (response.body().contentType() != null
					&& "application/json".equals(response.body().contentType().type() + "/" + response.body().contentType().subtype())
					&& isNotSearchRequest(request)) {

				response = unwrapResponseData(response);


				IOException error = null;
				JsonObject responseJson;
				try {
					responseJson = JsonParser.parseString(readBodyString(response))
							.getAsJsonObject();
				} catch (IllegalStateException e) {
					Context context = DrataVoApplication.getAppContext();
					throw new InvalidDataException(context
							.getString(R.string.error_something_wrong));
				}

				boolean result =
						!responseJson.has("result") || responseJson.get("result").getAsBoolean();
				int responseCode;
				if (responseJson.has(getCodeKey()) &&
						responseJson.get(getCodeKey()).getAsJsonPrimitive().isNumber()) {
					responseCode = responseJson.get(getCodeKey()).getAsInt();
				} else {
					responseCode = 200;
				}

				if (responseCode != 200 || !result) {
					if (responseJson.has("message")) {
						String message = responseJson.get("message").getAsString();
						if (responseCode == 503 && message.toLowerCase().contains("maintenance")) {
							error = new IoFailureException(message);
						} else {
							error = new ServerErrorException(message);
						}
					} else {
						error = ServerErrorException.fromResponse(responseJson, DrataVoApplication.getAppContext());
					}

					// The response is closed before the error is thrown, since the caller never
					// gets it.
					response.close();

					if (error != null) {
						throw error;
					}
				}
			}
			return response;
		}

		@SneakyThrows
		@Override
		public Response intercept(Interceptor.Chain chain) {
			// Connectivity is checked first, so an offline device gets TransferException and no
			// request is sent.
			Request request = chain.request();

			// if connection is not available TransferException is thrown
			checkConnectionAvailable(request);
			Response response;

			try {
				response = chain.proceed(request);

			} catch (UnknownHostException e) {

				// A DNS failure becomes TransferException with the reconnect text, keeping the
				// original exception as the cause.
				throw new TransferException(DrataVoApplication.getAppContext().
						getString(R.string.dialog_reconnect_text), e);
			} catch (SSLPeerUnverifiedException e) {
				// A certificate pin mismatch is rethrown unchanged.
				throw e;
			}
			// The design flag is read on every call, so changing it affects the next request.
			if (AppUtils.isNewDesign(DrataVoApplication.getAppContext())) {
				return handleResponseWithRetry(request, response, chain);
			} else {
				return handleResponseWithoutRetry(request, response);
			}

		}
	}

	static String getCodeKey() {
	    return CODE_KEY;
	}

    public OkHttpClient getRefreshClient() {
        return refreshClient;
    }

}
