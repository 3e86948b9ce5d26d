/*
 * Request body carrying a single password to be checked.
 */
package com.dalreza.s2s.model.body;

import com.google.gson.annotations.Expose;

public class S2SCheckPasswordBody {
    @Expose
    String password;

    public S2SCheckPasswordBody(String password) {
        this.password = password;
    }
}
