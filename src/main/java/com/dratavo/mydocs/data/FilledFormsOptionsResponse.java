/*
 * An options reply extending SimpleResponse, whose Data carries only a document_id string.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

public class FilledFormsOptionsResponse extends SimpleResponse {

    @Expose
    public Data data;

    
    public class Data {

        @Expose
        public String document_id;

    }

}
