/*
 * Produces the signature result; the id is null when no content was restored.
 */
package brasatra;

import com.dratavo.common_uses.tools.Operation;

import io.reactivex.Observable;

import result.ItemResult;

public interface SignatureRepository {
    Observable<ItemResult> loadSignature(Operation operation, String id);
}
