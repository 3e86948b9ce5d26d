/*
 * Read-only holder for a price string, a currency and an optional period. It has no setters, and
 * the two-argument constructor leaves the period null.
 */
package com.dratavo.mydocs.payment;

public class SimplePlan {

    private String price;

    private String currency;

    private String period;

    /**
     * The period stays null here, so callers of getPeriod must handle that.
     */
    public SimplePlan(String price, String currency) {
        this.price = price;
        this.currency = currency;
    }

    public SimplePlan(String price, String currency, String period) {
        this.price = price;
        this.currency = currency;
        this.period = period;
    }


    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPeriod() {
        return period;
    }
}
