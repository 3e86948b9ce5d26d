package com.dratavo.mydocs.data.cloud;

import android.webkit.MimeTypeMap;

public abstract class CloudItem {

    public abstract String getId();

    public abstract String getName();

    public abstract boolean isDir();

    public abstract Object getItem();

    public abstract long getSize();

    public boolean isFile() {
        return !isDir();
    }

    public String getType() {
        if (getName().contains(".")) {
            // The extension starts after the last dot, so "a.tar.gz" looks up "gz" and a name
            // like ".pdf" looks up "pdf"; an unknown extension yields an empty string, never null.
            String extension = getName().substring(getName().lastIndexOf(".") + 1);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return mime == null ? "" : mime;
        }
        return "";
    }
}
