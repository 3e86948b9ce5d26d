/*
 * Rounded-rectangle highlight inset 8dp horizontally like InsetRoundRectHighlight, whose bottom
 * edge reaches far below the view instead of mirroring the top, with corner and inset sizes
 * converted through AppUtils on each draw.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.dratavo.common_uses.AppUtils;

public class OffsetRoundRectHighlight extends RectHighlight {

    public OffsetRoundRectHighlight(View view) {
        super(view);
    }

    @Override
    public void draw(Canvas canvas,
                          PointF center,
                          float radius,
                          Paint paint) {
        int offset = AppUtils.dpToPixels(8, view.getContext());
        int cornerRadius = AppUtils.dpToPixels(4, view.getContext());

        float left = center.x - (float) view.getWidth() / 2 * radius;
        float right = center.x + (float) view.getWidth() / 2 * radius;
        float top = center.y - (float) view.getHeight() / 2 * radius;
        // The lower extent is five times the scaled half-height: for height 100, radius 1 and
        // center y 80, top stays 30 while bottom becomes 80 + 250 = 330.
        float bottom = center.y + (float) view.getHeight() / 2 * radius * 5;

        canvas.drawRoundRect(left + offset, top,
                right - offset, bottom, cornerRadius, cornerRadius, paint);
    }
}
