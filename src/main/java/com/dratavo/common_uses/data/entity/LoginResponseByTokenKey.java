/*
 * Wraps a full LoginResponse under the data key.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class LoginResponseByTokenKey {
    @Expose
    public LoginResponse data;
}
