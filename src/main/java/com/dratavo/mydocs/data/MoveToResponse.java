package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

/**
 * Response of moving projects to a folder.
 */
public class MoveToResponse {

    @Expose
    public boolean result;
    @Expose
    public String message;
}
