/*
 * Module that exposes the default EventBus for injection.
 */
package app.di2;

public class ConfigModule {
    /**
     * Returns whatever de.greenrobot.event.EventBus.getDefault() supplies.
     */
    public de.greenrobot.event.EventBus provideEventBus() {
        return de.greenrobot.event.EventBus.getDefault();
    }
}
