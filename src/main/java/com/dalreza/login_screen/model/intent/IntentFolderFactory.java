package com.dalreza.login_screen.model.intent;

import com.dalreza.login_screen.data.RouterContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps push-notification types to folder ids and decides read-only state.
 */
public class IntentFolderFactory {
    private static Map<String, Long> foldersMap = new HashMap<>();
    public static final String KEY_L2F = "5";

    // push type -> folder id
    static {
        foldersMap.put("1", -1L);
        foldersMap.put("2", -13L);
        foldersMap.put("3", -11L);
        foldersMap.put("4", -2L);
        // Type "5" maps to -17, one of the two writable folders in isReadOnly.
        foldersMap.put(KEY_L2F, -17L);
        foldersMap.put("6", -4L);
        foldersMap.put("7", -3L);
        foldersMap.put("8", 0L);
    }

    /**
     * Returns null for any type not in the map.
     */
    public static Long provideFolderId(String type) {
        return foldersMap.get(type);
    }

    /**
     * A null folder id counts as not read-only; otherwise only -17 and -3 are writable.
     */
    public static boolean isReadOnly(RouterContainer data) {
        if (data.getFolderId() == null) return false;

        return data.getFolderId().longValue() != -17L &&
                data.getFolderId().longValue() != -3L;
    }
}
