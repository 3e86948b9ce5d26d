/*
 * Edits and styles one text element. The element's content holds the text and its style: font
 * size, family, color, bold, italic and underline. An inner EditTextView displays it and checks
 * what the user types. Each style setter writes the value to the shared static defaultContent and
 * to the element's content, creating default content first when there is none. It then refreshes
 * the view's typeface, spans or size. The view's TextWatcher sends every edit through currency
 * prefixing, the overflow checks for the field's view mode, the maxChars limit and span
 * rebuilding, and restores the previous text when an edit does not fit. Losing focus formats
 * currency, runs the regex and min/max checks, and marks the view activated when they fail.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.dratavo.common_uses.BusEvent;
import com.dratavo.common_uses.CopyContentException;
import de.greenrobot.event.EventBus;
import app.editor.helpers.CapitalizeSentenceFilter;
import app.editor.helpers.LowercaseFilter;
import app.model.FieldSettings;
import app.model.FormElement;
import app.editor.overlay.PageToolLayout;
import com.dratavo.R;
import app.text2.TextToolStyle;
import app.text.CenteredTextSpan;
import app.text.CursorEditText;
import app.text.SpellCheckSpan;
import app.ui2.KeyboardUtils;

@SuppressWarnings("ALL")
public abstract class AbstractTextTool extends BaseTool {
    private static final String TAG = "AbstractTextTool";

    public static final String WHITE = "FFFFFF";
    /**
     * Extra pixels added to the measured width in normalize, only when the font size equals
     * MIN_FONT_SIZE exactly.
     */
    private static final int MIN_FONT_SIZE_PADDING = 6;
    /**
     * The element model: content holds text and style, while template holds the fillable-field box
     * and limits (width, height, x, y, maxChars, maxLines, viewMode, min, max, settings).
     */
    public TextboxProperties properties;

    public static final int FILLABLE_TEXT_PADDING = 5;
    private static final int MIN_FONT_SIZE = 8;

    /**
     * Table of font sizes walked by getNextFontSize and getPreviousFontSize; Arrays.binarySearch
     * needs it sorted ascending, and it must be filled before either is called.
     */
    public static float[] fonts;

    /**
     * Static, so one call to setSpellCheckerEnabled switches spell checking for every text tool;
     * it takes effect the next time applyUnderlineSpans runs.
     */
    private static boolean spellCheck = false;

    /**
     * Steps the font size one entry down the fonts table; the touch coordinates play no part.
     */
    @Override
    public void decreaseTool(final float x, final float y) {
        setFontSize(getPreviousFontSize());
    }

    /**
     * Steps the font size one entry up the fonts table; the touch coordinates play no part.
     */
    @Override
    public void increaseTool(final float x, final float y) {
        setFontSize(getNextFontSize());
    }

    /**
     * Callback into the hosting overlay: notifyChanged is called when an edit is rejected or cut
     * to the limit, and the overlay size bounds layout in setFontSize and isTextInViewBounds.
     */
    public interface OverlayListener {
        void notifyChanged();

        int getOverlayWidth();

        int getOverlayHeight();
    }

    /**
     * The editor view for this tool; the style setters write through to it without a null check,
     * so it must exist before they are called.
     */
    protected transient EditTextView mTextToolView;
    /**
     * Overlay listener, may be null; most callers check for that, but setFontSize calls it
     * directly.
     */
    protected transient OverlayListener setOperation;

    /**
     * Dirty flag read by EditTextView.updateTypeface; the style setters set it, and updateTypeface
     * clears it before loading a new typeface.
     */
    private boolean mFontFamilyChanged;
    EventBus mEventBus;

    /**
     * Style shared by all tools; each style setter also writes here, and the font-size stepping
     * starts from this fontSize, not from the element's own size.
     */
    public static TextToolSetting defaultContent = new TextToolSetting();

    /**
     * Currency symbols recognised when adding, stripping or parsing a currency prefix.
     */
    private List<String> supportedCurrencies;

    /**
     * Main-looper handler that posts BusEvent(9) to the default EventBus for any message it
     * receives.
     */
    private Handler mOnCursorMoved;

    /**
     * Stores the element, takes the default EventBus, fills the three currency symbols and builds
     * the handler; the editor view is created later, by EditTextView's constructor.
     */
    public AbstractTextTool(TextboxProperties properties) {
        this.properties = properties;
        mEventBus = EventBus.getDefault();
        this.supportedCurrencies = new ArrayList<>(2);
        supportedCurrencies.add("$");
        supportedCurrencies.add("€");
        supportedCurrencies.add("£");
        // Bound to the main looper, so handleMessage, and the post inside it, run on the UI thread
        // whichever thread sends the message.
        mOnCursorMoved = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                mEventBus.post(new BusEvent(9));
            }
        };
    }

    public CursorEditText getTextToolView() {
        return mTextToolView;
    }

    /**
     * Must leave properties.content non-null: the setters call it when content is missing and
     * dereference properties.content right after.
     */
    public abstract void createDefaultContent();

    /**
     * Unlike isBold, isItalic and isUnderline, this reads content with no null check.
     */
    public float getFontSize() {
        return properties.content.fontSize;
    }

    public boolean isBold() {
        return properties.content == null ? false : properties.content.bold;
    }

    public boolean isItalic() {
        return properties.content == null ? false : properties.content.italic;
    }

    public boolean isUnderline() {
        return properties.content == null ? false : properties.content.underline;
    }

    public String getText() {
        return properties.content == null ? null : properties.content.text;
    }

    public String getFontFamily() {
        return properties.content.fontFamily;
    }

    public String getFontColor() {
        return BaseTool.fixColor(properties.content.fontColor);
    }

    /**
     * Writes only the element content; neither defaultContent nor the view changes here (setColor
     * and updateColor cover those).
     */
    public void setFontColor(String color) {
        if (properties.content == null) {
            createDefaultContent();
        }
        properties.content.fontColor = color;
    }

    /**
     * Content is set before applyUnderlineSpans because that method reads isUnderline and the text
     * from the content, not from the view.
     */
    public void setUnderline(boolean underlined) {
        setDefaultUnderline(underlined);
        if (!hasContent()) {
            createDefaultContent();
        }
        properties.content.underline = underlined;
        mFontFamilyChanged = true;
        mTextToolView.applyUnderlineSpans();
    }

    public void updateUnderline() {
        mTextToolView.applyUnderlineSpans();
    }

    /**
     * The flag must be raised before updateTypeface, which returns early when it is false.
     */
    public void setItalic(boolean italic) {
        setDefaultItalic(italic);
        if (!hasContent()) {
            createDefaultContent();
        }
        properties.content.italic = italic;
        mFontFamilyChanged = true;
        mTextToolView.updateTypeface();
    }

    public void setBold(boolean bold) {
        setDefaultBold(bold);
        if (!hasContent()) {
            createDefaultContent();
        }
        properties.content.bold = bold;
        mFontFamilyChanged = true;
        mTextToolView.updateTypeface();
    }

    /**
     * Applies the size in raw pixels and then re-measures through normalize with the overlay size,
     * so setOperation must be set before this is called.
     */
    public void setFontSize(float size) {
        setDefaultFontSize(size);
        if (!hasContent()) {
            createDefaultContent();
        }

        properties.content.fontSize = size;
        mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        normalize(setOperation.getOverlayWidth(), setOperation.getOverlayHeight());
    }

    public void setFontFamily(String fontFamily) {
        setDefaultFontFamily(fontFamily);
        if (!hasContent()) {
            createDefaultContent();
        }

        properties.content.fontFamily = fontFamily;

        mFontFamilyChanged = true;
        mTextToolView.updateTypeface();
    }

    public void setDefaultColor(String fontColor) {
        defaultContent.fontColor = fontColor;
    }

    /**
     * Finds defaultContent.fontSize in fonts and moves one entry up, clamped at the last entry,
     * and stores the result as the new default. Example with fonts {8, 10, 12, 14}: default 10 is
     * found at 1, index becomes 2, result 12; default 14 at index 3 stays at 3.
     */
    public float getNextFontSize() {
        int index = Arrays.binarySearch(fonts, defaultContent.fontSize);
        index = index >= fonts.length - 1 ? fonts.length - 1 : index + 1;
        // For a miss, binarySearch returned -(insertionPoint) - 1, so after the step above index
        // is -insertionPoint; abs lands on the insertion point, the next larger entry, kept within
        // the table, e.g. insertion point 3 gives index 3.
        if (index < 0) {
            index = Math.min(Math.abs(index), fonts.length - 1);
        }
        setDefaultFontSize(fonts[index]);
        return fonts[index];
    }

    /**
     * Moves one entry down from defaultContent.fontSize, clamped at 0, and stores it as the new
     * default. Example with fonts {8, 10, 12, 14}: 12 at index 2 gives 10. A size missing from the
     * table yields a negative search result, which the test maps to 0, so it drops to the smallest
     * entry.
     */
    public float getPreviousFontSize() {
        int index = Arrays.binarySearch(fonts, defaultContent.fontSize);
        index = index < 1 ? 0 : index - 1;
        setDefaultFontSize(fonts[index]);
        return fonts[index];
    }

    /**
     * These protected setters change only the shared defaultContent; the element content and view
     * stay as they are.
     */
    protected void setDefaultUnderline(boolean underlined) {
        defaultContent.underline = underlined;
    }

    protected void setDefaultItalic(boolean italic) {
        defaultContent.italic = italic;
    }

    protected void setDefaultBold(boolean bold) {
        defaultContent.bold = bold;
    }

    protected void setDefaultFontSize(float size) {
        defaultContent.fontSize = size;
    }

    protected void setDefaultFontFamily(String fontFamily) {
        defaultContent.fontFamily = fontFamily;
    }

    public void setFocusedOperationListener(OverlayListener listener) {
        setOperation = listener;
    }

    /**
     * Changes the model text only; the view keeps showing its current text.
     */
    public void setText(String text) {
        if (properties.content == null) {
            createDefaultContent();
        }
        properties.content.text = text;
    }

    /**
     * Detects overflow: one laid-out line is compared by measured width against the template
     * width, several lines by layout height against the template height. On overflow it fails
     * validation, shows invalid_value, activates the view and puts the cursor at the start.
     * Otherwise it reruns regex validation when a validator is set, or clears the failure when
     * none is.
     */
    public void checkForWarning() {
        // Before the first layout there is nothing to measure, so only the error is cleared and
        // the validation state is kept.
        if (mTextToolView.getLayout() == null) {
            mTextToolView.setError(null);
            return;
        }
        boolean overLenght = ((mTextToolView.getLayout().getLineCount() == 1) ? getWidthOfSingleLineText() >= (int) properties.template.width : getHeightOfMultiLineText() >= properties.template.height);
        if (overLenght) {
            // When the template height fits only one line, the view is collapsed to single-line
            // mode.
            if (mTextToolView.getLayout() != null && getPossibleLinesCount() == 1) {
                mTextToolView.setSingleLine();
            }
            isValidationSuccessful = false;
            mTextToolView.setError(mTextToolView.getContext().getResources().getString(R.string.invalid_value));
            mTextToolView.setActivated(true);
            mTextToolView.setSelection(0);
        } else {
            if (hasValidatorId()) {
                if (mTextToolView.getText() != null) {
                    // The AND keeps an earlier failure in place; only the no-validator branch
                    // below or onFocusChanged sets the flag back to true.
                    isValidationSuccessful = isValidationSuccessful && validate(mTextToolView.getText().toString(), this.getProperties().getTemplate().settings);
                    mTextToolView.setActivated(!isValidationSuccessful);
                }
            } else {
                isValidationSuccessful = true;
                mTextToolView.setActivated(false);
            }
            mTextToolView.setError(null);
        }
    }

    /**
     * Acts only on fillable fields in COMBO mode. The minimum size is always the template box.
     * While focused, the view may grow into the overlay space right of and below the template
     * origin; once unfocused it is clamped back to the template box. Example: overlay height 1000
     * and template y 300 give a focused max height of 700.
     */
    public void checkComboMode(boolean hasFocus) {
        if (isFillable() && !TextUtils.isEmpty(properties.template.viewMode) && properties.template.viewMode.equals(TextContent2.FieldStyle.COMBO.value)) {
            mTextToolView.setMinWidth((int) properties.template.width);
            mTextToolView.setMinHeight((int) properties.template.height);
            if (hasFocus) {
                // The parent is cast to PageToolLayout, so the view must be attached to one here.
                int overlayWidth = ((PageToolLayout) mTextToolView.getParent()).getOverlayWidth();
                int overlayHeight = ((PageToolLayout) mTextToolView.getParent()).getOverlayHeight();
                mTextToolView.setMaxHeight((int) (overlayHeight - properties.template.y));
                mTextToolView.setMaxWidth((int) (overlayWidth - properties.template.x));
                mTextToolView.setActivated(false);
            } else {
                if (mTextToolView.getLayout() != null && getPossibleLinesCount() == 1) {
                    mTextToolView.setSingleLine();
                }
                mTextToolView.setMaxWidth((int) properties.template.width);
                mTextToolView.setMaxHeight((int) properties.template.height);
                mTextToolView.setSelection(0);
            }
            checkForWarning();
        }
    }

    public void validate() {
        // && binds tighter than ||, so WARNING mode always takes the overflow check, while COMBO
        // takes it only when the view is unfocused; every other case uses the regex path below.
        if (!TextUtils.isEmpty(properties.template.viewMode) && (properties.template.viewMode.equals(TextContent2.FieldStyle.WARNING.value) || properties.template.viewMode.equals(TextContent2.FieldStyle.COMBO.value) && !mTextToolView.hasFocus())) {
            checkForWarning();
            return;
        }
        if (mTextToolView.getText() != null) {
            FieldSettings settings = this.getProperties().getTemplate().settings;
            //isValidationSuccessful will always contain previous value
            isValidationSuccessful = isValidationSuccessful && validate(mTextToolView.getText().toString(), settings);
            // getView may return null before the view exists, and then only the flag is updated.
            if (getView() != null) {
                getView().setActivated(!isValidationSuccessful);
            }
        }
    }

    /**
     * Applies only to the "number" subtype with non-empty text and at least one bound. It strips a
     * currency prefix and removes thousands separators for currency or US format. For EU format it
     * drops dots and turns the comma into the decimal point, so "1.234,5" becomes 1234.5. Both
     * bounds are inclusive.
     */
    public boolean validateMaxAndMinValue() {
        boolean maxAndMinValueValid = true;
        if ("number".equals(getSubtype()) && !TextUtils.isEmpty(getText()) && (!TextUtils.isEmpty(properties.template.min) || !TextUtils.isEmpty(properties.template.max))) {
            String strForCheck = getText();
            // Double.MIN_VALUE (the smallest positive double) marks a failed parse, and a failed
            // parse returns false below.
            double forCheck = Double.MIN_VALUE;
            try {
                boolean isCurrencyText = isCurrencyText(strForCheck);
                if (isCurrencyText) {
                    // isCurrencyText looks at the field settings rather than the text, so the
                    // first character is dropped whenever the field has a supported currency.
                    strForCheck = strForCheck.substring(1);
                }
                if (isCurrencyText || properties.template.isUsFormat()) {
                    strForCheck = strForCheck.replaceAll(",", "");
                }
                if (properties.template.isEuFormat()) {
                    strForCheck = strForCheck.replaceAll("\\.", "").replace(",", ".");
                }
                forCheck = Double.parseDouble(strForCheck);
            } catch (NumberFormatException e) {
                //test failed
            }
            if (forCheck == Double.MIN_VALUE) {
                return false;
            }
            if (!TextUtils.isEmpty(properties.template.min)) {
                // The bounds are parsed outside the try, so a non-numeric min or max throws
                // NumberFormatException to the caller.
                maxAndMinValueValid = forCheck >= Double.parseDouble(properties.template.min);
            }
            if (!TextUtils.isEmpty(properties.template.max)) {
                maxAndMinValueValid = maxAndMinValueValid && forCheck <= Double.parseDouble(properties.template.max);
            }
        }

        return maxAndMinValueValid;
    }

    public static void setSpellCheckerEnabled(boolean flag) {
        spellCheck = flag;
    }

    /**
     * True when the text fills the template box: the unwrapped width is checked when only one line
     * fits, the layout height otherwise. The watcher uses a true result to reject the edit.
     */
    private boolean checkClassicBehaviour() {
        if (getPossibleLinesCount() == 1) {
            if (getWidthOfSingleLineText() >= (int) properties.template.width) {
                return true;
            }
        } else {
            if (getHeightOfMultiLineText() >= properties.template.height) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures the whole text as one unbroken line with the view's paint, ignoring wrapping, and
     * truncates to int.
     */
    public int getWidthOfSingleLineText() {
        return (int) mTextToolView.getPaint().measureText(mTextToolView.getText().toString());
    }

    /**
     * Returns 0 before the first layout.
     */
    public int getHeightOfMultiLineText() {
        if (mTextToolView.getLayout() == null) {
            return 0;
        }
        return mTextToolView.getLayout().getHeight();
    }

    /**
     * Number of lines that fit in the template height: the height divided by the first line's
     * baseline offset, truncated. Example: height 50 and baseline 20 give 2. onPreDraw is called
     * first so a layout with at least one line exists.
     */
    private int getPossibleLinesCount() {
        Rect rectangle = new Rect();
        mTextToolView.getPaint().getTextBounds("A", 0, 1, rectangle);
        mTextToolView.onPreDraw();
        return (int) (properties.template.height / (mTextToolView.getLayout().getLineBaseline(0)));
    }

    @Override
    public void clearTool() {
        // Formula fields keep their text; any other field has only its model text emptied.
        if (isFormula()) {
            return;
        }
        setText("");
    }

    /**
     * manually copy state from Styleable tool to this.
     *
     * @param source Styleable tool
     */
    @Override
    public void copyContent(FormElement source) throws CopyContentException {
        // Base state is copied first, then the text is read from the source's content, which must
        // be a TextContent.
        super.copyContent(source);
        if (!hasContent()) {
            createDefaultContent();
        }
        setText(((TextContent) source.getContent()).text);
    }

    /**
     * Called at the end of every focus change of the editor view.
     */
    public abstract void checkViewModes();

    /**
     * True when the measured text fits the overlay space right of and below the view, or the tool
     * can be shifted up to make room. Without an overlay listener it reports false, and the
     * watcher then reverts each non-empty edit of a non-fillable tool.
     */
    protected boolean isTextInViewBounds() {
        if (setOperation == null) {
            return false;
        }
        // Re-measures first so the size reflects the newly typed text.
        normalize(setOperation.getOverlayWidth(), setOperation.getOverlayHeight());
        Point size = mTextToolView.getMeasuredSize();
        // Width may reach the remaining space exactly, but height must stay strictly below it.
        boolean inBounds = (setOperation == null ? false : size.x <= (setOperation.getOverlayWidth() - mTextToolView.getX())) && size.y < (int) (setOperation.getOverlayHeight() - mTextToolView.getY());
        if (!inBounds) {
            inBounds = moveUp(size);
        }
        return inBounds;
    }

    /**
     * When the text is as tall as the space below the view or taller, the tool is moved up by the
     * larger of the font size and the layout height beyond the view height, if its y exceeds that
     * amount. Example: y 100, font 20, overflow 5 gives a shift of 20 and y 80. An overflow of
     * width only is accepted without moving.
     */
    private boolean moveUp(Point textSize) {
        if (setOperation != null) {
            int elementHeight = (int) (setOperation.getOverlayHeight() - mTextToolView.getY());
            if (textSize.y >= elementHeight) {
                float fontSize = Math.max(getHeightOfMultiLineText() - mTextToolView.getHeight(), getFontSize());
                if (fontSize < getY()) {
                    setY(getY() - fontSize);
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void updateColor(String colorHex, Context context) {
        // setColor stores the color in the default and the content; the view is then recolored
        // through BaseTool.getColorInt.
        setColor(colorHex);
        mTextToolView.setTextColor(BaseTool.getColorInt(colorHex));
    }

    @Override
    public void deleteToolContent() {
        // Formula fields keep their content. Any other field gets fresh default content, and the
        // view follows its text: cleared when empty, left alone when equal, replaced otherwise.
        if (isFormula()) {
            return;
        }
        createDefaultContent();
        if (mTextToolView != null) {
            final String text = getProperties().getContent() instanceof TextContent ? ((TextContent) getProperties().getContent()).text : "";
            if (TextUtils.isEmpty(text)) {
                mTextToolView.getText().clear();
            } else {
                // Skipping setText when the view already shows the text avoids firing the
                // TextWatcher for no change.
                if (mTextToolView.getText() != null && text.equals(mTextToolView.getText().toString())) {
                    return;
                }
                mTextToolView.setText(text);
            }
        }
    }

    /**
     * Parses the model text directly. On failure it strips whitespace and commas, and for a
     * currency field it drops the first character when that is a listed symbol, otherwise
     * rethrowing the original exception. Example: "$1,234.50" becomes "$1234.50", then 1234.5.
     */
    public double getDoubleValue() {
        try {
            return Double.parseDouble(((TextContent) getProperties().getContent()).text);
        } catch (NumberFormatException e) {
            // The pattern matches whitespace runs followed by comma runs, so every space and comma
            // goes: "1 234,5" becomes "12345".
            final String value = getText().replaceAll("\\s*\\,*", "");
            if (isCurrencyText(value)) {
                String currencySymbol = value.substring(0, 1);
                if (supportedCurrencies.contains(currencySymbol)) {
                    return Double.parseDouble(value.substring(1));
                } else {
                    throw e;
                }
            }
            return Double.parseDouble(value);
        }
    }

    /**
     * Same fallback as getDoubleValue(), but the first attempt parses the text shown by the view;
     * the fallback still reads the model text.
     */
    public double getDoubleValue(Context context) {
        try {
            return Double.parseDouble(((TextView) getView(context)).getText().toString());
        } catch (NumberFormatException e) {
            final String value = getText().replaceAll("\\s*\\,*", "");
            if (isCurrencyText(value)) {
                String currencySymbol = value.substring(0, 1);
                if (supportedCurrencies.contains(currencySymbol)) {
                    return Double.parseDouble(value.substring(1));
                } else {
                    throw e;
                }
            }
            return Double.parseDouble(value);
        }
    }

    @Override
    public boolean validate(final String toValue, final FieldSettings fieldSettings) {
        // Empty text always passes. Otherwise the view must show no error and, when settings
        // exist, String.matches must match the whole text against the regex.
        if (TextUtils.isEmpty(toValue)) {
            return true;
        }
        return !mTextToolView.hasError()
                && (fieldSettings == null || toValue.matches(fieldSettings.regexExpression));
    }

    /**
     * True when the text is non-empty and the field's configured currency is one of the supported
     * symbols; the characters of the text are not examined.
     */
    private boolean isCurrencyText(String text) {
        FieldSettings settings = getProperties().getTemplate().settings;
        if (settings == null) {
            return false;
        }
        String currency = getValidatorCurrency(settings);
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(currency) && supportedCurrencies.contains(currency);
    }

    /**
     * Prefers the currency in the data block and falls back to formatSettings.currency; returns
     * null when neither is set.
     */
    private String getValidatorCurrency(FieldSettings settings) {
        FieldSettings.DataFormat.CurrencyData data = getValidatorCurrencyData(settings);
        final String currency;
        if (data != null && !TextUtils.isEmpty(data.currency)) {
            currency = data.currency;
        } else {
            currency = settings.formatSettings != null && !TextUtils.isEmpty(settings.formatSettings.currency) ? settings.formatSettings.currency : null;
        }
        return currency;
    }

    /**
     * Uses settings.data, or oldFormat.data when data is absent; may return null.
     */
    private FieldSettings.DataFormat.CurrencyData getValidatorCurrencyData(FieldSettings settings) {
        FieldSettings.DataFormat.CurrencyData dataFormat = settings.data;
        if (dataFormat == null
                && settings.oldFormat != null) {
            dataFormat = settings.oldFormat.data;
        }
        return dataFormat;
    }

    /**
     * Prefixes the currency symbol when the field is a currency field and the text does not
     * already contain it anywhere. Example: "12" becomes "$12", while "1$2" stays as it is.
     */
    private String addCurrencySymbol(String value, FieldSettings settings) {
        String res = value;
        if (isCurrencyText(value)) {
            String currencySymbol = getValidatorCurrency(settings);
            if (!value.contains(currencySymbol)) {
                res = currencySymbol.concat(res);
            }
        }
        return res;
    }

    /**
     * Spreads the characters of a single-line "cells" field evenly over its cells.
     *
     * @param textToolForNumber - number tool
     * @param textView          - text view attached to tool, may be null
     * @return true if the cell spans were applied.
     */
    public static boolean applyTextSpan(AbstractTextTool textToolForNumber, EditTextView textView) {
        if (null == textToolForNumber || null == textView) {
            return false;
        }

        if (textToolForNumber.properties.content == null || TextUtils.isEmpty(textToolForNumber.properties.content.text)) {
            return false;
        }
        if (!textToolForNumber.isFillable()) {
            return false;
        }
        if (!"cells".equals(textToolForNumber.properties.template.arrangement)) {
            return false;
        }
        if (textToolForNumber.properties.template.maxChars == 0) {
            return false;
        }
        if (textToolForNumber.properties.template.maxLines != 1) {
            return false;
        }
        if (textToolForNumber.properties.template.width <= 0) {
            return false;
        }
        // The cursor position is saved so it can be put back after the span pass.
        int selection = textView.getSelectionEnd();
        // Cell width is the template width over maxChars, rounded: width 100 and maxChars 8 give
        // 12.5, rounded to 13.
        int space = Math.round(textToolForNumber.properties.template.width / textToolForNumber.properties.template.maxChars);
        for (int i = 0; i < textView.getText().length(); i++) {
            // One centered span per character gives each character its own cell;
            // exclusive-exclusive spans do not stretch over text typed next to them.
            textView.getText().setSpan(new CenteredTextSpan(space), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setSelection(selection);
        return true;
    }

    @Override
    public void normalize(int pageWidth, int pageHeight) {
        if (mTextToolView == null) {
            return;
        }
        // Textbox, sticky background and fillable views keep the base normalization, with no
        // measuring here.
        if (mTextToolView instanceof TextboxTool.TextboxView || mTextToolView instanceof StickyTool.TextBackgroundView || isFillable()) {
            super.normalize(pageWidth, pageHeight);
            return;
        }
        // Width is capped at the page space right of the content x; the 65535 px AT_MOST height
        // leaves height practically unbounded.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(pageWidth - (int) properties.content.x, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 16) - 1, View.MeasureSpec.AT_MOST);
        // An unattached view gets wrap-content params so measuring sizes it to its text.
        if (mTextToolView.getLayoutParams() == null) {
            mTextToolView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mTextToolView.measure(widthSpec, heightSpec);
        int viewHeight = mTextToolView.getMeasuredHeight();
        int viewWidth = mTextToolView.getMeasuredWidth();
        // Exact float-to-int comparison, so only a size of exactly 8 gets the extra width.
        if (getFontSize() == MIN_FONT_SIZE) {
            // extra width for the smallest font size
            viewWidth += MIN_FONT_SIZE_PADDING;
        }
        (properties.content).height = viewHeight;
        (properties.content).width = viewWidth;
        super.normalize(pageWidth, pageHeight);
    }

    @Override
    @SuppressWarnings("MagicNumber")
    public TextToolStyle copyProperties() {
        // Copies the style and text from the content, which must be a TextContent. It adds view
        // geometry: max height is half the parent's height, plus y, top padding and width, so the
        // view must be attached.
        final FormElement original = properties;
        TextToolStyle styledTool = new TextToolStyle();
        styledTool.fontSize = ((TextContent) original.getContent()).fontSize;
        styledTool.fontFamily = ((TextContent) original.getContent()).fontFamily;
        styledTool.textColor = ((TextContent) original.getContent()).fontColor;
        styledTool.bgColor = ((TextContent) original.getContent()).bgColor;
        styledTool.borderColor = ((TextContent) original.getContent()).borderColor;
        styledTool.italic = ((TextContent) original.getContent()).italic;
        styledTool.underline = ((TextContent) original.getContent()).underline;
        styledTool.bold = ((TextContent) original.getContent()).bold;
        styledTool.text = ((TextContent) original.getContent()).text;
        styledTool.maxHeight = (int) (((ViewGroup) this.getView().getParent()).getHeight() / 2f);
        styledTool.y = (int) mTextToolView.getY();
        styledTool.viewPaddingTop = mTextToolView.getPaddingTop();
        styledTool.width = mTextToolView.getWidth();
        return styledTool;
    }

    @Override
    public float getWidth() {
        // Fillable fields use the template box; other tools use the content size stored by
        // normalize, then the template, then 0.
        if (isFillable()) {
            return getProperties().getTemplate().width;
        } else if (hasContent()) {
            return getProperties().getContent().width;
        } else if (getProperties().getTemplate() != null) {
            return getProperties().getTemplate().width;
        }
        return 0f;
    }

    @Override
    public float getHeight() {
        // Same order as getWidth: template for fillable, then content, then template, then 0.
        if (isFillable()) {
            return getProperties().getTemplate().height;
        } else if (hasContent()) {
            return getProperties().getContent().height;
        } else if (getProperties().getTemplate() != null) {
            return getProperties().getTemplate().height;
        }
        return 0f;
    }

    /**
     * Bold is reported for all five listed families; fontFamily must not be null.
     */
    public static final boolean isFontSupportedBold(String fontFamily) {
        return isFontSupportedStyle(fontFamily, true, false);
    }

    /**
     * Italic is reported only for Arial, Times New Roman and Courier New; fontFamily must not be
     * null.
     */
    public static final boolean isFontSupportedItalic(String fontFamily) {
        return isFontSupportedStyle(fontFamily, false, true);
    }

    /**
     * Unknown family names give false, and so does a call with neither style requested for Tahoma
     * or Comic Sans MS.
     */
    private static final boolean isFontSupportedStyle(String fontFamily, boolean bold, boolean italic) {
        if (fontFamily.equals("Arial") || fontFamily.equals("Times New Roman") || fontFamily.equals("Courier New")) {
            return true;
        } else if (fontFamily.equals("Tahoma")) {
            if (bold) {
                return true;
            }
            if (italic) {
                return false;
            }
        } else if (fontFamily.equals("Comic Sans MS")) {
            if (bold) {
                return true;
            }
        }
        return false;
    }

    public boolean needToValidate() {
        return hasContent() && hasValidatorId();
    }

    /**
     * Inner editor view that reads and writes the enclosing tool's properties and flags directly.
     */
    public class EditTextView extends CursorEditText {
        private UnderlineSpan underlineSpan = new UnderlineSpan();
        private SpellCheckSpan spellCheckSpan = new SpellCheckSpan();
        /**
         * The first afterTextChanged call only records the text and applies cell spans, skipping
         * every overflow and limit check.
         */
        private boolean firstTextChange = true;

        /**
         * Forces a typeface load and shows the content text with cell spans, or underline spans
         * when cells do not apply. The "number" subtype gets its input type and a character
         * filter. The watcher is added after these setText calls, so loading the text does not
         * pass through it.
         */
        public EditTextView(Context context) {
            super(context);
            mFontFamilyChanged = true;
            updateTypeface();
            if (properties.content != null) {
                this.setText(properties.content.text);
                if (!applyTextSpan(AbstractTextTool.this, this)) {
                    applyUnderlineSpans();
                }
            }
            if ("number".equals(getSubtype())) {
                setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                this.setFilters(getInputFilters());
            }
            this.addTextChangedListener(textWatcher);
            if (isFillable()) {
                // The Done key on fillable fields inserts a newline into multi-line fields still
                // below maxLines. A maxLines of 0 also gets a newline while the layout is more
                // than 10 px shorter than the content height. Otherwise it notifies the overlay.
                // Every Done press is consumed.
                this.setOnEditorActionListener(new OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            if (outerTool().properties.template.maxLines <= 1 || getLineCount() >= properties.template.maxLines) {
                                if (properties.template.maxLines == 0 && getHeightOfMultiLineText() < properties.content.height - 10) {
                                    // The watcher is detached, so the inserted newline bypasses
                                    // the overflow and maxChars checks and the model text is not
                                    // updated here.
                                    EditTextView.this.removeTextChangedListener(textWatcher);
                                    EditTextView.this.setText(EditTextView.this.getText().append("\n"));
                                    EditTextView.this.setSelection(EditTextView.this.getText().length());
                                    EditTextView.this.addTextChangedListener(textWatcher);
                                } else {
                                    if (null != setOperation) {
                                        setOperation.notifyChanged();
                                    }
                                    return true;
                                }
                            } else {
                                EditTextView.this.removeTextChangedListener(textWatcher);
                                EditTextView.this.setText(EditTextView.this.getText().append("\n"));
                                EditTextView.this.setSelection(EditTextView.this.getText().length());
                                EditTextView.this.addTextChangedListener(textWatcher);
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
            if (AbstractTextTool.this.getProperties().getTemplate() != null) {
                // The hint is the placeholder of the template, which is cast to TextContent2.
                setHint(((TextContent2) AbstractTextTool.this.getProperties().getTemplate()).placeholder);
            }
        }

        /**
         * Checks each edit in order: currency prefix, then overflow checks for the field's view
         * mode, then the maxChars limit, then span rebuild. An edit that does not fit is replaced
         * by the text saved in beforeTextChanged.
         */
        protected TextWatcher textWatcher = new TextWatcher() {
            // Text before the current edit, used both to detect deletions and as the text restored
            // on rejection.
            private String previousText;

            // Newlines are excluded so line breaks do not count against maxChars.
            private int countChars(String input) { // should return 1 for "." and 21 for "012345678901234567890"
                return input.replaceAll("\n", "").length();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                previousText = sequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString();
                // add currency symbol before text if type is currency and has currency symbol
                if (isFillable() && hasValidatorId()) {
                    FieldSettings settings = getProperties().getTemplate().settings;
                    String address = addCurrencySymbol(newText, settings);
                    if (!address.equals(newText)) {
                        // The watcher is detached while rewriting so the setText call does not
                        // re-enter afterTextChanged.
                        removeTextChangedListener(textWatcher);
                        setText(address);
                        setSelection(address.length());
                        addTextChangedListener(textWatcher);
                        newText = address;
                    }
                }

                // first text change: store the text and apply cell spans
                if (firstTextChange) {
                    removeTextChangedListener(textWatcher);
                    // Assumes content exists by the first edit.
                    properties.content.text = newText;
                    applyTextSpan(AbstractTextTool.this, mTextToolView);

                    addTextChangedListener(textWatcher);
                    firstTextChange = false;
                } else {
                    boolean notifyChanged = false;
                    // An edit that shortens the text skips the classic overflow check.
                    boolean deletion = previousText.length() > newText.length();
                    if (!TextUtils.isEmpty(newText)) {
                        if (isFillable()) {
                            // outerTool().properties is this same properties object; with no
                            // viewMode the classic check applies.
                            if (outerTool().properties.template.viewMode != null) {
                                if (properties.template.viewMode.equals(TextContent2.FieldStyle.CLASSIC.value) && getHeight() != 0 && !deletion) {
                                    notifyChanged = checkClassicBehaviour();
                                }
                                if (properties.template.viewMode.equals(TextContent2.FieldStyle.WARNING.value)) {
                                    checkForWarning();
                                }
                                if (properties.template.viewMode.equals(TextContent2.FieldStyle.COMBO.value)) {
                                    checkComboMode(mTextToolView.hasFocus());
                                }
                            } else {
                                if (getHeight() != 0 && !deletion) {
                                    notifyChanged = checkClassicBehaviour();
                                }
                            }
                            // Multi-line fields reject more lines than maxLines; single-line
                            // fields reject once the view is as wide as the parent minus the
                            // template x.
                            if (properties.template.maxLines > 1) {
                                if (getLineCount() > properties.template.maxLines) {
                                    notifyChanged = true;
                                }
                            } else if (properties.template.maxLines == 1 && getParent() != null && getWidth() >= ((ViewGroup) getParent()).getWidth() - (int) properties.template.x) {
                                notifyChanged = true;
                            }
                            // On rejection, previousText goes back into the view and the model and
                            // the overlay is notified; the cursor is not repositioned on this
                            // path.
                            if (notifyChanged) {
                                EditTextView.this.removeTextChangedListener(textWatcher);
                                EditTextView.this.setText(previousText);
                                EditTextView.this.addTextChangedListener(textWatcher);
                                properties.content.text = previousText;
                                if (null != setOperation) {
                                    setOperation.notifyChanged();
                                }
                                return;
                            }
                        } else {
                            // Non-fillable tools reject text that cannot fit the overlay even
                            // after moving up, and put the cursor at the end of the restored text.
                            if (!isTextInViewBounds()) {
                                EditTextView.this.removeTextChangedListener(textWatcher);
                                EditTextView.this.setText(previousText);
                                EditTextView.this.setSelection(previousText.length());
                                EditTextView.this.addTextChangedListener(textWatcher);
                                properties.content.text = previousText;
                                return;
                            }
                        }
                    }

                    properties.content.text = newText;
                    if (TextUtils.isEmpty(properties.content.text)) {
                        properties.content.text = "";
                    }
                    removeTextChangedListener(textWatcher);
                    // At or above maxChars, text of exactly the limit is kept and longer text
                    // falls back to previousText; both notify the overlay. Example: maxChars 4
                    // keeps "1234" and turns "12345" back into "1234".
                    if (isFillable() && properties.template.maxChars > 0 && countChars(newText) >= properties.template.maxChars) {
                        String limitedText = countChars(newText) == outerTool().properties.template.maxChars ? newText : previousText;
                        setText(limitedText);
                        properties.content.text = limitedText;
                        notifyChanged = true;
                    }

                    // Cell spans take precedence; underline and spell-check spans are rebuilt only
                    // when the text grew and one of them is on.
                    if (!applyTextSpan(AbstractTextTool.this, mTextToolView)) {
                        int length = previousText.length();
                        if (newText.length() > length && (isUnderline() || isSpellCheckEnabled())) {
                            applyUnderlineSpans();
                        }
                    }

                    // The watcher is reattached only after every programmatic setText above.
                    addTextChangedListener(textWatcher);

                    if (setOperation != null && notifyChanged) {
                        setOperation.notifyChanged();
                    }
                }
            }
        };

        final AbstractTextTool outerTool() {
            return AbstractTextTool.this;
        }

        /**
         * Currency fields get the currency filter; every other number field gets the number
         * filter.
         */
        private InputFilter[] getInputFilters() {
            if (hasValidatorId() && properties.template.settings != null && !TextUtils.isEmpty(getValidatorCurrency(properties.template.settings))) {
                return getCurrencyFilters();
            } else {
                return getNumberFilters();
            }
        }

        /**
         * Keeps the whole inserted chunk when it contains at least one digit, '.' or ',', and
         * drops it otherwise. Pasting "$12" passes intact, while typing "a" is dropped. A deletion
         * has an empty source and is unaffected.
         */
        private InputFilter[] getCurrencyFilters() {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        if (Character.isDigit(source.charAt(i)) || source.charAt(i) == '.' || source.charAt(i) == ',') {
                            return source;
                        }
                    }
                    return "";
                }
            };
            return filters;
        }

        /**
         * Same chunk rule as the currency filter, with '-', '(' and ')' also accepted.
         */
        private InputFilter[] getNumberFilters() {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        if (Character.isDigit(source.charAt(i))
                                || source.charAt(i) == '-'
                                || source.charAt(i) == '.'
                                || source.charAt(i) == ','
                                || source.charAt(i) == '('
                                || source.charAt(i) == ')') {
                            return source;
                        }
                    }
                    return "";
                }
            };
            return filters;
        }

        private boolean isSpellCheckEnabled() {
            return spellCheck;
        }

        /**
         * measure(0, 0) passes UNSPECIFIED specs, giving the view's natural, unconstrained size.
         */
        public Point getMeasuredSize() {
            this.measure(0, 0);
            return new Point(this.getMeasuredWidth(), this.getMeasuredHeight());
        }

        /**
         * Runs only when the flag is set; the flag is cleared before loading, and a null typeface
         * leaves the current one in place.
         */
        public void updateTypeface() {
            if (!mFontFamilyChanged) {
                return;
            }
            mFontFamilyChanged = false;

            Context context = this.getContext();
            Typeface typeface = FontLoader.getTypeface(context, properties.content.fontFamily, properties.content.bold, properties.content.italic);
            if (typeface != null) {
                this.setTypeface(typeface);
            }
        }

        /**
         * Appends one case filter (all caps, lower case or sentence case), matching letterCase
         * case-insensitively; empty or "none" adds nothing. Existing filters such as the number
         * filter are kept, and each call appends another filter.
         */
        public void applyLetterCase() {
            if (TextUtils.isEmpty(properties.template.letterCase) || properties.template.letterCase.toLowerCase().equals("none")) {
                return;
            }

            InputFilter filter = null;
            if (properties.template.letterCase.toLowerCase().equals(TextContent2.LetterCaseMode.UPPER.value)) {
                filter = new InputFilter.AllCaps();
            }
            if (properties.template.letterCase.toLowerCase().equals(TextContent2.LetterCaseMode.LOWER.value)) {
                filter = new LowercaseFilter();
            }
            if (properties.template.letterCase.toLowerCase().equals(TextContent2.LetterCaseMode.SENTENCE.value)) {
                filter = new CapitalizeSentenceFilter();
            }

            if (filter == null) {
                return;
            }

            InputFilter[] inputFilters = getFilters();
            InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 1];
            System.arraycopy(inputFilters, 0, newInputFilters, 0, inputFilters.length);
            newInputFilters[inputFilters.length] = filter;

            setFilters(newInputFilters);
        }

        /**
         * Rebuilds the text from the model content, not from the view. It underlines the whole
         * text when underline is on and adds the spell-check span and check when enabled, then
         * sets the text and restores the cursor. Nothing happens while the view is empty.
         */
        public void applyUnderlineSpans() {
            if (TextUtils.isEmpty(getText())) {
                return;
            }

            int selectionEnd = this.getSelectionEnd();
            SpannableString spannableString = new SpannableString(properties.content.text);
            if (AbstractTextTool.this.isUnderline()) {
                // INCLUSIVE_EXCLUSIVE does not extend over characters added at the end, so
                // appended text gets underlined only when the watcher calls this again as the text
                // grows.
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.removeSpan(underlineSpan);
            }

            if (isSpellCheckEnabled()) {
                spannableString.setSpan(spellCheckSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spellCheckSpan.checkSpelling(getContext(), properties.content.text);
            } else {
                spannableString.removeSpan(spellCheckSpan);
            }

            this.setText(spannableString);
            this.setSelection(selectionEnd);
        }

        @Override
        protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
            // Leaving a non-empty fillable field runs currency formatting and regex validation
            // when a validator is set, then the min/max check; a failure marks the view activated.
            if (!focused && getText() != null && !TextUtils.isEmpty(getText().toString()) && isFillable()) {
                // format the text as currency if the field has a currency validator
                if (hasValidatorId()) {
                    String newText = handleCurrencyText(getText().toString(), properties.template.settings);
                    if (!newText.equals(getText().toString())) {
                        removeTextChangedListener(textWatcher);
                        setText(newText);
                        setSelection(newText.length());
                        addTextChangedListener(textWatcher);
                        properties.content.text = newText;
                    }
                    // The model is synced even when formatting left the text unchanged.
                    properties.content.text = getText().toString();
                    FieldSettings settings = AbstractTextTool.this.getProperties().getTemplate().settings;
                    // This is a plain assignment, not an AND, so leaving the field clears an
                    // earlier failure before the min/max check.
                    isValidationSuccessful = validate(getText().toString(), settings);
                }
                isValidationSuccessful = isValidationSuccessful && validateMaxAndMinValue();
                setActivated(!isValidationSuccessful);
            }
            if (isFillable()) {
                // An empty fillable field never shows as activated.
                if (getText() == null || TextUtils.isEmpty(getText().toString())) {
                    setActivated(false);
                }
            }
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            if (focused) {
                // Gaining focus moves the cursor to the end and shows the keyboard, except for the
                // date and dropdown subtypes.
                setSelection(getText() == null || getText().length() == 0 ? 0 : getText().length());
                if (TextUtils.isEmpty(AbstractTextTool.this.properties.subType) ||
                        (!AbstractTextTool.this.properties.subType.equals("date")
                                && !AbstractTextTool.this.properties.subType.equals("dropdown"))) {
                    KeyboardUtils.showKeyboard(this);
                }
            }
            checkViewModes();
        }

        @Override
        public void setError(CharSequence error) {
            // A null icon shows the error message without an error drawable.
            super.setError(error, null);
        }
    }

    /**
     * For currency fields it remembers a leading minus and keeps the text after the last currency
     * symbol. It strips whitespace and commas, reformats in US style with exactly two decimals,
     * and prefixes the minus and symbol. Example: "$1234.5" becomes "$1,234.50", and "-$12"
     * becomes "-$12.00". A bare "$" leaves an empty remainder and returns "".
     */
    protected final String handleCurrencyText(String newText, FieldSettings oldSettings) {
        String response = newText;
        if (isCurrencyText(response)) {
            boolean minusNumber = false;
            if (response.charAt(0) == '-') {
                minusNumber = true;
            }
            String newStringText = response;
            FieldSettings settings = oldSettings;
            //remove old currency symbol
            String currencySymbol = getValidatorCurrency(settings);
            if (supportedCurrencies.contains(currencySymbol)) {
                // When the symbol is absent, lastIndexOf gives -1, so the substring starts at 0
                // and keeps the whole text.
                newStringText = newStringText.substring(newStringText.lastIndexOf(currencySymbol) + 1);
            }
            if (!newStringText.isEmpty()) {
                //remove comma and spaces, convert to number
                try {
                    BigDecimal value =
                            new BigDecimal(newStringText.replaceAll("\\s*\\,*", ""));
                    //convert back to string but with 2 digits after point
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.
                            getNumberInstance(new Locale("en", "US"));
                    // Groups by threes with US separators; fixed two fraction digits use
                    // DecimalFormat's default HALF_EVEN rounding, so 2.345 gives 2.34. A minimum
                    // of one integer digit turns .5 into 0.50.
                    formatter.applyPattern("#,###,###");
                    formatter.setMinimumFractionDigits(2);
                    formatter.setMaximumFractionDigits(2);
                    formatter.setMinimumIntegerDigits(1);
                    newStringText = formatter.format(value);
                } catch (Exception ex) {
                    // On a parse failure the stripped text is kept and still gets the prefix
                    // below.
                    Log.d("handleCurrencyText", "not valid number");
                }
                //add currency symbol back
                newStringText = (minusNumber ? "-" : "") + getValidatorCurrency(settings) + newStringText;
            }
            response = newStringText;
        }
        return response;
    }

    /**
     * Stores the color in the shared default and in the element content, creating content if
     * needed; the view is recolored only by updateColor.
     */
    public void setColor(String color) {
        setDefaultColor(color);
        if (!hasContent()) {
            createDefaultContent();
        }
        properties.content.fontColor = color;
    }
}
