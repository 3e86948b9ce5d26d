/*
 * Models a checkmark element (cross, check or circle) on a page: it builds properties and content
 * from a centre point or a template, grows and shrinks the box in fixed per-subtype steps, and
 * renders through an inner CompoundButton. Content is created on demand whenever a getter or
 * setter finds none, so most methods work before content exists. The static per-subtype settings
 * are shared by every instance: setColor and setHeight write into them and build reads them, so a
 * new mark takes the last colour and height used for its subtype. getView() returns null until
 * getView(Context) has run.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.dratavo.protocol.Id;
import com.dratavo.widget.DrawableHelper;
import com.dratavo.R;

public class CheckmarkTool extends Tool {

    public static final String TYPE = "checkmark";
    public static final String TYPE_X = "x";
    public static final String TYPE_V = "v";
    public static final String TYPE_O = "o";

    /**
     * Exclusive lower bounds checked in changeSize; a step that would reach or cross them is
     * dropped entirely, position included.
     */
    private static final float MIN_WIDTH_X = 2.9f;
    private static final float MIN_HEIGHT_X = 3.0f;
    private static final float MIN_WIDTH_V = 2.9f;
    private static final float MIN_HEIGHT_V = 2.9f;
    private static final float MIN_WIDTH_O = 2.6f;
    private static final float MIN_HEIGHT_O = 3.0f;

    /**
     * Exclusive upper bounds in changeSize; getWidthTypeX and getWidthTypeO also return these
     * widths once height reaches the matching maximum.
     */
    private static final float MAX_WIDTH_X = 87f;
    private static final float MAX_HEIGHT_X = 90f;
    private static final float MAX_WIDTH_V = 87f;
    private static final float MAX_HEIGHT_V = 87f;
    private static final float MAX_WIDTH_O = 78f;
    private static final float MAX_HEIGHT_O = 90f;

    /**
     * Per-step size changes for increaseTool and decreaseTool; the width/height step ratio also
     * sets the slope of the width formulas below.
     */
    private static final float HEIGHT_DELTA_X = 3.0f;
    private static final float HEIGHT_DELTA_V = 2.9f;
    private static final float HEIGHT_DELTA_O = 3.0f;

    private static final float WIDTH_DELTA_X = 2.9f;
    private static final float WIDTH_DELTA_V = 2.9f;
    private static final float WIDTH_DELTA_O = 2.6f;

    /**
     * Six-digit hex colour strings without a leading hash.
     */
    public static final String BLACK = "000000";
    public static final String RED = "FF0000";
    public static final String WHITE = "FFFFFF";
    public static final String BLUE = "0000FF";

    /**
     * Shared mutable defaults, one per subtype; their fields stay null and 0 until setColor or
     * setHeight writes them, so a build before that gives a null colour and height 0, which for x
     * and o yields width 0.
     */
    public static CheckmarkToolSetting defaultContentX = new CheckmarkToolSetting();
    public static CheckmarkToolSetting defaultContentO = new CheckmarkToolSetting();
    public static CheckmarkToolSetting defaultContentV = new CheckmarkToolSetting();

    /**
     * Instance fields, not constants: getView uses the subtype value when none is set, and
     * getColor uses the colour value when content is missing.
     */
    public String SUBTYPE_DEFAULT_VALUE = TYPE_X;
    public String COLOR_DEFAULT_VALUE = BLACK;

    private CheckmarkToolProperties properties;
    private CheckmarkView mCheckmarkView;

    public CheckmarkTool(CheckmarkToolProperties properties) {
        this.properties = properties;
        // Type is forced to checkmark whatever the caller set.
        this.properties.type = TYPE;
    }

    /**
     * Treats x and y as the centre of the new mark and clamps the top-left corner at 0. Example
     * for subtype x with default height 30: width = 87 - ((90 - 30) / 3) * 2.9 = 29; a tap at (10,
     * 50) gives x = max(0, 10 - 14.5) = 0 and y = max(0, 50 - 15) = 35.
     */
    public static CheckmarkTool build(float x, float y, String type, int page) {
        CheckmarkToolProperties properties = new CheckmarkToolProperties();
        properties.element = new Id(0L);
        properties.type = TYPE;
        properties.pageId = page;
        properties.subType = type;
        properties.createNewContent();
        CheckMarkToolContent content = properties.getContent();
        CheckmarkToolSetting defaultContent = getDefaultSetting(type);
        content.color = defaultContent.color;
        // Width is derived from the stored default height; the default width field is not read.
        content.width = getWidth(defaultContent.height, type);
        content.checked = true;
        content.height = defaultContent.height;
        content.x = Math.max(0, x - content.width / 2);
        content.y = Math.max(0, y - content.height / 2);
        properties.subType = type;
        CheckmarkTool checkmarkTool = new CheckmarkTool(properties);
        // The tool id is built from the element id set above.
        checkmarkTool.id = new Id(properties.element);
        return checkmarkTool;
    }

    /**
     * Rebuilds content geometry and colour from the template, treating template x and y as the
     * centre as build does; the template must be non-null. The checked flag is left untouched.
     */
    public static void fill(CheckmarkTool checkmarkTool) {
        if (!checkmarkTool.hasContent()) {
            checkmarkTool.properties.createNewContent();
        }
        CheckMarkToolContent content = checkmarkTool.properties.getContent();
        content.color = checkmarkTool.properties.template.color;
        content.width = getWidth(checkmarkTool.properties.template.height, checkmarkTool.properties.subType);
        content.height = checkmarkTool.properties.template.height;
        content.x = Math.max(0, checkmarkTool.properties.template.x - content.width / 2);
        content.y = Math.max(0, checkmarkTool.properties.template.y - content.height / 2);
    }

    public static CheckmarkToolSetting getDefaultSetting(String subtype) {
        // A null subtype makes the String switch throw NullPointerException; any value other than
        // x or v gets the circle defaults.
        switch (subtype) {
            case TYPE_X:
                return defaultContentX;
            case TYPE_V:
                return defaultContentV;
            default:
                return defaultContentO;
        }
    }

    @Override
    public CheckmarkToolProperties getProperties() {
        return properties;
    }

    @Override
    public View getView(Context context) {
        // Fills in a missing subtype before the view compares against it.
        if (getSubtype() == null) {
            getProperties().subType = SUBTYPE_DEFAULT_VALUE;
        }

        // One view per tool, created on first call and then reused; each call refreshes its
        // checked state, drawable and tag.
        if (mCheckmarkView == null) {
            mCheckmarkView = new CheckmarkView(context);
        }
        mCheckmarkView.setChecked(isChecked());
        mCheckmarkView.updateSubtypeAndColor(context);
        mCheckmarkView.setTag(this);
        return mCheckmarkView;
    }

    @Override
    public View getView() {
        return mCheckmarkView;
    }

    /**
     * Returns the template colour unless it is empty or the literal "undefined", then the content
     * colour, then the black default. With no content it first creates content set to the default
     * colour.
     */
    public String getColor() {
        if (getProperties().getTemplate() != null && !TextUtils.isEmpty(getProperties().getTemplate().color) && !"undefined".equals(getProperties().getTemplate().color)) {
            return getProperties().getTemplate().color;
        }

        if (!hasContent()) {
            getProperties().createNewContent();
            getProperties().getContent().color = COLOR_DEFAULT_VALUE;
        }

        if (getProperties().getContent().color != null) {
            return getProperties().getContent().color;
        }

        return COLOR_DEFAULT_VALUE;
    }

    public void setColor(String color, Context context) {
        // Also updates the shared default for this subtype, so the next mark built for it uses
        // this colour; getSubtype must not be null here.
        getDefaultSetting(getSubtype()).color = color;
        if (!hasContent()) {
            getProperties().createNewContent();
        }
        getProperties().getContent().color = color;

        if (mCheckmarkView != null) {
            mCheckmarkView.updateSubtypeAndColor(context);
        }
    }

    /**
     * Copies template colour and box into content, then reads template.initial as a number where
     * any value above 0 means checked; "1" checks, "0" unchecks, and non-digit text is ignored.
     * Content already exists by the time setChecked runs, so it does not call back into this
     * method.
     */
    public void createDefaultContent() {
        if (!hasContent()) {
            getProperties().createNewContent();
        }
        CheckMarkToolContent Content = getProperties().getContent();
        CheckmarkToolTemplate template = getProperties().getTemplate();
        if (template != null) {
            Content.color = template.color;
            Content.x = template.x;
            Content.y = template.y;
            Content.width = template.width;
            Content.height = template.height;

            // Aspect ratio outside 0.5..1.5 triggers one shrink step. The step shrinks around the
            // centre, so the template's far edges serve as the page bounds normalize keeps it in.
            if (1.5 < Content.width / Content.height || Content.width / Content.height < 0.5) {
                decreaseTool(Content.x + Content.width, Content.y + Content.height);
            }
        }
        // isDigitsOnly rules out signs and other text, but a digit string beyond int range still
        // makes parseInt throw NumberFormatException.
        if (template != null && !TextUtils.isEmpty(template.initial) && TextUtils.isDigitsOnly(template.initial)) {
            setChecked((Integer.parseInt(template.initial) > 0));
        }
        if (mCheckmarkView != null) {
            mCheckmarkView.invalidate();
        }
    }

    /**
     * Returns null when there is no template.
     */
    public String getRadiogroup() {
        if (getProperties().getTemplate() != null) {
            return getProperties().getTemplate().radioGroup;
        }
        return null;
    }

    /**
     * Reports unchecked without creating content.
     */
    public boolean isChecked() {
        if (!hasContent()) {
            return false;
        }
        return getProperties().getContent().checked;
    }

    /**
     * Sets isFilled, and creates content from the template first when none exists so the flag
     * lands on a filled content object.
     */
    public void setChecked(boolean checked) {
        isFilled = true;
        if (!hasContent()) {
            createDefaultContent();
        }
        getProperties().getContent().checked = checked;
    }

    /**
     * Any subtype other than v or o, null included, uses the x formula.
     */
    public static float getWidth(float h, String type) {
        if (TYPE_V.equals(type)) {
            return getWidthTypeV(h);
        } else if (TYPE_O.equals(type)) {
            return getWidthTypeO(h);
        } else {
            // x
            return getWidthTypeX(h);
        }
    }

    /**
     * A v mark is square.
     */
    private static float getWidthTypeV(float h) {
        return h;
    }

    /**
     * Width falls linearly by 2.9 for every 3.0 of height below 90; height 60 gives 87 - (30 / 3)
     * * 2.9 = 58.
     */
    private static float getWidthTypeX(float h) {
        if (h >= MAX_HEIGHT_X) {
            return MAX_WIDTH_X;
        } else {
            return MAX_WIDTH_X - (((MAX_HEIGHT_X - h) / HEIGHT_DELTA_X) * WIDTH_DELTA_X);
        }
    }

    /**
     * Width falls linearly by 2.6 for every 3.0 of height below 90; height 60 gives 78 - (30 / 3)
     * * 2.6 = 52.
     */
    private static float getWidthTypeO(float h) {
        if (h >= MAX_HEIGHT_O) {
            return MAX_WIDTH_O;
        } else {
            return MAX_WIDTH_O - (((MAX_HEIGHT_O - h) / HEIGHT_DELTA_O) * WIDTH_DELTA_O);
        }
    }

    @Override
    public void increaseTool(float pageX, float pageY) {
        if (TYPE_X.equals(getSubtype())) {
            changeSize(WIDTH_DELTA_X, HEIGHT_DELTA_X, pageX, pageY);
        } else if (TYPE_V.equals(getSubtype())) {
            changeSize(WIDTH_DELTA_V, HEIGHT_DELTA_V, pageX, pageY);
        } else if (TYPE_O.equals(getSubtype())) {
            changeSize(WIDTH_DELTA_O, HEIGHT_DELTA_O, pageX, pageY);
        }
    }

    @Override
    public void decreaseTool(float pageX, float pageY) {
        if (TYPE_X.equals(getSubtype())) {
            changeSize(-WIDTH_DELTA_X, -HEIGHT_DELTA_X, pageX, pageY);
        } else if (TYPE_V.equals(getSubtype())) {
            changeSize(-WIDTH_DELTA_V, -HEIGHT_DELTA_V, pageX, pageY);
        } else if (TYPE_O.equals(getSubtype())) {
            changeSize(-WIDTH_DELTA_O, -HEIGHT_DELTA_O, pageX, pageY);
        }
    }

    /**
     * pageWidth and pageHeight are the page bounds. The new origin normally moves by half the
     * delta, so the box grows or shrinks about its centre; when growing within one step of an
     * edge, or already past the right or bottom edge, the box is pinned to that edge instead.
     * Example for x at (10, 10), 29 by 30, on a 600 by 800 page: growing takes the last branch and
     * gives (8.55, 8.5) with size 31.9 by 33.
     */
    private void changeSize(float deltaWidth, float deltaHeight, float pageWidth, float pageHeight) {
        float x;
        float y;

        // Every branch but the last requires positive deltas, so shrinking always takes the
        // centred branch.
        if (getX() < deltaWidth && getY() < deltaHeight && deltaWidth > 0 && deltaHeight > 0) {
            x = 0;
            y = 0;
        } else if (getX() + getWidth() > pageWidth && getY() < deltaHeight && deltaWidth > 0 && deltaHeight > 0) {
            x = pageWidth - getWidth() - deltaWidth;
            y = 0;
        } else if (getX() < deltaWidth && getY() + getHeight() > pageHeight && deltaWidth > 0 && deltaHeight > 0) {
            x = 0;
            y = pageHeight - getHeight() - deltaHeight;
        } else if (getX() + getWidth() > pageWidth && getY() + getHeight() > pageHeight && deltaWidth > 0 && deltaHeight > 0) {
            x = pageWidth - getWidth() - deltaWidth;
            y = pageHeight - getHeight() - deltaHeight;
        } else if (getX() + getWidth() > pageWidth && deltaWidth > 0 && deltaHeight > 0) {
            x = pageWidth - getWidth() - deltaWidth;
            y = getY() - deltaHeight / 2;
        } else if (getX() < deltaWidth && deltaWidth > 0 && deltaHeight > 0) {
            x = 0;
            y = getY() - deltaHeight / 2;
        } else if (getY() < deltaHeight && deltaWidth > 0 && deltaHeight > 0) {
            x = getX() - deltaWidth / 2;
            y = 0;
        } else if (getY() + getHeight() > pageHeight && deltaWidth > 0 && deltaHeight > 0) {
            x = getX() - deltaWidth / 2;
            y = pageHeight - getHeight() - deltaHeight;
        } else {
            x = getX() - deltaWidth / 2;
            y = getY() - deltaHeight / 2;
        }

        // The box changes only when the new size lies strictly inside this subtype's bounds;
        // otherwise position and size stay as they were.
        float width = getWidth() + deltaWidth;
        float height = getHeight() + deltaHeight;

        if (TYPE_X.equals(getSubtype())) {
            if (width < MAX_WIDTH_X && width > MIN_WIDTH_X && height < MAX_HEIGHT_X && height > MIN_HEIGHT_X) {
                setX(x);
                setY(y);
                setWidth(width);
                setHeight(height);
                // The page size is truncated to int before normalize.
                normalize((int) pageWidth, (int) pageHeight);
            }
        } else if (TYPE_V.equals(getSubtype())) {
            if (width < MAX_WIDTH_V && width > MIN_WIDTH_V && height < MAX_HEIGHT_V && height > MIN_HEIGHT_V) {
                setX(x);
                setY(y);
                setWidth(width);
                setHeight(height);
                normalize((int) pageWidth, (int) pageHeight);
            }
        } else if (TYPE_O.equals(getSubtype())) {
            if (width < MAX_WIDTH_O && width > MIN_WIDTH_O && height < MAX_HEIGHT_O && height > MIN_HEIGHT_O) {
                setX(x);
                setY(y);
                setWidth(width);
                setHeight(height);
                normalize((int) pageWidth, (int) pageHeight);
            }
        }
    }

    /**
     * Every height change, from resizing or elsewhere, also becomes the shared default height for
     * this subtype, which later builds read.
     */
    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        getDefaultSetting(getSubtype()).height = height;
    }

    /**
     * Reads the content colour directly, ignoring any template colour, so content must exist.
     */
    @Override
    public int getColorFilled() {
        return Tool.getColorInt(properties.content.color);
    }

    /**
     * Compares against getColor, which prefers the template colour and may create content, before
     * calling setColor.
     */
    @Override
    public void updateColor(String color, Context context) {
        if (getColor().equals(color)) {
            return;
        }

        setColor(color, context);
    }

    /**
     * Inner, not static, so the view reads the owning tool's subtype, colour and checked state.
     */
    public class CheckmarkView extends CompoundButton {

        public static final String TAG = "Checkmark";
        private Paint mPaint;

        public CheckmarkView(Context context) {
            super(context);
            mPaint = ToolHelper.createBorderPaint(context);
            setChecked(CheckmarkTool.this.isChecked());
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The focus border is drawn only for tools that are not fillable.
            if (this.hasFocus() && !isFillable()) {
                ToolHelper.drawBorder(canvas, mPaint);
            }
        }

        /**
         * A fillable, unchecked mark gets a transparent background and draws nothing; otherwise
         * the drawable is chosen by subtype, with any value other than x or v giving the circle,
         * and tinted with getColor.
         */
        private void updateSubtypeAndColor(Context context) {
            int resId;
            if (isFillable() && !isChecked()) {
                setBackgroundResource(android.R.color.transparent);
                return;
            }

            if (TYPE_X.equals(getSubtype())) {
                resId = R.drawable.ic_svg_cross;
            } else if (TYPE_V.equals(getSubtype())) {
                resId = R.drawable.ic_svg_check;
            } else {
                resId = R.drawable.ic_svg_circle;
            }
            Drawable drawable = DrawableHelper.withContext(context)
                    .withColor(getColor()).withDrawable(resId).tint().get();
            // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }

        /**
         * super is never called, so CompoundButton's own click and toggle handling never runs from
         * touches; the event counts as consumed only while the view has focus.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return this.hasFocus();
        }
    }
}
