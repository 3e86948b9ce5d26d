/*
 * Draws a filled circle in the given colour, with up to two upper-case initials from a title in
 * white bold text. The text is 11dp, sized with the app's display metrics, and centred.
 */
package app.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.DrataVoApplication;

public class InitialsDrawable extends Drawable {

    private Paint circlePaint;
    private Paint textPaint;
    private String initials;

    /**
     * @param title   name for creating initials
     * @param bgColor color for circle bg
     */
    public InitialsDrawable(String title, int bgColor) {
        circlePaint = new Paint();
        textPaint = new Paint();
        // A null or empty title shows "NO".
        if (title == null || title.length() == 0) {
            initials = "no".toUpperCase();
        } else {
            // Titles of one or two characters keep only the first character; longer ones keep the
            // first two. "Al" gives "A", and "Bob" gives "BO".
            int lastIndex = title.length() <= 2 ? 1 : 2;
            initials = title.substring(0, lastIndex).toUpperCase();
        }
        circlePaint.setColor(bgColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        int fontSize = 11;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                fontSize, DrataVoApplication.getAppContext().getResources().getDisplayMetrics()));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The oval fills the whole bounds, so non-square bounds give an ellipse.
        RectF rectF = new RectF(getBounds());
        // Draw background circle
        canvas.drawOval(rectF, circlePaint);
        // Draw initials
        Rect rect = new Rect();
        textPaint.getTextBounds(initials, 0, initials.length(), rect);
        // Centres the measured text box on (right/2, bottom/2), shifted half its width left and
        // half its height down, because drawText takes the left edge and the baseline.
        canvas.drawText(initials, (rectF.right)/2 - rect.width()/2f, (rectF.bottom)/2 + rect.height()/2f, textPaint);

    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

}
