/*
 * Highlight style drawing the same scaled rectangle as RectHighlight but with 4dp rounded corners,
 * converted to pixels through AppUtils on every draw call because the conversion needs the view's
 * Context.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.dratavo.common_uses.AppUtils;

public class RoundedRectHighlight extends RectHighlight {

    public RoundedRectHighlight(View view) {
        super(view);
    }

    @Override
    public void draw(Canvas canvas,
                          PointF center,
                          float radius,
                          Paint paint) {
        int cornerRadius = AppUtils.dpToPixels(4, view.getContext());

        // Bounds match RectHighlight exactly; only the rounded drawing call differs.
        float left = center.x - (float) view.getWidth() / 2 * radius;
        float right = center.x + (float) view.getWidth() / 2 * radius;
        float top = center.y - (float) view.getHeight() / 2 * radius;
        float bottom = center.y + (float) view.getHeight() / 2 * radius;

        canvas.drawRoundRect(left, top,
                right, bottom, cornerRadius, cornerRadius, paint);
    }
}
