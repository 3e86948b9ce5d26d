/*
 * Gson model of a restore-from-trash reply: folder id, message, success flag.
 */
package com.dalreza.network;

import com.google.gson.annotations.Expose;

public class RestoreTrashResponse {

    @Expose
    public long folderId;

    @Expose
    public String message;

    @Expose
    public boolean result;

}
