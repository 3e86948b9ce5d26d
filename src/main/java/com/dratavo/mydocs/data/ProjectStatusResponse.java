/*
 * Holds a processing status reply: type, process and project ids, status text, an int progress,
 * PDF links and size, and per-page details in ProjectPage entries. Each field is read from the
 * JSON key of the same name.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

public class ProjectStatusResponse
{
    @Expose
    public String type;
    @Expose
    public String processId;
    @Expose
    public String status;
    @Expose
    public int progress;
    @Expose
    public String projectId;
    @Expose
    public String pdfUrl;
    @Expose
    public String pdfOriginalUrl;
    @Expose
    public long pdfSize;
    @Expose
    public String group;
    @Expose
    public Object warningCodes;
    @Expose
    public ProjectPage[] pages;

    public class ProjectPage
    {
        @Expose
        public boolean available;
        @Expose
        public int pageNumber;
        @Expose
        public boolean hidden;
        @Expose
        public int width;
        @Expose
        public int height;
        @Expose
        public int pageIndex;
        @Expose
        public String paperSize;
        @Expose
        public int rotation;
    }

}
