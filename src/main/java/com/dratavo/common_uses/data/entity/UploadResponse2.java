/*
 * Upload reply that holds the uploaded item's id and name in data, plus a suggested template with
 * its id, base name and name.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class UploadResponse2 {

    public class Data {
        @Expose
        public String id;

        @Expose
        public String name;
    }

    public class TemplateSuggestion {
        @Expose
        public String id;

        @Expose
        public String baseName;

        @Expose
        public String name;
    }

    @Expose
    public Data data;
    @Expose
    public TemplateSuggestion templateSuggestion;
}
