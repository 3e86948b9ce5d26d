// Stand-in for com.microsoft.identity.client.PublicClientApplication (msal, not served): a sign-in host with no identity service, so no sign-in ever succeeds.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.common.internal.authorities.Authority;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Builds a client application from the app's MSAL configuration file (its default authority).
 * No Microsoft identity service is reachable from here: sign-in and token requests end with an
 * MsalException, and no account is ever signed in.
 */
public class PublicClientApplication {

    private static final String COMMON_AUTHORITY = "https://login.microsoftonline.com/common";

    private PublicClientApplication() {
    }

    public static void createSingleAccountPublicClientApplication(
            Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        PublicClientApplicationConfiguration configuration;
        try {
            configuration = readConfiguration(context, configFileResourceId);
        } catch (IOException | JSONException e) {
            MsalClientException error = new MsalClientException("invalid_configuration",
                    "The MSAL configuration file could not be read: " + e.getMessage());
            main.post(() -> listener.onError(error));
            return;
        }
        SingleAccountApplication application = new SingleAccountApplication(configuration, main);
        main.post(() -> listener.onCreated(application));
    }

    /**
     * Only the authority is taken from the file. The client id, redirect URI and account mode,
     * which MSAL itself checks before creating an application, are not read, so a file that MSAL
     * would refuse still gives an application here.
     */
    private static PublicClientApplicationConfiguration readConfiguration(Context context, int resourceId)
            throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        JSONObject config = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        String url = COMMON_AUTHORITY;
        JSONArray authorities = config.optJSONArray("authorities");
        if (authorities != null && authorities.length() > 0) {
            JSONObject chosen = authorities.getJSONObject(0);
            for (int i = 0; i < authorities.length(); i++) {
                if (authorities.getJSONObject(i).optBoolean("default", false)) {
                    chosen = authorities.getJSONObject(i);
                    break;
                }
            }
            String authorityUrl = chosen.optString("authority_url", "");
            JSONObject audience = chosen.optJSONObject("audience");
            if (!authorityUrl.isEmpty()) {
                url = authorityUrl;
            } else if (audience != null && !audience.optString("tenant_id", "").isEmpty()) {
                url = "https://login.microsoftonline.com/" + audience.optString("tenant_id");
            }
        }
        try {
            return new PublicClientApplicationConfiguration(new Authority(new URL(url)));
        } catch (MalformedURLException e) {
            throw new IOException("Bad authority url " + url, e);
        }
    }

    private static final class SingleAccountApplication implements ISingleAccountPublicClientApplication {

        private final PublicClientApplicationConfiguration configuration;
        private final Handler main;

        SingleAccountApplication(PublicClientApplicationConfiguration configuration, Handler main) {
            this.configuration = configuration;
            this.main = main;
        }

        @Override
        public PublicClientApplicationConfiguration getConfiguration() {
            return configuration;
        }

        @Override
        public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
            // This always ends in an error, and the activity, login hint and scopes are unused;
            // MSAL would open its interactive sign-in.
            MsalException error = new MsalException("service_not_available",
                    "Microsoft sign-in is not available on this device");
            main.post(() -> callback.onError(error));
        }

        @Override
        public boolean signOut() {
            // Returns at once without blocking or throwing, since no account can ever be signed in
            // here.
            return false;
        }

        @Override
        public void acquireTokenSilentAsync(String[] scopes, String authority, AuthenticationCallback callback) {
            MsalException error = new MsalException("no_current_account", "No account is signed in");
            main.post(() -> callback.onError(error));
        }
    }
}
