package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

/**
 * The server's generic reply: a result flag, a message and a typed payload.
 */
public class Response<T> {

    @Expose
    public boolean result;

    @Expose
    public String message;

    @Expose
    public T data;

    public T getData() {
        return data;
    }
}
