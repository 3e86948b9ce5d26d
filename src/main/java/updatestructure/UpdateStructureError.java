package updatestructure;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value type pairing an int title with a message; equality and hash cover both fields, and message
 * may be null.
 */
public final class UpdateStructureError {
    private final String message;
    private final int title;

    public UpdateStructureError(int i, String str) {
        this.title = i;
        this.message = str;
    }

    public final String component2() {
        return this.message;
    }

    public final int component1() {
        return this.title;
    }

    public String toString() {
        return "UpdateStructureError(title=" + this.title + ", message=" + this.message + ")";
    }

    public int hashCode() {
        // Standard 31-multiplier combine; a null message contributes 0, so equal pairs with null
        // messages hash alike.
        int hashCode = Integer.hashCode(this.title) * 31;
        String str = this.message;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateStructureError)) {
            return false;
        }
        UpdateStructureError updateStructureError = (UpdateStructureError) obj;
        if (this.title != updateStructureError.title) {
            return false;
        }
        return Intrinsics.areEqual(this.message, updateStructureError.message);
    }
}
