/*
 * Gson-mapped page of Salesforce files, with the URLs of the current and next page.
 */
package com.dratavo.mydocs.fragments.fileexplorers.sf.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SalesforceResponse {
    @Expose
    public List<SalesforceFile> files;
    @Expose
    public String nextPageUrl;
    @Expose
    public String currentPageUrl;
}
