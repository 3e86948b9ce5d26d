package revision;

/**
 * This class represents info about a revision.
 */
public class RevisionInfo {

    public int id;            // Revision id.
    public int count;
    public long timestamp;    // Time and date

    public RevisionInfo(int id, String timestamp, int count) {
        this.id = id;
        this.timestamp = Long.parseLong(timestamp);
        this.count = count;
    }

    /**
     * Gets the revision id.
     *
     * @return The revision id.
     */
    public int getId() {
        return id;
    }

    /**
     * Gets the timestamp of revision.
     *
     * @return The timestamp of revision.
     */
    public long getTimestamp() {
        return timestamp;
    }
}
