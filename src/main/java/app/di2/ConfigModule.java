package app.di2;

public class ConfigModule {
    /**
     * Returns whatever de.greenrobot.event.EventBus.c() supplies.
     */
    public de.greenrobot.event.EventBus provideConfig() {
        return de.greenrobot.event.EventBus.getDefault();
    }
}
