// Stand-in for com.salesforce.androidsdk.rest.RestResponse (Salesforce Mobile SDK, not served).
package com.salesforce.androidsdk.rest;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** The answer to a RestRequest; the body is read once, when the response is made. */
public class RestResponse {

    private final int statusCode;
    private final String body;

    RestResponse(Response response) throws IOException {
        this.statusCode = response.code();
        try (ResponseBody responseBody = response.body()) {
            this.body = responseBody == null ? "" : responseBody.string();
        }
    }

    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }

    public String asString() {
        return body;
    }
}
