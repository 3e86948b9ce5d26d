/*
 * Shortens text that would overflow the view's max lines by cutting characters out of its middle.
 * After the superclass has measured and laid out the text, onMeasure counts the characters the
 * layout shows within the max lines. When the full text is longer, it replaces the text with the
 * result of ellipsize, asking for five fewer characters so the five-character " ... " separator
 * fits. Views limited to one line are left untouched.
 */
package com.ixvizo.ui_elements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Multiline text view that replaces the middle of a text which does not fit into its max lines with " ... ".
 */
public final class MiddleMultilineTextView extends AppCompatTextView {
    public MiddleMultilineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Keeps length characters split around the middle and joins the two halves with " ... ".
     * Example: 20 characters and length 10 give half 10, excess 10 and excessBefore 5, so
     * characters 0 to 4 and 15 to 19 remain, 15 characters in all.
     */
    private final String ellipsize(String text, int length) {
        if (text == null) {
            return null;
        }
        if (length < 1) {
            return text;
        }
        if (text.length() <= length) {
            return text;
        }

        // With one character allowed there is no middle to cut, so only the first character is
        // kept, followed by "...".
        if (length == 1) {
            return text.substring(0, 1) + "...";
        }
        int half = (int) Math.ceil(text.length() / 2);
        int excess = text.length() - length;
        int excessBefore = (int) Math.ceil(excess / 2);

        text = text.substring(0, half - excessBefore) + " ... " +
                text.substring(half + (excess - excessBefore));

        return text;
    }

    private final int getVisibleLength() {
        int startPos = getLayout().getLineStart(0);
        // The last shown line is the smaller of max lines and the actual line count, minus one for
        // the zero-based index; this needs the layout that super.onMeasure has just built.
        int endPos = getLayout().getLineEnd(Math.min(TextViewCompat.getMaxLines(this), getLayout().getLineCount()) - 1);
        return getText().toString().substring(startPos, endPos).length();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (TextViewCompat.getMaxLines(this) <= 1) {
            return;
        }
        int length = getText().length();
        int visibleLength = getVisibleLength();

        if (length > visibleLength) {
            setText(ellipsize(getText().toString(), visibleLength - 5));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
