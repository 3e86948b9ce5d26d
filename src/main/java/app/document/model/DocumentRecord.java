/*
 * Gson model that reads the exposed JSON field "copy" into l2fId, which getDocumentId returns.
 */
package app.document.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DocumentRecord {

    @Expose
    @SerializedName("copy")
    private int l2fId;

    public final int getDocumentId() {
        return l2fId;
    }
}
