/*
 * A request body wrapping the filled-form ids to delete, storing the array reference as given.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

public class DeleteFilledFormsRequestBody {

    @Expose
    String[] ids;

    public DeleteFilledFormsRequestBody(String[] ids) {
        this.ids = ids;
    }

}
