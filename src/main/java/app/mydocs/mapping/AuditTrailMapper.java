/*
 * Flattens an audit trail response for display: each row's date becomes one list entry, followed
 * by that row's audit entries. The flat list is paired with the response's data object.
 */
package app.mydocs.mapping;

import android.util.Pair;

import com.dratavo.mydocs.data.AuditTrailResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

public class AuditTrailMapper implements Function<AuditTrailResponse, Pair<AuditTrailResponse.Data, List<Object>>> {
    @Override
    public Pair<AuditTrailResponse.Data, List<Object>> apply(AuditTrailResponse auditTrailResponse) {
        List<Object> objectList = new ArrayList<>();
        // For example, rows d1 with [a, b] and d2 with [c] give [d1, a, b, d2, c]; a row with no
        // audit entries adds only its date.
        for (AuditTrailResponse.Row row : auditTrailResponse.data.rows) {
            objectList.add(row.date);
            objectList.addAll(row.auditData);
        }
        return new Pair<>(auditTrailResponse.data, objectList);
    }
}
