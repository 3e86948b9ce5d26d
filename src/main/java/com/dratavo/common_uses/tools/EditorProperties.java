/*
 * Properties carrying an editor id and an integer version id.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.annotations.Expose;

public class EditorProperties extends BaseProperties {
    @Expose
    public String id;
    @Expose
    public int versionId;
}
