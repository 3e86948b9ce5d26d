/*
 * Rounded-rectangle highlight with the scaled view bounds of RectHighlight, pulled in 8dp from the
 * left and right edges, with 4dp corners, both converted through AppUtils from the view's Context
 * on each draw.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.dratavo.common_uses.AppUtils;

public class InsetRoundRectHighlight extends RectHighlight {

    public InsetRoundRectHighlight(View view) {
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
        float bottom = center.y + (float) view.getHeight() / 2 * radius;

        // The inset is applied only horizontally: if 8dp is 16 px and the scaled width spans 50 to
        // 250, the drawn box spans 66 to 234 with top and bottom unchanged.
        canvas.drawRoundRect(left + offset, top,
                right - offset, bottom, cornerRadius, cornerRadius, paint);
    }
}
