/*
 * Lists the document folders, each with a name string, an icon, a type value and, for all but
 * ALL_DOCUMENTS, a subType. The count field is mutable state on shared enum constants, so every
 * holder of a constant sees the same counter. resetCountersAndGetValues zeroes all the counters
 * before a new tally.
 */
package com.dalreza.my_account.model.container;

import com.dratavo.R;

public enum DocumentFolderContainer {

    ALL_DOCUMENTS(R.string.account_info_documents_folder_all_docs, R.drawable.ic_account_info_folder_all_docs, "myBox"),
    FAXED(R.string.account_info_documents_folder_fax, R.drawable.ic_account_info_folder_faxed, "outbox | inBox", "fax"),
    ENCRYPTED(R.string.account_info_documents_folder_encrypted, R.drawable.ic_account_info_folder_encypted, "myBox", "id_-14"),
    S2S(R.string.account_info_documents_folder_s2s, R.drawable.ic_account_info_folder_s2s, "outbox", "s2s"),
    L2F(R.string.account_info_documents_folder_l2f, R.drawable.ic_account_info_folder_l2f, "outbox", "dalletro"),
    SHARED(R.string.account_info_documents_folder_shared, R.drawable.ic_account_info_folder_shared, "outbox", "share");

    public String type;

    public String subType;
    public int count;
    public int nameRes;
    public int drawableRes;

    /**
     * True for every constant except ALL_DOCUMENTS, which is the only one built with the
     * three-argument constructor.
     */
    public boolean isSubFolder() {
        return subType != null;
    }

    /**
     * values() returns a new array on each call, but the constants in it are the shared
     * singletons. This zeroes the counts everywhere, not just in the returned array.
     */
    public static DocumentFolderContainer[] resetCountersAndGetValues() {
        DocumentFolderContainer[] folders = values();
        for (int i = 0; i < folders.length; i++) {
            folders[i].count = 0;
        }
        return folders;
    }

    DocumentFolderContainer(int nameRes, int drawableRes, String type) {
        this.nameRes = nameRes;
        this.drawableRes = drawableRes;
        this.type = type;
    }

    DocumentFolderContainer(int nameRes, int drawableRes, String type, String subType) {
        this.nameRes = nameRes;
        this.drawableRes = drawableRes;
        this.type = type;
        this.subType = subType;
    }
}
