/*
 * Gson-mapped simple publish response, carrying the resulting L2F id.
 */
package com.ixvizo.l2f.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class L2FPublishSimpleResponse {

    @SerializedName("copy")
    @Expose
    var l2fId: Int = 0
        private set


}
