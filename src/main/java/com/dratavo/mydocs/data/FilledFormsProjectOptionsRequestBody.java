/*
 * A request body naming which project options to fetch for an embed user. Each of the two
 * factories requests exactly one option name.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

public class FilledFormsProjectOptionsRequestBody {

    @Expose
    long projectEmbedUserId;
    @Expose
    private String[] options;

    /**
     * The varargs array is stored as given, so passing no names yields an empty options array.
     */
    public FilledFormsProjectOptionsRequestBody(long projectEmbedUserId, String... options) {
        this.options = options;
        this.projectEmbedUserId = projectEmbedUserId;
    }

    public static FilledFormsProjectOptionsRequestBody createProjectAuthBody(long embedUserId) {
        return new FilledFormsProjectOptionsRequestBody(embedUserId, "auth_photo_url");
    }

    public static FilledFormsProjectOptionsRequestBody createProjectDocIDBody(long embedUserId) {
        return new FilledFormsProjectOptionsRequestBody(embedUserId, "document_id");
    }

}
