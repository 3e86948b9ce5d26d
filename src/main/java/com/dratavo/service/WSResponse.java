/*
 * Holds a web-service reply: request code, page array, PDF version and PDF URL. The four-argument
 * constructor sets all four fields; the empty one leaves them null or 0. There are no setters
 * after construction.
 */
package com.dratavo.service;

import com.dratavo.protocol.Properties;

public class WSResponse {
    private int requestCode;
    /**
     * getPages returns this array itself, so a caller's changes to its elements show through here.
     */
    private Properties.Page pages[];
    private String pdfVersion;
    private String pdfUrl;

    public WSResponse() {
    }

    public WSResponse(int requestCode, Properties.Page pages[], String pdfVersion, String pdfUrl) {
        super();
        this.pages = pages;
        this.requestCode = requestCode;
        this.pdfVersion = pdfVersion;
        this.pdfUrl = pdfUrl;
    }

    public Properties.Page[] getPages() {
        return pages;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPdfVersion() {
        return pdfVersion;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
