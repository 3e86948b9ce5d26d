/*
 * Holds one curve document's metadata and its Curve array. The single constructor sets every field
 * and the class offers only getters, so a changed value means building a new instance.
 */
package app.data.curve;

import com.dratavo.protocol.Curve;

public class CurveDocument {
    private String folderName;
    private long createdAt;
    private String fileId;
    private String previewUrl;
    /**
     * Boxed so it can be null, as can pageId. scaleX and scaleY are primitives and always hold a
     * number.
     */
    private Float width;
    private String unit;
    /**
     * The constructor stores this array reference and getCurves returns the same one, so a caller
     * that edits the returned array changes this document's curves.
     */
    private Curve[] curves;
    private Long pageId;
    private float scaleX;
    private float scaleY;
    private String color;
    /**
     * The constructor always overwrites this empty-string default, and it may store null here.
     */
    private String title = "";
    private String alignment;

    public CurveDocument(String title, String folderName, long createdAt, String fileId, String previewUrl, Float width,
                         String unit, Curve[] curves, Long pageId, float scaleX, float scaleY, String color, String alignment) {
        this.title = title;
        this.folderName = folderName;
        this.createdAt = createdAt;
        this.fileId = fileId;
        this.previewUrl = previewUrl;
        this.width = width;
        this.unit = unit;
        this.curves = curves;
        this.pageId = pageId;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.color = color;
        this.alignment = alignment;
    }

    public Curve[] getCurves() {
        return curves;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public Float getWidth() {
        return width;
    }

    public float getScaleY() {
        return scaleY;
    }

    public String getFileId() {
        return fileId;
    }

    public Long getPageId() {
        return pageId;
    }

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getUnit() {
        return unit;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getFolderName() {
        return folderName;
    }

    public float getScaleX() {
        return scaleX;
    }
}
