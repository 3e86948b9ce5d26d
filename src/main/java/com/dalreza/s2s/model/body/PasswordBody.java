/*
 * Wraps a single password string as an exposed Gson field.
 */
package com.dalreza.s2s.model.body;

import com.google.gson.annotations.Expose;

public class PasswordBody {
    @Expose
    String password;

    public PasswordBody(String password) {
        this.password = password;
    }
}
