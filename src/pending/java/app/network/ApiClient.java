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

import fo.l_2;
import fo.w_2;
import fo.x_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import kq.a0_2;
import kq.f0_2;

import ku.s_2;

import lu.h_2;

/**
 * Process-wide API client. The first Context given wins until reset is called.
 */
public class ApiClient {

  private static ApiClient instance;
  /**
   * Held weakly; getAuthParams fails if the context has been collected.
   */
  private final WeakReference<Context> contextRef;
  private PdfApi api;

  private ApiClient(Context context) {
    contextRef = new WeakReference<>(context);
    initApi(context);
  }

  /**
   * Drops the instance so the next getInstance rebuilds it, for example after the server URL
   * preference changes.
   */
  public static void reset() {
    instance = null;
  }

  private void initApi(Context context) {
    a0_2 client = new HttpClientFactory(context).getClient();
    api =
      new s_2.b_2()
        .c(getBaseUrl(context))
        .a(h_2.d())
        .b(mu.a_2.f(new GsonBuilder().c().b()))
        .g(client)
        .e()
        .b(PdfApi.class);
  }

  /**
   * The host comes from the "server_url" preferences, read only when the client is built; https is
   * always prepended.
   */
  private String getBaseUrl(Context context) {
    SharedPreferences serverUrlPreferences =
        context.getSharedPreferences("server_url", Context.MODE_PRIVATE);

    return "https://" + serverUrlPreferences.getString("api_url", "www.docs-api.example");
  }

  public static ApiClient getInstance(Context context) {
    if (instance == null) {
      instance = new ApiClient(context);
    }
    return instance;
  }

  /**
   * Builds a fresh map on each call, so it always carries the current token and user.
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

  /**
   * Work is subscribed on one scheduler and results are delivered on another.
   */
  private static w_2 applySchedulers(fo.s_2 single) {
    return single.M(dp.a_2.c()).F(ho.a_2.a());
  }

  private static String extractLocation(JsonObject response) {
    // A response without the key fails the stream with IllegalArgumentException instead of
    // emitting null.
    if (response.F("location")) {
      return response.B("location").q();
    }
    throw new IllegalArgumentException("Response must contain location!");
  }

  private static String extractId(JsonObject response) {
    if (response.F("id")) {
      return response.B("id").q();
    }
    throw new IllegalArgumentException("Response must contain id!");
  }

  public <T> x_2<T, T> getSchedulerTransformer() {
    return ApiClient::applySchedulers;
  }

  public fo.s_2<String> fetchLocation(String moduleName) {
    return api
      .getModule(getAuthParams(), moduleName)
      .D(ApiClient::extractLocation)
      .h(getSchedulerTransformer());
  }

  public fo.s_2<String> uploadLinkId(String url, long folderId) {
    return api
        .uploadLink(getAuthParams(), folderId, url)
        .D(ApiClient::extractId)
        .h(getSchedulerTransformer());
  }

    /**
     * Returned without the scheduler transformer, so the caller chooses the threads.
     */
    public l_2<f0_2> fetchUrl(String url) {
        return api
                .getUrl(url)
                .Q();
    }

    public fo.s_2<ResponseUnconfirmedOperations> createVersion(SyncRequest request,
		    List<Operation> entities,
		    String location,
		    int version) {
        // The token is read from a separate map from the one sent as headers; both come from the
        // same auth bundle.
        String accessToken = getAuthParams().get("token");
        MergedRequest mergedRequest = new MergedRequest(request,entities, accessToken);
        // No scheduler transformer is applied here.
        return api
                .createVersion(getAuthParams(),
		                mergedRequest,
		                String.valueOf(version),
		                location,
		                "android");
    }

    public fo.s_2<UploadPhotoResponse> uploadTempBinary(String local) {
        return api
                .uploadTempBinary(getAuthParams(), local)
                .h(getSchedulerTransformer());
    }
}
