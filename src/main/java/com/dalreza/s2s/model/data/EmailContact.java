/*
 * Wraps a single email address, exposed to Gson as its only field.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;

public class EmailContact {

    public EmailContact(String email) {
        this.email = email;
    }

    @Expose
    public String email;
}
