/*
 * Dagger-style factory for AddressBookModel that keeps a ClientFactory plus providers for the
 * Context and the ApiRepository. Each get call pulls current values from both providers and builds
 * a new model through createClient.
 */
package app.injection4;

import android.content.Context;

import app.api.ApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.dalreza.addressbook.model.AddressBookModel;

public final class ClientProvider implements Factory<AddressBookModel> {
    private final ClientFactory module;
    private final Provider<Context> contextProvider;
    private final Provider<ApiRepository> configProvider;

    public ClientProvider(ClientFactory module, Provider<Context> context, Provider<ApiRepository> config) {
        this.module = module;
        this.contextProvider = context;
        this.configProvider = config;
    }

    public static ClientProvider create(ClientFactory module, Provider<Context> context, Provider<ApiRepository> config) {
        return new ClientProvider(module, context, config);
    }

    /**
     * A null from createClient makes checkNotNullFromProvides throw a NullPointerException instead
     * of returning it.
     */
    public static AddressBookModel provideClient(ClientFactory module, Context context, ApiRepository config) {
        // The result of createClient is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(module.createClient(context, config));
    }

    @Override
    public AddressBookModel get() {
        // The providers are read on every call, and nothing is cached here.
        return provideClient(module, contextProvider.get(), configProvider.get());
    }
}
