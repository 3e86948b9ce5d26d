package com.dratavo.mydocs.data.cloud;

import com.google.gson.annotations.Expose;

/**
 * The address of the web payment page for the signed-in user.
 */
public class PaymentResponse {

    @Expose
    public boolean result;
    @Expose
    public String url;
}
