package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for lu.h_2. Each get() returns ClientModule's value after a Preconditions.e
 * check.
 */
public final class TransportFactory implements Factory<lu.h_2> {
    private final ClientModule module;

    public TransportFactory(ClientModule module) {
        this.module = module;
    }

    public static TransportFactory create(ClientModule module) {
        return new TransportFactory(module);
    }

    public static lu.h_2 provideTransport(ClientModule instance) {
        return Preconditions.e(instance.createTransport());
    }

    @Override
    public lu.h_2 get() {
        return provideTransport(module);
    }
}
