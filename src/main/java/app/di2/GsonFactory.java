package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger factory for the Gson converter from ClientModule. The result is guarded with
 * Preconditions.checkNotNullFromProvides on each get().
 */
public final class GsonFactory implements Factory<GsonConverterFactory> {
    private final ClientModule module;

    public GsonFactory(ClientModule module) {
        this.module = module;
    }

    public static GsonFactory create(ClientModule module) {
        return new GsonFactory(module);
    }

    public static GsonConverterFactory provideGson(ClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createGson());
    }

    @Override
    public GsonConverterFactory get() {
        return provideGson(module);
    }
}
