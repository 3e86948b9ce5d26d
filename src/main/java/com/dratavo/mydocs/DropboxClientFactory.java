/*
 * Caches one Dropbox API v2 client in static fields and hands it out. It rebuilds the client with
 * an OkHttp3-backed request config only when none exists yet or the requested token differs from
 * the one it was built with.
 */
package com.dratavo.mydocs;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;

/**
 * Singleton class to generate the DbxClientV2 service
 */
public class DropboxClientFactory {
    private static DbxClientV2 sDbxClient;
    private static String currentToken;

    public static DbxClientV2 getInstance(String accessToken) {
        // accessToken must be non-null, because equals is called on it directly.
        if (sDbxClient == null || !accessToken.equals(currentToken)) {
            DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder("Dratavo")
                    .withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient())).build();
            sDbxClient = new DbxClientV2(requestConfig, accessToken);
            currentToken = accessToken;
        }

        return sDbxClient;
    }
}
