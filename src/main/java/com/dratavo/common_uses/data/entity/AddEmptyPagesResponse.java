/*
 * Reply with a result flag and an untyped message array.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class AddEmptyPagesResponse {

    @Expose
    public boolean result;

    @Expose
    public Object[] message;

}
