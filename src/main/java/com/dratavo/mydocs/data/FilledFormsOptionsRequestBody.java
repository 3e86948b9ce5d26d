/*
 * Builds a request body that asks for the single option "document_id" for one embed user id.
 */
package com.dratavo.mydocs.data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * Used to get the document_id
 */
public class FilledFormsOptionsRequestBody {

    @Expose
    public List<String> options;
    @Expose
    public long projectEmbedUserId;

    /**
     * Each call returns a new body whose mutable ArrayList holds exactly one entry, "document_id".
     */
    public static FilledFormsOptionsRequestBody createBody(long projectEmbedUserId) {
        FilledFormsOptionsRequestBody body = new FilledFormsOptionsRequestBody();
        body.options = new ArrayList<>();
        body.options.add("document_id");
        body.projectEmbedUserId = projectEmbedUserId;

        return body;
    }

}
