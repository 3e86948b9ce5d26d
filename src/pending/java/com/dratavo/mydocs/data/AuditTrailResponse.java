package com.dratavo.mydocs.data;

import java.util.List;

import pa.a_2;
import pa.c_2;

/**
 * One page of audit trail events, grouped by date in `rows`.
 */
public class AuditTrailResponse {

    @a_2
    public Boolean result;
    @a_2
    public Data data;

    
    public class Data {

        /**
         * Stays null unless the reply carries a "rows" array; callers must check before iterating.
         */
        @a_2
        @c_2("rows")
        public List<Row> rows = null;
        /**
         * The key and dates below describe where this page stopped, for requesting the next page.
         */
        @a_2
        @c_2("lastEvaluatedKey")
        public String lastEvaluatedKey;
        @a_2
        @c_2("last_date")
        public String lastDate;
        @a_2
        @c_2("last_view_date")
        public String lastViewDate;
        @a_2
        @c_2("page")
        public Integer page;
        /**
         * Whether this page is the last one.
         */
        @a_2
        @c_2("is_end")
        public Boolean isEnd;
        @a_2
        @c_2("hide_date")
        public Boolean hideDate;

    }

    
    /**
     * Events for one date; `auditData` is null when the reply omits "list".
     */
    public class Row {

        @a_2
        public String date;
        @a_2
        @c_2("list")
        public List<AuditData> auditData = null;

    }

    
    /**
     * A single audit event with its device, network and location details.
     */
    public class AuditData {

        @a_2
        @c_2("device_code")
        public Integer deviceCode;
        @a_2
        public Integer s2s;
        @a_2
        @c_2("dt_event")
        public Integer dtEvent;
        @a_2
        @c_2("type")
        public String type;
        @a_2
        public String ip;
        @a_2
        public String time;
        @a_2
        public Environment environment;
        @a_2
        public Location location;
        @a_2
        public String msg;
        @a_2
        public String iconClass;
        @a_2
        public Boolean moreData;

    }

    
    /**
     * The upper-case names in the annotations match the reply's upper-case keys for operating
     * system and browser.
     */
    public class Environment {

        @a_2
        @c_2("OS")
        public String os;
        @a_2
        @c_2("BROWSER")
        public String browser;
        @a_2
        public String msg;

    }

    
    /**
     * Coordinates are kept as strings, exactly as received, and are not parsed here.
     */
    public class Location {

        @a_2
        @c_2("COUNTRY")
        public String country;
        @a_2
        @c_2("REGION")
        public String region;
        @a_2
        @c_2("CITY")
        public String city;
        @a_2
        @c_2("LATITUDE")
        public String latitude;
        @a_2
        @c_2("LONGITUDE")
        public String longitude;
        @a_2
        public String msg;

    }

}
