/*
 * Abstract base for entries in a cloud listing. Subclasses supply the id, name, folder flag, size
 * and underlying object, and the file flag and MIME type are derived here from those.
 */
package com.dratavo.common_uses.utils.cloud_items;

import android.webkit.MimeTypeMap;

public abstract class CloudItem {

    public abstract String getId();

    public abstract String getName();

    public abstract boolean isDir();

    public boolean isFile() {
        return !isDir();
    }

    public abstract Object getItem();

    public abstract long getSize();

    /**
     * Takes the text after the last dot of the name and looks it up in MimeTypeMap. For example,
     * "report.pdf" gives the extension "pdf". A name with no dot, or an extension with no known
     * type, gives the empty string.
     */
    public String getType() {
        String type = "";
        if (getName().contains(".")) {
            String extension = getName().substring(getName().lastIndexOf(".") + 1);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType != null) type = mimeType;
        }
        return type;
    }

    public abstract String getAnalyticItemName();
}
