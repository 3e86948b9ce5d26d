/*
 * Reply to a logo request: the logo URL plus a message and a result flag.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;

public class LogoResponse {

    @Expose
    public String logoUrl;

    @Expose
    public String message;

    @Expose
    public boolean result;
}
