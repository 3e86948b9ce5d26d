/*
 * Supplies the Retrofit base URL by calling ApiModule.resolveBaseUrl with a Context taken from its
 * provider on each get().
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiUrlFactory implements Factory<String> {
    private final ApiModule module;

    private final Provider<Context> contextProvider;

    public ApiUrlFactory(ApiModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ApiUrlFactory create(ApiModule module, Provider<Context> contextProvider) {
        return new ApiUrlFactory(module, contextProvider);
    }

    public static String provideApiUrl(ApiModule instance, Context context) {
        // Preconditions.checkNotNullFromProvides guards the resolved URL before it is handed out.
        return Preconditions.checkNotNullFromProvides(instance.resolveBaseUrl(context));
    }

    @Override
    public String get() {
        // The URL is resolved again on every call, so later get() calls see a changed server_url
        // preference unless ApiModule.baseUrl is set.
        return provideApiUrl(module, contextProvider.get());
    }
}
