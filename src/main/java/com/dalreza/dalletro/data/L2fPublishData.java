/*
 * Holds the publishing state: an int active flag, a link and a code. Equality and hash use all
 * three fields.
 */
package com.dalreza.dalletro.data;

import com.dalreza.dalletro.utils.L2fUtils;

import java.util.Objects;

public class L2fPublishData {
    /**
     * Stored as an int; isActive converts it through L2fUtils.escapeInt, and getActive returns the
     * raw value.
     */
    private int active;
    private String link;
    private String code;

    /**
     * Leaves active at 0 and link and code null.
     */
    public L2fPublishData() {}

    /**
     * The short URL is stored as link and the verification code as code.
     */
    public L2fPublishData(int active, String shortUrl, String verifyCode) {
        this.active = active;
        link = shortUrl;
        code = verifyCode;
    }

    public boolean isActive() {
        return L2fUtils.escapeInt(active);
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getActive() {
        return active;
    }

    public String getLink() {
        return link;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        L2fPublishData that = (L2fPublishData) o;
        return active == that.active && Objects.equals(link, that.link) && Objects.equals(code,
                that.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(active, link, code);
    }
}
