/*
 * Gson model with a single integer projectId, which reads as 0 when the JSON omits it.
 */
package com.dratavo.protocol.requestaccess;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlParams {

    @SerializedName("projectId")
    @Expose
    public int projectId;
}
