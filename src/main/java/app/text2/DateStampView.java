/*
 * Draws a small fixed-size stamp: a translucent white box with a dashed border, a logo bitmap, a
 * green caption line and the date line beneath it. The View's normal draw pass calls onDraw, which
 * hands the canvas to drawStamp, and drawStamp paints everything in canvas units from the top-left
 * corner. The date string is held in a field, so it is the only part of the stamp that changes.
 */
package app.text2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.resourceids2.ResourceIds;

public class DateStampView extends View {

    private String date;
    /**
     * Kept so drawStamp can reach resources when it decodes the logo.
     */
    private Context context;

    public DateStampView(Context context, String date) {
        super(context);
        this.date = date;
        this.context = context;
    }

    public void drawStamp(Canvas canvas) {
        // Fill alpha 0xdd (221 of 255) leaves whatever lies under the 114 by 28 box slightly
        // visible.
        Paint paint = new Paint();
        paint.setStrokeWidth(0);
        paint.setColor(0xddffffff);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(0,0,114,28, paint);

        Paint border = new Paint();
        border.setStyle(Paint.Style.STROKE);
        // Dash pattern: 5.5 units drawn, then 3 units skipped, repeating from phase 0.
        border.setPathEffect(new DashPathEffect(new float[]{5.5f, 3}, 0));
        border.setColor(Color.BLACK);
        border.setStrokeWidth(1);
        Rect line = new Rect(114, 1, 2, 27);
        canvas.drawRect(line, border);

        // The logo is decoded from resources again on each draw and scaled into the 4..25 by 6..22
        // box at the left of the stamp.
        Bitmap bitmapLogo = BitmapFactory.decodeResource(context.getResources(), ResourceIds.stampLogo);
        canvas.drawBitmap(bitmapLogo, null, new RectF(4, 6, 25, 22), null);

        Paint verifiedTextPaint = new Paint();
        verifiedTextPaint.setTextSize(7);
        verifiedTextPaint.setColor(0xff66be00);
        String stamp = "Verified by DocuStamp";
        // Caption text starts at x=30, clear of the logo, with its baseline at y=11 (the upper
        // line).
        canvas.drawText(stamp, 0, stamp.length(), 30, 11, verifiedTextPaint);

        Paint dateTextPaint = new Paint();
        dateTextPaint.setTextSize(7);
        dateTextPaint.setColor(Color.BLACK);
        // The date shares the caption's x=30 and sits on the lower baseline y=23; a null date
        // would throw here because of date.length().
        canvas.drawText(date, 0, date.length(), 30, 23, dateTextPaint);
    }

    /**
     * Moves the view through its translation-based x and y properties, so the layout position
     * itself does not change.
     */
    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStamp(canvas);
    }

    /**
     * Only stores the new value; the stamp shows it when the view is next drawn.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
