package app.injection4;

import android.content.Context;

import app.api.ApiRepository;

import rn.c_2;
import rn.e_2;

import fp.a_2;

import wh.AddressBookModel;

/**
 * Provider that builds a new AddressBookModel on each get() from the given factory and providers.
 */
public final class ClientProvider implements c_2<AddressBookModel> {
    private final ClientFactory module;
    private final a_2<Context> contextProvider;
    private final a_2<ApiRepository> configProvider;

    public ClientProvider(ClientFactory module, a_2<Context> context, a_2<ApiRepository> config) {
        this.module = module;
        this.contextProvider = context;
        this.configProvider = config;
    }

    public static ClientProvider create(ClientFactory module, a_2<Context> context, a_2<ApiRepository> config) {
        return new ClientProvider(module, context, config);
    }

    public static AddressBookModel provideClient(ClientFactory module, Context context, ApiRepository config) {
        // The result of createClient is passed through e_2.e before it is returned.
        return e_2.e(module.createClient(context, config));
    }

    @Override
    public AddressBookModel get() {
        // Context and repository are fetched from their providers on every call.
        return provideClient(module, contextProvider.get(), configProvider.get());
    }
}
