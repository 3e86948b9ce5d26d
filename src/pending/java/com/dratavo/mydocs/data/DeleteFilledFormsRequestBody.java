package com.dratavo.mydocs.data;

import pa.a_2;

/**
 * Request body listing the ids of filled forms to delete.
 */
public class DeleteFilledFormsRequestBody {

    @a_2
    String[] ids;

    /**
     * Keeps the given array itself, so later changes to it show up in the body.
     */
    public DeleteFilledFormsRequestBody(String[] ids) {
        this.ids = ids;
    }

}
