/*
 * Holds the construction steps for the base URL, the Retrofit instance, the service interface, the
 * repository and the file downloader with its notifier. buildRetrofit consumes the resolved URL
 * and createService consumes the built Retrofit, so a URL must resolve before any service can
 * exist.
 */
package app.di2;

import android.content.Context;

import app.api.ApiRepository;
import app.download.AndroidDownloadNotifier;
import app.download.DownloadNotifier;
import app.download.FileDownloader;
import app.prefs.UserPreferences;
import com.dalreza.network.ApiServerInterface;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {
    /**
     * Fixed API address; when it is null, resolveBaseUrl falls back to shared preferences.
     */
    protected String baseUrl;

    public ApiRepository createApiClient(Context context, ApiServerInterface service, UserDataPreferenceHelper config) {
        return new ApiRepository(context, service, config);
    }

    public ApiServerInterface createService(Retrofit retrofit) {
        return retrofit.create(ApiServerInterface.class);
    }

    public FileDownloader createFileDownloader(UserPreferences config, DownloadNotifier store) {
        return new FileDownloader(config, store);
    }

    public DownloadNotifier createDownloadNotifier() {
        return new AndroidDownloadNotifier();
    }

    public String resolveBaseUrl(Context context) {
        if (baseUrl != null) {
            return baseUrl;
        } else {
            String apiUrl = context.getSharedPreferences("server_url", Context.MODE_PRIVATE)
                    .getString("api_url", "www.service-host.example");
            return ApiRepository.protocol + apiUrl;
        }
    }

    public Retrofit buildRetrofit(String baseUrl,
                                  retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory transport,
                                  GsonConverterFactory gson,
                                  OkHttpClient api) {
        String url = baseUrl.replace(" ", "");

        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(transport)
                .addConverterFactory(gson)
                .client(api)
                .build();
    }
}
