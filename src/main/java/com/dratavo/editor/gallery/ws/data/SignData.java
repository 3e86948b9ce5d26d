/*
 * Stores one signature record in a single flat shape that carries the fields of every subtype
 * (font and text, curves, image id, url) plus the owning user id. Fields are private and have no
 * setters, so values are fixed at construction.
 */
package com.dratavo.editor.gallery.ws.data;

import com.dratavo.protocol.Curve;

public class SignData {

    /**
     * The empty-string default is always replaced by the constructor argument, which may itself be
     * null.
     */
    private String subType = "";
    private String userId;
    private long systemId;
    private String id;
    private String fontFamily;
    /**
     * fontSize and imageId are boxed and can be null, whereas width and height are primitive and
     * always hold a number.
     */
    private Float fontSize;
    private String text;
    /**
     * The array reference is stored as passed, with no copy, so later changes to its elements by
     * the caller show through getCurves.
     */
    private Curve[] curves;
    private Long imageId;
    private float width;
    private float height;
    private String name;
    private String url;

    public SignData(String subType,
                    String userId,
                    long systemId,
                    String id,
                    String fontFamily,
                    Float fontSize,
                    String text,
                    Curve[] curves,
                    Long imageId,
                    float width,
                    float height,
                    String name,
                    String url) {
        this.subType = subType;
        this.userId = userId;
        this.systemId = systemId;
        this.id = id;
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
        this.text = text;
        this.curves = curves;
        this.imageId = imageId;
        this.width = width;
        this.height = height;
        this.name = name;
        this.url = url;
    }

    public String getSubType() {
        return subType;
    }

    public long getSystemId() {
        return systemId;
    }

    public String getId() {
        return id;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public Float getFontSize() {
        return fontSize;
    }

    public String getText() {
        return text;
    }

    public Curve[] getCurves() {
        return curves;
    }

    public Long getImageId() {
        return imageId;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }
}
