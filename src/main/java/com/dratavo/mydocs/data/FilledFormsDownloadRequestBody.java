/*
 * A request body listing the filled-form ids to download; the constructor keeps the given list
 * reference.
 */
package com.dratavo.mydocs.data;

import java.util.List;

import com.google.gson.annotations.Expose;

public class FilledFormsDownloadRequestBody {

    @Expose
    public List<String> ids;

    public FilledFormsDownloadRequestBody(List<String> ids) {
        this.ids = ids;
    }

}
