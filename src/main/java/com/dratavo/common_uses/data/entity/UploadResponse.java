/*
 * Upload reply giving a folder id, a user id and an id.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class UploadResponse {

    @Expose
    public String folderId;

    @Expose
    public String userId;

    @Expose
    public String id;
}
