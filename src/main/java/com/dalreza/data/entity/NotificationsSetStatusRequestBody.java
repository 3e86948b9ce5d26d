/*
 * Request body that carries the ids of feed entries together with a status, which defaults to
 * Feed.STATUS_READ.
 */
package com.dalreza.data.entity;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the given feed entries as read.
 */
public class NotificationsSetStatusRequestBody {

    @Expose
    public List<Long> ids = new ArrayList<>();

    @Expose
    public String status = Feed.STATUS_READ;

    /**
     * Copies each feed's id in list order, keeping duplicates; an empty list gives a body with an
     * empty id list.
     */
    public static NotificationsSetStatusRequestBody create(List<Feed> feeds) {
        NotificationsSetStatusRequestBody body = new NotificationsSetStatusRequestBody();
        for (Feed feed : feeds) {
            body.ids.add(feed.id);
        }
        return body;
    }
}
