/*
 * A Gson-mapped status of an export job. It has separate error and result flags, and a Data record
 * with the job's progress, timing, output url, pages and options.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

/**
 * Response of the export "save as" request
 */
public class ExportSaveAsResponse {

    /**
     * Both flags are primitives, so a key missing from the JSON leaves it false, the same as an
     * explicit false.
     */
    @Expose
    public boolean error;
    @Expose
    public boolean result;
    @Expose
    public Data data;

    
    public class Data {

        @Expose
        public int version;
        @Expose
        public String sourceFormat;
        @Expose
        public String userId;
        @Expose
        public String pdfMd5;
        /**
         * Because it is typed as Object, Gson fills this with whatever JSON shape arrives, such as
         * a list, map or number.
         */
        @Expose
        public Object warningCodes;
        @Expose
        public int dpi;
        @Expose
        public Options options;
        @Expose
        public String status;
        @Expose
        public int attempt;
        @Expose
        public int progress;
        @Expose
        public String worker;
        @Expose
        public String processId;
        @Expose
        public String type;
        @Expose
        public String queue;
        @Expose
        public String formId;
        @Expose
        public String created;
        @Expose
        public String lastUpdate;
        @Expose
        public long size;
        @Expose
        public String completed;
        @Expose
        public String deleteAfter;
        @Expose
        public String url;
        /**
         * Reuses the page type from ProjectStatusResponse instead of declaring its own.
         */
        @Expose
        public ProjectStatusResponse.ProjectPage[] pages;


        public class Options {

            @Expose
            public String renderTextOnly;
            @Expose
            public String userSecureToken;
            /**
             * Binds to the JSON key "_experiment", spelled with the leading underscore.
             */
            @Expose
            public String _experiment;
            @Expose
            public String fileName;
            @Expose
            public String fillableFields;

        }

    }

}
