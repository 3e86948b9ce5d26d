/*
 * Keeps a set of highlighted ids as strings in a private SharedPreferences file behind a lazily
 * created singleton. saveIds replaces the whole set, and isIdHighlighted and isEmpty read it back.
 */
package app.mydocs.list2;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrataVoApplication;

import java.util.HashSet;
import java.util.Set;

public class HighlightPrefs {

    private static final String NOTIFICATION_PREFS = "HIGHLIGHT_PREF";

    private static final String IDS = "IDS";

    private static HighlightPrefs instance;

    private SharedPreferences prefs;

    private HighlightPrefs() {
        prefs = DrataVoApplication.getAppContext().getSharedPreferences(NOTIFICATION_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Clears the stored ids before dropping the instance, so the next getInstance starts from an
     * empty file.
     */
    public static void release() {
        if (instance == null) {
            return;
        }

        instance.saveIds(null);
        instance = null;
    }

    public static HighlightPrefs getInstance() {
        if (instance == null) {
            instance = new HighlightPrefs();
        }
        return instance;
    }

    public boolean isIdHighlighted(final String id) {
        // Ids are compared as strings: after saveIds({5, 12}), isIdHighlighted("12") is true.
        Set<String> ids = prefs.getStringSet(IDS, null);
        return ids != null && ids.contains(id);
    }

    public boolean isEmpty() {
        Set<String> ids = prefs.getStringSet(IDS, null);
        return ids == null || ids.size() == 0;
    }

    public void saveIds(final long[] pushIds) {
        SharedPreferences.Editor editor;
        if (pushIds == null || pushIds.length == 0) {
            // Null or empty input clears the whole preferences file rather than storing an empty
            // set.
            editor = prefs.edit().clear();
        } else {
            Set<String> ids = new HashSet<>();
            for(long id : pushIds) {
                ids.add(String.valueOf(id));
            }
            editor = prefs.edit().putStringSet(IDS, ids);
        }

        // apply writes to disk in the background, but later reads through prefs already see the
        // new set.
        editor.apply();
    }
}
