/*
 * A Gson-mapped reply carrying a result flag, a file extension and a new filename.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

public class FilenameResponse {

    @Expose
    public boolean result;
    @Expose
    public String ext;
    @Expose
    public String new_filename;

}
