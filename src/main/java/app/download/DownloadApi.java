/*
 * Retrofit GET endpoints that take a full URL and return the raw body as a Single, with or without
 * extra headers.
 */
package app.download;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {

    @GET
    Single<ResponseBody> postDownload(@retrofit2.http.HeaderMap HashMap<String, String> params, @Url String stringUrl);

    @GET
    Single<ResponseBody> getDownload(@Url String stringUrl);
}
