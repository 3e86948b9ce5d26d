/*
 * Loads images for Picasso from the app's assets when the request URI is a file URI whose first
 * path segment is android_asset. load strips that prefix, opens the remaining path through an
 * AssetManager fetched on first use, and returns an Okio source marked as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

class AssetRequestHandler extends RequestHandler {
    // length of the "file:///android_asset/" prefix
    private static final int ASSET_PREFIX_LENGTH = ("file"
            + ":///" + "android_asset" + '/').length();

    private final Context context;

    private AssetManager assetManager;
    private final Object lock = new Object();

    AssetRequestHandler(Context context) {
        this.context = context;
    }

    static String getFilePath(Request request) {
        return request.uri.toString().substring(ASSET_PREFIX_LENGTH);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // The asset manager is fetched once, under the lock, by whichever load call comes first;
        // later calls skip the lock.
        if (assetManager == null) {
            synchronized (lock) {
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }

        Source source = Okio.source(assetManager.open(getFilePath(request)));
        return new Result(source, Picasso.LoadedFrom.DISK);
    }
}
