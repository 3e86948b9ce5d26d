/*
 * Material text field with helpers that measure how far down the cursor sits, re-set its own text,
 * and toggle cursor and keyboard display. It reacts to touches only once it already has focus, and
 * it reports a line height based on the glyph "A" rather than on the layout's line spacing. The
 * text size is set to 12 on construction.
 */
package app.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.textfield.TextInputEditText;

public class CursorEditText extends TextInputEditText {

    public CursorEditText(Context context) {
        this(context, null);
    }

    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setTextSize(float) uses scaled-pixel units, so this is 12sp.
        setTextSize(12);
    }

    /**
     * An error set to an empty string counts as no error.
     */
    public boolean hasError() {
        return getError() != null && !getError().toString().isEmpty();
    }

    /**
     * Does nothing until layout params exist; otherwise re-sets the current text and moves the
     * caret to its end.
     */
    public void reapplyText() {
        if (getLayoutParams() == null) return;
        Editable text = getText();
        setText(text);
        setSelection(text.length());
    }

    public int getHeightToCursor() {
        Paint paint = getPaint();
        Rect r = new Rect();
        paint.getTextBounds("A", 0, 1, r);
        if (getLayout() == null) {
            return 0;
        }
        int line = getLayout().getLineForOffset(this.getSelectionStart());
        return r.height() * line;
    }

    /**
     * Unlike getHeightToCursor, this returns the real baseline y of the cursor's line, measured
     * from the top of the text layout.
     */
    public int getHeightToCursorViaBaseline() {
        Layout layout = getLayout();
        if (layout == null) {
            return 0;
        }
        int line = layout.getLineForOffset(this.getSelectionStart());
        return layout.getLineBaseline(line);
    }

    /**
     * Replaces TextView's line height with the bounds height of "A", and 0 before layout, so
     * framework code calling getLineHeight also sees this value.
     */
    @Override
    public int getLineHeight() {
        Paint paint = getPaint();
        Rect r = new Rect();
        paint.getTextBounds("A", 0, 1, r);
        if (getLayout() == null) {
            return 0;
        }
        return r.height();
    }

    /**
     * Touches on an unfocused field are not handled and return false, so a tap neither focuses it
     * nor moves the cursor; focus has to come from elsewhere.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hasFocus()) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Only hides or shows the cursor and the automatic soft keyboard on focus; the text itself can
     * still be changed.
     */
    public void setEditable(boolean isEditable) {
        setCursorVisible(isEditable);
        setShowSoftInputOnFocus(isEditable);
    }
}
