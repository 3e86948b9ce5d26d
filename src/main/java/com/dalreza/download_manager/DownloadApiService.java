/*
 * Retrofit GET endpoint that takes its full address and headers on each call and returns the raw
 * response body as a Single.
 */
package com.dalreza.download_manager;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface DownloadApiService {

    @GET
    Single<ResponseBody> loadFile(@HeaderMap HashMap<String, String> headerMap, @Url String url);

}
