package com.dratavo.utils;

/**
 * Where a project's PDF is downloaded from and which version it is; the cached copy is named after
 * both, so a new version of the same project gets a new file.
 */
public class PDFFileMetaData {

    private final String projectId;
    private final String pdfVersion;
    private final String pdfUrl;

    public PDFFileMetaData(String projectId, String pdfVersion, String pdfUrl) {
        this.projectId = projectId;
        this.pdfVersion = pdfVersion;
        this.pdfUrl = pdfUrl;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String generateFileName() {
        return getFilePrefix() + pdfVersion + ".pdf";
    }

    String getFilePrefix() {
        return projectId + "_";
    }
}
