package app.di2;

public class ConfigModule {
    /**
     * Returns whatever tn.c_2.c() supplies.
     */
    public tn.c_2 provideConfig() {
        return tn.c_2.c();
    }
}
