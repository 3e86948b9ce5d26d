package com.dratavo.mydocs.data;

/**
 * Section heading of the document tracking details.
 */
public class TrackDocumentTitle {

    public final int stringRes;

    public TrackDocumentTitle(int stringRes) {
        this.stringRes = stringRes;
    }
}
