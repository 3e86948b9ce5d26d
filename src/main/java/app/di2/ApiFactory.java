/*
 * Supplies the OkHttpClient that Retrofit sends requests through. Each get() takes a logging
 * interceptor from the provider held in httpClientProvider and passes it to
 * ClientModule.createApi, which builds the client around it.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiFactory implements Factory<OkHttpClient> {
    private final ClientModule module;

    private final Provider<HttpLoggingInterceptor> httpClientProvider;

    public ApiFactory(ClientModule module, Provider<HttpLoggingInterceptor> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    public static ApiFactory create(ClientModule module,
                                    Provider<HttpLoggingInterceptor> httpClientProvider) {
        return new ApiFactory(module, httpClientProvider);
    }

    public static OkHttpClient provideApi(ClientModule instance,
                                          HttpLoggingInterceptor httpClient) {
        // Throws NullPointerException when createApi yields null, so a missing client fails at
        // injection time and not at the first request.
        return Preconditions.checkNotNullFromProvides(instance.createApi(httpClient));
    }

    @Override
    public OkHttpClient get() {
        return provideApi(module, httpClientProvider.get());
    }
}
