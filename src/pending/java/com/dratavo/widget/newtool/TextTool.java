/*
 * Drives one text element on a page: it builds the element's properties, creates its Android text
 * view and keeps position, font size and layout in step as the element is filled, resized, moved
 * or normalized. build creates a new element from the shared defaultContent styling at a tap
 * point. getView creates the view once into mTextToolView and then reapplies styling and template
 * layout on each call. setSize, moveTool and normalize rewrite the content x and y so the text
 * stays anchored and inside the page. The class also turns loose date patterns into
 * SimpleDateFormat instances and lists dropdown labels.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dratavo.protocol.Id;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TextTool extends AbstractTextTool {

    /**
     * Type and subtype strings for properties; build writes TYPE "text" and SUBTYPE "none".
     */
    public static final String TYPE_DROPDOWN = "dropdown";
    public static final String TYPE_FORMULA = "formula";
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_DATE = "date";
    public static final String TYPE = "text";
    public static final String SUBTYPE = "none";
    public static final String TYPE_NONE = "none";
    /**
     * Assigned by build as the width of each newly built element.
     */
    public static final float WIDTH = -1;
    public static final String EMPTY_TEXT = "";
    /**
     * Placeholder measured by updateMinWidth, so an empty element keeps the width of one
     * character.
     */
    public static final String MEASURE_EMPTY_TEXT = "0";
    private final String TAG = "TextTool";
    /**
     * Fallback for an empty or rejected pattern in getDateFormater, and the source of
     * getDefaultDateFormat.
     */
    private static DateFormat
            dateFormater = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    /**
     * Pattern used by getDate and the instance getDateFormater; null or empty falls back to
     * dateFormater.
     */
    public String dateFormat;
    /**
     * Width measured for the placeholder while the text is empty; 0 means it is not measured or
     * the text is not empty.
     */
    int mMinWidth = 0;

    public TextTool(TextToolProperties properties) {
        super(properties);
    }

    /**
     * Styling comes from the static defaultContent, which setSize updates, so a new element starts
     * at the last size chosen. The element id is built from Id 0.
     */
    public static TextTool build(float x, float y, int pageId, Context context) {
        final TextToolProperties properties = new TextToolProperties();
        properties.element = new Id(0L);
        properties.type = TYPE;
        properties.subType = SUBTYPE;
        properties.pageId = pageId;

        properties.createNewContent();

        TextToolContent textToolContent = properties.getContent();
        textToolContent.bold = defaultContent.bold;
        textToolContent.fontColor = defaultContent.fontColor;
        textToolContent.fontFamily = defaultContent.fontFamily;
        textToolContent.fontSize = defaultContent.fontSize;
        textToolContent.italic = defaultContent.italic;
        textToolContent.underline = defaultContent.underline;
        textToolContent.width = WIDTH;
        textToolContent.x = x;
        textToolContent.y = y;
        TextTool textTool = new TextTool(properties);
        textToolContent.text = EMPTY_TEXT;

        textTool.id = new Id(properties.element);

        // getView applies the font and padding, so the measurement below reflects the default
        // styling.
        TextToolView textToolView = textTool.getView(context);

        // An AT_MOST spec of 65536 lets the view take its natural size without a parent
        // constraint.
        final int w = View.MeasureSpec.makeMeasureSpec(1 << 16, View.MeasureSpec.AT_MOST);
        final int h = View.MeasureSpec.makeMeasureSpec(1 << 16, View.MeasureSpec.AT_MOST);

        textToolView.measure(w, h);

        int measuredWidth = textToolView.getMeasuredWidth();
        // Centres the element on the tap point: x = 300 with a measured width of 80 gives 300 - 40
        // = 260. Near the left edge, x = 20 gives max(0, -20) = 0. Subtracting the baseline puts
        // the text baseline on the tap y.
        textToolContent.x = Math.max(0, x - measuredWidth / 2);
        //get text view size and place x,y to center
        textToolContent.y = y - textToolView.getBaseline();
        return textTool;
    }

    @Override
    public int getColorFilled() {
        return 0;
    }

    /**
     * Makes sure content exists, then, only when a template is attached, overwrites styling,
     * position, size, character limit, arrangement and text from it. A null or empty initial value
     * gives "". Without a template the content is left as it is.
     */
    @Override
    public void createDefaultContent() {
        if (!hasContent()) {
            getProperties().createNewContent();
        }
        TextToolContent content = getProperties().getContent();
        TextToolTemplate template = getProperties().getTemplate();
        if (template != null) {
            content.fontFamily = template.fontFamily;
            content.fontSize = template.fontSize;
            content.fontColor = template.fontColor;
            content.bold = template.bold;
            content.italic = template.italic;
            content.underline = template.underline;
            content.x = template.x;
            content.y = template.y;
            content.width = template.width;
            content.height = template.height;
            content.maxChars = template.maxChars;
            content.arrangement = template.arrangement;
            content.text = TextUtils.isEmpty(template.initial) ? "" : template.initial;
        }
        if (mTextToolView != null) {
            mTextToolView.invalidate();
        }
    }

    /**
     * The view is created only on the first call. Each later call reapplies editability, padding,
     * line mode, the IME action, visibility, case, font, colour and size, and for fillable
     * elements the template's width, height, gravity and line limit.
     */
    @Override
    public AbstractTextTool.TextToolView getView(final Context context) {
        if (mTextToolView == null) {
            if (!hasContent()) {
                createDefaultContent();
            }
            mTextToolView = new TextToolView(context);
            // When applyTextSpan returns false, the underline is applied by its own call.
            if (!applyTextSpan(this, mTextToolView)) {
                mTextToolView.updateUnderline();
            }
        }

        // Formula elements are made read-only; nothing in this method turns editing back on.
        if (this.isFormula()) {
            mTextToolView.setEditable(false);
        }

        if (!isFillable() && hasContent()) {
            // Side padding is 20% of the font size, truncated: a 24 px font gives 4.8, so 4 px.
            int padding = (int) (getFontSize() * 0.2f);
            mTextToolView.setPadding(padding, 0, padding, 0);
            // Date tools are held to one line, while other non-fillable text may wrap.
            if (!(this instanceof TextDateTool)) {
                mTextToolView.setSingleLine(false);
            } else {
                mTextToolView.setLines(1);
            }
        } else {
            mTextToolView.setPadding(0, 0, 0, 0);
        }

        mTextToolView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        updateVisibility(mTextToolView);
        mTextToolView.updateLowerCase();
        mTextToolView.updateFontFamily();
        if (hasContent()) {
            // The colour string "undefined" is replaced by "000000" before it is converted to a
            // colour int.
            if ("undefined".equals(getFontColor())) {
                setFontColor("000000");
            }
            mTextToolView.setTextColor(getColorInt(getFontColor()));
            mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize());
        }

        if (properties.content == null) {
            properties.createNewContent();
        }

        if (isFillable()) {
            mTextToolView.setSingleLine(getProperties().getTemplate().maxLines == 1);
            // The view width and height come from the template, but only when the element's own
            // width or height is positive.
            if (getWidth() > 0){
                mTextToolView.setWidth((int) getProperties().getTemplate().width);
            }
            // Gravity starts as LEFT. A right or center alignment applies only with a positive
            // width, and a vertical alignment only with a positive height; otherwise the text sits
            // at TOP. For example, "center" and "middle" give CENTER_HORIZONTAL | CENTER_VERTICAL.
            int gravity = Gravity.LEFT;
            if (!TextUtils.isEmpty(getProperties().getTemplate().align) && getWidth() > 0) {
                if ("right".equals(getProperties().getTemplate().align)) {
                    gravity = Gravity.RIGHT;
                } else if ("center".equals(getProperties().getTemplate().align)) {
                    gravity = Gravity.CENTER_HORIZONTAL;
                }
            }
            if (getHeight() > 0){
                mTextToolView.setHeight((int) getProperties().getTemplate().height);
            }
            if (!TextUtils.isEmpty(getProperties().getTemplate().valign) && getHeight() > 0) {
                if ("bottom".equals(getProperties().getTemplate().valign)) {
                    gravity = gravity | Gravity.BOTTOM;
                } else if ("middle".equals(getProperties().getTemplate().valign)) {
                    gravity = gravity | Gravity.CENTER_VERTICAL;
                } else {
                    gravity = gravity | Gravity.TOP;
                }
            } else {
                gravity = gravity | Gravity.TOP;
            }
            mTextToolView.setGravity(gravity);
            // A maxLines of 0 or less leaves the line limit unset.
            if (getProperties().getTemplate().maxLines > 0) {
                mTextToolView.setMaxLines(getProperties().getTemplate().maxLines);
            }
        }

        // The tag lets code holding only the view get back to this tool.
        mTextToolView.setTag(this);
        return mTextToolView;
    }

    @Override
    public View getView() {
        return mTextToolView;
    }

    /**
     * The view's watcher is removed while the new text is pushed in, so it does not fire for this
     * change, and it is added back afterwards.
     */
    @Override
    public void setText(String text) {
        super.setText(text);

        if (mTextToolView != null) {
            mTextToolView.removeTextChangedListener(mTextToolView.mTextWatcher);
            if (!AbstractTextTool.applyTextSpan(this, mTextToolView)) {
                mTextToolView.setText(getProperties().getContent().text);
                mTextToolView.updateUnderline();
            }
            mTextToolView.addTextChangedListener(mTextToolView.mTextWatcher);
        }
    }

    /**
     * Clamps the element to the right edge: page width 500, element width 120 and x 420 give 540 >
     * 500, so x becomes 380. The parent then performs the move with the clamped x.
     */
    @Override
    public void moveTool(float x, float y, int width, int height) {

        final float newWidth = x + getProperties().getContent().width;

        if (newWidth > width) {
            // Keep the tool inside the right edge
            getProperties().getContent().x = width - getProperties().getContent().width;
            x = getProperties().getContent().x;
        }

        // A view with more than one line is redrawn when it moves.
        if (((TextToolView) getView()).getLineCount() > 1) {
            getView().invalidate();
        }

        super.moveTool(x, y, width, height);
    }

    /**
     * The drag offsets are ignored; growing steps the font to the next larger size.
     */
    @Override
    public void increaseTool(float diffX, float diffY) {
        setSize(TextTool.this.getNextFontSize());
    }

    /**
     * The drag offsets are ignored; shrinking steps the font to the previous size.
     */
    @Override
    public void decreaseTool(float diffX, float diffY) {
        setSize(TextTool.this.getPreviousFontSize());
    }

    /**
     * Makes the same test as TextToolTemplate.onFormulaSubtype, but returns false when no template
     * is attached.
     */
    @Override
    public boolean isFormula() {
        return getProperties().getTemplate() != null
                && !TextUtils.isEmpty(getProperties().getTemplate().formula);
    }

    @Override
    public TextToolProperties getProperties() {
        return properties;
    }

    /**
     * Acts only when the view and the content both exist. It measures the minimum width and pulls
     * x left so that width fits the page, never below 0, then runs the parent's normalize. For
     * example, width 400, mMinWidth 30 and x 390 give x = 370.
     */
    @Override
    public void normalize(int width, int height) {
        if (mTextToolView != null) {
            if (hasContent()) {
                updateMinWidth();
                if (getProperties().getContent().x > width - mMinWidth) {
                    this.getProperties().getContent().x = Math.max(width - mMinWidth, 0);
                    updateMinWidth();
                }
                super.normalize(width, height);
            }
        }
    }

    /**
     * Measures once while the text is empty. The minimum is cleared again after text appears.
     */
    private void updateMinWidth() {
        if (TextUtils.isEmpty(this.getProperties().getContent().text) && mMinWidth == 0) {
            // The helper shares this.properties but has no view of its own, so getView builds and
            // measures a separate view holding "0".
            TextTool textTool = new TextTool(this.properties);
            textTool.setText(MEASURE_EMPTY_TEXT);
            View measureView = textTool.getView(mTextToolView.getContext());
            measureView.measure(
                    View.MeasureSpec.makeMeasureSpec(1 << 16, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1 << 16, View.MeasureSpec.AT_MOST)
            );
            mMinWidth = measureView.getMeasuredWidth();
            if (mTextToolView != null) {
                mTextToolView.setMinimumWidth(mMinWidth);
            }
            // The helper's setText wrote "0" into the shared content, so the empty text is
            // restored here.
            this.getProperties().getContent().text = EMPTY_TEXT;
        } else if (!TextUtils.isEmpty(this.getProperties().getContent().text) && mMinWidth != 0) {
            mMinWidth = 0;
            if (mTextToolView != null) {
                mTextToolView.setMinimumWidth(mMinWidth);
            }
        }
    }

    public void setSize(float size) {
        // defaultContent is the static styling read by build, so elements created later start at
        // this size.
        defaultContent.fontSize = size;

        // Save text view old baseline.
        int oldBaseline = mTextToolView.getBaseline();

        // Save text view old width.
        int oldWidth = ((int) getProperties().getContent().width) - mTextToolView.getPaddingLeft();

        // Save text view old lines.
        int oldLines = mTextToolView.getLineCount();

        // Change font size.
        mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        if (mTextToolView != null) {
            int padding = (int) (getProperties().getContent().fontSize * 0.2f);
            mTextToolView.setPadding(padding, mTextToolView.getPaddingTop(), padding, 0);
        }
        // Only a single-line view is measured again at once before its new baseline is read.
        if (oldLines == 1) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 16) - 1, View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 16) - 1, View.MeasureSpec.AT_MOST);
            mTextToolView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        int newBaseline = mTextToolView.getBaseline();
        // When getBaseline gives -1 (no baseline), the old one is kept, so y does not shift.
        if (newBaseline == -1) newBaseline = oldBaseline;

        int newWidth = ((int) getProperties().getContent().width) - mTextToolView.getPaddingLeft();

        float newY = getProperties().getContent().y;
        float newX = getProperties().getContent().x;

        // This compares against the stored size, which setFontSize below has not yet updated. A
        // baseline going from 20 to 26 lowers y by 6, so the text stays on its old baseline. With
        // the content width unchanged, x moves by the change in left padding.
        if (getProperties().getContent().fontSize != size) {
            // Updating layout params to view text on it previous baseline.
            newY += oldBaseline - newBaseline;

            // Updating displacement animation, if text zoomed
            // moving tool on right.
            newX -= oldWidth - newWidth;
        }
        getProperties().getContent().y = newY;
        getProperties().getContent().x = newX;

        // Stored only after the comparison above, which needs the old size.
        setFontSize(size);

        moveToolAfterSizeChangeIfNeeded();
    }

    /**
     * Does nothing while the view has no parent. Only date tools get a new x, from
     * TextDateTool.getNewX with the parent width and the single-line text width. moveTool runs
     * only when that x differs from the current one.
     */
    private void moveToolAfterSizeChangeIfNeeded() {
        final View viewParent = (View) getView().getParent();
        if (viewParent != null && mTextToolView != null) {
            float parentWidth = viewParent.getWidth();
            float parentHeight = viewParent.getHeight();
            int width = getWidthOfSingleLineText(mTextToolView);
            float newX = getProperties().getContent().x;
            if (this instanceof TextDateTool) {
                newX = TextDateTool.getNewX(parentWidth, width, getFontSize(), getProperties().getContent().x);
            }
            if (newX != getProperties().getContent().x) {
                moveTool(newX, getProperties().getContent().y, (int) parentWidth, (int) parentHeight);
            }
        }
    }

    // -------------------------------------------------------------------------
    // Date section

    public String generateDate(int month, int day, int year, String format) {
        // Calendar months start at zero, so a month of 0 is January. The time of day is left at
        // the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        Date date = calendar.getTime();
        return getDateFormater(format).format(date);
    }

    /**
     * Formats today's date with the converted pattern, or with the US month/day/year form when the
     * pattern is empty.
     */
    public static String getDefaultDate(String format) {
        Date date = new Date();
        return getDateFormater(format).format(date);
    }

    public String getDate() {
        Date date = new Date();
        return getDateFormater().format(date);
    }

    /**
     * Rewrites every m, Y and D to M, y and d, so "mm/DD/YYYY" becomes "MM/dd/yyyy". Rewritten
     * patterns use the default locale, while empty or rejected ones get the shared US formatter.
     */
    public static DateFormat getDateFormater(String format) {
        if (TextUtils.isEmpty(format)) {
            return TextTool.dateFormater;
        }

        if (format.contains("m")) {
            format = format.replace("m", "M");
        }

        if (format.contains("Y")) {
            format = format.replace("Y", "y");
        }

        if (format.contains("D")) {
            format = format.replace("D", "d");
        }

        try {
            // SimpleDateFormat throws on an invalid pattern; the catch below returns the fallback.
            return new SimpleDateFormat(format);
        } catch (Exception e) {
            return TextTool.dateFormater;
        }
    }

    public DateFormat getDateFormater() {
        return getDateFormater(dateFormat);
    }

    // End region 'Date'
    // ---------------------------------------------------------------
    // Utils

    public static boolean isCountDigit(CharSequence source) {
        // Returns true at the first character Character.isDigit accepts, so non-ASCII digits count
        // as well. Empty input returns false.
        final int count = source.length();
        for (int i = 0; i < count; i++) {
            if (Character.isDigit(source.charAt(i))) {
                return true;
            }
        }
        return false;
    }
    // End region 'Utils'
    // ---------------------------------------------------------------

    public String[] getDropDownItems() {
        // Copies each entry's label in list order; a null list gives an empty array.
        TextToolTemplate.DropDownList[] list = this.getProperties().getTemplate().list;
        if (list == null) {
            return new String[0];
        }
        String[] result = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            result[i] = list[i].label;
        }
        return result;
    }

    public boolean allowCustomText() {
        TextToolTemplate textToolTemplate = this.getProperties().getTemplate();
        return textToolTemplate.allowCustomText;
    }

    // ---
    // Default section

    public static String getDefaultDateFormat() {
        // dateFormater is only ever set to a SimpleDateFormat, so the first branch is taken, and
        // both branches give the "MM/dd/yyyy" pattern.
        return dateFormater instanceof SimpleDateFormat
                ? ((SimpleDateFormat) dateFormater).toPattern()
                : new SimpleDateFormat("MM/dd/yyyy", Locale.US).toPattern();
    }

}
