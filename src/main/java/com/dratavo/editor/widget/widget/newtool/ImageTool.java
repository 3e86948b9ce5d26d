/*
 * Places an image on a page as a tool whose ImageItem properties carry an ImageContent with size,
 * position and url. The two build methods create a tool from content or from an ImageProtocol, and
 * fill swaps content into an existing tool. normalize routes fillable tools to normalizeSize,
 * which fits the image to the tool's box keeping its aspect ratio and centers it in the template;
 * other images are only scaled down to a fixed cap. The tool reports no color and no saved
 * defaults.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.widget.FrameLayout;

import com.dratavo.protocol.ImageProtocol;

import app.model.FormElement;
import app.model.LocalIdentity;
import app.model.Snapshotable;

public class ImageTool extends AbstractImage implements SizeNormalizable {

    public static final String SUBTYPE = "none";
    public static final String TYPE = "image";

    /**
     * Size cap applied in normalizeSize to images that are not fillable.
     */
    private final float MAX_WIDTH_FROM_GALLERY = 198.25f;
    private final float MAX_HEIGHT_FROM_GALLERY = 280.5f;

    /**
     * Forces type and subtype onto the given properties, so a tool built from a protocol is typed
     * as an image too.
     */
    public ImageTool(ImageItem properties) {
        super(properties);
        properties.type = TYPE;
        properties.subType = SUBTYPE;
    }

    /**
     * Starts with a zero local identity, and the tool's id is built from that identity.
     */
    public static ImageTool build(ImageContent imageContent, int pageId) {
        final ImageItem properties = new ImageItem();
        properties.element = new LocalIdentity(0L);
        properties.type = TYPE;
        properties.pageId = pageId;
        properties.content = imageContent;
        final ImageTool itool = new ImageTool(properties);
        itool.id = new LocalIdentity(properties.element);
        return itool;
    }

    /**
     * Replaces the tool's content and copies its size and position from the template. Assumes the
     * template is an ImageElement.
     */
    public static ImageTool fill(ImageTool imageTool, ImageContent content) {
        final FormElement properties = imageTool.getProperties();
        properties.content = content;
        content.width = ((ImageElement) properties.getTemplate()).width;
        ((ImageContent) properties.content).height = ((ImageElement) properties.getTemplate()).height;
        ((ImageContent) properties.content).x = ((ImageElement) properties.getTemplate()).x;
        ((ImageContent) properties.content).y = ((ImageElement) properties.getTemplate()).y;
        return imageTool;
    }

    /**
     * Copies size, url and id from the protocol; no page id is set here.
     */
    public static ImageTool build(ImageProtocol protocol) {
        final ImageItem properties = new ImageItem();

        properties.element = new LocalIdentity(0L);
        properties.content = new ImageContent();
        properties.content.width = protocol.width;
        properties.content.height = protocol.height;
        properties.content.url = protocol.url;
        properties.content.id = protocol.id;

        final ImageTool itool = new ImageTool(properties);
        itool.id = new LocalIdentity(properties.element);
        return itool;
    }

    @Override
    public void normalize(int pageWidth, int pageHeight) {
        // Fillable tools ignore the page size and only fit the image to their own box.
        if (isFillable()) {
            normalizeSize();
        } else {
            super.normalize(pageWidth, pageHeight);
        }
    }

    @Override
    public void normalizeSize() {
        // The view is moved to the tool's position even when there is no content.
        if (getView() != null) {
            getView().setX(getX());
            getView().setY(getY());
        }

        ImageContent content = getProperties().getContent();
        if (content == null) {
            return;
        }

        if (isFillable()) {
            // A non-positive content size falls back to the tool's size. Taller images fill the
            // tool's height and scale the width, others fill the width: a 100x200 image in a
            // 150x150 tool becomes 75x150.
            float width = content.width > 0 ? content.width : getWidth();
            float height = content.height > 0 ? content.height : getHeight();
            float imageWidth;
            float imageHeight;
            if (width < height) {
                imageHeight = getHeight();
                imageWidth = (width / height) * imageHeight;
            } else {
                imageWidth = getWidth();
                imageHeight = (height / width) * imageWidth;
            }

            content.width = imageWidth;
            content.height = imageHeight;

            float dx = 0;
            float dy = 0;


            // Centers the image in the template when it is smaller: a 75-wide image in a 150-wide
            // template moves right by 37.5. The shift is added to the current position.
            if (getProperties().getTemplate() != null) {
                if (content.height < getProperties().getTemplate().height) {
                    dy = (getProperties().getTemplate().height - content.height) / 2;
                }
                if (content.width < getProperties().getTemplate().width) {
                    dx = (getProperties().getTemplate().width - content.width) / 2;
                }
            }

            setX(getX() + dx);
            setY(getY() + dy);

            // The image view, if created, takes the fitted size and the new position.
            if (imageView != null) {
                imageView.setLayoutParams(new FrameLayout.LayoutParams((int) imageWidth, (int) imageHeight));
                imageView.setX(getX());
                imageView.setY(getY());

                imageView.requestLayout();
            }
        } else {
            // Non-fillable images larger than the cap are scaled by the side that most exceeds it. For
            // example, 400x300 becomes 198.25 wide and about 148.69 high.
            if ((content.height > MAX_HEIGHT_FROM_GALLERY) || (content.width > MAX_WIDTH_FROM_GALLERY)) {
                float height = content.height;
                float width = content.width;
                if (height / MAX_HEIGHT_FROM_GALLERY > width / MAX_WIDTH_FROM_GALLERY) {
                    content.height = MAX_HEIGHT_FROM_GALLERY;
                    content.width = (width / height) * MAX_HEIGHT_FROM_GALLERY;
                } else {
                    content.width = MAX_WIDTH_FROM_GALLERY;
                    content.height = (height / width) * MAX_WIDTH_FROM_GALLERY;
                }
            }
        }
    }

    @Override
    public boolean isTouchResizeSupported() {
        return true;
    }

    @Override
    public Snapshotable.Snapshot getDefaultsForSaving() {
        return null;
    }

    @Override
    public void updateColor(String color, Context context) {
        // nothing to do
    }

    @Override
    public int getColorFilled() {
        return 0;
    }

    @Override
    public ImageItem getProperties() {
        return (ImageItem) super.getProperties();
    }


    @Override
    String getUrl() {
        // Null when there is no content.
        return getProperties().getContent() == null ? null : getProperties().content.url;
    }

}
