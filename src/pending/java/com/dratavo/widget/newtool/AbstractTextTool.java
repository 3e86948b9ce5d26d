/*
 * Provides the shared base for editable text tools: style state lives in properties.content, and
 * the inner TextToolView edits and renders that text. Setters write the choice into
 * properties.content and into the static defaultContent, which every instance shares, creating
 * content first when there is none. Font family and bold or italic flags are turned into typefaces
 * loaded from assets, and font sizes step through the static sorted fonts table. Each edit passes
 * through the view's TextWatcher, which enforces fillable-field limits, reverts text that
 * overflows, and reports to the TextChangedCallback. Moves and accepted edits post a debounced bus
 * event on the main thread.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.dratavo.common_uses.OwnBusEvent;
import com.dratavo.widget.CellSpan;
import com.dratavo.widget.TextEdit;
import com.dratavo.widget.WavyUnderlineSpan;
import com.dratavo.R;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public abstract class AbstractTextTool extends Tool {
    private static final String TAG = "AbstractTextTool";
    /**
     * Font size at which normalize adds MIN_FONT_SIZE_PADDING to the measured width.
     */
    private static final int MIN_FONT_SIZE = 8;
    private static final int MIN_FONT_SIZE_PADDING = 6;
    public static final String WHITE = "FFFFFF";
    public static final String SIGNATURE_OLD = "Signature";
    public static final int FILLABLE_TEXT_PADDING = 5;

    /**
     * Ascending table of font sizes searched with Arrays.binarySearch by the next and previous
     * size methods; it must be set and sorted before either runs.
     */
    public static float[] fonts;

    protected transient TextToolView mTextToolView;
    protected transient TextChangedCallback setOperation;

    public TextToolProperties properties;
    /**
     * Static, so a style chosen on one tool is recorded for all instances.
     */
    public static TextToolSetting defaultContent = new TextToolSetting();

    /**
     * Posts OwnBusEvent(9) on the main looper, about 500 ms after the last move or accepted edit.
     */
    private Handler mOnCursorMoved;
    /**
     * Static switch read by every TextToolView when deciding whether to add the wavy underline.
     */
    private static boolean spellCheck = false;
    EventBus mEventBus;
    /**
     * Gate for TextToolView.updateFontFamily, which reloads the typeface only when this is true
     * and then clears it.
     */
    private boolean mFontFamilyChanged;

    public AbstractTextTool(TextToolProperties properties) {
        this.properties = properties;
        mEventBus = EventBus.getDefault();
        mOnCursorMoved = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mEventBus.post(new OwnBusEvent(9));
            }
        };
    }

    /**
     * Splits single-line fillable text in the "cells" arrangement into equal cells by giving each
     * character its own CellSpan. Every guard must pass, so maxChars is non-zero before the
     * division. For example, a width of 200 with maxChars 10 gives cells 20 wide. Returns true
     * only when spans were applied, and callers use false to fall back to the underline update.
     */
    public static boolean applyTextSpan(AbstractTextTool tool, TextToolView textToolView) {
        if (tool != null && textToolView != null && tool.properties.content != null
                && !TextUtils.isEmpty(tool.properties.content.text)
                && tool.isFillable() && "cells".equals(tool.properties.template.arrangement)
                && tool.properties.template.maxChars != 0
                && tool.properties.template.maxLines == 1
                && tool.properties.content.width > 0) {
            // The selection end is saved first and put back after the spans are set.
            int cursorPosition = textToolView.getSelectionEnd();
            int cellWidth = Math.round(tool.properties.content.width / tool.properties.template.maxChars);
            for (int i = 0; i < textToolView.getText().length(); i++) {
                textToolView.getText().setSpan(new CellSpan(cellWidth), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textToolView.setSelection(cursorPosition);
            return true;
        }
        return false;
    }

    public static void setSpellCheckerEnabled(boolean value) {
        spellCheck = value;
    }

    /**
     * A null or empty family falls back to a default. Two signature names are remapped before
     * lookup, in this order: the first check maps "Signature" to another family, and only then is
     * "Signature Old" mapped to "Signature". Swapping the checks would send "Signature Old" on to
     * the first target. A family matching no branch returns null, and an asset failure raises a
     * RuntimeException, which is caught so a toast and the default normal typeface replace it.
     */
    public static final Typeface getTypeFaceByName(Context context, String fontFamily,
                                                   boolean isBoldStyle, boolean isItalicStyle) {
        if (TextUtils.isEmpty(fontFamily)) {
            fontFamily = "Arial";
        }

        Typeface typeface = null;
        if (fontFamily.equals("Signature")) {
            fontFamily = "Jellyka CuttyCupcakes";
        }

        if (fontFamily.equals("Signature Old")) {
            fontFamily = "Signature";
        }

        try {
            if (fontFamily.equals("Arial")) {
                if (!isBoldStyle && !isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Arial.ttf");
                } else if (isBoldStyle && !isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Bold.ttf");
                } else if (!isBoldStyle && isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Italic.ttf");
                } else if (isBoldStyle && isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Arial Bold Italic.ttf");
                }
            }
            if (fontFamily.equals("Times New Roman")) {
                if (!isBoldStyle && !isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Times New Roman.ttf");
                } else if (isBoldStyle && !isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Times New Roman Bold.ttf");
                } else if (!isBoldStyle && isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Times New Roman Italic.ttf");
                } else if (isBoldStyle && isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Times New Roman Bold Italic.ttf");
                }
            }
            if (fontFamily.equals("Courier New")) {
                if (!isBoldStyle && !isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New.ttf");
                } else if (isBoldStyle && !isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Courier New Bold.ttf");
                } else if (!isBoldStyle && isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Courier New Italic.ttf");
                } else if (isBoldStyle && isItalicStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Courier New Bold Italic.ttf");
                }
            }
            // Only a bold file exists here, so the italic flag is ignored.
            if (fontFamily.equals("Tahoma")) {
                if (isBoldStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Tahoma Bold.ttf");
                } else {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Tahoma.ttf");
                }
            }
            // As above, italic is ignored and only bold picks a separate file.
            if (fontFamily.equals("Comic Sans MS")) {
                if (isBoldStyle) {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Comic Sans MS Bold.ttf");
                } else {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Comic Sans MS.ttf");
                }
            }
            if (fontFamily.equals("Jellyka CuttyCupcakes")) {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Jellyka CuttyCupcakes.ttf");
            }

            // Reached by "Signature Old" after its remap.
            if (fontFamily.equals("Signature")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Signature Old.ttf");
            }
        } catch (RuntimeException ex) {
            Toast.makeText(context, "Error while loading font", Toast.LENGTH_SHORT).show();
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        return typeface;
    }

    /**
     * The three families that load four style files answer true for both bold and italic. The two
     * bold-only families answer true for the bold query and false for the italic one, and any
     * other family answers false.
     */
    private static final boolean isFontSupportedStyle(String fontFamily, boolean isBold,
                                                      boolean isItalic) {
        if (fontFamily.equals("Arial")
                || fontFamily.equals("Times New Roman") || fontFamily.equals("Courier New")) {
            return true;
        }
        if (fontFamily.equals("Tahoma")) { // Tahoma not support italic style :(
            if (isBold) {
                return true;
            } else if (isItalic) {
                return false;
            }
        }
        if (fontFamily.equals("Comic Sans MS")) { // Comic Sans MS not support italic style :(
            if (isBold) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isFontSupportedBold(String fontFamily) {
        return isFontSupportedStyle(fontFamily, true, false);
    }

    public static final boolean isFontSupportedItalic(String fontFamily) {
        return isFontSupportedStyle(fontFamily, false, true);
    }

    /**
     * Stores the callback that the watcher and the Done action use to close the field or move on
     * to the next fillable.
     */
    public void setFocusedOperationListener(TextChangedCallback setOperation) {
        this.setOperation = setOperation;
    }

    public abstract void createDefaultContent();

    @Override
    public void increaseTool(float x, float y) {
        // The x and y are not used; the size just steps up through the fonts table.
        setFontSize(getNextFontSize());
    }

    @Override
    public void decreaseTool(float x, float y) {
        setFontSize(getPreviousFontSize());
    }

    /**
     * Returns null when there is no content yet, unlike setText, which creates content first.
     */
    public String getText() {
        if (properties.content == null) {
            return null;
        }

        return properties.content.text;
    }

    public void setText(String text) {
        if (properties.content == null) {
            createDefaultContent();
        }

        properties.content.text = text;
    }

    public String getFontFamily() {
        return properties.content.fontFamily;
    }

    /**
     * The flag is set before updateFontFamily is called, or that call would return without loading
     * anything. mTextToolView must already exist.
     */
    public void setFontFamily(String fontFamily) {
        defaultContent.fontFamily = fontFamily;
        if (!hasContent()) {
            createDefaultContent();
        }

        properties.content.fontFamily = fontFamily;
        mFontFamilyChanged = true;
        mTextToolView.updateFontFamily();
    }

    public String getFontColor() {
        return fixColor(properties.content.fontColor);
    }

    public void setFontColor(String fontColor) {
        if (properties.content == null) {
            createDefaultContent();
        }

        properties.content.fontColor = fontColor;
    }

    public float getFontSize() {
        return properties.content.fontSize;
    }

    /**
     * invalidate redraws the view with the new size, and mTextToolView must be non-null.
     */
    public void setFontSize(float fontSize) {
        defaultContent.fontSize = fontSize;
        if (!hasContent()) {
            createDefaultContent();
        }

        properties.content.fontSize = fontSize;
        mTextToolView.invalidate();
    }

    /**
     * Works from defaultContent.fontSize, not this tool's own size. A size found at index i moves
     * to i+1, capped at the last entry. A size not in the table gives -(insertion)-1, which the +1
     * and abs turn into the insertion point, clamped to the last index. With fonts {8,10,12}, 11
     * gives -3, then -2, then index 2, so the result is 12, and 20 also clamps to 12.
     */
    public float getNextFontSize() {
        int index = Arrays.binarySearch(fonts, defaultContent.fontSize);
        index = index >= fonts.length - 1 ? fonts.length - 1 : index + 1;
        index = index < 0 ? Math.min(Math.abs(index), fonts.length - 1) : index;
        defaultContent.fontSize = fonts[index];
        return defaultContent.fontSize;
    }

    /**
     * A found size at index i moves to i-1, clamped at 0, so with {8,10,12} a size of 10 gives 8.
     * Any negative not-found result clamps straight to index 0.
     */
    public float getPreviousFontSize() {
        int index = Arrays.binarySearch(fonts, defaultContent.fontSize);
        index = index < 1 ? 0 : index - 1;
        defaultContent.fontSize = fonts[index];
        return defaultContent.fontSize;
    }

    @Override
    public void moveTool(float x, float y, int maxW, int maxH) {
        super.moveTool(x, y, maxW, maxH);
        Message msg = new Message();
        msg.what = 1;
        // Removing the pending message before sending a new one means a burst of moves yields a
        // single event, 500 ms after the last one.
        mOnCursorMoved.removeMessages(1);
        mOnCursorMoved.sendMessageDelayed(msg, 500);
    }

    public boolean isItalic() {
        if (properties.content == null) {
            return false;
        }

        return properties.content.italic;
    }

    /**
     * Uses the same pattern as setFontFamily: set the flag, then reload, because italic picks a
     * different asset file.
     */
    public void setItalic(boolean italic) {
        defaultContent.italic = italic;
        if (!hasContent()) {
            createDefaultContent();
        }

        properties.content.italic = italic;
        mFontFamilyChanged = true;
        mTextToolView.updateFontFamily();
    }

    public boolean isBold() {
        if (properties.content == null) {
            return false;
        }

        return properties.content.bold;
    }

    public void setBold(boolean bold) {
        defaultContent.bold = bold;
        if (!hasContent()) {
            createDefaultContent();
        }

        properties.content.bold = bold;
        mFontFamilyChanged = true;
        mTextToolView.updateFontFamily();
    }

    public boolean isUnderline() {
        if (properties.content == null) {
            return false;
        }

        return properties.content.underline;
    }

    /**
     * Only stores the flag; the spans are applied later by updateUnderline.
     */
    public void setUnderline(boolean underline) {
        defaultContent.underline = underline;
        if (!hasContent()) {
            createDefaultContent();
        }

        properties.content.underline = underline;
    }

    public void setColor(String color) {
        defaultContent.fontColor = color;
        if (!hasContent()) {
            createDefaultContent();
        }

        properties.content.fontColor = color;
    }

    @Override
    public void updateColor(String color, Context context) {
        // setColor stores the hex string, and the view's color is set here directly from its int
        // form.
        setColor(color);
        mTextToolView.setTextColor(Tool.getColorInt(color));
    }

    public void updateUnderline() {
        mTextToolView.updateUnderline();
    }

    @Override
    public void deleteTool() {
        if (mTextToolView != null) {
            mTextToolView.hideMiddleMark();
        }
        super.deleteTool();
    }

    @Override
    public void normalize(int width, int height) {
        if (mTextToolView == null) {
            return;
        }

        // Textbox and sticky views keep their size; only the base step runs.
        if ((mTextToolView instanceof TextboxTool.TextboxView)
                || (mTextToolView instanceof StickyTool.StickyView)) {
            // Don't do normalization at all and call default method before exit
            super.normalize(width, height);
            return;
        }

        // The width is capped at the room from the tool's x position to the right edge, so
        // wrapping happens within that space.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width - (int) properties.content.x,
                View.MeasureSpec.AT_MOST);
        // AT_MOST with 65535 leaves the height effectively free, so the measured height follows
        // the wrapped text.
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 16) - 1, View.MeasureSpec.AT_MOST);
        if (mTextToolView.getLayoutParams() == null) {
            mTextToolView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mTextToolView.measure(widthSpec, heightSpec);

        int widthMeasured = mTextToolView.getMeasuredWidth();
        int heightMeasured = mTextToolView.getMeasuredHeight();
        // This is an exact float comparison with 8, so only that size gets the extra 6 pixels.
        if (getFontSize() == MIN_FONT_SIZE) {
            widthMeasured += MIN_FONT_SIZE_PADDING; // Workaround
        }
        // The measured size is written into the content before the base normalization runs.
        properties.content.width = widthMeasured;
        properties.content.height = heightMeasured;

        super.normalize(width, height);
    }

    /**
     * Returns 0 before the view has been laid out, when getLayout is null.
     */
    public int getHeightOfMultiLineText(TextView textview) {
        if (textview.getLayout() == null) {
            return 0;
        }

        return textview.getLayout().getHeight();
    }

    /**
     * Measures the full text as one unwrapped run using the view's paint, with padding not
     * included.
     */
    public int getWidthOfSingleLineText(TextView textview) {
        return (int) textview.getPaint().measureText(textview.getText().toString());
    }

    public TextEdit getTextToolView() {
        return mTextToolView;
    }


    /**
     * Implemented by the host. onOkBtn ends editing when free text overflows, and
     * moveToNextFillable is called when a fillable field is full or Done finds no room.
     */
    public interface TextChangedCallback {
        void onOkBtn();

        void moveToNextFillable();

        void onReceiveFocus(double x, double y);
    }

    public class TextToolView extends TextEdit {
        /**
         * Replaced in the constructor by the border paint, which onDraw uses and setTypeface keeps
         * in step.
         */
        Paint mPaint = new Paint();
        private UnderlineSpan underlineSpan = new UnderlineSpan();
        private WavyUnderlineSpan wavyUnderlineSpan = new WavyUnderlineSpan();
        /**
         * The text length just before an edit, used to tell whether the edit added characters.
         */
        private int textCountBeforeChanged;
        /**
         * True until the first afterTextChanged, which only syncs the text and spans.
         */
        private boolean isNewView = true;

        protected TextWatcher mTextWatcher = new TextWatcher() {
            private String currentText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The snapshot is taken before the change so a rejected edit can be rolled back to
                // it.
                textCountBeforeChanged = s.length();
                currentText = TextToolView.this.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString();
                // The first change after the listener is attached is taken as it is, without limit
                // checks. The watcher is detached while spans are applied so it does not re-enter
                // itself.
                if (isNewView) {
                    TextToolView.this.removeTextChangedListener(mTextWatcher);
                    properties.content.text = newText;
                    applyTextSpan(AbstractTextTool.this, mTextToolView);
                    TextToolView.this.addTextChangedListener(mTextWatcher);
                    isNewView = false;
                    return;
                }

                boolean needRollback = false;

                // Check input text lines
                if (!TextUtils.isEmpty(newText)) {
                    if (isFillable()) {
                        // With maxLines above 1, rollback happens once the wrapped line count
                        // exceeds the limit.
                        if (properties.template.maxLines > 1) {
                            needRollback = getLineCount() > properties.template.maxLines;
                        } else if (properties.template.maxLines == 0) {
                            needRollback = getLineCount() > 1
                                    && getHeightOfMultiLineText(TextToolView.this)
                                    > properties.content.height;
                        } else {
                            // Any other maxLines is treated as single line, where the text width
                            // must stay within the width minus 5. A width of 100 allows 95 pixels,
                            // and widths of 5 or less are not checked.
                            if (properties.content != null && properties.content.width > FILLABLE_TEXT_PADDING) {
                                needRollback = getWidthOfSingleLineText(TextToolView.this)
                                        > (properties.content.width - FILLABLE_TEXT_PADDING);
                            }
                        }

                        // Restores the snapshot with the watcher detached, syncs the stored text,
                        // and hands focus on to the next fillable field.
                        if (needRollback) {
                            TextToolView.this.removeTextChangedListener(mTextWatcher);
                            TextToolView.this.setText(currentText);
                            TextToolView.this.addTextChangedListener(mTextWatcher);
                            properties.content.text = currentText;
                            if (setOperation != null) {
                                setOperation.moveToNextFillable();
                            }
                            return;
                        }
                    } // isFillable

                    // Check input text length
                    else {
                        // Free text is limited by the parent view: once it wraps, its height may
                        // not pass the space below the view's top edge.
                        View parent = (View) TextToolView.this.getParent();
                        if (parent != null) {
                            int containerHeight = parent.getHeight();
                            boolean isSingleLine = isSingleLine(newText, (ViewGroup) parent,
                                    currentText);
                            if (!isSingleLine) {
                                int textHeight = getHeightOfMultiLineText(TextToolView.this);
                                float yPosition = TextToolView.this.getY();
                                if (textHeight > containerHeight - yPosition) {
                                    // The stored text is not rewritten here. onOkBtn is called
                                    // while the watcher is still detached, and the watcher is
                                    // attached again before returning.
                                    newText = currentText;
                                    TextToolView.this.removeTextChangedListener(mTextWatcher);
                                    TextToolView.this.setText(newText);

                                    if (setOperation != null) {
                                        setOperation.onOkBtn();
                                    }
                                    TextToolView.this.addTextChangedListener(mTextWatcher);
                                    return;
                                }
                            }
                        }
                    }
                } // !TextUtils.isEmpty(newText)

                properties.content.text = newText;
                // Empty input is stored as "".
                if (TextUtils.isEmpty(properties.content.text)) {
                    properties.content.text = "";
                }

                // Detached until after the max-chars rollback and the span or underline rewrite,
                // since both call setText.
                TextToolView.this.removeTextChangedListener(mTextWatcher);

                // When the length reaches maxChars the text is kept and focus moves on; when it
                // exceeds maxChars the snapshot is restored first. With maxChars 4, typing the
                // fourth character keeps it and advances, while pasting six characters reverts and
                // advances.
                if (isFillable() && (properties.template.maxChars > 0)) {
                    // Check Maximum chars
                    if (newText.length() >= properties.template.maxChars) {
                        if (newText.length() > properties.template.maxChars) {
                            TextToolView.this.setText(currentText);
                            properties.content.text = currentText;
                        }
                        needRollback = true;
                    }
                }

                if (!applyTextSpan(AbstractTextTool.this, mTextToolView)) {
                    // text adding or appending (after initialization)
                    if (s != null && newText.length() > textCountBeforeChanged
                            && (isUnderline() || isSpellCheckerEnabled())) {
                        updateUnderline();
                    }
                }

                TextToolView.this.addTextChangedListener(mTextWatcher);

                // Moving on to the next field takes precedence; otherwise the same debounced
                // cursor event as moveTool is scheduled.
                if (setOperation != null && needRollback) {
                    setOperation.moveToNextFillable();
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    mOnCursorMoved.removeMessages(1);
                    mOnCursorMoved.sendMessageDelayed(msg, 500);
                }
            }
        };

        public TextToolView(Context context) {
            super(context);

            // Forced true so the first updateFontFamily call loads a typeface.
            mFontFamilyChanged = true;
            updateFontFamily();
            if (properties.content != null) {
                // The text is set before the watcher is attached, so the initial text does not go
                // through the edit checks.
                setText(properties.content.text);
                if (!applyTextSpan(AbstractTextTool.this, this)) {
                    updateUnderline();
                }
            }

            // The "number" subtype gets a numeric keyboard; others get sentence capitalization.
            if ("number".equals(AbstractTextTool.this.getSubtype())) {
                this.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                this.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }

            addTextChangedListener(mTextWatcher);

            if (isFillable()) {
                setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Done is consumed. A newline is appended when there is room for another
                        // line: below maxLines when the limit is above 1, or, when maxLines is 0,
                        // when the text height is under the content height minus twice the
                        // padding. Otherwise focus moves to the next fillable. Because && binds
                        // tighter than ||, the condition has these two alternatives.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            if (properties.template.maxLines > 1
                                    && getLineCount() < properties.template.maxLines
                                    || properties.template.maxLines == 0
                                    && getHeightOfMultiLineText(
                                            TextToolView.this) < properties.content.height
                                            - FILLABLE_TEXT_PADDING * 2) {
                                // The newline is added with the watcher detached, and the cursor
                                // is then moved to the end.
                                TextToolView.this.removeTextChangedListener(mTextWatcher);
                                TextToolView.this.setText(TextToolView.this.getText()
                                        .append("\n"));
                                TextToolView.this
                                        .setSelection(TextToolView.this.getText().length());
                                TextToolView.this.addTextChangedListener(mTextWatcher);
                            } else if (setOperation != null) {
                                setOperation.moveToNextFillable();
                            }
                            return true;
                        }

                        return false;
                    }
                });
            }

            mPaint = ToolHelper.createBorderPaint(context);
            // Resource 0 clears the default background, leaving only the focus border drawn in
            // onDraw.
            setBackgroundResource(0);
        }

        /**
         * The line is judged single when the old text fits the view's width and the added text
         * fits in the parent's free space to the right of the view. The added part starts one
         * character before the old length: with "abc" becoming "abcd" it measures "cd". When the
         * old text is empty the whole new text is measured, and a shorter new text measures
         * nothing.
         */
        private boolean isSingleLine(String newText, ViewGroup parent, String currentText) {
            int currentWidth = (int) getPaint().measureText(
                    currentText.length() == 0 ? newText
                            : newText.length() < currentText.length() ? ""
                            : newText.substring(currentText.length() - 1));
            int realWidth = (int) getPaint().measureText(currentText);
            int containerWidth = parent.getWidth();
            int freeSpace = containerWidth - getRight();
            boolean isSingleLine = realWidth <= getWidth() && currentWidth <= freeSpace;
            return isSingleLine;
        }

        private boolean isSpellCheckerEnabled() {
            return spellCheck;
        }

        @Override
        protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The border is drawn only around a focused tool that is neither fillable nor a
            // formula.
            if (!isInFocus() || isFillable() || isFormula()) {
                return;
            }
            ToolHelper.drawBorder(canvas, mPaint);
        }

        public void updateFontFamily() {
            // Returns early unless a family, bold or italic change set the flag. A null typeface,
            // from an unknown family, leaves the current one in place.
            if (!mFontFamilyChanged) {
                return;
            }

            mFontFamilyChanged = false;
            Typeface typeface = getTypeFaceByName(getContext(), properties.content.fontFamily,
                    properties.content.bold, properties.content.italic);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }

        @Override
        public void setTypeface(Typeface tf) {
            // mPaint can still be null if the superclass constructor calls this before the field
            // initializers run.
            if (mPaint != null) {
                mPaint.setTypeface(tf);
            }

            super.setTypeface(tf);
        }

        /**
         * Rebuilds the spans from the stored text rather than the view's text, covering the full
         * length. setText resets the selection, so the end position is saved first and restored
         * afterwards.
         */
        public void updateUnderline() {
            if (TextUtils.isEmpty(getText())) {
                return;
            }

            int selectionEnd = getSelectionEnd();
            SpannableString spannable = new SpannableString(properties.content.text);
            if (isUnderline()) {
                spannable.setSpan(underlineSpan, 0, spannable.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannable.removeSpan(underlineSpan);
            }
            if (isSpellCheckerEnabled()) {
                spannable.setSpan(wavyUnderlineSpan, 0, spannable.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                wavyUnderlineSpan.setupSpellCheck(getContext(), properties.content.text);
            } else {
                spannable.removeSpan(wavyUnderlineSpan);
            }

            setText(spannable);
            setSelection(selectionEnd);
        }

        /**
         * When the template's letterCase is the upper value, an AllCaps filter is appended to the
         * existing filters. Each call appends another one.
         */
        public void updateLowerCase() {
            if (isFillable() && properties.template.letterCase != null
                    && properties.template.letterCase.equals(TextToolTemplate.LetterCase.UPPER.value)) {

                InputFilter filters[] = getFilters();
                InputFilter newFilters[] = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, filters.length);

                newFilters[filters.length] = new InputFilter.AllCaps();
                setFilters(newFilters);
            }
        }
    }
}
