package app.di2;

import com.dalreza.network.ApiServerInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory that turns the provided Retrofit into an ApiServerInterface through the module.
 */
public final class ServiceFactory implements Factory<ApiServerInterface> {
    private final ApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServerInterface provideService(ApiModule instance, Retrofit retrofit) {
        // Module result goes through Preconditions.checkNotNullFromProvides before it is handed out.
        return Preconditions.checkNotNullFromProvides(instance.createService(retrofit));
    }

    public static ServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new ServiceFactory(module, retrofitProvider);
    }

    @Override
    public ApiServerInterface get() {
        return provideService(module, retrofitProvider.get());
    }
}
