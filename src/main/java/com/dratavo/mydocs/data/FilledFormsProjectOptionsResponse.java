/*
 * The reply to a project options request. Data has one string slot for each option the request
 * factories name: auth_photo_url and document_id.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

/**
 * Response with the requested project options
 */
public class FilledFormsProjectOptionsResponse {

    @Expose
    public boolean result;
    @Expose
    public String message;
    @Expose
    public Data data;

    
    public class Data {

        @Expose
        public String auth_photo_url;
        @Expose
        public String document_id;

    }
}
