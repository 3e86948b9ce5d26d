/*
 * Supplies the RxJava2 call adapter factory, which lets Retrofit service methods return RxJava2
 * types.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory. Each get() returns ClientModule's value after a Preconditions.checkNotNullFromProvides
 * check.
 */
public final class TransportFactory implements Factory<retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> {
    private final ClientModule module;

    public TransportFactory(ClientModule module) {
        this.module = module;
    }

    public static TransportFactory create(ClientModule module) {
        return new TransportFactory(module);
    }

    /**
     * Static form of get(). ClientModule uses RxJava2CallAdapterFactory.create(), which makes
     * calls run synchronously on the subscribing thread unless the caller schedules them
     * elsewhere.
     */
    public static retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory provideTransport(ClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createTransport());
    }

    @Override
    public retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory get() {
        return provideTransport(module);
    }
}
