/*
 * Value object pairing an integer title with a message. It has data-class-style component
 * accessors, toString, equals and hashCode over both fields.
 */
package updatestructure;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateStructureError {
    private final String message;
    private final int title;

    public UpdateStructureError(int title, String message) {
        this.title = title;
        this.message = message;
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
        // Computes title·31 plus the message's hash, with a null message counting as 0; title 2
        // with a null message gives 62.
        int hashCode = Integer.hashCode(this.title) * 31;
        String message = this.message;
        return hashCode + (message == null ? 0 : message.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateStructureError)) {
            return false;
        }
        UpdateStructureError that = (UpdateStructureError) other;
        if (this.title != that.title) {
            return false;
        }
        // areEqual treats two null messages as equal.
        return Intrinsics.areEqual(this.message, that.message);
    }
}
