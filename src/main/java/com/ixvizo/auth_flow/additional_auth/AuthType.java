/*
 * Lists the auth methods with the integer code sent as the request type; Undefined, code 0, marks
 * that no method has been chosen.
 */
package com.ixvizo.auth_flow.additional_auth;

public enum AuthType {
    AuthViaGoogle(1),
    AuthViaFacebook(2),
    AuthViaPhone(4),
    AuthViaPhoto(5),
    Undefined(0);

    private final int code;

    AuthType(int v) {
        this.code = v;
    }

    public final int getCode() {
        return code;
    }
}
