/*
 * Holds two lists of additional documents, one for recipient attachments and one for general
 * attachments, filled either by Gson or by the constructor.
 */
package com.dalreza.s2s.model.response;

import com.google.gson.annotations.Expose;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;

import java.util.List;

public class S2SAttachmentsResponse {
    @Expose
    public List<S2SAdditionalDocument> recipientAttachments;
    @Expose
    public List<S2SAdditionalDocument> attachments;

    /**
     * Keeps the given list references as they are, without copying them.
     */
    public S2SAttachmentsResponse(List<S2SAdditionalDocument> recipientAttachments, List<S2SAdditionalDocument> attachments) {
        this.recipientAttachments = recipientAttachments;
        this.attachments = attachments;
    }

    /**
     * An empty constructor, so an instance can be made and its fields filled one by one.
     */
    public S2SAttachmentsResponse() {
    }
}
