/*
 * Implements a filled, bordered multiline textbox tool on top of AbstractMultilineTextTool. One
 * static TextboxToolSetting serves every box as its template: build copies it into new content,
 * and the size, color and font-size methods write back into it, so the next box picks up the
 * latest choices. TextboxView paints the background and border inside its clip before the text.
 * resize turns a handle drag, picked by mPositionScaling, into position and size changes applied
 * through changeSize.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

import com.dratavo.protocol.Id;

import java.util.Arrays;

public class TextboxTool extends AbstractMultilineTextTool {
    public static final String TAG = "Textbox";
    public static final String TYPE = "textbox";
    /**
     * This is shared mutable state for every TextboxTool, so a change made on one box becomes the
     * default for boxes built after it.
     */
    public static TextboxToolSetting textBoxDefaultContent = new TextboxToolSetting();
    /**
     * PADDING_TEXT insets the rectangle drawn in onDraw. Together with PADDING_BORDER and the
     * border width, it also sets the view padding in getView.
     */
    public static final int PADDING_TEXT = 3;
    public static final int PADDING_BORDER = 3;
    public static final int INDENT_SCALING = 40;
    /**
     * When this is null, resize matches no branch and changes nothing.
     */
    private PositionScaling mPositionScaling;

    /**
     * Constructor
     *
     * @param properties tool properties
     */
    public TextboxTool(TextToolProperties properties) {
        super(properties);
        // The type is set after super, so the properties always carry the textbox type whatever
        // the caller passed in.
        properties.type = TYPE;
    }

    /**
     * Static constructor
     *
     * @param pageId page of the new tool
     * @return instance
     */
    public static TextboxTool build(float x, float y, int pageId) {
        TextToolProperties properties = new TextToolProperties();
        // The element id starts at 0, and the tool's own id is built from it at the end.
        properties.element = new Id(0L);
        properties.type = TYPE;
        properties.pageId = pageId;

        // Content must exist before getContent is read and filled from the defaults.
        properties.createNewContent();
        TextToolContent content = properties.getContent();
        content.bold = textBoxDefaultContent.bold;
        content.fontColor = textBoxDefaultContent.color;

        content.borderColor = textBoxDefaultContent.borderColor;
        content.bgColor = textBoxDefaultContent.bgColor;

        content.fontFamily = textBoxDefaultContent.fontFamily;
        content.fontSize = textBoxDefaultContent.fontSize;
        content.italic = textBoxDefaultContent.italic;
        content.underline = textBoxDefaultContent.underline;
        content.height = textBoxDefaultContent.height;
        content.width = textBoxDefaultContent.width;

        // set initial position and size
        content.x = x;
        content.y = y;
        content.width = textBoxDefaultContent.width;
        content.height = textBoxDefaultContent.height;
        content.borderLineWidth = textBoxDefaultContent.borderLineWidth;

        TextboxTool instance = new TextboxTool(properties);
        instance.id = new Id(properties.element);
        return instance;
    }

    /**
     * Besides resizing, this records the width as the default for the next box. changeSize goes
     * through here, so every drag updates that default.
     */
    public void setWidth(float width) {
        super.setWidth(width);
        textBoxDefaultContent.width = width;
    }

    public void setHeight(float height) {
        super.setHeight(height);
        textBoxDefaultContent.height = height;
    }

    /**
     * The shared default is set first, content is created if missing, and then the view is
     * repainted so onDraw reads the new color through getBgColor.
     */
    public void setBgColor(String color) {
        textBoxDefaultContent.bgColor = color;
        if (properties.content == null) {
            createDefaultContent();
        }
        ((TextToolContent) properties.content).bgColor = color;
        mTextToolView.invalidate();
    }

    public void setBorderColor(String color) {
        textBoxDefaultContent.borderColor = color;
        if (properties.content == null) {
            createDefaultContent();
        }
        ((TextToolContent) properties.content).borderColor = color;
        mTextToolView.invalidate();
    }

    /**
     * Unlike the color setters, this neither updates the shared default nor invalidates the view.
     * The padding that depends on border width is set only when getView first creates the view.
     */
    public void setBorderWidth(float width) {
        if (properties.content == null) {
            createDefaultContent();
        }
        ((TextToolContent) properties.content).borderLineWidth = width;
    }

    /**
     * The stored color string goes through fixColor and then Tool.getColorInt to give the int that
     * Paint takes.
     */
    public int getBgColor() {
        return Tool.getColorInt(fixColor(((TextToolContent) properties.content).bgColor));
    }

    public int getBorderColor() {
        return Tool.getColorInt(fixColor(((TextToolContent) properties.content).borderColor));
    }

    public float getBorderWidth() {
        return ((TextToolContent) properties.content).borderLineWidth;
    }


    private float getMinHeight() {
        return getMinHeight((int) (getHeight() - getY()));
    }

    /**
     * Steps the shared default size to the next entry of fonts, which must be sorted ascending for
     * binarySearch. A missing size gives a negative index (-(insertion point) - 1); after the +1
     * step it is -(insertion point), so |index| is the next larger entry, kept within the table.
     * On the largest size the index stays at the last entry.
     */
    public float getNextFontSize() {
        int index = Arrays.binarySearch(fonts, textBoxDefaultContent.fontSize);
        // Example with fonts {10, 12, 14}: size 12 is found at 1 and becomes 2, giving 14. Size 13
        // gives -3, which steps to -2 and has absolute value 2, giving 14. Size 5 gives -1, which
        // steps to 0, giving 10.
        index = index >= fonts.length - 1 ? fonts.length - 1 : index + 1;
        index = index < 0 ? Math.min(Math.abs(index), fonts.length - 1) : index;
        textBoxDefaultContent.fontSize = fonts[index];
        return (textBoxDefaultContent.fontSize);
    }

    public float getPreviousFontSize() {
        int index = Arrays.binarySearch(fonts, textBoxDefaultContent.fontSize);
        // A missing size gives a negative index, which this maps to 0. With {10, 12, 14}, size 13
        // therefore yields 10, not 12.
        index = index < 1 ? 0 : index - 1;
        textBoxDefaultContent.fontSize = fonts[index];
        return (textBoxDefaultContent.fontSize);
    }

    @Override
    public TextToolView getView(Context context) {
        // The view is created once and then reused, so its padding reflects the border width at
        // creation time.
        if (mTextToolView == null) {
            mTextToolView = new TextboxView(context);
            mTextToolView.updateUnderline();
            // The int cast truncates the border width. For example, width 2 gives 2 + 3 + 3 = 8 on
            // the left and right and 2 + 3 = 5 on the top and bottom.
            mTextToolView.setPadding((int) getBorderWidth() + PADDING_TEXT + PADDING_BORDER, (int) getBorderWidth() + PADDING_BORDER, (int) getBorderWidth() + PADDING_TEXT + PADDING_BORDER, (int) getBorderWidth() + PADDING_BORDER);
        }
        updateVisibility(mTextToolView);
        mTextToolView.updateFontFamily();
        mTextToolView.setTextColor(getColorInt(fixColor(((TextToolContent) properties.content).fontColor)));
        mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextToolContent) properties.content).fontSize);
        ((TextToolContent) properties.content).text = mTextToolView.getText().toString();
        mTextToolView.setTag(this);
        mTextToolView.setSingleLine(false);

        return mTextToolView;
    }

    public void resize(float xRaw, float yRaw, float widthRaw, float heightRaw) {
        // The touch point is clamped to the range 0 to widthRaw and 0 to heightRaw before any edge
        // is moved.
        float x = xRaw < 0 ? 0 : xRaw;
        float y = yRaw < 0 ? 0 : yRaw;
        float x2 = x > widthRaw ? widthRaw : x;
        float y2 = y > heightRaw ? heightRaw : y;

        // Left handles move x and shrink the width by the same amount, and top handles do the same
        // with y and height. Right and bottom handles change only the width or height, by the
        // distance from the current edge to the point.
        if (mPositionScaling == PositionScaling.TOP_LEFT) {
            // When the left edge is already at 0, further leftward drags are ignored.
            if (getX() == 0 && (x2 - getX()) < 0) {
                return;
            }
            // Dragging the top edge down while the box is at or below its minimum height keeps
            // only the horizontal change.
            if (getY() - y2 < 0 && getHeight() <= getMinHeight()) {
                changeSize(x2 - getX(), 0, getX() - x2, 0);
            } else {
                changeSize(x2 - getX(), y2 - getY(), getX() - x2, getY() - y2);
            }

        } else if (mPositionScaling == PositionScaling.TOP_RIGHT) {
            // When the right edge is already at widthRaw, further rightward drags are ignored.
            if (getX() + getWidth() == widthRaw && (x2 - (getX() + getWidth())) > 0) {
                return;
            }
            if (getY() - y2 < 0 && getHeight() <= getMinHeight()) {
                changeSize(0, 0, x2 - (getX() + getWidth()), 0);
            } else {
                changeSize(0, y2 - getY(), x2 - (getX() + getWidth()), getY() - y2);
            }

        } else if (mPositionScaling == PositionScaling.BOTTOM_LEFT) {
            if (getX() == 0 && (x2 - getX()) < 0) {
                return;
            }
            // For example, with y 100 and height 50, dragging to 180 grows the height by 180 - 150
            // = 30.
            changeSize(x2 - getX(), 0, getX() - x2, y2 - (getY() + getHeight()));

        } else if (mPositionScaling == PositionScaling.BOTTOM_RIGHT) {
            if (getX() + getWidth() == widthRaw && (x2 - (getX() + getWidth())) > 0) {
                return;
            }
            changeSize(0, 0, x2 - (getX() + getWidth()), y2 - (getY() + getHeight()));

        } else if (mPositionScaling == PositionScaling.TOP) {
            // The top edge alone stops entirely rather than shrinking past the minimum height.
            if (getY() - y2 < 0 && getHeight() <= getMinHeight()) {
                return;
            }
            changeSize(0, y2 - getY(), 0, getY() - y2);

        } else if (mPositionScaling == PositionScaling.LEFT) {
            if (getX() == 0 && (x2 - getX()) < 0) {
                return;
            }
            changeSize(x2 - getX(), 0, getX() - x2, 0);
        } else if (mPositionScaling == PositionScaling.RIGHT) {
            if (getX() + getWidth() == widthRaw && (x2 - (getX() + getWidth())) > 0) {
                return;
            }
            changeSize(0, 0, x2 - (getX() + getWidth()), 0);

        } else if (mPositionScaling == PositionScaling.BOTTOM) {
            changeSize(0, 0, 0, y2 - (getY() + getHeight()));

        }

    }

    /**
     * Limits a downward move of the top edge so the box keeps its minimum height. With height 80
     * and minimum 30, a dy of 70 becomes 50. When the height is not above the minimum, dy passes
     * through unchanged.
     */
    private float correctDeltaY(float y) {
        if (getHeight() > getMinHeight() && y > getHeight() - (getMinHeight())) {
            return getHeight() - (getMinHeight());
        }
        return y;
    }

    /**
     * The Y shift is clamped, and the height gives back the part of the shift that was cut, so
     * the bottom edge stays put.
     */
    private void changeSize(float dx, float dy, float dsX, float dsY) {
        // resize
        float moveY = correctDeltaY(dy);
        setX(getX() + dx);
        setY(getY() + moveY);
        setWidth(getWidth() + dsX);
        // Continuing that example, dsY is -70 and dy - moveY is 20, so the height becomes 80 - 70
        // + 20 = 30. setWidth and setHeight here also update the shared defaults.
        setHeight(getHeight() + dsY + (dy - moveY));
    }

    @Override
    public float getCorrectX() {
        // X also subtracts the left padding, while Y subtracts only half the border.
        return getX() - getBorderWidth() / 2 - mTextToolView.getPaddingLeft();
    }

    @Override
    public float getCorrectY() {
        return getY() - getBorderWidth() / 2;
    }

    @Override
    public float getCorrectWidth() {
        return getWidth();
    }

    @Override
    public float getCorrectHeight() {
        return getHeight();
    }


    /**
     * Paints the background and border under the text.
     */
    class TextboxView extends TextToolView {
        public static final String TAG = "Textbox";
        Paint paint;

        public TextboxView(Context context) {
            super(context);
            paint = new Paint();
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The shapes are inset by PADDING_TEXT plus half the stroke, so a stroke centered on
            // the edge stays inside the inset. For example, border 4 insets by 3 + 2 = 5 on each
            // side.
            float borderWidthHalf = getBorderWidth() / 2;

            Rect rect = canvas.getClipBounds();
            // The same rectangle is filled with the background first, then stroked with the border
            // color.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getBgColor());
            paint.setStrokeWidth(getBorderWidth());
            canvas.drawRect(rect.left + PADDING_TEXT + borderWidthHalf, rect.top + PADDING_TEXT + borderWidthHalf,
                    rect.right - PADDING_TEXT - borderWidthHalf, rect.bottom - PADDING_TEXT - borderWidthHalf, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getBorderColor());
            paint.setStrokeWidth(getBorderWidth());
            canvas.drawRect(rect.left + PADDING_TEXT + borderWidthHalf, rect.top + PADDING_TEXT + borderWidthHalf, rect.right - PADDING_TEXT - borderWidthHalf,
                    rect.bottom - PADDING_TEXT - borderWidthHalf, paint);

            // The text is drawn last, on top of the fill and border.
            super.onDraw(canvas);
        }

    }

    @Override
    public void updateColor(String color, Context context) {
        // The font color goes to both the shared default and this box's content, and the view's
        // text color is set directly.
        textBoxDefaultContent.color = color;
        if (!hasContent()) {
            createDefaultContent();
        }
        ((TextToolContent)properties.content).fontColor = color;
        mTextToolView.setTextColor(getColorInt(color));
    }

    @Override
    public int getColorFilled() {
        // This reports the shared default color, not this box's content color, and unlike
        // getBgColor it does not call fixColor.
        return Tool.getColorInt(textBoxDefaultContent.color);
    }

    /**
     * Names the eight handles resize can act on: four corners and four edges.
     */
    enum PositionScaling {
        TOP_LEFT,
        TOP,
        TOP_RIGHT,
        LEFT,
        RIGHT,
        BOTTOM_LEFT,
        BOTTOM,
        BOTTOM_RIGHT,

    }
}
