/*
 * Models one page of filled forms: result and message, then Data with paging counters and an array
 * of DataInner rows. Each row implements IMultiSelectItem so a selectable list can use it. Each
 * row also adds two display helpers: getLabelName picks the first non-empty of auth_name, name and
 * email, and falls back to ip. getLabelDate reformats dt_create for display.
 */
package com.dratavo.mydocs.data;

import android.text.TextUtils;

import com.DrataVoApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * FilledForms response JSON representation of filled forms request
 */
public class FilledFormsResponse {

    @Expose
    public boolean result;
    @Expose
    public String message;

    @Expose
    public Data data;

    
    public static class Data {

        /**
         * The paging counters are copied from the server, and nothing here checks them against the
         * length of data.
         */
        @Expose
        @SerializedName("current_page")
        public int currentPage;
        @Expose
        @SerializedName("last_page")
        public int lastPage;
        @Expose
        @SerializedName("total")
        public int totalForms;

        /**
         * This is null when the JSON has no inner "data" key.
         */
        @Expose
        public DataInner[] data;

        
        public static class DataInner implements IMultiSelectItem {

            @Expose
            public String latitude;
            @Expose
            public String longitude;
            @Expose
            public String dt_create;
            @Expose
            public long id;
            @Expose
            public String name;
            @Expose
            public long parent_project_id;
            /**
             * Here document_id is a boolean, unlike the string document_id in the options
             * responses.
             */
            @Expose
            public boolean document_id;
            @Expose
            public String ip;
            @Expose
            public long project_id;
            @Expose
            public String email;
            @Expose
            public String auth_name;
            @Expose
            public String auth_email;
            @Expose
            public String auth_phone;
            @Expose
            public String auth_photo;
            @Expose
            public String auth_photo_url;
            @Expose
            public int auth_type;
            @Expose
            public String date_event_downloaded;
            @Expose
            public String date_event_saved_mybox;
            @Expose
            public String date_event_exported;
            @Expose
            public byte retrieved;

            /**
             * If all three are empty, ip is returned even when it is itself null or empty.
             */
            public String getLabelName() {
                return !TextUtils.isEmpty(auth_name) ? auth_name : !TextUtils.isEmpty(name) ? name : !TextUtils.isEmpty(email) ? email : ip;
            }

            /**
             * Parses dt_create as year-month-day with time and returns it as day/month/year. A
             * string that fails to parse is logged and returned unchanged.
             */
            public String getLabelDate() {
                String dateCreated = dt_create;
                try {
                    // Locale.US keeps both parsing and output independent of the device locale.
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    Date dt = fmt.parse(dt_create);
                    SimpleDateFormat fmt1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    dateCreated = fmt1.format(dt);
                } catch (ParseException e) {
                    DrataVoApplication.logError("FilledFormsAdapter", e);
                }
                return dateCreated;
            }

            @Override
            public String getItemId() {
                // This returns project_id, not id, so rows that share a project_id report the same
                // item id.
                return String.valueOf(project_id);
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getDate() {
                return dt_create;
            }

            @Override
            public Mask getMask() {
                return null;
            }

            @Override
            public boolean isFolder() {
                return false;
            }

            @Override
            public String getItemUniqueId() {
                // The two longs are added numerically before being joined to dt_create. For
                // example, project_id 12 and parent_project_id 3 give "15" followed by dt_create.
                return project_id + parent_project_id + dt_create;
            }

        }

    }

}
