/*
 * Gson target holding the returned links, with helpers for reading the first one.
 */
package com.dalreza.share.model.response;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShareLinkResponse {

    @Expose
    public List<String> links;

    public ShareLinkResponse() {
    }

    public ShareLinkResponse(List<String> links){
        this.links = links;
    }

    /**
     * Call hasLink first, because a null or empty list makes get(0) throw.
     */
    public String getLink() {
        return links.get(0);
    }

    public boolean hasLink() {
        return links != null && !links.isEmpty();
    }

}
