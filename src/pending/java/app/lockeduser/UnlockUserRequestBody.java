package app.lockeduser;

import kotlin.jvm.internal.Intrinsics;

import pa.a_2;
import pa.c_2;

public final class UnlockUserRequestBody {
    /**
     * The serialized key is "hash", so renaming the field does not change the request body.
     */
    @a_2
    @c_2("hash")
    private final String userHash;

    public UnlockUserRequestBody(String userHash) {
        Intrinsics.f(userHash, "userHash");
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
        // Equality and the hash both rest only on the user hash, so two bodies with the same hash
        // are interchangeable as keys.
        if (!Intrinsics.a(this.userHash, unlockUserRequestBody.userHash)) {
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
