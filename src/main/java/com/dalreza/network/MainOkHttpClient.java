/*
 * Builds an HTTP client with fixed timeouts, certificate pinning for the service host, and an
 * interceptor that turns failures into exceptions. The interceptor first checks connectivity, then
 * proceeds with the call. It unwraps array-shaped JSON bodies and reads the JSON's result and code
 * fields to raise NetworkError, IoFailureException or AuthError. On an auth failure it posts
 * main-thread work that opens a cleared login screen and shows a toast, using one toast field so
 * failures arriving while a prompt is pending do not open another. Callers use getOkHttpClient,
 * which returns the built inner client rather than this instance.
 */
package com.dalreza.network;

import static com.DrataVoApplication.getAppContext;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.exception.NetworkError;
import com.dratavo.common_uses.exception.NetworkNotAvailable;
import com.dalreza.login_screen.LoginActivity;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;
import validation.IoFailureException;

public class MainOkHttpClient extends OkHttpClient {
    private static String CODE = "code";

    /**
     * Timeouts in seconds; reads are allowed longer than connect and write.
     */
    private static int CONNECT_TIMEOUT_SEC = 20;
    private static int READ_TIMEOUT_SEC = 35;
    private static int WRITE_TIMEOUT_SEC = 20;

    private OkHttpClient okHttpClient;
    private boolean logoutCalled = false;

    public static String appKey() {
        return "<APP_KEY>";
    }

    public MainOkHttpClient(HttpLoggingInterceptor interceptor) {
        Builder builder = new Builder();
        builder.connectTimeout(CONNECT_TIMEOUT_SEC, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT_SEC, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT_SEC, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so ResponseInterceptor wraps the
        // supplied logging interceptor and sees each response after it.
        builder.addInterceptor(new ResponseInterceptor());
        builder.addInterceptor(interceptor);
        // Connections to the pinned host fail with SSLPeerUnverifiedException unless a certificate
        // in the chain matches one of the listed SHA-256 key hashes.
        builder.certificatePinner(getCertificatePinner());

        // getOkHttpClient hands out this built client; the settings above apply only to it.
        okHttpClient = builder.build();
    }

    private CertificatePinner getCertificatePinner() {
        String[] keys = {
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
        // Only this one host is checked; requests to other hosts are not pinned.
        return  new CertificatePinner.Builder()
                .add("www.docservice.example", keys)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    private static class ResponseInterceptor implements Interceptor {
        /**
         * Non-null while a login prompt is pending; it is read on OkHttp threads and written on
         * the main thread.
         */
        private Toast toast;

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            final Request request = chain.request();
            // Fails fast with NetworkNotAvailable before anything is sent when the device reports
            // no network.
            checkNetwork(request);

            Response response;
            try {
                response = chain.proceed(request);
            } catch (UnknownHostException e) {
                // An unresolvable host is reported as a lost connection with the reconnect text,
                // keeping the cause.
                throw new NetworkNotAvailable(getAppContext().getString(R.string.dialog_reconnect_text), e);
            } catch (SSLPeerUnverifiedException ex) {
                // Pinning failures propagate unchanged rather than as NetworkNotAvailable.
                throw ex;
            }
            // Only HTTP 200 JSON responses are unwrapped and checked for an application-level
            // error; parameters such as charset in the content type are ignored.
            if (response.code() == 200
                    && response.body().contentType() != null
                    && "application".equals(response.body().contentType().type())
                    && "json".equals(response.body().contentType().subtype())
                    && isNeedTransform(request)) {

                // This may replace the response, so later reads use the unwrapped body.
                response = transformResponse(response);

                JsonParser.parseString(getResponseString(response));
                // The body must be a JSON object here; an array body has already become its first
                // element's data object or {}.
                final JsonObject responseJson = JsonParser.parseString(getResponseString(response)).getAsJsonObject();

                final boolean result;
                int code;
                // A missing result counts as success and a missing or non-numeric code as 200,
                // e.g. {"data":{}} passes untouched, while {"code":404} fails with no message.
                if (responseJson.has("result")) {
                    result = responseJson.get("result").getAsBoolean();
                } else {
                    result = true;
                }
                if (responseJson.has(CODE) && responseJson.get(CODE).getAsJsonPrimitive().isNumber()) {
                    code = responseJson.get(CODE).getAsInt();
                } else {
                    code = 200;
                }
                // Either failure flag rejects the response; it is closed first, since the caller
                // never receives it.
                if (code != 200 || !result) {
                    response.close();
                    // the server's maintenance answer (as the app.api client reads it) opens the maintenance screen
                    if (code == 503 && responseJson.has("message")
                            && responseJson.get("message").getAsString().toLowerCase().contains("maintenance")) {
                        throw new IoFailureException(responseJson.get("message").getAsString());
                    }
                    // Other failures use the server's message when present, otherwise NetworkError
                    // builds one from the whole JSON. For example,
                    // {"result":false,"code":503,"message":"Maintenance window"} takes the
                    // IoFailureException branch because the check lowercases the message, while
                    // the same body with message "Busy" becomes NetworkError("Busy").
                    if (responseJson.has("message")) {
                        throw new NetworkError(responseJson.get("message").getAsString());
                    }
                    throw NetworkError.getNetworkError(responseJson, getAppContext());
                }
            }
            // Checked for every response, JSON or not; status 500 becomes a NetworkError carrying
            // that status.
            if (response.code() == 500) {
                throw new NetworkError("500 Internal Server Error", 500);
            }
            // Status 101 and 102 are handled exactly like 401.
            if (response.code() == 401 || response.code() == 101 || response.code() == 102) {
                //this action is asynchronous. It means that in some case toast can be shown over Login screen
                //so, in case there some other pending requests, 401 error can be shown several times
                //for this reason this toast show only once
                if (toast == null) {
                    FirebaseCrashlytics.getInstance().log("401 error");
                    //as this happens in Okhttp thread it should be shown on Main thread
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // A second check on the main thread, where toast is written, drops posts
                        // queued before the first one set it.
                        if (toast != null) {
                            return;
                        }
                        //create toast only to track is it shown
                        toast = Toast.makeText(getAppContext(), R.string.auth_error_401, Toast.LENGTH_SHORT);
                        //opening the login screen is deferred to the next main thread message
                        new Handler(Looper.getMainLooper()).post(() -> {
                            getAppContext()
                                    .startActivity(LoginActivity.getClearIntent(getAppContext()));
                            toast.show();
                            // Clearing toast re-arms the prompt for a later auth failure.
                            toast = null;
                        });
                    });
                }
                // The caller always gets AuthError, never the response, whether or not a prompt
                // was posted.
                response.close();
                throw new AuthError();
            }
            return response;
        }

        private boolean isNeedTransform(Request request) {
            // Responses from the mobile search endpoint keep their raw shape and skip the result
            // and code check.
            return !request.url().toString().contains("api_v3/projects/mobileSearch");
        }

        /**
         * A body starting with an array, e.g. [{"data":{...}}], is replaced by the first element's
         * "data" object, or "{}" when absent or when the array is empty.
         */
        private Response transformResponse(Response response) throws IOException {
            // A null body leaves the response as it came.
            if (response.body() == null) return response;
            try {
                BufferedSource source = response.body().source();
                source.request(Long.MAX_VALUE); // Buffer the entire body
                // Reading from a clone leaves the source buffer intact, so the original body stays
                // readable when no rewrite happens.
                Buffer buffer = source.getBuffer().clone();

                String bodyString = buffer.readString(Charset.forName("UTF-8"));
                // Only bodies whose first character is [ are rewritten; leading whitespace or an
                // object body keeps the original.
                if (bodyString.startsWith("[")) {
                    JsonElement element = JsonParser.parseString(bodyString);
                    if (!element.isJsonObject()) {
                        JsonArray array = element.getAsJsonArray();
                        // The first element and its data value must be JSON objects; an empty
                        // array yields {}.
                        JsonObject object = array.size() > 0 ? array.get(0).getAsJsonObject() : new JsonObject();
                        String data = object.has("data") ? object.get("data").getAsJsonObject().toString() : "{}";
                        MediaType type = response.body().contentType();
                        // Keeps the status and headers, swapping in the data object with the
                        // original content type.
                        return response.newBuilder()
                                .body(ResponseBody.create(type, data))
                                .build();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return response;
        }

        protected void checkNetwork(Request request) throws NetworkNotAvailable {
            Context context = getAppContext();
            if (!Utils.isNetworkAvailable(context)) {
                String message = context.getString(R.string.connection_lost_dialog_message);
                throw new NetworkNotAvailable(message);
            }
        }

        /**
         * Clones the fully buffered body, so reading the string leaves the response readable by
         * the caller.
         */
        public String getResponseString(Response response) throws IOException {
            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE); // Buffer the entire body
            Buffer buffer = source.getBuffer().clone();

            return buffer.readString(Charset.forName("UTF-8"));
        }
    }
}
