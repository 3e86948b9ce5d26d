package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

/**
 * Response of the print export request: the id of the export job whose status is then polled.
 */
public class PrintExportResponse {

    @Expose
    public boolean result;
    @Expose
    public Data data;

    public static class Data {
        @Expose
        public String processId;
    }
}
