/*
 * Retrofit declarations of the server endpoints, each returning a single Single result. ApiClient
 * passes the auth values as a header map. Paths that start with "/" resolve from the host root,
 * and the others resolve against the base URL's path.
 */
package app.network;

import com.google.gson.JsonObject;
import com.dratavo.common_uses.data.entity.ResponseUnconfirmedOperations;
import com.dratavo.common_uses.data.entity.UploadPhotoResponse;
import com.dratavo.editor.widget.widget.newtool.MergedRequest;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PdfApi {
    /**
     * Form-encoded, so the string is URL-encoded into the request body as field "data".
     */
    @retrofit2.http.FormUrlEncoded
    @POST("api_v3/upload/tempBinary/")
    Single<UploadPhotoResponse> uploadTempBinary(@HeaderMap HashMap<String, String> headers, @Field("data") String imageBinary);

    @GET("/api_v3/upload/link")
    Single<JsonObject> uploadLink(@HeaderMap HashMap<String, String> headers,
                                             @Query("folderId") long folderId,
                                             @Query("url") String linkUrl);

    @GET("/api_v3/app/getModule")
    Single<JsonObject> getModule(@HeaderMap HashMap<String, String> headers, @Query("module") String moduleName);

    @GET
    Single<ResponseBody> getUrl(@Url String url);

    @POST("api_v3/ws/version/create")
    Single<ResponseUnconfirmedOperations> createVersion(@HeaderMap HashMap<String, String> headers, @retrofit2.http.Body MergedRequest request, @Query("clientVersion") String clientVersion, @Query("project_id") String location, @Query("clientType") String clientType);
}
