/*
 * Abstract drive entry whose subclasses supply id, name, size and folder flag. It derives the file
 * flag and a MIME type from these, and treats two entries as equal when their ids match.
 */
package app.drive;

import android.webkit.MimeTypeMap;

import java.io.Serializable;

public abstract class DriveItem2 implements Serializable {
    public abstract String getId();

    public abstract String getName();

    public abstract long getSize();

    public abstract boolean isDir();

    public abstract String getAnalyticItemName();

    public abstract Object getItem();

    public boolean isFile() {
        return !isDir();
    }

    /**
     * Takes the text after the last dot, so "report.v2.pdf" gives "pdf", and looks it up in
     * Android's MimeTypeMap. A name with no dot, or an extension the map does not know, yields an
     * empty string.
     */
    public String getType() {
        String type = "";
        if (getName().contains(".")) {
            String extension = getName().substring(getName().lastIndexOf(".") + 1);

            String mimeType = MimeTypeMap.getSingleton().
                    getMimeTypeFromExtension(extension);

            if (mimeType != null) {
                type = mimeType;
            }
        }

        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Only ids are compared, so entries with different names or sizes but one id are equal.
        return this.getId().equals(((DriveItem2) obj).getId());
    }
}
