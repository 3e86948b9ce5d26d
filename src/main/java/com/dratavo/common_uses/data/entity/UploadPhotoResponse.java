/*
 * Photo-upload reply: a result flag and an sid string.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class UploadPhotoResponse {
    @Expose
    public boolean result;

    @Expose
    public String sid;
}
