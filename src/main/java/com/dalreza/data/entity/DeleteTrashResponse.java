/*
 * Gson reply carrying a success flag and the server's message.
 */
package com.dalreza.data.entity;

import com.google.gson.annotations.Expose;

public class DeleteTrashResponse {

    @Expose
    public boolean result;

    @Expose
    public String message;
}
