/*
 * Models one task of a scheme with a generic attachment type. Default subject, message, role code
 * and editor settings are built in, so a new task serializes with that ready-made content.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class S2STask<T> {
    @Expose
    public long id;

    @SerializedName("recipient_id")
    @Expose
    public long recipientId;

    /**
     * Package-private fields like this one can only be changed from inside this package, so their
     * defaults go out unless code here edits them.
     */
    @Expose
    String role_code = "party";

    @Expose
    public List<T> attachments;

    @Expose
    String max_duration = null;

    @Expose
    @SerializedName("youtube_url")
    String youtubeUrl = null;

    /**
     * The bracketed placeholders are part of the literal text and are kept as written in the
     * serialized output.
     */
    @Expose
    String subject = "Signature request from [your_name] [from_your_company]";

    @Expose
    String message = "Hi,\n\n[your_name] has requested your signature on the documents below. Just click or tap Sign Now to add your signature from your computer or phone in seconds. \n\nIf you have any questions about the documents, please contact [your_email].";

    @Expose
    EditorSettings editor_settings = new EditorSettings();

    @SerializedName("expiration_date")
    @Expose
    public String expirationDate;

    @SerializedName("recipient_attachments")
    @Expose
    public List<S2SAdditionalDocument> recipientAttachments;

    /**
     * Editor options are string flags, "1" or "0", serialized as a nested object inside each task.
     */
    private static class EditorSettings {
        @Expose
        String enforce_required_fields = "1";
        @Expose
        String fillable_wizard = "1";
        @Expose
        String permissions_to_edit = "0";
        @Expose
        String use_custom_logo = "0";
        @Expose
        String verification_stamp = "0";

    }
}
