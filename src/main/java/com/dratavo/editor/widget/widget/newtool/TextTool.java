/*
 * Creates, lays out and edits a text box on a document page. The text box is either free text or a
 * fillable template field. build makes a box at a tap point with the shared default font settings,
 * measures its view and shifts it so the text is centered on x with its baseline on y. getView
 * creates the EditTextView once and reconfigures it on every call. It sets padding and colors, and
 * for fillable fields it sets gravity, line limits and a size chosen by the template's viewMode.
 * The shared properties (content plus optional template) are read by nearly every method. The
 * static helpers turn user date patterns into SimpleDateFormat instances and classify a pattern as
 * time-only, date-and-time or 24-hour.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratavo.common_uses.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.model.LocalIdentity;
import app.model.Snapshotable;

public class TextTool extends AbstractTextTool {

    public static final String TYPE = "text";
    public static final String TYPE_NONE = "none";

    public static final String SUBTYPE = "none";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_FORMULA = "formula";
    public static final String TYPE_DROPDOWN = "dropdown";
    public static final String TYPE_NUMBER = "number";

    /**
     * Fallback US-locale "MM/dd/yyyy" formatter, returned by getDateFormater when the pattern is
     * empty or rejected; it is shared by every instance.
     */
    private static DateFormat dateFormater = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    /**
     * Pattern used by getDate and getDateFormater(); when null or empty, the static fallback
     * formatter is used.
     */
    public String dateFormat;

    public TextTool(TextboxProperties properties) {
        super(properties);
    }

    /**
     * The tool is constructed before measuring because getView needs the tool; the final x and y
     * are then written back into the same content object.
     */
    public static TextTool build(float x, float y, int pageId, Context context) {

        TextboxProperties textboxProperties = new TextboxProperties();
        textboxProperties.element = new LocalIdentity(0L);
        textboxProperties.type = TYPE;
        textboxProperties.subType = SUBTYPE;
        textboxProperties.pageId = pageId;
        // refresh comes before getContent so that the content object filled in below exists;
        // getView relies on refresh the same way when content is null.
        textboxProperties.refresh();

        TextContent content = textboxProperties.getContent();
        content.bold = AbstractTextTool.defaultContent.bold;
        content.fontColor = AbstractTextTool.defaultContent.fontColor;
        content.fontFamily = AbstractTextTool.defaultContent.fontFamily;
        content.fontSize = AbstractTextTool.defaultContent.fontSize;
        content.italic = AbstractTextTool.defaultContent.italic;
        content.underline = AbstractTextTool.defaultContent.underline;
        content.width = WIDTH;

        content.x = x;
        content.y = y;

        TextTool textToolAdvanced = new TextTool(textboxProperties);
        content.text = EMPTY_TEXT;
        textToolAdvanced.id = new LocalIdentity(textboxProperties.element);

        TextView tv = textToolAdvanced.getView(context);
        // AT_MOST with 1 << 16 (65536 px) bounds the measure so loosely that the view reports its
        // natural size.
        int widthSpec =
            View.MeasureSpec.makeMeasureSpec(
                (1 << 16),
                View.MeasureSpec.AT_MOST
            );
        int heightSpec =
            View.MeasureSpec.makeMeasureSpec(
                (1 << 16),
                View.MeasureSpec.AT_MOST);
        tv.measure(widthSpec, heightSpec);
        int measuredWidth = tv.getMeasuredWidth();
        // Centers the box horizontally on the tap point, never past the left edge: x = 300 with
        // width 40 gives 280, while x = 10 gives max(0, -10) = 0.
        textToolAdvanced.getProperties().content.x = Math.max(0, x - measuredWidth / 2);
        // Moves the box up by the baseline offset so that the tapped y becomes the text baseline
        // rather than the box top.
        textToolAdvanced.getProperties().content.y = y - tv.getBaseline();
        return textToolAdvanced;
    }

    public boolean allowCustomText() {
        TextContent2 field = getProperties().getTemplate();
        return field.allowCustomText;
    }

    /**
     * Acts only on fillable fields whose template has a viewMode: WARNING re-runs the warning
     * check, COMBO re-runs the combo check with the current focus, and any other mode does
     * nothing.
     */
    @Override
    public void checkViewModes() {

        if (isFillable()) {

            if (properties.template.viewMode != null) {

                if (properties.template.viewMode.equals(TextContent2.FieldStyle.WARNING.value)) {
                    checkForWarning();
                } else if (properties.template.viewMode.equals(TextContent2.FieldStyle.COMBO.value)) {
                    checkComboMode(mTextToolView.hasFocus());
                }

            }

        }
    }

    /**
     * Without a template, only the refresh happens. With one, styling, geometry, maxChars and
     * arrangement are copied from it, and the text becomes the template's initial value, or ""
     * when that is null or empty.
     */
    @Override
    public void createDefaultContent() {
        if (!hasContent()) {
            getProperties().refresh();
        }
        final TextContent content = getProperties().getContent();

        TextContent2 template = getProperties().getTemplate();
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
     * The touch point is ignored; the font steps down to the previous size through setSize, so the
     * box grows or shrinks with its bottom edge fixed.
     */
    @Override
    public void decreaseTool(float x, float y) {
        float previousFontSize = getPreviousFontSize();
        setSize(previousFontSize);
    }

    /**
     * The pattern goes through getDateFormater(String), so uppercase A, Y and D are accepted and
     * bad patterns fall back to "MM/dd/yyyy".
     */
    public String generateDate(Calendar calendar, String format) {
        return getDateFormater(format).format(calendar.getTime());
    }

    @Override
    public int getColorFilled() {
        return 0;
    }

    /**
     * The type argument is ignored; the result is true only when there is text and the last
     * validation succeeded.
     */
    @Override
    public boolean getCondition(String type) {
        if (TextUtils.isEmpty(getText()) || !isValidationSuccessful) {
            return false;
        } else {
            return true;
        }
    }

    public String getDate() {
        Date date = new Date();
        return getDateFormater().format(date);
    }

    public DateFormat getDateFormater() {
        return getDateFormater(dateFormat);
    }

    /**
     * Assigned as the content width by build.
     */
    public final static float WIDTH = -1;
    public static final String EMPTY_TEXT = "";
    public static final String MEASURE_EMPTY_TEXT = "0";

    /**
     * Saves the shared defaultContent rather than this box. Font sizes written by setSize into
     * defaultContent are therefore what gets persisted under "tools.text.*".
     */
    @Override
    public Snapshotable.Snapshot getDefaultsForSaving() {
        return AbstractTextTool.defaultContent.saveContent(TextToolSetting.SETTINGS_ID);
    }

    /**
     * Returns the template option labels in list order, or an empty array when the template has no
     * option list.
     */
    public String[] getDropDownItems() {
        TextContent2 field = getProperties().getTemplate();

        TextContent2.Option[] list = field.list;
        if (list == null) {
            return new String[0];
        }
        String[] result = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            result[i] = list[i].label;
        }
        return result;
    }

    @Override
    public TextboxProperties getProperties() {
        return properties;
    }

    @Override
    public View getView() {
        return mTextToolView;
    }

    /**
     * The view is created only once, on the first call. Later calls reapply position, padding,
     * colors and layout, so this can be called again after properties change.
     */
    @Override
    public AbstractTextTool.EditTextView getView(final Context context) {
        if (mTextToolView == null) {
            if (!hasContent()) {
                createDefaultContent();
            }

            mTextToolView = new AbstractTextTool.EditTextView(context);

            // When applyTextSpan reports it did not style the text, only the underline spans are
            // applied.
            if (!applyTextSpan(this, mTextToolView)) {
                mTextToolView.applyUnderlineSpans();
            }
        }

        mTextToolView.setBackground(null);
        mTextToolView.setX(getX());
        mTextToolView.setY(getY());
        if (isFormula()) {
            mTextToolView.setEditable(false);
        }

        // Fillable fields and contentless boxes get no padding. Other boxes get 20% of the font
        // size on each side: font size 30 gives 6 px.
        if (isFillable() || !hasContent()) {
            mTextToolView.setPadding(0, 0, 0, 0);
        } else {
            int padding = (int) (getFontSize() * .2f);
            mTextToolView.setPadding(padding, 0, padding, 0);

            if (this instanceof TextDateTool) {
                mTextToolView.setLines(1);
            } else {
                mTextToolView.setSingleLine(false);
            }
        }
        mTextToolView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        updateVisibility(mTextToolView);
        mTextToolView.updateTypeface();
        if (hasContent()) {
            // A stored color of "undefined" is replaced with black before it is parsed into a
            // color int.
            if ("undefined".equals(getFontColor())) {
                setFontColor("000000");
            }

            mTextToolView.setTextColor(BaseTool.getColorInt(getFontColor()));
            mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize());
        }

        // Content must exist from here on, because the non-fillable branch and later calls read
        // it.
        if (properties.content == null) {
            properties.refresh();
        }

        if (isFillable()) {
            mTextToolView.applyLetterCase();
            mTextToolView.setSingleLine(properties.template.maxLines == 1);

            int horizontalGravity;

            // Alignment is honored only when the field has a positive width. An unknown align
            // value, like a missing one, gives LEFT.
            if (!TextUtils.isEmpty(properties.template.align) && getWidth() > 0) {
                if ("right".equals(properties.template.align)) {
                    horizontalGravity = Gravity.RIGHT;
                } else if ("center".equals(properties.template.align)) {
                    horizontalGravity = Gravity.CENTER_HORIZONTAL;
                } else {
                    horizontalGravity = Gravity.LEFT;
                }
            } else {
                horizontalGravity = Gravity.LEFT;
            }

            int verticalGravity;
            // Vertical alignment needs a positive height. Any valign other than "bottom" or
            // "middle" gives TOP.
            if (!TextUtils.isEmpty(properties.template.valign) && getHeight() > 0) {
                if ("bottom".equals(properties.template.valign)) {
                    verticalGravity = Gravity.BOTTOM;
                } else if ("middle".equals(properties.template.valign)) {
                    verticalGravity = Gravity.CENTER_VERTICAL;
                } else {
                    verticalGravity = Gravity.TOP;
                }
            } else {
                verticalGravity = Gravity.TOP;
            }

            mTextToolView.setGravity(horizontalGravity | verticalGravity);

            if (properties.template.maxLines > 0) {
                mTextToolView.setMaxLines(properties.template.maxLines);
            }

            // Without a viewMode the field gets the fixed template size, the same as CLASSIC and
            // WARNING.
            if (properties.template.viewMode == null) {

                mTextToolView.setLayoutParams(new FrameLayout.LayoutParams((int) properties.template.width, (int) properties.template.height));
            } else {

                if (properties.template.viewMode.equals(TextContent2.FieldStyle.CLASSIC.value) ||
                    properties.template.viewMode.equals(TextContent2.FieldStyle.WARNING.value)) {

                    mTextToolView.setLayoutParams(new FrameLayout.LayoutParams((int) properties.template.width, (int) properties.template.height));

                }

                // STRETCH starts at the template size and grows with the text.
                if (properties.template.viewMode.equals(TextContent2.FieldStyle.STRETCH.value)) {

                    mTextToolView.setMinWidth((int) properties.template.width);
                    mTextToolView.setMinHeight((int) properties.template.height);
                    mTextToolView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                }

                // COMBO sets the minimum and maximum to the template size, so it wraps content but
                // can never leave that size.
                if (properties.template.viewMode.equals(TextContent2.FieldStyle.COMBO.value)) {

                    mTextToolView.setMinWidth((int) properties.template.width);
                    mTextToolView.setMinHeight((int) properties.template.height);

                    mTextToolView.setMaxWidth((int) properties.template.width);
                    mTextToolView.setMaxHeight((int) properties.template.height);

                    mTextToolView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                }

            }

        } else {
            mTextToolView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

            // This replaces the font-based padding set above with 3 dp on every side.
            if (isTouchResizeSupported()) {
                final int dpToPixel = AppUtils.dpToPixels(3, mTextToolView.getContext());
                mTextToolView.setPadding(dpToPixel, dpToPixel, dpToPixel, dpToPixel);
            }
        }
        // The tag lets code holding only the view find this tool.
        mTextToolView.setTag(this);
        return mTextToolView;
    }

    @Override
    public void increaseTool(float x, float y) {
        float previousFontSize = getNextFontSize();
        setSize(previousFontSize);
    }

    @Override
    public boolean isFilled() {
        return !TextUtils.isEmpty(getText());
    }

    @Override
    public boolean isFormula() {
        return properties.template != null
                       && properties.subType != null
                       && properties.subType.equals(TYPE_FORMULA);
    }

    /**
     * Because && binds tighter than ||, this reads (type is not "text" and subType is set and not
     * "none") or isFormula(); type must not be null.
     */
    @Override
    public boolean isViewNeedToBeConfiguredOnStart() {
        return !properties.type.equals(TYPE) && !TextUtils.isEmpty(properties.subType) && !properties.subType
                                                                                                .equals(TYPE_NONE) || isFormula();
    }

    /**
     * If the box would pass the right edge, x is pinned to loaderWidth - width and dx is replaced
     * by that x. For example, loaderWidth 1000, width 300 and dx 800 give x = 700 and dx = 700.
     * The view's maximum size is then capped to the space that is left before the base class moves
     * it.
     */
    @Override
    public void moveTool(float dx, float dy, int loaderWidth, int loaderHeight) {

        final TextContent content = properties.content;
        if (content.width + dx > loaderWidth) {
            content.x = loaderWidth- content.width;
            dx = content.x;
        }
        mTextToolView.setMaxWidth((int) (loaderWidth - dx));
        mTextToolView.setMaxHeight((int) (loaderHeight - dy));

        super.moveTool(dx, dy, loaderWidth, loaderHeight);
    }

    /**
     * Does nothing until a view and content exist. An empty box is measured first so mMinWidth can
     * keep at least that much of it on the page.
     */
    @Override
    public void normalize(final int width, final int height) {
        if (mTextToolView == null || !hasContent()) {
            return;
        }
        updateMinWidth();

        final TextContent content = properties.content;
        // Pulls the box back so its minimum width fits, never below 0. For example, width 1000,
        // mMinWidth 24 and x 990 give x = 976.
        if (content.x > width - mMinWidth) {
            content.x = Math.max(width - mMinWidth, 0);
            updateMinWidth();
        }

        super.normalize(width, height);

        // After the base normalization, the view's maximum size is limited to the space from its
        // position to the page edges.
        mTextToolView.setMaxWidth((int) (width - getX()));
        mTextToolView.setMaxHeight((int) (height - getY()));
    }

    /**
     * Set custom line height for text view
     *
     * @param lineHeight line height in percents (1 -> 100%, 0.5 -> 50%, 1.5 -> 150%)
     */
    public void setLineHeight(float lineHeight) {
        if (mTextToolView == null) {
            return;
        }

        // recommended line spacing of the current font
        float fontLinesOffset = mTextToolView.getPaint().getFontMetrics(null);
        // calculate line offset according to the current and standard line height
        float lineSpacing = (fontLinesOffset * lineHeight) / 2;
        // Add paddings
        mTextToolView.setPadding(0, (int) lineSpacing / 2, 0,  (int) lineSpacing / 2);
        // With a recommended font spacing of 40 px and lineHeight 1.5, lineSpacing is 30. That
        // puts 15 px of padding above and below and adds 30 px between lines; horizontal padding
        // is reset to 0.
        mTextToolView.setLineSpacing(lineSpacing, 1);
    }

    /**
     * The shared default font size is written first, so boxes built later start at this size.
     */
    public void setSize(float fontSize) {
        defaultContent.fontSize = fontSize;

        if (mTextToolView != null) {
            // The padding uses the font size stored before this change, and the bottom padding is
            // reset to 0.
            int padding = (int) (properties.content.fontSize * .2f);
            mTextToolView.setPadding(padding, mTextToolView.getPaddingTop(), padding, 0);
        }

        // Without a view there is nothing to reposition, so only the content's font size is
        // stored.
        if (mTextToolView == null) {
            if (!hasContent()) {
                createDefaultContent();
            }
            properties.content.fontSize = fontSize;
            return;
        }

        Point measuredSize = mTextToolView.getMeasuredSize();
        final int oldY = ((int) mTextToolView.getY());
        final int oldHeight = measuredSize.y;
        final int oldBound = oldY + oldHeight;
        final int oldCenterY = oldBound / 2;

        setFontSize(fontSize);

        measuredSize = mTextToolView.getMeasuredSize();

        final int newHeight = measuredSize.y;
        // newY = ((oldY + oldHeight) / 2) * 2 - newHeight, which keeps the bottom edge fixed up to
        // one pixel of rounding. For example, Y 100 and height 40 give bound 140; a new height of
        // 60 gives newY 80, and the bottom stays at 140.
        final int newY = oldCenterY * 2 - newHeight;

        setY(newY);
    }

    @Override
    public void setText(String text) {

        // Formula fields with a validator have their text passed through currency handling using
        // the template settings before it is stored.
        if (isFormula() && hasValidatorId()) {
            text = handleCurrencyText(text, properties.template.settings);
        }

        super.setText(text);

        if (mTextToolView == null) {
            return;
        }
        // The watcher is detached while the view's text is replaced, so this programmatic change
        // is not handled like typing. It is reattached afterwards.
        mTextToolView.removeTextChangedListener(mTextToolView.textWatcher);

        if (!applyTextSpan(this, mTextToolView)) {
            mTextToolView.setText(properties.content.text);
            mTextToolView.applyUnderlineSpans();
        }

        mTextToolView.addTextChangedListener(mTextToolView.textWatcher);

        // The combo and warning states are re-evaluated because they depend on the new text.
        checkComboMode(mTextToolView.hasFocus());
        checkForWarning();
    }

    /**
     * Uppercase A, Y and D become a, y and d. In SimpleDateFormat, 'a' is the am/pm marker, 'y'
     * the year and 'd' the day of month, while 'D' and 'Y' mean day-of-year and week-year. For
     * example, "MM/DD/YYYY" becomes "MM/dd/yyyy". A pattern SimpleDateFormat rejects falls back to
     * the static formatter. Custom patterns use the default locale, not Locale.US.
     */
    public static DateFormat getDateFormater(String format) {

        if (TextUtils.isEmpty(format)) {
            return dateFormater;
        }

        if (format.contains("A")) {
            format = format.replace("A", "a");
        }
        if (format.contains("Y")) {
            format = format.replace("Y", "y");
        }

        if (format.contains("D")) {
            format = format.replace("D", "d");
        }

        try {
            return new SimpleDateFormat(format);
        } catch (Exception e) {
            return dateFormater;
        }
    }

    public static String getDefaultDate(String format) {
        Date date = new Date();
        return getDateFormater(format).format(date);
    }

    /**
     * Returns the fallback pattern, "MM/dd/yyyy".
     */
    public static String getDefaultDateFormat() {
        if (dateFormater == null) {
            return new SimpleDateFormat("MM/dd/yyyy", Locale.US).toPattern();
        } else {
            return ((SimpleDateFormat) dateFormater).toPattern();
        }
    }

    /**
     * The check is case-insensitive: "HH:mm" gives true, while "hh:mm A" gives false because it
     * has a marker; null gives false.
     */
    public static boolean is24HoursFormat(String format) {
        if (format == null) {
            return false;
        }
        format = format.toLowerCase();
        return !format.contains("a");
    }

    /**
     * Check text contains at least one digit and return true otherwise false
     * @param text text to check
     * @return contains digit or not
     */
    public static boolean isCountDigit(CharSequence text) {
        boolean isCountDigit = false;
        final int length = text.length();
        for (int index = 0; index < length; index++) {
            boolean isDigit = Character.isDigit(text.charAt(index));
            if (isDigit) {
                isCountDigit = true;
                break;
            }
        }
        return isCountDigit;
    }

    /**
     * True when an h or H appears after index 2 of the pattern. For example, "MM/dd/yyyy hh:mm"
     * has it at index 11 and gives true, while "hh:mm" gives false.
     */
    public static boolean isDateAndTime(String format) {
        if (format == null) {
            return false;
        }
        format = format.toLowerCase();
        return format.contains("h") && format.indexOf("h") > 2;
    }

    /**
     * True only when the pattern starts with h or H, as "HH:mm" does; null gives false.
     */
    public static boolean isTimeOnly(String format) {
        if (format == null) {
            return false;
        }
        format = format.toLowerCase();
        return format.indexOf("h") == 0;
    }
    private final String TAG = "TextTool";
    /**
     * Width an empty box keeps, set by updateMinWidth and used by normalize to keep the box
     * reachable; 0 when there is text.
     */
    int mMinWidth = 0;

    // Keeps an empty text view from collapsing by giving it a minimum width
    private void updateMinWidth() {

        // Only an empty text is measured. The minimum is set to the
        // smaller of the view's measured width and height.
        if (TextUtils.isEmpty(properties.content.text)) {

            int widthSpec =
                    View.MeasureSpec.makeMeasureSpec(
                        (1 << 16),
                        View.MeasureSpec.AT_MOST);
            int heightSpec =
                    View.MeasureSpec.makeMeasureSpec(
                        (1 << 16),
                        View.MeasureSpec.AT_MOST);
            mTextToolView.measure(widthSpec, heightSpec);
            int measuredWidth = mTextToolView.getMeasuredWidth();
            int measuredHeight = mTextToolView.getMeasuredHeight();
            mMinWidth = Math.min(measuredWidth, measuredHeight);

            if (mTextToolView != null) {
                mTextToolView.setMinimumWidth(mMinWidth);
            }

            // This turns a null text into EMPTY_TEXT.
            properties.content.text = EMPTY_TEXT;

        } else {
            // When there is text, the minimum width is cleared so that the measured text decides
            // the width.
            mMinWidth = 0;
            if (mTextToolView != null) {
                mTextToolView.setMinimumWidth(0);
            }

        }
    }
}
