/*
 * Holds either a parsed status reply (result, code, message) or, when built through error, a
 * throwable that stands for a failed call.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class ResponseStatus {
    private Throwable throwable;

    @Expose
    public String result;

    @Expose
    public int code;
    @Expose
    public String message;

    public ResponseStatus() {}
    public ResponseStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
    public ResponseStatus(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Success means only that no throwable is held, so a parsed reply counts as successful
     * whatever its code or result.
     */
    public boolean isSuccesfull() {
        return throwable == null;
    }
    public static ResponseStatus empty() {
        return new ResponseStatus(0, "");
    }
    public static  ResponseStatus error(Throwable error) {
        return new ResponseStatus(error);
    }
}
