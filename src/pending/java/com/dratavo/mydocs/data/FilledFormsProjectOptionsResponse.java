package com.dratavo.mydocs.data;

import pa.a_2;

/**
 * Response with the requested project options
 */
public class FilledFormsProjectOptionsResponse {

    /**
     * Each field in `data` is filled only if that option was requested.
     */
    @a_2
    public boolean result;
    @a_2
    public String message;
    @a_2
    public Data data;

    
    public class Data {

        @a_2
        public String auth_photo_url;
        @a_2
        public String document_id;

    }
}
