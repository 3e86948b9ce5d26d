/*
 * Identity of a locally created element: a client id plus a local id drawn from a process-wide
 * counter. The counter starts at zero; each new identity takes its current value and then
 * increments it. Static methods let callers read the counter, reset it to zero, or raise it to a
 * given id. Copying an identity keeps both ids, while copying null mints a fresh local id with
 * client id zero.
 */
package app.model;

public final class LocalIdentity {
    /**
     * Volatile so the latest counter value is visible to every thread that reads it.
     */
    private static volatile long nextLocalId = 0L;

    @com.google.gson.annotations.Expose public long clientId;

    @com.google.gson.annotations.Expose public long localId;

    public LocalIdentity(long someClientId) {
        this.clientId = someClientId;
        // Example: with the counter at 5 this identity gets localId 5 and the counter moves to 6.
        this.localId = new Long(LocalIdentity.nextLocalId);
        LocalIdentity.nextLocalId += 1;
    }

    public LocalIdentity(LocalIdentity src) {
        if (src != null) {
            this.clientId = new Long(src.clientId);
            this.localId = new Long(src.localId);
        } else {
            this.clientId = 0;
            this.localId = new Long(LocalIdentity.nextLocalId);
            LocalIdentity.nextLocalId += 1;
        }
    }

    public static long peekNextLocalId() {
        return nextLocalId;
    }

    public static void resetLocalIds() {
        nextLocalId = 0L;
    }

    public static void clearLocalIds() {
        LocalIdentity.nextLocalId = 0L;
    }

    /**
     * Only ever raises the counter. Example: counter 3 and maxId 10 leave it at 10, so the next
     * new identity gets localId 10; a maxId of 2 changes nothing.
     */
    public static void advanceCounterTo(long maxId) {
        if (maxId > nextLocalId) {
            nextLocalId = maxId;
        }
    }

    public boolean matchesLocalId(long searchId) {
        return this.localId == searchId;
    }

    /**
     * equals and hashCode both use clientId and localId, so equal identities share a hash bucket.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalIdentity)) return false;

        final LocalIdentity other = (LocalIdentity) o;
        if (this.clientId != other.clientId) { return false;}
        if (this.localId != other.localId) { return false;}

        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(clientId) + hash(localId); Long.hashCode folds each 64-bit value to
        // 32 bits by XOR of its halves.
        return 31 * Long.hashCode(clientId) + Long.hashCode(localId);
    }

    @Override
    public String toString() {
        return "{" +
                "clientId: " + clientId +
                ", localId: " + localId +
                "}";
    }
}
