/*
 * Lists the document folders, each with a title string, an icon and a box tag; every folder except
 * ALL_DOCUMENTS also has a secondary tag. selectedCount is mutable state on the shared enum
 * constants, so it stays visible to every user of the enum until resetCounts zeroes it.
 */
package account.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.dratavo.R;

public enum DocumentFolder {
    ALL_DOCUMENTS(R.string.account_info_documents_folder_all_docs, R.drawable.ic_account_info_folder_all_docs, "myBox"),
    FAXED(R.string.account_info_documents_folder_fax, R.drawable.ic_account_info_folder_faxed, "outbox | inBox", "fax"),
    ENCRYPTED(R.string.account_info_documents_folder_encrypted, R.drawable.ic_account_info_folder_encypted, "myBox", "id_-14"),
    S2S(R.string.account_info_documents_folder_s2s, R.drawable.ic_account_info_folder_s2s, "outbox", "s2s"),
    L2F(R.string.account_info_documents_folder_l2f, R.drawable.ic_account_info_folder_l2f, "outbox", "dalletro"),
    SHARED(R.string.account_info_documents_folder_shared, R.drawable.ic_account_info_folder_shared, "outbox", "share");

    /**
     * Leaves secondaryTag null, which hasSecondaryTag reports as false.
     */
    DocumentFolder(@StringRes int titleRes, @DrawableRes int iconRes, String tag) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.tag = tag;
    }

    DocumentFolder(@StringRes int titleRes, @DrawableRes int iconRes, String tag, String extra) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.tag = tag;
        this.secondaryTag = extra;
    }

    public @StringRes int titleRes;
    public @DrawableRes int iconRes;
    public String tag;
    public String secondaryTag;

    /**
     * Lives on the enum singleton, so a count set on one screen persists until resetCounts runs.
     */
    public int selectedCount;

    /**
     * values() returns a new array, but its elements are the singleton constants, so zeroing them
     * through this array resets the counts for every caller. The same array is then returned.
     */
    public static DocumentFolder[] resetCounts() {
        DocumentFolder[] values = DocumentFolder.values();
        for (int i = 0; i < values.length; i++) {
            values[i].selectedCount = 0;
        }
        return values;
    }

    public boolean hasSecondaryTag() {
        return secondaryTag != null;
    }
}
