/*
 * Material text input with a 12sp default text size that lets touches through unless it already
 * has focus. It adds helpers that estimate the cursor's vertical position from the layout, for use
 * when scrolling to the cursor.
 */
package com.dratavo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.textfield.TextInputEditText;

@SuppressLint("AppCompatCustomView")
public class TextEdit extends TextInputEditText {
    public static final String TAG = "TextEdit";

    public TextEdit(Context context) {
        this(context, null);
    }

    @SuppressLint("RestrictedApi")
    public TextEdit(Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTextSize(12f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When unfocused, returning false leaves the event unconsumed, so a tap does not reach the
        // text field's own handling.
        if (hasFocus()) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public boolean hasError() {
        // An error set to an empty string counts as no error.
        return getError() != null && !getError().toString().isEmpty();
    }

    public void moveViewportToThisView() {
        // Reassigning the same text and moving the selection to its end happens only once the view
        // has layout params.
        if (getLayoutParams() != null) {
            Editable text = getText();
            setText(text);
            setSelection(text.length());
        }
    }

    public void setEditable(boolean editable) {
        setCursorVisible(editable);
        setShowSoftInputOnFocus(editable);
    }

    public int getHeightToCursor() {
        Paint textPaint = getPaint();
        Rect bounds = new Rect();
        textPaint.getTextBounds("A", 0, 1, bounds);
        if (getLayout() == null) {
            return 0;
        }
        return bounds.height() * getLayout().getLineForOffset(this.getSelectionStart());
    }

    @Override
    public int getLineHeight() {
        Paint textPaint = getPaint();
        Rect bounds = new Rect();
        textPaint.getTextBounds("A", 0, 1, bounds);
        if (getLayout() == null) {
            return 0;
        }
        return bounds.height();
    }

    /**
     * Baseline of the cursor's line in layout coordinates, or 0 before layout.
     */
    public int getHeightToCursorViaBaseline() {
        Layout layout = getLayout();
        if (layout == null)
            return 0;

        int line = layout.getLineForOffset(this.getSelectionStart());
        return layout.getLineBaseline(line);
    }
}
