/*
 * Models one page of an audit trail reply. The top-level result flag wraps a Data page whose rows
 * group AuditData events under a date string, and each event may carry Environment and Location
 * details. Fields without @SerializedName, such as date, ip, time, msg, iconClass and moreData,
 * bind to JSON keys spelled exactly like the field, so renaming one changes the wire format.
 */
package com.dratavo.mydocs.data;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuditTrailResponse {

    @Expose
    public Boolean result;
    @Expose
    public Data data;

    
    public class Data {

        /**
         * This stays null when the JSON has no "rows" key, so check it before iterating.
         */
        @Expose
        @SerializedName("rows")
        public List<Row> rows = null;
        /**
         * The server's value is kept as a raw string, and nothing in this class reads or
         * interprets it.
         */
        @Expose
        @SerializedName("lastEvaluatedKey")
        public String lastEvaluatedKey;
        @Expose
        @SerializedName("last_date")
        public String lastDate;
        @Expose
        @SerializedName("last_view_date")
        public String lastViewDate;
        @Expose
        @SerializedName("page")
        public Integer page;
        @Expose
        @SerializedName("is_end")
        public Boolean isEnd;
        @Expose
        @SerializedName("hide_date")
        public Boolean hideDate;

    }

    
    public class Row {

        @Expose
        public String date;
        @Expose
        @SerializedName("list")
        public List<AuditData> auditData = null;

    }

    
    public class AuditData {

        @Expose
        @SerializedName("device_code")
        public Integer deviceCode;
        /**
         * There is no SerializedName here, so the JSON key must be exactly "s2s".
         */
        @Expose
        public Integer s2s;
        @Expose
        @SerializedName("dt_event")
        public Integer dtEvent;
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        public String ip;
        @Expose
        public String time;
        @Expose
        public Environment environment;
        @Expose
        public Location location;
        @Expose
        public String msg;
        @Expose
        public String iconClass;
        @Expose
        public Boolean moreData;

    }

    
    public class Environment {

        /**
         * Upper-case keys such as "OS" and "BROWSER" reach these lower-case fields only through
         * the annotations.
         */
        @Expose
        @SerializedName("OS")
        public String os;
        @Expose
        @SerializedName("BROWSER")
        public String browser;
        @Expose
        public String msg;

    }

    
    public class Location {

        /**
         * The location keys are upper-case as well, and latitude and longitude arrive as strings,
         * not numbers.
         */
        @Expose
        @SerializedName("COUNTRY")
        public String country;
        @Expose
        @SerializedName("REGION")
        public String region;
        @Expose
        @SerializedName("CITY")
        public String city;
        @Expose
        @SerializedName("LATITUDE")
        public String latitude;
        @Expose
        @SerializedName("LONGITUDE")
        public String longitude;
        @Expose
        public String msg;

    }

}
