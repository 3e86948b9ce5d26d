/*
 * Gson model with two exposed lists of AdditionalDocument objects: general attachments and
 * recipient attachments.
 */
package api.model;

import com.google.gson.annotations.Expose;
import com.dalreza.s2s.model.data.AdditionalDocument;

import java.util.List;

public class AttachmentsResponse {

    @Expose
    public List<AdditionalDocument> attachments;

    @Expose
    public List<AdditionalDocument> recipientAttachments;
}
