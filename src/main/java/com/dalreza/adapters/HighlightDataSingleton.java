/*
 * Keeps a set of highlighted project ids in a private SharedPreferences file, stored as strings,
 * so the ids outlive the process. One lazily created instance serves all readers, and clear()
 * wipes the stored ids and drops the instance.
 */
package com.dalreza.adapters;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrataVoApplication;

import java.util.HashSet;
import java.util.Set;

public class HighlightDataSingleton {

    private final static String HIGHLIGHT_PREF = "HIGHLIGHT_PREF";
    private static final String TAG_IDS = "IDS";
    private SharedPreferences preferences;
    private static HighlightDataSingleton instance;

    public static HighlightDataSingleton getInstance(){
        if (instance == null){
            instance = new HighlightDataSingleton();
        }
        return instance;
    }

    private HighlightDataSingleton() {
        preferences = DrataVoApplication.getAppContext().getSharedPreferences(HIGHLIGHT_PREF, Context.MODE_PRIVATE);
    }

    public static void clear() {
        if (instance == null) return;
        // Wipes the stored ids before the instance is dropped; the next getInstance reopens the
        // preferences.
        instance.setSelectionIds(null);
        instance = null;
    }

    /**
     * Compares against the string form of each id, so callers pass ids as strings.
     */
    public boolean contains(String id){
        Set<String> ids = preferences.getStringSet(TAG_IDS, null);
        if (ids == null) return false;
        return ids.contains(id);
    }

    public void setSelectionIds(long [] selectionIds){
        // Null or empty input clears the whole preferences file instead of storing an empty set.
        if (selectionIds == null || selectionIds.length == 0){
            preferences.edit().clear().apply();
            return;
        }
        Set<String> ids = new HashSet<>();
        for (long id : selectionIds) {
            ids.add(String.valueOf(id));
        }
        // apply() writes asynchronously, but reads from the same SharedPreferences see the new set
        // at once.
        preferences.edit().putStringSet(TAG_IDS, ids).apply();
    }

    public boolean isHighlightDisabled() {
        Set<String> ids = preferences.getStringSet(TAG_IDS, null);
        // True when no set is stored or the stored set is empty.
        return ids == null || ids.size() == 0;
    }
}
