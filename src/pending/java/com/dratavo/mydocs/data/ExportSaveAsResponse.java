package com.dratavo.mydocs.data;

import pa.a_2;

/**
 * Response of the export "save as" request
 */
public class ExportSaveAsResponse {

    @a_2
    public boolean error;
    @a_2
    public boolean result;
    @a_2
    public Data data;

    
    /**
     * Status and output details of the export job.
     */
    public class Data {

        @a_2
        public int version;
        @a_2
        public String sourceFormat;
        @a_2
        public String userId;
        @a_2
        public String pdfMd5;
        /**
         * Declared as Object because this response places no fixed shape on it.
         */
        @a_2
        public Object warningCodes;
        @a_2
        public int dpi;
        @a_2
        public Options options;
        @a_2
        public String status;
        @a_2
        public int attempt;
        @a_2
        public int progress;
        @a_2
        public String worker;
        @a_2
        public String processId;
        @a_2
        public String type;
        @a_2
        public String queue;
        @a_2
        public String formId;
        @a_2
        public String created;
        @a_2
        public String lastUpdate;
        @a_2
        public long size;
        @a_2
        public String completed;
        @a_2
        public String deleteAfter;
        @a_2
        public String url;
        /**
         * Reuses the page type from the project status response.
         */
        @a_2
        public ProjectStatusResponse.ProjectPage[] pages;


        public class Options {

            @a_2
            public String renderTextOnly;
            @a_2
            public String userSecureToken;
            @a_2
            public String _experiment;
            @a_2
            public String fileName;
            @a_2
            public String fillableFields;

        }

    }

}
