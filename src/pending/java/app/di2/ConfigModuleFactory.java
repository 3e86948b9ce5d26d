package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for tn.c_2. Each get() calls the module, and the result is guarded by
 * Preconditions.e.
 */
public final class ConfigModuleFactory implements Factory<tn.c_2> {
    private final ConfigModule module;

    public ConfigModuleFactory(ConfigModule module) {
        this.module = module;
    }

    public static ConfigModuleFactory create(ConfigModule module) {
        return new ConfigModuleFactory(module);
    }

    public static tn.c_2 provideConfig(ConfigModule instance) {
        return Preconditions.e(instance.provideConfig());
    }

    @Override
    public tn.c_2 get() {
        return provideConfig(module);
    }
}
