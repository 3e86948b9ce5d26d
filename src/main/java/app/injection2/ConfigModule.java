/*
 * Builds a new UserPreferences from the given Context on every call, with no caching.
 */
package app.injection2;

import android.content.Context;
import app.prefs.UserPreferences;

public class ConfigModule {

    public UserPreferences provideConfig(Context context) {
        return new UserPreferences(context);
    }
}
