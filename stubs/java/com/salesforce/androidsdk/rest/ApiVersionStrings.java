// Stand-in for com.salesforce.androidsdk.rest.ApiVersionStrings (Salesforce Mobile SDK, not served).
package com.salesforce.androidsdk.rest;

/** The REST API version the requests are written against. */
public class ApiVersionStrings {

    private static final String VERSION_NUMBER = "v52.0";

    private ApiVersionStrings() {
    }

    /** Path of the versioned REST API on the instance, e.g. /services/data/v52.0. */
    public static String getBasePath() {
        return "/services/data/" + VERSION_NUMBER;
    }
}
