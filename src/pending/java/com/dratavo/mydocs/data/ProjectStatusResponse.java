package com.dratavo.mydocs.data;

/**
 * Status reply for a project process, including per-page layout in pages.
 */
public class ProjectStatusResponse
{
    @pa.a_2
    public String type;
    @pa.a_2
    public String processId;
    @pa.a_2
    public String status;
    @pa.a_2
    public int progress;
    @pa.a_2
    public String projectId;
    @pa.a_2
    public String pdfUrl;
    @pa.a_2
    public String pdfOriginalUrl;
    @pa.a_2
    public long pdfSize;
    @pa.a_2
    public String group;
    @pa.a_2
    public Object warningCodes;
    /**
     * May be null when the reply has no pages key.
     */
    @pa.a_2
    public ProjectPage[] pages;

    public class ProjectPage
    {
        @pa.a_2
        public boolean available;
        @pa.a_2
        public int pageNumber;
        @pa.a_2
        public boolean hidden;
        @pa.a_2
        public int width;
        @pa.a_2
        public int height;
        @pa.a_2
        public int pageIndex;
        @pa.a_2
        public String paperSize;
        @pa.a_2
        public int rotation;
    }

}
