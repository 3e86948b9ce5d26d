package app.cloud2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * CloudStorage kept in its own SharedPreferences file, one entry per cloud item id.
 */
public class SharedPrefsCloudStorage implements CloudStorage {
    private final SharedPreferences prefs;

    public SharedPrefsCloudStorage(Context context) {
        prefs = context.getSharedPreferences("cloud_connections", Context.MODE_PRIVATE);
    }

    @Override
    public boolean contains(int id) {
        return prefs.contains(String.valueOf(id));
    }

    @Override
    public String get(int id) {
        return prefs.getString(String.valueOf(id), null);
    }
}
