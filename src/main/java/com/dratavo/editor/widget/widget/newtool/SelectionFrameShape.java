/*
 * Draws the blue selection frame for an element and wraps it in a state list so it appears only
 * while the element is selected. Large canvases get a frame inset 5 pixels with filled corner
 * dots; small ones get a plain rectangle inset 2 pixels.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;

public class SelectionFrameShape extends Shape {
    private final int selectionColor = Color.parseColor("#248df6");

    /**
     * Private, so the shape is only created through createHandleDrawable.
     */
    private SelectionFrameShape() {
    }

    public static Drawable createSelectorDrawable() {
        StateListDrawable selector = new StateListDrawable();
        // Frame drawn while selected, nothing while not selected.
        selector.addState(new int[]{android.R.attr.state_selected}, createHandleDrawable());
        selector.addState(new int[]{-android.R.attr.state_selected}, new ColorDrawable(Color.TRANSPARENT));
        return selector;
    }

    public static Drawable createHandleDrawable() {
        return new ShapeDrawable(new SelectionFrameShape());
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(this.selectionColor);
        paint.setStrokeWidth(2.0f);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Equals width minus 5, which puts the right edge and its corner dots 5 pixels in from the
        // canvas edge.
        int right = (width - 10) + 5;
        int bottom = (height - 10) + 5;
        paint.setStyle(Paint.Style.STROKE);
        // Example: 100x40 gives a frame from (5,5) to (95,35) with dots; 100x30 gives a plain
        // rectangle from (2,2) to (98,28).
        boolean largeEnough = isLargeEnough(width, height);
        if (!largeEnough) {
            canvas.drawRect(2.0f, 2.0f, width - 2, height - 2, paint);
            return;
        }
        canvas.drawRect(5.0f, 5.0f, right, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(5.0f, 5.0f, 5.0f, paint);
        canvas.drawCircle(right, 5.0f, 5.0f, paint);
        canvas.drawCircle(5.0f, bottom, 5.0f, paint);
        canvas.drawCircle(right, bottom, 5.0f, paint);
    }

    public static boolean isLargeEnough(int width, int height) {
        // Tests only the smaller side, which must exceed 30; when width equals height the height
        // is used.
        if (width < height) {
            return width > 30;
        }
        return height > 30;
    }
}
