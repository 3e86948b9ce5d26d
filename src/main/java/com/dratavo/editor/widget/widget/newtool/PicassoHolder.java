/*
 * Enum singleton that lazily builds one Picasso instance whose HTTP client adds a device: android
 * header to every image request.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public enum PicassoHolder {
    INSTANCE;

    private Picasso picasso;

    private static Response addDeviceHeader(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().addHeader("device", "android").build());
    }

    public OkHttp3Downloader createDownloader() {
        // Each call builds a new OkHttp client; getPicasso uses one only on its first call.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(chain -> addDeviceHeader(chain));
        return new OkHttp3Downloader(builder.build());
    }

    public Picasso getPicasso(Context context) {
        if (this.picasso == null) {
            // Built on the first call only; any Context passed on later calls is ignored.
            this.picasso = new Picasso.Builder(context).downloader(createDownloader()).build();
        }
        return this.picasso;
    }
}
