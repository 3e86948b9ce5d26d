/*
 * Caches one HttpRequest client in static state shared by all callers and rebuilds it whenever a
 * different base URL is requested.
 */
package dialog;

import clientapi.HttpRequest;

import clientconfig.ClientBuilder;

import clienthttp.HttpRequestor;

public class ApiProvider {

    private static HttpRequest service;
    private static String baseUrl;

    public static HttpRequest getService(String baseUrl) {
        // Example: calls with URL A, then A, then B build the client, reuse it, then rebuild it.
        if (service == null || !baseUrl.equals(ApiProvider.baseUrl)) {
            ClientBuilder clientBuilder = ClientBuilder.newBuilder("FormsApp")
                    .withHttpRequestor(new HttpRequestor(HttpRequestor.defaultClient()))
                    .build();
            service = new HttpRequest(clientBuilder, baseUrl);

            ApiProvider.baseUrl = baseUrl;
        }

        return service;
    }
}
