/*
 * A resizable, bordered multiline text box tool. build creates its properties from the static
 * textBoxDefaultContent, getView creates the editing view once and syncs font, color and text with
 * the content, and TextboxView paints the background and border inset behind the text. resize
 * clamps the pointer to the page and turns the grabbed handle into position and size deltas, which
 * changeSize applies to both the model and the view's layout. Most style setters and the width and
 * height setters write into the shared defaults, so later boxes start with the last values used.
 * Methods that touch mTextToolView expect getView to have been called first.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;

import app.model.LocalIdentity;
import app.model.Snapshotable;
import app.resourceids2.ResourceIds;

import java.util.Arrays;

public class TextboxTool extends AbstractMultilineTextTool {
    public static final String TYPE = "textbox";
    public static final String TAG = "Textbox";

    /**
     * Space in pixels between the view edge and the painted border, used in both view padding and
     * onDraw.
     */
    public static final int PADDING_BORDER = 3;
    /**
     * Extra horizontal space between the border and the text; it is added to the left and right
     * padding only.
     */
    public static final int PADDING_TEXT = 3;

    public static final int INDENT_SCALING = 40;

    /**
     * Shared by all text boxes: build copies from it, and the font size steppers and the style,
     * width and height setters write back into it.
     */
    public static TextboxToolSetting textBoxDefaultContent = new TextboxToolSetting();

    enum ResizeHandle {
        TOP_LEFT, TOP, TOP_RIGHT, LEFT, RIGHT, BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT
    }

    /**
     * The handle being dragged; when it is null, resize does nothing after clamping.
     */
    private ResizeHandle mPositionScaling;

    public TextboxTool(TextboxProperties data){
        super(data);
        data.type = TYPE;
    }

    /**
     * Pending local id 0, then refresh creates empty content before the defaults are copied in.
     * The box is centred on the tap point: with the default 130 by 150 size, a tap at (200, 300)
     * gives x 135 and y 225.
     */
    public static TextboxTool build(float x, float y, int pageId) {
        final TextboxProperties props = new TextboxProperties();

        props.element = new LocalIdentity(0L);
        props.type = TextboxTool.TYPE;
        props.pageId = pageId;
        props.refresh();

        final TextContent content = props.getContent();

        content.bold = textBoxDefaultContent.bold;
        content.fontColor = textBoxDefaultContent.color;
        content.borderColor = textBoxDefaultContent.borderColor;
        content.fontFamily = textBoxDefaultContent.fontFamily;
        content.fontSize = textBoxDefaultContent.fontSize;
        content.italic = textBoxDefaultContent.italic;
        content.underline = textBoxDefaultContent.underline;
        content.height = textBoxDefaultContent.height;
        content.width = textBoxDefaultContent.width;
        content.x = x - content.width / 2;
        content.y = y - content.height / 2;
        content.borderLineWidth = textBoxDefaultContent.borderLineWidth;
        content.bgColor = textBoxDefaultContent.bgColor;

        TextboxTool tool = new TextboxTool(props);
        // The tool's id copies the identity object set on the properties above.
        tool.id = new LocalIdentity(props.element);
        return tool;
    }

    /**
     * Shifts left by half the border stroke and the view's left padding, so mTextToolView must
     * exist.
     */
    @Override
    public float getCorrectX() {
        return getX() - (getBorderWidth() / 2f) - mTextToolView.getPaddingLeft();
    }

    /**
     * Only half the border stroke is removed vertically; unlike X, no padding is subtracted.
     */
    @Override
    public float getCorrectY() {
        return getY() -
                (getBorderWidth() / 2f);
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
     * fonts must be sorted for binarySearch. A size found before the end steps up one, and the
     * last size stays put. A missing size returns -(insertion point) - 1, the increment makes it
     * -(insertion point), and the absolute value, capped at the last index, picks the first larger
     * size: with fonts {10, 12, 14} and 13, the search gives -3, then -2, then index 2, so 14. The
     * result is also stored as the new default.
     */
    @Override
    public float getNextFontSize() {
        int currentIdx = Arrays.binarySearch(fonts, textBoxDefaultContent.fontSize);
        if (currentIdx >= fonts.length - 1) {
            currentIdx = fonts.length - 1;
        } else {
            currentIdx++;
        }
        if (currentIdx < 0) {
            currentIdx = Math.min(Math.abs(currentIdx), fonts.length - 1);
        }
        textBoxDefaultContent.fontSize = fonts[currentIdx];
        return textBoxDefaultContent.fontSize;
    }

    /**
     * A found size above index 0 steps down one. Index 0 or any missing size falls to fonts[0], so
     * with fonts {10, 12, 14} a current 13 gives 10, not 12.
     */
    @Override
    public float getPreviousFontSize() {
        int currentIdx = Arrays.binarySearch(fonts, textBoxDefaultContent.fontSize);
        if (currentIdx < 1) {
            currentIdx = 0;
        } else {
            currentIdx--;
        }
        textBoxDefaultContent.fontSize = fonts[currentIdx];
        return textBoxDefaultContent.fontSize;
    }

    @Override
    public EditTextView getView(Context ctx) {
        // Only the first call creates the view, sets its padding and sets its background resource;
        // later calls just refresh style and text.
        if (null == mTextToolView) {
            mTextToolView = new TextboxView(ctx);
            mTextToolView.applyUnderlineSpans();
            // The border width is truncated to int. With border 2 the padding is 8 on the left and
            // right (3 + 3 + 2) and 5 on the top and bottom (3 + 2).
            mTextToolView.setPadding(PADDING_BORDER + PADDING_TEXT + (int)getBorderWidth(), PADDING_BORDER + (int)getBorderWidth(),
                    PADDING_BORDER + PADDING_TEXT + (int)getBorderWidth(), PADDING_BORDER + (int)getBorderWidth());
            mTextToolView.setBackgroundResource(ResourceIds.textboxBackground);
        }
        mTextToolView.setGravity(Gravity.TOP | Gravity.NO_GRAVITY);
        updateVisibility(mTextToolView);
        mTextToolView.updateTypeface();
        mTextToolView.setTextColor(BaseTool.getColorInt(BaseTool.fixColor(properties.content.fontColor)));
        mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, properties.content.fontSize);

        // Copies the view's current text into the model, so the content follows what was typed.
        properties.content.text = mTextToolView.getText().toString();
        mTextToolView.setTag(this);
        mTextToolView.setSingleLine(false);

        return mTextToolView;
    }

    /**
     * Paints a filled background and then a border rectangle before the text is drawn.
     */
    class TextboxView extends EditTextView {
        Paint paint = new Paint();

        public TextboxView(Context ctx) {
            super(ctx);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Insetting by PADDING_BORDER plus half the stroke keeps the whole stroke inside the
            // clip. With border 2 and bounds 0 to 100, the rectangle spans 4 to 96 and its stroke
            // covers 3 to 5 and 95 to 97.
            float rectStroke = getBorderWidth() / 2f;
            Rect background = canvas.getClipBounds();

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getBgColor());
            paint.setStrokeWidth(getBorderWidth());
            canvas.drawRect(background.left + PADDING_BORDER + rectStroke,
                    background.top + PADDING_BORDER + rectStroke,
                    background.right - PADDING_BORDER - rectStroke, background.bottom - PADDING_BORDER - rectStroke, paint);

            // Same rectangle as the fill, drawn as an outline in the border color over it.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getBorderColor());
            paint.setStrokeWidth(getBorderWidth());
            canvas.drawRect(background.left + PADDING_BORDER + rectStroke,
                    background.top + PADDING_BORDER + rectStroke,
                    background.right - PADDING_BORDER - rectStroke, background.bottom - PADDING_BORDER - rectStroke,
                    paint);
            // Text is drawn last so it appears above the fill and border.
            super.onDraw(canvas);
        }
    }

    /**
     * Read from this box's content, not from the shared defaults.
     */
    public float getBorderWidth() {
        return properties.content.borderLineWidth;
    }

    public int getBorderColor() {
        return BaseTool.getColorInt(BaseTool.fixColor(properties.content.borderColor));
    }

    public int getBgColor() {
        return BaseTool.getColorInt(BaseTool.fixColor(properties.content.bgColor));
    }

    /**
     * Saves the shared defaults under TextboxToolSetting.SETTINGS_ID.
     */
    @Override
    public Snapshotable.Snapshot getDefaultsForSaving() {
        return textBoxDefaultContent.saveContent(TextboxToolSetting.SETTINGS_ID);
    }

    /**
     * Passes height minus y, truncated to int, to the inherited getMinHeight overload.
     */
    private float getMinHeight() {
        return getMinHeight((int)(getHeight() - getY()));
    }

    /**
     * Uses the shared default color, not this box's font color.
     */
    @Override
    public int getColorFilled() {
        return BaseTool.getColorInt(textBoxDefaultContent.color);
    }

    /**
     * The default setters change only the shared defaults used by later boxes; this box's content
     * is not touched here.
     */
    @Override
    protected void setDefaultBold(boolean bold) {
        textBoxDefaultContent.bold = bold;
    }

    @Override
    protected void setDefaultItalic(boolean italic) {
        textBoxDefaultContent.italic = italic;
    }

    @Override
    protected void setDefaultUnderline(boolean underline) {
        textBoxDefaultContent.underline = underline;
    }

    @Override
    protected void setDefaultFontFamily(String fontFamily) {
        textBoxDefaultContent.fontFamily = fontFamily;
    }

    @Override
    protected void setDefaultFontSize(float fontSize) {
        textBoxDefaultContent.fontSize = fontSize;
    }

    @Override
    public void setDefaultColor(String color) {
        textBoxDefaultContent.color = color;
    }

    /**
     * Resizing also makes this width the default for new boxes.
     */
    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        textBoxDefaultContent.width = width;
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        textBoxDefaultContent.height = height;
    }

    /**
     * Creates content when it is missing, then changes only this box's border width; the shared
     * defaults and the view are left as they are.
     */
    public void setBorderWidth(float borderWidth) {
        if (null == properties.content) {
            createDefaultContent();
        }
        properties.content.borderLineWidth = borderWidth;
    }

    /**
     * Updates both the shared default and this box, then redraws the view.
     */
    public void setBorderColor(String color) {
        textBoxDefaultContent.borderColor = color;
        if (null == properties.content) {
            createDefaultContent();
        }
        properties.content.borderColor = color;

        mTextToolView.invalidate();
    }

    /**
     * Updates both the shared default and this box, then redraws so onDraw picks up the new fill.
     */
    public void setBgColor(String color) {
        textBoxDefaultContent.bgColor = color;
        if (null == properties.content) {
            createDefaultContent();
        }
        properties.content.bgColor = color;

        mTextToolView.invalidate();
    }

    /**
     * Sets the default color, this box's font color and the view's text color.
     */
    @Override
    public void updateColor(String color, Context ctx) {
        textBoxDefaultContent.color = color;
        if (!hasContent()) {
            createDefaultContent();
        }
        properties.content.fontColor = color;

        mTextToolView.setTextColor(BaseTool.getColorInt(color));
    }

    /**
     * The pointer is first clamped to the page. Left-side handles move x by dx and change width by
     * -dx, so the right edge stays put, and right-side handles change width only. For example,
     * TOP_LEFT on a box at (50, 40) dragged to (30, 20) calls changeSize(-20, -20, 20, 20), moving
     * the corner and growing both sides by 20.
     */
    public void resize(float currentX, float currentY, float pageWidth, float pageHeight) {
        if (currentX < 0) currentX = 0;
        if (currentY < 0) currentY = 0;
        if (currentX > pageWidth) currentX = pageWidth;
        if (currentY > pageHeight) currentY = pageHeight;

        // no handle grabbed, nothing to resize
        if (mPositionScaling == null) return;

        switch (mPositionScaling) {
            case TOP_LEFT:
                // A box already at the left page edge ignores a further leftward drag.
                if (getX() == 0 && currentX - getX() < 0) break;
                // Dragging the top edge down while height is at or below the minimum keeps the
                // horizontal part of the drag and drops the vertical part.
                if (getY() - currentY < 0 && getHeight() <= getMinHeight()) {
                    changeSize(currentX - getX(), 0,
                            getX() - currentX, 0);
                } else {
                    changeSize(currentX - getX(), currentY - getY(),
                            getX() - currentX, getY() - currentY);
                }
                break;
            case TOP:
                if (getY() - currentY < 0 && getHeight() <= getMinHeight()) break;
                changeSize(0, currentY - getY(), 0, getY() - currentY);
                break;
            case TOP_RIGHT:
                // A box whose right edge is already on the page edge ignores a further rightward
                // drag.
                if (getX() + getWidth() == pageWidth && currentX - (getX() + getWidth()) > 0) {
                    break;
                }
                if (getY() - currentY < 0 && getHeight() <= getMinHeight()) {
                    changeSize(0, 0,
                            currentX - (getX() + getWidth()), 0);
                } else {
                    changeSize(0, currentY - getY(),
                            currentX - (getX() + getWidth()), getY() - currentY);
                }
                break;
            case LEFT:
                if (getX() == 0 && currentX - getX() < 0) break;
                changeSize(currentX - getX(), 0, getX() - currentX, 0);
                break;
            case RIGHT:
                if (getX() + getWidth() == pageWidth && currentX - (getX() + getWidth()) > 0) {
                    break;
                }
                changeSize(0, 0,
                        currentX - (getX() + getWidth()), 0);
                break;
            case BOTTOM_LEFT:
                if (getX() == 0 && currentX - getX() < 0) break;
                changeSize(currentX - getX(), 0,
                        getX() - currentX, currentY - (getY() + getHeight()));
                break;
            // No minimum height check here; a bottom drag above the top can make the height zero
            // or negative.
            case BOTTOM:
                changeSize(0, 0,
                        0, currentY - (getY() + getHeight()));
                break;
            case BOTTOM_RIGHT:
                if (getX() + getWidth() == pageWidth && currentX - (getX() + getWidth()) > 0) {
                    break;
                }
                changeSize(0, 0,
                        currentX - (getX() + getWidth()), currentY - (getY() + getHeight()));
                break;
        }
    }

    /**
     * Moves the box by (x, y) and grows it by the given deltas.
     *
     * @param w_diff width diff
     * @param h_diff height diff
     */
    private void changeSize(float x, float y, float w_diff, float h_diff) {
        // y is the requested top move and w_diff and h_diff are the size changes. The capped move
        // keeps the height at or above the minimum. The part of y that was cut off is added back
        // to the height, so for a top-edge drag the bottom edge stays fixed: with height 100,
        // minimum 60 and a 50 px downward drag, y becomes 40 and the height becomes 100 - 50 + 10
        // = 60.
        float yDiffCorrected = correctDeltaY(y);

        setX(getX() + x);
        setY(getY() + yDiffCorrected);
        // setWidth and setHeight are the overrides that also update the shared defaults.
        setWidth(getWidth() + w_diff);
        setHeight(getHeight() + h_diff + (y - yDiffCorrected));

        // The view's layout params must already exist; the view is kept the same size and position
        // as the model.
        mTextToolView.getLayoutParams().width = (int)getWidth();
        mTextToolView.getLayoutParams().height = (int)getHeight();
        mTextToolView.setX(getX());
        mTextToolView.setY(getY());
        mTextToolView.requestLayout();
    }

    /**
     * A downward move larger than the room above the minimum is capped at height minus minimum.
     * When the height is already at or below the minimum, the move passes through unchanged.
     */
    private float correctDeltaY(float yDiff) {
        if (getHeight() > getMinHeight() && yDiff > getHeight() - getMinHeight()) {
            return getHeight() - getMinHeight();
        }
        return yDiff;
    }
}
