/*
 * Draws a small verification badge onto a canvas: a translucent white box with a dotted black
 * border, a logo bitmap, a fixed green caption and the date text. Call setCoordinates before
 * drawDate. The badge extends width pixels to the left of x and down from y, so x is its right
 * edge.
 */
package com.dratavo.widget.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dratavo.R;

public class DateStamp {

    public static final String TAG = "DateStamp";

    private final String VERIFIED = "Verified by DrataVo";
    private final int BLACK = 0xFF000000;
    private final int WHITE = 0xDDFFFFFF;
    private final int GREEN = 0xFF66BE00;
    private final float TEXT_SIZE = 7.0f;
    private String mDate;
    /**
     * Badge size in pixels, measured leftward from x and downward from y.
     */
    public final int width = 112;
    public final int height = 27;
    private int x;
    private int y;
    private Context mContext;


    public DateStamp(Context context, String date) {
        this.mDate = date;
        this.mContext = context;
    }

    public void drawDate(Canvas canvas) {

        Paint whiteFilled = new Paint();
        whiteFilled.setStrokeWidth(0);
        whiteFilled.setColor(WHITE);
        whiteFilled.setStyle(Paint.Style.FILL_AND_STROKE);
        // The fill runs from one pixel below y to height plus one below it.
        canvas.drawRect(x - width, y + 1, x, y + height + 1, whiteFilled);


        Paint blackDotted = new Paint();
        blackDotted.setStyle(Paint.Style.STROKE);
        blackDotted.setPathEffect(new DashPathEffect(new float[]{5.5f, 3f}, 0));
        blackDotted.setColor(BLACK);
        blackDotted.setStrokeWidth(1);
        // The dotted border ends two pixels short of x and one pixel above the fill's bottom, so
        // it lies inside the white box.
        canvas.drawRect(x - width, y + 1, x - 2, y + height, blackDotted);


        // The logo is decoded from resources on every draw and scaled into a 21 by 16 box, four
        // pixels in from the left edge and six below y.
        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.datestamp_logo);
        canvas.drawBitmap(logo, null, new Rect(x - width + 4, y + 6, x - width + 4 + 21, y + 6 + 16), null);


        Paint greenText = new Paint();
        greenText.setTextSize(TEXT_SIZE);
        greenText.setColor(GREEN);
        // Both text lines start 30 pixels in from the left edge, clear of the logo; the caption
        // baseline sits 11 pixels below y and the date baseline 23.
        canvas.drawText(VERIFIED, 0, VERIFIED.length(), x - width + 30, y + 11, greenText);


        Paint blackText = new Paint();
        blackText.setTextSize(TEXT_SIZE);
        blackText.setColor(BLACK);
        canvas.drawText(mDate, 0, mDate.length(), x - width + 30, y + 23, blackText);
    }

    public void setCoordinates(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
