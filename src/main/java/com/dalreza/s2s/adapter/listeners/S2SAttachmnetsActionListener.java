/*
 * Callbacks for attaching or deleting an additional document; attaching also carries an integer
 * request code.
 */
package com.dalreza.s2s.adapter.listeners;

import com.dalreza.s2s.model.data.S2SAdditionalDocument;

public interface S2SAttachmnetsActionListener {
    void attach(S2SAdditionalDocument secondAttachedDoc, int requestCode);

    void delete(S2SAdditionalDocument secondAttachedDoc);
}
