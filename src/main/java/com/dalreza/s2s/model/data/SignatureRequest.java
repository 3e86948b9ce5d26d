/*
 * Gson model of one signature task, generic in its attachment type, while recipient attachments
 * are always AdditionalDocument. Its package-private fields carry exposed defaults that Gson
 * writes with the request: role code "party", a subject and message template, and editor settings.
 */
package com.dalreza.s2s.model.data;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignatureRequest<T> {

    @Expose public long id;
    @Expose
    @SerializedName("recipient_id")
    public long recipientId;

    @Expose
    public List<T> attachments;

    @Expose
    @SerializedName("recipient_attachments")
    public List<AdditionalDocument> recipientAttachments;

    @Expose
    String role_code = "party";

    @Expose
    String max_duration = null;

    @Expose
    @SerializedName("youtube_url")
    String youtubeUrl = null;

    /**
     * The bracketed tokens are part of the literal default text; nothing in this class replaces
     * them.
     */
    @Expose
    String subject = "Signature request from [your_name] [from_your_company]";

    @Expose
    @SerializedName("expiration_date")
    public String expirationDate;

    @Expose
    String message = "Hi,\n\n[your_name] has requested your signature on the documents below. Just click or tap Sign Now to add your signature from your computer or phone in seconds. \n\nIf you have any questions about the documents, please contact [your_email].";

    @Expose
    EditorSettings editor_settings = new EditorSettings();

    /**
     * Editor switches sent as "0" or "1" strings, with the fillable wizard and required-field
     * enforcement on and the other switches off.
     */
    private static class EditorSettings {

        @Expose
        String verification_stamp = "0";

        @Expose
        String fillable_wizard = "1";

        @Expose
        String enforce_required_fields = "1";

        @Expose
        String permissions_to_edit = "0";

        @Expose
        String use_custom_logo = "0";

    }
}
