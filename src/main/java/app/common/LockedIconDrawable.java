/*
 * Draws a wrapped icon with a badge over its bottom-right quarter: a rounded rectangle in the
 * template text color carrying an outlined white "T". The intrinsic size reported is the icon's
 * own, so layouts size it like the bare icon. Each draw() works out the badge and text size again
 * from the current bounds.
 */
package app.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.dratavo.R;

public class LockedIconDrawable extends Drawable  {

	private Paint strokePaint;
	private Paint fillPaint;
	/**
	 * Must be non-null, since draw and both intrinsic-size methods call it directly.
	 */
	private Drawable icon;

	public LockedIconDrawable(Context context, int drawable) {
		this(context, androidx.core.content.ContextCompat.getDrawable(context,drawable));
	}
	
	public LockedIconDrawable(Context context, Drawable drawable) {
		icon = drawable;
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(context.getResources().getColor(R.color.template_text_color));
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.WHITE);
		// The letter is drawn with this stroke paint, so it shows as a 4-pixel white outline
		// rather than filled.
		strokePaint.setStrokeWidth(4);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	public void draw(Canvas canvas) {
		// Sizes come from getBounds(), not the canvas clip bounds.
		Rect bounds = getBounds();
		icon.setBounds(bounds);
		icon.draw(canvas);
		// With bounds 0,0,100,100 the badge is 50,50,100,100. The quarter starts at the center of
		// the bounds, whatever their left and top.
		RectF rect = new RectF(bounds.exactCenterX(), bounds.exactCenterY(), bounds.right, bounds.bottom);
		canvas.drawRoundRect(rect, 6, 6, fillPaint);
		// Half the badge height, so a 50-pixel badge gives a 25-pixel text size.
		int textSize = (int) (rect.height() / 2f);
		// This must come before computeTextPosition, which measures the glyph with this same
		// paint.
		strokePaint.setTextSize(textSize);
		Point pointText = computeTextPosition(rect);
		canvas.drawText("T", pointText.x, pointText.y, strokePaint);
	}
	
	
	/**
	 * Centers the glyph in rect. If "T" measured 14 wide in a badge spanning 50..100, x is 100 -
	 * 25 - 7 = 68. y sets the baseline half the glyph height below the badge's middle.
	 */
	private Point computeTextPosition(RectF rect) {
		Rect rectText = new Rect();
		strokePaint.getTextBounds("T", 0, 1, rectText);
		int x = (int) (rect.right - rect.width() / 2f - rectText.width() / 2);
		int y = (int) (rect.bottom - rect.height() / 2f + rectText.height()/2);
		return new Point(x,y);
	}

	@Override
	public int getIntrinsicWidth() {
		return icon.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return icon.getIntrinsicHeight();
	}

	@Override
	public void setAlpha(int arg0) {
	}

	@Override
	public void setColorFilter(ColorFilter arg0) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}

}
