/*
 * Notification feed entry parsed by Gson, with helpers that check its read status and its type and
 * pass a click on to a listener.
 */
package com.dalreza.data.entity;

import com.google.gson.annotations.Expose;

import notifications.FeedActionListener;

/**
 * One entry of the notifications feed.
 */
public class Feed {

    public static final String STATUS_READ = "read";
    private static final String TYPE_SHARED_WITH_ME = "SHARE";

    @Expose
    public long id;

    @Expose
    public String type;

    @Expose
    public String msg;

    @Expose
    public String status;

    @Expose
    public String date;

    @Expose
    public String action;

    @Expose
    public String ava;

    @Expose
    public String key;

    @Expose
    public String ut_event;

    public boolean isRead() {
        // Any status other than exactly "read", including null, counts as unread.
        return STATUS_READ.equals(status);
    }

    public boolean isSharedWithMeProject() {
        // Only a type of exactly "SHARE" counts; null or any other value returns false.
        return TYPE_SHARED_WITH_ME.equals(type);
    }

    /**
     * Hands the entry's target to the listener, which opens it.
     */
    public void onFeedClick(FeedActionListener listener, Feed feed) {
        // Uses the key and event of the feed passed in, not those of this entry.
        listener.onFeedAction(feed.key, feed.ut_event, feed);
    }
}
