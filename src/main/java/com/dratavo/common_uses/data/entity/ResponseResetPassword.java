/*
 * Password-reset reply: the common status fields plus a login string.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class ResponseResetPassword extends ResponseStatus {
    @Expose
    public String login;
}
