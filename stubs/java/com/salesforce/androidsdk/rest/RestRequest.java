// Stand-in for com.salesforce.androidsdk.rest.RestRequest (Salesforce Mobile SDK, not served).
package com.salesforce.androidsdk.rest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** One request to the Salesforce REST API: method, path on the instance, body and extra headers. */
public class RestRequest {

    public enum RestMethod {
        GET, POST
    }

    final RestMethod method;
    final String path;
    final RequestBody body;
    final Map<String, String> additionalHttpHeaders;

    public RestRequest(RestMethod method, String path, Map<String, String> additionalHttpHeaders) {
        this(method, path, null, additionalHttpHeaders);
    }

    public RestRequest(RestMethod method, String path, RequestBody requestBody, Map<String, String> additionalHttpHeaders) {
        this.method = method;
        this.path = path;
        this.body = requestBody;
        this.additionalHttpHeaders = additionalHttpHeaders == null ? new HashMap<>() : additionalHttpHeaders;
    }

    @Override
    public String toString() {
        return method + " " + path;
    }
}
