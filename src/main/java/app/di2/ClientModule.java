/*
 * Creates the HTTP-side pieces of the Retrofit setup: an Expose-only Gson converter, a logging
 * interceptor, the OkHttp client wrapping that interceptor, and the RxJava2 call adapter factory.
 */
package app.di2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.api.JwtHttpClient;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientModule {
    // Lines containing the Unicode replacement character are not logged
    private static void logSafely(String msg) {
        if (!msg.contains("\uFFFD")) {
            HttpLoggingInterceptor.Logger.DEFAULT.log(msg);
        }
    }

    public GsonConverterFactory createGson() {
        // Only fields marked @Expose are read or written, so any field without the annotation is
        // silently left out of both requests and responses.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return GsonConverterFactory.create(gson);
    }

    public HttpLoggingInterceptor createHttpClient() {
        // At Level.NONE the interceptor logs nothing, so logSafely runs only if the level is
        // raised.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        return new HttpLoggingInterceptor(ClientModule::logSafely).setLevel(level);
    }

    public OkHttpClient createApi(HttpLoggingInterceptor http) {
        return new JwtHttpClient(http).getRefreshClient();
    }

    public retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory createTransport() {
        return retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
    }
}
