package com.dratavo.mydocs.data;

import pa.a_2;

/**
 * Reply to the options request; `data.document_id` carries the requested value.
 */
public class FilledFormsOptionsResponse extends SimpleResponse {

    @a_2
    public Data data;

    
    public class Data {

        @a_2
        public String document_id;

    }

}
