/*
 * Reads two long values from WorkManager Data under fixed private keys. A missing box-id flag
 * gives 0, and a missing data key gives Long.MIN_VALUE.
 */
package updatestructure;

import androidx.work.Data;

public final class UpdateStructureWorkerKt {
    private static final String UPDATE_STRUCTURE_WORKER_BOX_ID_FLAG_KEY = "UPDATE_STRUCTURE_WORKER_BOX_ID_FLAG_KEY";
    private static final String UPDATE_STRUCTURE_WORKER_DATA_KEY = "UPDATE_STRUCTURE_WORKER_DATA_KEY";

    public static final long getBoxIdFlag(Data data) {
        return data.getLong(UPDATE_STRUCTURE_WORKER_BOX_ID_FLAG_KEY, 0L);
    }

    public static final long getDataKey(Data data) {
        return data.getLong(UPDATE_STRUCTURE_WORKER_DATA_KEY, Long.MIN_VALUE);
    }
}
