/*
 * Wraps one email address in an object whose only field is marked for Gson serialization.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;

public class EmailObject {

    @Expose
    public String email;

    public EmailObject(String email) {
        this.email = email;
    }
}
