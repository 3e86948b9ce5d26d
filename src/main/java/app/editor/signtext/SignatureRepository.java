/*
 * Contract for creating a signature from text and a placement id, delivered as an Observable.
 */
package app.editor.signtext;

import io.reactivex.Observable;
import result.ItemResult;

public interface SignatureRepository {
    Observable<ItemResult> createSignature(String signatureText, String placementId);
}
