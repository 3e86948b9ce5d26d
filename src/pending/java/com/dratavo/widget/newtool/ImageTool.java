/*
 * Builds and sizes image tools that show an image by URL. Tools are created either from ready
 * ImageToolContent with a page id, or from an ImageProtocol whose size, URL and id are copied into
 * new content, and fill can later replace a tool's content with the template's geometry. The
 * constructor always forces type "image" and subtype "none". normalizeSize shrinks content that is
 * too large, and color operations have no effect.
 */
package com.dratavo.widget.newtool;

import android.content.Context;

import com.dratavo.protocol.Id;
import com.dratavo.protocol.ImageProtocol;

public class ImageTool extends AbstractImage {
    public static final String TYPE = "image";

    public static final String SUBTYPE = "none";

    private final float MAX_HEIGHT_FROM_GALLERY = 280.5f;

    private final float MAX_WIDTH_FROM_GALLERY = 198.25f;

    /**
     * The given content is attached and then gets its size and position overwritten from the
     * properties' template.
     */
    public static ImageTool fill(ImageTool tool, ImageToolContent content) {
        ImageToolProperties properties = tool.getProperties();
        properties.content = content;
        ((ImageToolContent) properties.content).width = properties.getTemplate().width;
        ((ImageToolContent) properties.content).height = properties.getTemplate().height;
        ((ImageToolContent) properties.content).x = properties.getTemplate().x;
        ((ImageToolContent) properties.content).y = properties.getTemplate().y;
        return tool;
    }

    /**
     * Creates an unsaved tool (element id 0) on the given page around the supplied content.
     */
    public static ImageTool build(ImageToolContent content, int pageId) {
        ImageToolProperties properties = new ImageToolProperties();
        properties.element = new Id(0L);
        properties.type = "image";
        properties.pageId = pageId;
        properties.content = content;
        ImageTool tool = new ImageTool(properties);
        tool.id = new Id(properties.element);
        return tool;
    }

    /**
     * Copies width, height, URL and id from the protocol into fresh content.
     */
    public static ImageTool build(ImageProtocol imageProtocol) {
        ImageToolProperties properties = new ImageToolProperties();
        properties.element = new Id(0L);
        properties.content = new ImageToolContent();
        ((ImageToolContent) properties.content).width = imageProtocol.width;
        ((ImageToolContent) properties.content).height = imageProtocol.height;
        ((ImageToolContent) properties.content).url = imageProtocol.url;
        ((ImageToolContent) properties.content).id = imageProtocol.id;

        ImageTool tool = new ImageTool(properties);
        tool.id = new Id(properties.element);
        return tool;
    }

    /**
     * Type and subtype are set after super, so they replace whatever the passed properties held.
     */
    public ImageTool(ImageToolProperties properties) {
        super(properties);
        properties.type = "image";
        properties.subType = "none";
    }

    @Override
    public ImageToolProperties getProperties() {
        return (ImageToolProperties) super.getProperties();
    }

    /**
     * Images have no fill color, so this returns 0 and updateColor does nothing.
     */
    @Override
    public int getColorFilled() {
        return 0;
    }

    @Override
    public void updateColor(String color, Context context) {
    }

    /**
     * Scales oversized images to fit 198.25 × 280.5 keeping the aspect ratio, using the side
     * that exceeds its limit the most; e.g. 400×800 becomes 140.25×280.5.
     */
    public void normalizeSize() {
        Content content = getProperties().getContent();
        if (content == null) {
            return;
        }
        // Images that fit within both limits are left as they are and never enlarged.
        if (getProperties().getContent().height > MAX_HEIGHT_FROM_GALLERY
                || getProperties().getContent().width > MAX_WIDTH_FROM_GALLERY) {
            // On a tie the width branch runs; 396.5×561 gives 2 on both sides and becomes
            // 198.25×280.5.
            if (content.height / MAX_HEIGHT_FROM_GALLERY > content.width / MAX_WIDTH_FROM_GALLERY) {
                float ratio = content.width / content.height;
                content.height = MAX_HEIGHT_FROM_GALLERY;
                content.width = content.height * ratio;
            } else {
                float ratio = content.height / content.width;
                content.width = MAX_WIDTH_FROM_GALLERY;
                content.height = content.width * ratio;
            }
        }
    }


    /**
     * Returns null when hasContent reports no content.
     */
    @Override
    String getUrl() {
        if (!hasContent()) {
            return null;
        }
        return ((ImageToolContent) getProperties().content).url;
    }

}
