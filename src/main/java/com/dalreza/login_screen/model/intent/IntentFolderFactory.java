/*
 * Static table from push-notification type strings to folder ids, plus a rule for which routed
 * folders are read-only.
 */
package com.dalreza.login_screen.model.intent;

import com.dratavo.mydocs.data.Folder;
import com.dalreza.login_screen.data.RouterContainer;

import java.util.HashMap;
import java.util.Map;

public class IntentFolderFactory {
    /**
     * Filled only in the static block; an unknown type, null included, makes provideFolderId
     * return null.
     */
    private static Map<String, Long> foldersMap = new HashMap<>();
    public static final String KEY_L2F = "5";

    // push type -> folder id
    static {
        foldersMap.put("1", Folder.IN_BOX_EMAIL_FOLDER_ID);
        foldersMap.put("2", Folder.IN_BOX_PMAIL_FOLDER_ID);
        foldersMap.put("3", Folder.IN_BOX_FAX_FOLDER_ID);
        foldersMap.put("4", Folder.SHARED_WITH_ME_FOLDER_ID);
        foldersMap.put(KEY_L2F, Folder.IN_BOX_L2F_FOLDER_ID);
        foldersMap.put("6", Folder.SIGNATURE_FOLDER_ID);
        foldersMap.put("7", Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID);
        foldersMap.put("8", Folder.MY_BOX_UNSORTED_FOLDER_ID);
    }

    public static Long provideFolderId(String type) {
        return foldersMap.get(type);
    }

    /**
     * No folder gives false; otherwise every folder is read-only except the L2F inbox and the
     * send-to-sign outbox, so type "5" routes to a writable folder and type "1" to a read-only
     * one.
     */
    public static boolean isReadOnly(RouterContainer data) {
        if (data.getFolderId() == null) return false;

        return data.getFolderId().longValue() != Folder.IN_BOX_L2F_FOLDER_ID &&
                data.getFolderId().longValue() != Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID;
    }
}
