// Stand-in for com.salesforce.androidsdk.rest.files.ConnectUriBuilder (Salesforce Mobile SDK, not served).
package com.salesforce.androidsdk.rest.files;

import android.net.Uri;

/** Builds Connect API paths on top of a base path. */
public class ConnectUriBuilder {

    private final Uri.Builder builder;

    public ConnectUriBuilder(Uri.Builder builder) {
        this.builder = builder;
    }

    /** Appends one or more path segments given as "a/b/c". */
    public ConnectUriBuilder appendPath(String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                builder.appendPath(segment);
            }
        }
        return this;
    }

    public ConnectUriBuilder appendUserId(String userId) {
        builder.appendPath(userId == null || userId.isEmpty() ? "me" : userId);
        return this;
    }

    public ConnectUriBuilder appendPageNum(int pageNum) {
        builder.appendQueryParameter("page", String.valueOf(pageNum));
        return this;
    }

    @Override
    public String toString() {
        return builder.build().toString();
    }
}
