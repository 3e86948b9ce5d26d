package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

/**
 * Response representing the success or failure of request to delete a list of
 * Filled forms
 */
public class DeleteFilledFormsResponse {

    @Expose
    public String message;
    @Expose
    public boolean result;
    /**
     * Ids reported back by the delete request.
     */
    @Expose
    public String[] data;

}
