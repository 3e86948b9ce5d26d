package com.dratavo.mydocs.data;

import java.util.List;

import pa.a_2;

/**
 * Result of copying items; `data.ids` lists the numeric ids returned for them.
 */
public class CopyToMyBoxResponse {

    @a_2
    public Boolean result;
    @a_2
    public String message;
    @a_2
    public Data data;

    
    class Data {

        @a_2
        List<Long> ids;

    }

}
