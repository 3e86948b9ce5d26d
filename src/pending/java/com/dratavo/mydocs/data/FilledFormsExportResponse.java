package com.dratavo.mydocs.data;

import pa.a_2;

/**
 * Export reply whose `data` is a single string.
 */
public class FilledFormsExportResponse extends SimpleResponse {

    @a_2
    public String data;

}
