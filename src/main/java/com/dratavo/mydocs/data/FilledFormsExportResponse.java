/*
 * An export reply that adds a string data field to what SimpleResponse declares.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

public class FilledFormsExportResponse extends SimpleResponse {

    @Expose
    public String data;

}
