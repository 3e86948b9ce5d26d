package com.dratavo.mydocs.data;

import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * Request Body for export filled forms operation
 */
public class ExportFilledFormsRequestBody {

    /**
     * Ids of the filled forms to export; the caller fills this list.
     */
    @Expose
    public List<String> ids;

}
