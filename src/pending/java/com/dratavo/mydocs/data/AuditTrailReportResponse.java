package com.dratavo.mydocs.data;

import pa.a_2;
import pa.c_2;

/**
 * Top-level reply to an audit trail report request; `data` holds the generated report's file name
 * and URL.
 */
public class AuditTrailReportResponse {

    @a_2
    @c_2("result")
    public Boolean result;
    @a_2
    @c_2("data")
    public Data data;

    
    /**
     * Inner class, so instances belong to an enclosing response object.
     */
    public class Data {

        @a_2
        @c_2("filename")
        public String filename;
        @a_2
        @c_2("url")
        public String url;

    }

}
