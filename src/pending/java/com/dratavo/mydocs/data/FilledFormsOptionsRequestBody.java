package com.dratavo.mydocs.data;

import java.util.ArrayList;
import java.util.List;

import pa.a_2;

/**
 * Used to get the document_id
 */
public class FilledFormsOptionsRequestBody {

    @a_2
    public List<String> options;
    @a_2
    public long projectEmbedUserId;

    /**
     * Always requests exactly one option, "document_id", for the given embed user id.
     */
    public static FilledFormsOptionsRequestBody createBody(long projectEmbedUserId) {
        FilledFormsOptionsRequestBody body = new FilledFormsOptionsRequestBody();
        body.options = new ArrayList<>();
        body.options.add("document_id");
        body.projectEmbedUserId = projectEmbedUserId;

        return body;
    }

}
