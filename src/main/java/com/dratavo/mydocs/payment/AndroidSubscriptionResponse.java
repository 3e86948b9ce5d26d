package com.dratavo.mydocs.payment;

import com.google.gson.annotations.Expose;

/**
 * Server check of a Google Play subscription purchase: whether the purchase token belongs to an
 * active subscription of this user.
 */
public class AndroidSubscriptionResponse {

    @Expose
    public boolean result;
    @Expose
    public String message;
}
