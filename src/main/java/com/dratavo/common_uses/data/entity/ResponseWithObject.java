/*
 * Generic reply whose untyped data payload is left to Gson's default object mapping.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class ResponseWithObject {
    @Expose
    public boolean result;

    @Expose
    public String message;

    @Expose
    public Object data;
}
