/*
 * Gson-mapped notification reply: a success flag plus a nested Data holding the feed entries and
 * the unread count.
 */
package com.dalreza.data.entity;

import com.google.gson.annotations.Expose;

public class NotificationsResponse {

    @Expose
    public boolean result;

    @Expose
    public Data data;

    public static class Data {

        @Expose
        public Feed[] feeds;

        @Expose
        public int unreadCount;
    }
}
