/*
 * Retrofit declaration of the editor backend's HTTP endpoints, where every call but getUrlContent
 * returns an RxJava Single. The authenticated calls take a per-request header map, and the two
 * @Url calls fetch any absolute URL. DataProvider joins BASE_URL_SCHEME and BASE_URL into the
 * Retrofit base URL.
 */
package com.dratavo.utils.model;

import com.google.gson.JsonObject;
import com.dratavo.common_uses.data.entity.ResponseUnconfirmedOperations;
import com.dratavo.common_uses.data.entity.UploadPhotoResponse;
import com.dratavo.editor.widget.widget.newtool.NewMessageForVersionCreate;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {
    /**
     * Host without a scheme, used only as the default when no "api_url" preference is stored;
     * DataProvider always prepends BASE_URL_SCHEME.
     */
    String BASE_URL = "www.docs-editor.example";
    String BASE_URL_SCHEME = "https://";

    /**
     * The leading slash makes Retrofit resolve from the host root, dropping any path in the base
     * URL, while the relative paths below keep it.
     */
    @GET("/api_v3/upload/link")
    Single<JsonObject> getAddProjectUrl(
            @HeaderMap HashMap<String, String> headers,
            @Query("folderId") long folderId,
            @Query("url") String url);

    @FormUrlEncoded
    @POST("api_v3/upload/tempBinary/")
    Single<UploadPhotoResponse> uploadImage(@HeaderMap HashMap<String,
            String> headers,
                                            @Field("data") String data);

    @GET("/api_v3/app/getModule")
    Single<JsonObject> getModule(@HeaderMap HashMap<String, String> headers,
                                 @Query("module") String module);

    @POST("api_v3/ws/version/create")
    Single<ResponseUnconfirmedOperations> sendUnconfirmedOperations(
            @HeaderMap HashMap<String, String> headers,
            @Body NewMessageForVersionCreate body,
            @Query("clientVersion") String clientVersion,
            @Query("project_id") String project_id,
            @Query("clientType") String clientType);

    @GET
    Single<ResponseBody> getUrlContentSingle(@Url String url);

    @GET
    Call<ResponseBody> getUrlContent(@Url String url);

}
