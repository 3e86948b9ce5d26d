/*
 * Pairs a logout option's display name with its interval value.
 */
package com.dratavo.mydocs.autologout;

public class LogoutItem {
    public String name;
    public long interval;

    public LogoutItem(String name, long interval) {
        this.name = name;
        this.interval = interval;
    }
}
