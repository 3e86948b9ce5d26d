/*
 * Single shared client for the document server API. The first getInstance call builds a Retrofit
 * PdfApi on the OkHttp client from HttpClientFactory, with a base URL read from preferences. Every
 * request sends auth values from the application's AuthProvider as headers. Most calls map or pass
 * through the JSON result and move work to the io scheduler and delivery to the main thread. reset
 * drops the instance so that the next getInstance builds a new one.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.dratavo.common_uses.AuthBundle;
import com.dratavo.common_uses.AuthProvider;
import com.dratavo.common_uses.data.entity.ResponseUnconfirmedOperations;
import com.dratavo.common_uses.data.entity.UploadPhotoResponse;
import com.dratavo.editor.widget.widget.newtool.MergedRequest;
import com.dratavo.editor.widget.widget.newtool.SyncRequest;
import com.dratavo.protocol.Operation;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

  private static ApiClient instance;
  /**
   * Used only to reach the application context when auth values are built for each request.
   */
  private final WeakReference<Context> contextRef;
  private PdfApi api;

  private ApiClient(Context context) {
    contextRef = new WeakReference<>(context);
    initApi(context);
  }

  /**
   * Holders of the old instance keep its api; only later getInstance calls see a new base URL or
   * client.
   */
  public static void reset() {
    instance = null;
  }

  private void initApi(Context context) {
    OkHttpClient client = new HttpClientFactory(context).getClient();
    // With this Gson setting, only fields marked @Expose are read from responses or written to
    // request bodies.
    api =
      new Retrofit.Builder()
        .baseUrl(getBaseUrl(context))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
        .client(client)
        .build()
        .create(PdfApi.class);
  }

  private String getBaseUrl(Context context) {
    SharedPreferences serverUrlPreferences =
        context.getSharedPreferences("server_url", Context.MODE_PRIVATE);

    return "https://" + serverUrlPreferences.getString("api_url", "www.docs-api.example");
  }

  /**
   * Only the context from the first call after construction or reset is kept; later contexts are
   * ignored.
   */
  public static ApiClient getInstance(Context context) {
    if (instance == null) {
      instance = new ApiClient(context);
    }
    return instance;
  }

  /**
   * A new map is built on each call, so a refreshed token is picked up. The application object
   * must implement AuthProvider, or the cast throws.
   */
  private HashMap<String, String> getAuthParams() {
    HashMap<String, String> params = new HashMap<>();
    AuthBundle authBundle =
      ((AuthProvider) contextRef.get().getApplicationContext()).getAuthBundle();
    params.put("appKey", authBundle.getAppKey());
    params.put("device", "android");
    params.put("token", authBundle.getAccessToken());
    params.put("userId", authBundle.getUserId());
    return params;
  }

  private static SingleSource applySchedulers(io.reactivex.Single single) {
    // Subscription work runs on the io scheduler, and the result is delivered on the Android main
    // thread.
    return single.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

  private static String extractLocation(JsonObject response) {
    if (response.has("location")) {
      return response.get("location").getAsString();
    }
    // Thrown inside map, so it reaches the subscriber as the error of the returned Single and is
    // not thrown to the caller.
    throw new IllegalArgumentException("Response must contain location!");
  }

  private static String extractId(JsonObject response) {
    if (response.has("id")) {
      return response.get("id").getAsString();
    }
    throw new IllegalArgumentException("Response must contain id!");
  }

  public <T> SingleTransformer<T, T> getSchedulerTransformer() {
    // The method reference fills in SingleTransformer.apply, so compose passes the upstream Single
    // through applySchedulers.
    return ApiClient::applySchedulers;
  }

  public io.reactivex.Single<String> fetchLocation(String moduleName) {
    return api
      .getModule(getAuthParams(), moduleName)
      .map(ApiClient::extractLocation)
      .compose(getSchedulerTransformer());
  }

  public io.reactivex.Single<String> uploadLinkId(String url, long folderId) {
    return api
        .uploadLink(getAuthParams(), folderId, url)
        .map(ApiClient::extractId)
        .compose(getSchedulerTransformer());
  }

    /**
     * Sends no auth headers and switches no schedulers, so the subscriber's threading decides
     * where the request runs.
     */
    public Observable<ResponseBody> fetchUrl(String url) {
        return api
                .getUrl(url)
                .toObservable();
    }

    public io.reactivex.Single<ResponseUnconfirmedOperations> createVersion(SyncRequest request,
		    List<Operation> entities,
		    String location,
		    int version) {
        // The token is sent in the body and also in the headers; getAuthParams builds two separate
        // maps here.
        String accessToken = getAuthParams().get("token");
        MergedRequest mergedRequest = new MergedRequest(request,entities, accessToken);
        // Returned without the scheduler transformer, unlike the other Single calls.
        return api
                .createVersion(getAuthParams(),
		                mergedRequest,
		                String.valueOf(version),
		                location,
		                "android");
    }

    /**
     * The local string is sent as form field "data", and the result is delivered on the main
     * thread.
     */
    public io.reactivex.Single<UploadPhotoResponse> uploadTempBinary(String local) {
        return api
                .uploadTempBinary(getAuthParams(), local)
                .compose(getSchedulerTransformer());
    }
}
