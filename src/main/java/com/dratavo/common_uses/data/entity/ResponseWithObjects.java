/*
 * Generic result reply in which both message and data are untyped.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class ResponseWithObjects {
    @Expose
    public boolean result;

    @Expose
    public Object message;

    @Expose
    public Object data;
}
