/*
 * Assembles the Retrofit instance from four providers: the base URL string, the RxJava2 call
 * adapter factory, the Gson converter factory and the OkHttp client. The constructor and create
 * only store these providers. get() resolves all four in one pass and passes them to ApiModule
 * through provideRetrofit, whose result is checked for null. Because nothing is cached here, each
 * get() builds a new Retrofit, and each one asks every provider again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger factory for Retrofit. It collects the URL, the retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory value, the converter and the
 * OkHttpClient, then defers to ApiModule.buildRetrofit.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
    private final ApiModule module;

    /**
     * Supplies the base URL; ApiModule strips spaces from it before Retrofit parses it.
     */
    private final Provider<String> urlProvider;

    private final Provider<retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> transportProvider;

    private final Provider<GsonConverterFactory> gsonProvider;

    /**
     * Supplies the OkHttpClient that becomes the fourth argument to buildRetrofit and the client
     * Retrofit sends requests through.
     */
    private final Provider<OkHttpClient> callAdapterProvider;

    public RetrofitFactory(ApiModule module,
                           Provider<String> urlProvider,
                           Provider<retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> transportProvider,
                           Provider<GsonConverterFactory> gsonProvider,
                           Provider<OkHttpClient> callAdapterProvider) {
        this.module = module;
        this.urlProvider = urlProvider;
        this.transportProvider = transportProvider;
        this.gsonProvider = gsonProvider;
        this.callAdapterProvider = callAdapterProvider;
    }

    public static RetrofitFactory create(ApiModule module, Provider<String> urlProvider,
                                         Provider<retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> transportProvider,
                                         Provider<GsonConverterFactory> gsonProvider,
                                         Provider<OkHttpClient> callAdapterProvider) {
        return new RetrofitFactory(module, urlProvider, transportProvider, gsonProvider,
                callAdapterProvider);
    }

    /**
     * Each argument maps to one Retrofit.Builder call in buildRetrofit. A URL that Retrofit cannot
     * parse raises an exception here, before any service is created from the result.
     */
    public static Retrofit provideRetrofit(ApiModule instance,
                                           String baseUrl,
                                           retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory transport,
                                           GsonConverterFactory gson,
                                           OkHttpClient api) {
        return Preconditions.checkNotNullFromProvides(instance.buildRetrofit(baseUrl, transport, gson, api));
    }

    @Override
    public Retrofit get() {
        // Argument order must match provideRetrofit: URL, retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory, converter, client.
        return provideRetrofit(module, urlProvider.get(), transportProvider.get(),
                gsonProvider.get(), callAdapterProvider.get());
    }
}
