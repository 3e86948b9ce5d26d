/*
 * Minimal reply with a Boolean result, which stays null when the JSON has no result key, and a
 * message string.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

public class SimpleResponse
{
    @Expose
    public Boolean result;

    @Expose
    public String message;
}
