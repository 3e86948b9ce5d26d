package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for de.greenrobot.event.EventBus. Each get() calls the module, and the result is guarded by
 * Preconditions.checkNotNullFromProvides.
 */
public final class ConfigModuleFactory implements Factory<de.greenrobot.event.EventBus> {
    private final ConfigModule module;

    public ConfigModuleFactory(ConfigModule module) {
        this.module = module;
    }

    public static ConfigModuleFactory create(ConfigModule module) {
        return new ConfigModuleFactory(module);
    }

    public static de.greenrobot.event.EventBus provideEventBus(ConfigModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
    }

    @Override
    public de.greenrobot.event.EventBus get() {
        return provideEventBus(module);
    }
}
