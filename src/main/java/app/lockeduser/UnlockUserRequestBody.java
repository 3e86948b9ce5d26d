/*
 * Request body holding a user hash, which Gson serialises under the key hash. Equality, hashing
 * and printing all depend on that one value.
 */
package app.lockeduser;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UnlockUserRequestBody {
    /**
     * Expose matters only to a Gson instance set to skip unannotated fields, and this field is
     * included either way.
     */
    @Expose
    @SerializedName("hash")
    private final String userHash;

    public UnlockUserRequestBody(String userHash) {
        Intrinsics.checkNotNullParameter(userHash, "userHash");
        this.userHash = userHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnlockUserRequestBody)) {
            return false;
        }
        UnlockUserRequestBody unlockUserRequestBody = (UnlockUserRequestBody) other;
        if (!Intrinsics.areEqual(this.userHash, unlockUserRequestBody.userHash)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.userHash.hashCode();
    }

    @Override
    public String toString() {
        return "UnlockUserRequestBody(userHash=" + this.userHash + ")";
    }
}
