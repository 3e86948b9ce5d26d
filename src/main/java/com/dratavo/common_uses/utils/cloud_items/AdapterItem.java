/*
 * Wraps either a plain text value or a CloudItem. Each constructor sets only one field, so the
 * other getter returns null.
 */
package com.dratavo.common_uses.utils.cloud_items;

public class AdapterItem {
    private String text;
    private CloudItem item;

    public AdapterItem(CloudItem item) {
        this.item = item;
    }

    public AdapterItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public CloudItem getItem() {
        return item;
    }
}
