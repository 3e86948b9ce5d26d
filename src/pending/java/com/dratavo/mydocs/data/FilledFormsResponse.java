package com.dratavo.mydocs.data;

import android.text.TextUtils;

import com.DrataVoApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pa.a_2;
import pa.c_2;

/**
 * FilledForms response JSON representation of filled forms request
 */
public class FilledFormsResponse {

    @a_2
    public boolean result;
    @a_2
    public String message;

    @a_2
    public Data data;

    
    /**
     * Static nested classes, so they can be created without an outer instance.
     */
    public static class Data {

        /**
         * Paging info: current page, last page and total form count.
         */
        @a_2
        @c_2("current_page")
        public int currentPage;
        @a_2
        @c_2("last_page")
        public int lastPage;
        @a_2
        @c_2("total")
        public int totalForms;

        @a_2
        public DataInner[] data;

        
        public static class DataInner implements IMultiSelectItem {

            @a_2
            public String latitude;
            @a_2
            public String longitude;
            @a_2
            public String dt_create;
            @a_2
            public long id;
            @a_2
            public String name;
            @a_2
            public long parent_project_id;
            @a_2
            public boolean document_id;
            @a_2
            public String ip;
            @a_2
            public long project_id;
            @a_2
            public String email;
            @a_2
            public String auth_name;
            @a_2
            public String auth_email;
            @a_2
            public String auth_phone;
            @a_2
            public String auth_photo;
            @a_2
            public String auth_photo_url;
            @a_2
            public int auth_type;
            @a_2
            public String date_event_downloaded;
            @a_2
            public String date_event_saved_mybox;
            @a_2
            public String date_event_exported;
            @a_2
            public byte retrieved;

            /**
             * Picks the first non-empty value in the order auth_name, name, email. If all three
             * are empty, it returns ip as is, even if ip is empty or null.
             */
            public String getLabelName() {
                return !TextUtils.isEmpty(auth_name) ? auth_name : !TextUtils.isEmpty(name) ? name : !TextUtils.isEmpty(email) ? email : ip;
            }

            /**
             * Turns "yyyy-MM-dd HH:mm:ss" into "dd/MM/yyyy". If parsing fails, it logs the error
             * and returns the raw dt_create unchanged.
             */
            public String getLabelDate() {
                String dateCreated = dt_create;
                try {
                    // Locale.US keeps the digits and parsing independent of the device locale.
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
                // The item id is the project id, not the row id `id`.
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
                // These items carry no mask.
                return null;
            }

            @Override
            public boolean isFolder() {
                // Filled forms are never folders.
                return false;
            }

            @Override
            public String getItemUniqueId() {
                // The two longs are added before the string is appended. For example, project_id
                // 5, parent_project_id 7 and dt_create "x" give "12x", not "57x".
                return project_id + parent_project_id + dt_create;
            }

        }

    }

}
