/*
 * Gson model of the tracking reply. Keys in snake_case reach camelCase fields through
 * SerializedName, and nested objects map onto the static inner classes. When Gson is set to skip
 * fields without @Expose, only the fields marked here are read.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tracking details of a filled document: the document, its owner, who signed it and the
 * address of the tracking certificate.
 */
public class TrackDocumentResponse {

    @Expose
    public boolean result;
    @Expose
    public Data data;

    public static class Data {
        @Expose
        public String certificate;
        @Expose
        public Project project;
        @Expose
        public Owner owner;
        /**
         * One entry per recipient who signed. When the key is absent, Gson leaves the list null
         * rather than empty.
         */
        @Expose
        public List<Recipient> recipients;
    }

    public static class Project {
        @Expose
        public String id;
        @Expose
        @SerializedName("file_name")
        public String fileName;
        @Expose
        @SerializedName("create_date")
        public String createDate;
    }

    public static class Owner {
        @Expose
        @SerializedName("first_name")
        public String firstName;
        @Expose
        @SerializedName("user_name")
        public String userName;
    }

    public static class Recipient {
        @Expose
        public String name;
        @Expose
        public String email;
        /**
         * The date and ip are kept as the strings the server sends; nothing here parses them.
         */
        @Expose
        public String date;
        @Expose
        public String ip;
    }
}
