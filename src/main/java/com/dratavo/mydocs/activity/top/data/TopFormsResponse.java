/*
 * Wraps a top-forms reply read from the JSON keys data, result and message. isSuccessful returns
 * the result flag, and getData returns the item list, which stays null when the key is absent.
 */
package com.dratavo.mydocs.activity.top.data;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * container with list of the Top forms
 */
public class TopFormsResponse {
    @Expose
    private ArrayList<TopFormsItem> data;
    @Expose
    private boolean result;
    @Expose
    private String message;

    public List<TopFormsItem> getData() {
        return data;
    }

    public boolean isSuccessful() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
