/*
 * Builds an ApiRepository for injection by taking a Context, the Retrofit service interface and
 * the user preference helper from their providers and passing them to ApiModule.createApiClient.
 * The constructor and the static create only store the module and the providers, so no dependency
 * is resolved until get(). The static provideApiClient does the same work with explicit arguments,
 * and get() is a thin wrapper around it.
 */
package app.di2;

import android.content.Context;

import app.api.ApiRepository;
import com.dalreza.network.ApiServerInterface;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<ApiRepository> {
    private final ApiModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ApiServerInterface> serviceProvider;

    private final Provider<UserDataPreferenceHelper> configProvider;

    public ApiClientFactory(ApiModule module, Provider<Context> contextProvider,
                            Provider<ApiServerInterface> serviceProvider,
                            Provider<UserDataPreferenceHelper> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }

    public static ApiRepository provideApiClient(ApiModule instance,
                                                 Context context,
                                                 ApiServerInterface service,
                                                 UserDataPreferenceHelper config) {
        // Preconditions.checkNotNullFromProvides guards the module result. A null from createApiClient is not passed on
        // as a valid binding.
        return Preconditions.checkNotNullFromProvides(instance.createApiClient(context, service, config));
    }

    public static ApiClientFactory create(ApiModule module,
                                          Provider<Context> contextProvider,
                                          Provider<ApiServerInterface> serviceProvider,
                                          Provider<UserDataPreferenceHelper> configProvider) {
        return new ApiClientFactory(module, contextProvider, serviceProvider, configProvider);
    }

    @Override
    public ApiRepository get() {
        // Providers are queried on every call in the order context, service, config, and the
        // result is not kept. Since ApiModule constructs a new repository each time, two get()
        // calls give two separate ApiRepository instances.
        return provideApiClient(module, contextProvider.get(), serviceProvider.get(),
                configProvider.get());
    }
}
