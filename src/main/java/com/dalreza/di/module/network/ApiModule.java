/*
 * Builds the API client chain. provideBaseUrl chooses the URL, retrofit combines it with
 * NetworkModule's call adapter, converter and HTTP client, apiServerInterface creates the API
 * proxy, and apiHelper wraps that proxy with a Context and the preference helper into an
 * ApiRepository. It also pairs the preference helper with a new notification listener to form a
 * MyDownloadManager. No method is scoped, so each request runs its method again.
 */
package com.dalreza.di.module.network;

import android.content.Context;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.di.module.ContextModule;
import com.dalreza.di.module.data.UserDataPreferenceModule;
import com.dalreza.download_manager.MyDownloadManager;
import com.dalreza.download_manager.MyNotificationManager;
import com.dalreza.download_manager.OnAttachmentDownloadListener;
import com.dalreza.network.ApiHelper;
import com.dalreza.network.ApiServerInterface;

import app.api.ApiRepository;

import dagger.Provides;

import javax.inject.Named;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module(includes = {ContextModule.class, NetworkModule.class, UserDataPreferenceModule.class})
public class ApiModule {
    // Qualifier string shared by provideBaseUrl and the retrofit parameter. Both must use it for
    // Dagger to bind that String.
    public static final String NAMED_BASE_URL = "BaseUrl";

    // Never assigned within this class. When it is non-null, provideBaseUrl returns it unchanged
    // and skips the preferences.
    protected String baseUrl;

    @Provides
    public ApiRepository apiHelper(Context context, ApiServerInterface apiServerInterface
            , UserDataPreferenceHelper userDataPreferenceHelper) {

        return new ApiRepository(context, apiServerInterface, userDataPreferenceHelper);
    }

    @Provides
    public ApiServerInterface apiServerInterface(Retrofit retrofit) {
        return retrofit.create(ApiServerInterface.class);
    }

    @Provides
    public Retrofit retrofit(@Named(NAMED_BASE_URL) String baseUrlStr, RxJava2CallAdapterFactory rxJava2CallAdapterFactory
            , GsonConverterFactory gsonConverterFactory, OkHttpClient okHttpClient) {
        // strip any spaces from the stored base URL
        baseUrlStr = baseUrlStr.replace(" ", "");

        // baseUrl throws IllegalArgumentException when the string is not a valid HTTP URL or its
        // path lacks a trailing slash. A bad stored value therefore fails here, at injection time.
        return new Retrofit.Builder()
                .baseUrl(baseUrlStr)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Named(NAMED_BASE_URL)
    public String provideBaseUrl(Context context) {
        if (baseUrl != null) {
            return baseUrl;
        } else {
            // Prefixes the scheme constant to the api_url entry of the private server_url
            // preferences. When that entry is missing, the built-in host is used instead.
            return ApiHelper.BASE_URL_SCHEME + context
                    .getSharedPreferences("server_url", Context.MODE_PRIVATE)
                    .getString("api_url", "www.docs-service.example");
        }
    }

    @Provides
    public MyDownloadManager getManager(UserDataPreferenceHelper userDataPreferenceHelper,
                                        OnAttachmentDownloadListener notificationManager) {
        return new MyDownloadManager(userDataPreferenceHelper, notificationManager);
    }

    @Provides
    public OnAttachmentDownloadListener notificationManager() {
        return new MyNotificationManager();
    }

}
