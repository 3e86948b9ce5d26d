/*
 * Callback that receives a progress integer paired with the additional document it belongs to.
 */
package com.dalreza.s2s.adapter.listeners;

import android.util.Pair;

import com.dalreza.s2s.model.data.S2SAdditionalDocument;

public interface S2SAttachmentProgressListener {
    void onProgress(Pair<S2SAdditionalDocument, Integer> progress);
}
