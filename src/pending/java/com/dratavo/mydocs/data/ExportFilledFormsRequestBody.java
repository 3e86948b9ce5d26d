package com.dratavo.mydocs.data;

import java.util.List;

import pa.a_2;

/**
 * Request Body for export filled forms operation
 */
public class ExportFilledFormsRequestBody {

    /**
     * Ids of the filled forms to export; the caller fills this list.
     */
    @a_2
    public List<String> ids;

}
