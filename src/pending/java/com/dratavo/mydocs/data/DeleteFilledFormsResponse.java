package com.dratavo.mydocs.data;

import pa.a_2;

/**
 * Response representing the success or failure of request to delete a list of
 * Filled forms
 */
public class DeleteFilledFormsResponse {

    @a_2
    public String message;
    @a_2
    public boolean result;
    /**
     * Ids reported back by the delete request.
     */
    @a_2
    public String[] data;

}
