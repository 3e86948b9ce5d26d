// Stand-in for com.salesforce.androidsdk.rest.RestClient (Salesforce Mobile SDK, not served).
package com.salesforce.androidsdk.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends RestRequests to the signed-in user's Salesforce instance with the user's token. */
public class RestClient {

    private final ClientInfo clientInfo;
    private final String authToken;
    private final OkHttpClient httpClient;

    RestClient(ClientInfo clientInfo, String authToken, OkHttpClient httpClient) {
        this.clientInfo = clientInfo;
        this.authToken = authToken;
        this.httpClient = httpClient;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public String getAuthToken() {
        return authToken;
    }

    public RestResponse sendSync(RestRequest request) throws IOException {
        try (Response response = httpClient.newCall(toHttpRequest(request)).execute()) {
            return new RestResponse(response);
        }
    }

    /** Sends the request in the background; the callback runs on the main thread. */
    public void sendAsync(final RestRequest request, final AsyncRequestCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        httpClient.newCall(toHttpRequest(request)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    RestResponse restResponse = new RestResponse(response);
                    main.post(() -> callback.onSuccess(request, restResponse));
                } catch (IOException e) {
                    main.post(() -> callback.onError(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request toHttpRequest(RestRequest request) {
        String base = clientInfo.instanceUrl.toString();
        if (base.endsWith("/") && request.path.startsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        Request.Builder builder = new Request.Builder().url(base + request.path);
        for (Map.Entry<String, String> header : request.additionalHttpHeaders.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // The token is sent exactly as it was given; unlike the SDK's client, nothing here
        // refreshes it and retries after a 401 reply.
        builder.header("Authorization", "Bearer " + authToken);
        RequestBody body = request.body;
        // Any method other than POST is sent as a GET with no body, whereas the SDK sends each
        // RestMethod as its own HTTP method.
        if (request.method == RestRequest.RestMethod.POST) {
            builder.post(body != null ? body : RequestBody.create(null, new byte[0]));
        } else {
            builder.get();
        }
        return builder.build();
    }

    /** Receives the outcome of sendAsync. */
    public interface AsyncRequestCallback {

        void onSuccess(RestRequest request, RestResponse response);

        void onError(Exception exception);
    }

    /** Who the client acts for and where their instance is. */
    public static class ClientInfo {

        public final URI instanceUrl;
        public final String userId;

        public ClientInfo(URI instanceUrl, String userId) {
            this.instanceUrl = instanceUrl;
            this.userId = userId;
        }
    }
}
