/*
 * IOException subtype carrying a link to open and the string resource id of its header; the
 * one-argument form uses the default header.
 */
package com.dalreza.login_screen.model.intent;

import com.dratavo.R;

import java.io.IOException;

public class UrlException extends IOException {
    private String url;
    private int header;

    public UrlException(String url) {
        this(url, R.string.web_view_default_header);
    }

    public UrlException(String url, int header) {
        this.url = url;
        this.header = header;
    }

    public String getUrl() {
        return url;
    }

    public int getHeaderId() {
        return header;
    }
}
