/*
 * Returns the default SharedPreferences for the given Context through PreferenceManager, the same
 * store on each call for one package.
 */
package app.injection2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DefaultPrefsModule {

    public SharedPreferences provideDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

}
