package com.dratavo.mydocs.data;

import pa.a_2;

/**
 * Reply holding a file name and its extension.
 */
public class FilenameResponse {

    @a_2
    public boolean result;
    @a_2
    public String ext;
    @a_2
    public String new_filename;

}
