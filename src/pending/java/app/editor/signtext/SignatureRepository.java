package app.editor.signtext;

import fo.l_2;
import result.ItemResult;

/**
 * Saves typed signature text; placementId may be null for a new signature.
 */
public interface SignatureRepository {
    l_2<ItemResult> createSignature(String signatureText, String placementId);
}
