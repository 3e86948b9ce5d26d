/*
 * Holds one gallery image record tied to a user. The constructor fills the public fields, and
 * getters read them back when a row is turned into a protocol object.
 */
package com.dratavo.editor.gallery.ws.data;

public class GalleryData {
    public String id;

    public String userId;
    public String url;
    public boolean visible;
    /**
     * Width and height are boxed so they may be null, unlike the primitive visible flag.
     */
    public Float width;
    public Float height;
    public String name;

    public GalleryData(String id,
                       String userId,
                       String url,
                       boolean visible,
                       Float width,
                       Float height,
                       String name) {
        this.id = id;
        this.userId = userId;
        this.url = url;
        this.visible = visible;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVisible() {
        return visible;
    }

    public Float getWidth() {
        return width;
    }

    public Float getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }
}
