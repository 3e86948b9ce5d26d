/*
 * Gson model of a payment-verification reply that carries only its status.
 */
package com.dratavo.mydocs.payment;

import com.google.gson.annotations.Expose;

public class VerifyPaymentResponse {

    @Expose
    public String status;
}
