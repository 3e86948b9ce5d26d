/*
 * A Gson-mapped reply with a success flag and, in a nested Data object, the filename and url of a
 * generated audit trail report.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuditTrailReportResponse {

    @Expose
    @SerializedName("result")
    public Boolean result;
    @Expose
    @SerializedName("data")
    public Data data;

    
    public class Data {

        @Expose
        @SerializedName("filename")
        public String filename;
        @Expose
        @SerializedName("url")
        public String url;

    }

}
