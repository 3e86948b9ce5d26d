/*
 * Gson model of a folder entry: name, modified text and id.
 */
package com.utils;

import com.google.gson.annotations.Expose;

public class FolderMultiInfo {
    @Expose
    public String name;

    @Expose
    public String modified;

    @Expose
    public long id;

    public FolderMultiInfo() {
    }
}
