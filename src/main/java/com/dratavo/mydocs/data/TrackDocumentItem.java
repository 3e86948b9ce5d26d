package com.dratavo.mydocs.data;

/**
 * One row of the document tracking details: a label (string resource) and its value.
 */
public class TrackDocumentItem {

    public final int stringRes;
    public final String value;

    public TrackDocumentItem(int stringRes, String value) {
        this.stringRes = stringRes;
        this.value = value;
    }
}
