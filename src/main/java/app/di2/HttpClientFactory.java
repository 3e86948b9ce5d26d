/*
 * Supplies the HttpLoggingInterceptor from ClientModule. Each get() calls createHttpClient and
 * passes the result through Dagger's not-null check.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Factory<HttpLoggingInterceptor> {
    private final ClientModule module;

    public HttpClientFactory(ClientModule module) {
        this.module = module;
    }

    public static HttpClientFactory create(ClientModule module) {
        return new HttpClientFactory(module);
    }

    /**
     * Each call gives a new interceptor at Level.NONE, because ClientModule builds one per
     * invocation.
     */
    public static HttpLoggingInterceptor provideHttpClient(ClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createHttpClient());
    }

    @Override
    public HttpLoggingInterceptor get() {
        return provideHttpClient(module);
    }
}
