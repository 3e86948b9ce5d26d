/*
 * Process-wide access point that builds one Retrofit ApiInterface and wraps its calls. Each
 * authenticated request gets a fresh header map built from the application's AuthBundle. JSON
 * results are reduced to a single string field, and most Singles are moved to an io thread and
 * delivered on the main thread. The server address is read once, when the instance is built, so a
 * changed address needs clearInstance before the next getInstance.
 */
package com.dratavo.utils.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.dratavo.common_uses.AuthBundle;
import com.dratavo.common_uses.AuthProvider;
import com.dratavo.common_uses.data.entity.ResponseUnconfirmedOperations;
import com.dratavo.common_uses.data.entity.UploadPhotoResponse;
import com.dalreza.di.module.network.NetworkModule;
import com.dalreza.network.MainOkHttpClient;
import com.dratavo.editor.widget.widget.newtool.NewMessage3;
import com.dratavo.editor.widget.widget.newtool.NewMessageForVersionCreate;
import com.dratavo.protocol.Operation;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataProvider {
    /**
     * getUserHeaders dereferences this and casts its application context to AuthProvider, so the
     * application must implement AuthProvider and the context must still be reachable when a
     * request is built.
     */
    private final WeakReference<Context> weakContext;
    private ApiInterface api;
    private static DataProvider instance;

    /**
     * Only the first caller's context is used; later calls return the same object until
     * clearInstance.
     */
    public static DataProvider getInstance(Context context) {
        if (null == instance) {
            instance = new DataProvider(context);
        }
        return instance;
    }

    /**
     * The next getInstance rebuilds the Retrofit client and re-reads the base URL preference.
     */
    public static void clearInstance() {
        instance = null;
    }

    private DataProvider(Context context) {
        weakContext = new WeakReference<>(context);
        createApiInterface(context);
    }

    private void createApiInterface(Context context) {
        final OkHttpClient client = new MainOkHttpClient(new NetworkModule().loggingInterceptor()).getOkHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl(context))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .client(client)
                .build();

        api = retrofit.create(ApiInterface.class);
    }

    private String getBaseUrl(Context context) {
        String scheme = ApiInterface.BASE_URL_SCHEME;
        SharedPreferences sharedPreferences = context.getSharedPreferences("server_url", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("api_url", ApiInterface.BASE_URL);
        return scheme + url;
    }

    /**
     * subscribeOn runs the network call on an io thread, and observeOn delivers the result or
     * error on the Android main thread.
     */
    public <T> SingleTransformer<T, T> applySchedulers() {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * projectName is sent as the "url" query parameter. The IllegalArgumentException thrown inside
     * map reaches subscribers as onError rather than being thrown to the caller.
     */
    public Single<String> getProject(String projectName, long folderId) {
        return api.getAddProjectUrl(getUserHeaders(), folderId, projectName).map(new Function<JsonObject, String>() {
            @Override
            public String apply(JsonObject jsonObject) {
                if (jsonObject.has("id")) {
                    return jsonObject.get("id").getAsString();
                }
                throw new IllegalArgumentException("Response must contain id!");
            }
        }).compose(DataProvider.this.<String>applySchedulers());
    }

    /**
     * Same shape as getProject, but it extracts "location"; a response without it ends in onError.
     */
    public Single<String> getModuleLocation(String name) {
        return api.getModule(getUserHeaders(), name).map(new Function<JsonObject, String>() {
            @Override
            public String apply(JsonObject jsonObject) {
                if (jsonObject.has("location")) {
                    return jsonObject.get("location").getAsString();
                }
                throw new IllegalArgumentException("Response must contain location!");
            }
        }).compose(DataProvider.this.<String>applySchedulers());
    }

    public Single<UploadPhotoResponse> uploadImage(String bodyContent) {
        return api.uploadImage(getUserHeaders(), bodyContent).compose(DataProvider.this.<UploadPhotoResponse>applySchedulers());

    }

    /**
     * Built anew on each call, so a refreshed token in the AuthBundle is picked up by the next
     * request.
     */
    private HashMap<String, String> getUserHeaders() {
        final HashMap<String, String> headers = new HashMap<>();
        AuthBundle authBundle = ((AuthProvider) weakContext.get().getApplicationContext()).getAuthBundle();
        headers.put("appKey", authBundle.getAppKey());
        headers.put("device", "android");
        headers.put("token", authBundle.getAccessToken());
        headers.put("userId", authBundle.getUserId());

        return headers;
    }

    /**
     * The token is embedded in the body as well as sent as a header. versionId goes out as
     * clientVersion and id as project_id. No schedulers are applied here, so the subscriber
     * decides which threads run it.
     */
    public Single<ResponseUnconfirmedOperations> sendUnconfirmedOperations(NewMessage3 receivedOperations, List<Operation> initialReceivedOperations, String id, int versionId) {

        final String token = getUserHeaders().get("token");
        final NewMessageForVersionCreate body = new NewMessageForVersionCreate(receivedOperations, initialReceivedOperations, token);
        return api.sendUnconfirmedOperations(getUserHeaders(), body, String.valueOf(versionId), id, "android");
    }

    /**
     * A raw Call with no schedulers; the caller chooses execute or enqueue.
     */
    public Call<ResponseBody> getUrlContent(String url) {
        return api.getUrlContent(url);
    }

    /**
     * Converted to an Observable without schedulers, so it runs on the subscribing thread.
     */
    public Observable<ResponseBody> getUrlContentSingle(String url) {
        return api.getUrlContentSingle(url).toObservable();
    }
}
