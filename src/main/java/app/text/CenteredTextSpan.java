/*
 * Replacement span that reserves a fixed horizontal width for its text and draws that text black,
 * centered horizontally within the width and vertically on the canvas.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws a centered text with specified width.
 */
public class CenteredTextSpan extends ReplacementSpan {
    private int width;

    public CenteredTextSpan(int width) {
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        // The color is set on the Paint passed in by the layout, not on a copy.
        paint.setColor(Color.BLACK);
        float measuredWidth = paint.measureText(text, start, end);

        // Horizontal start is x plus half the spare width: width 100, text 60 and x 10 give 30.
        // Vertically, canvas height 40 with ascent -12 and descent 4 gives baseline 20 + 4 = 24,
        // centering on the whole canvas rather than on this line's top and bottom.
        canvas.drawText(text, start,
                end, Math.abs(Math.round(x + (width - measuredWidth) / 2f)),
                (int) (canvas.getHeight() / 2 - (paint.descent() + paint.ascent()) / 2), paint);

    }

    @Override
    public int getSize(
            Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The advance is the fixed width whatever the text, and fm is left untouched so line
        // height comes from the paint.
        return width;
    }
}
