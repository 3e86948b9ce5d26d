/*
 * Adapts a SalesforceItem to the CloudItem interface: the id comes from the wrapped item, only
 * folders count as directories, and getItem hands the wrapped item back.
 */
package com.dratavo.mydocs.fragments.fileexplorers.sf.model;

import com.dratavo.mydocs.data.cloud.CloudItem;

public class SalesforceCloudItem<T extends SalesforceItem> extends CloudItem {
    private T item;

    public SalesforceCloudItem(T item) {
        this.item = item;
    }

    @Override
    public String getId() {
        return item.getId();
    }

    @Override
    public String getName() {
        // Files show their file name rather than the item name, and every other item type uses
        // getName.
        return item instanceof SalesforceFile ? ((SalesforceFile) item).getFileName() : item.getName();
    }

    @Override
    public boolean isDir() {
        return item instanceof SalesforceFolder;
    }

    @Override
    public Object getItem() {
        return item;
    }

    @Override
    public long getSize() {
        return 0;
    }
}
