/*
 * Draws a fixed-size date stamp badge: a filled background, a dashed border, a logo bitmap, a
 * fixed verification line and a date string. All painting happens in drawDate, which onDraw calls
 * and which can also be called with any other canvas. setDate changes only the stored text, so the
 * new date appears on the next draw, and setCoordinates moves the view through its X and Y
 * position.
 */
package com.dratavo.editor.widget.widget.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dratavo.R;

public class DateStamp extends View {

  public static final String TAG = "DateStamp";
  /**
   * Stamp size in canvas pixels; every shape and text position in drawDate is laid out inside
   * 0..WIDTH by 0..HEIGHT.
   */
  public static final int WIDTH = 114;
  public static final int HEIGHT = 27;
  private final String VERIFIED = "Verified by ExampleApp";
  private final int BLACK = 0xFF000000;
  private final int WHITE = 0xDDFFFFFF;
  private final int GREEN = 0xFF66BE00;
  private final float TEXT_SIZE = 7f;

  private String date;
  private Context mContext;

  public DateStamp(Context context, String date) {
    super(context);
    this.date = date;
    this.mContext = context;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void drawDate(Canvas canvas) {
    // fill in white background
    Paint paintBackground = new Paint();
    paintBackground.setStrokeWidth(0f);
    paintBackground.setColor(WHITE);
    paintBackground.setStyle(Paint.Style.FILL_AND_STROKE);
    // The fill runs one row past HEIGHT, from y 0 to 28.
    canvas.drawRect(0, 0, WIDTH, HEIGHT + 1, paintBackground);

    // draw dashed black border
    Paint paintBlackDash = new Paint();
    paintBlackDash.setStyle(Paint.Style.STROKE);
    paintBlackDash.setPathEffect(new DashPathEffect(new float[]{5.5f, 3}, 0));
    paintBlackDash.setColor(BLACK);
    paintBlackDash.setStrokeWidth(1);
    canvas.drawRect(WIDTH, 1, 2, HEIGHT, paintBlackDash);

    // draw logo image
    Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.datestamp_logo);
    canvas.drawBitmap(logo, null, new RectF(4f, 6f, 25f, 22f), null);

    // draw verification text on date stamp
    Paint paintVerifiedBy = new Paint();
    paintVerifiedBy.setTextSize(TEXT_SIZE);
    paintVerifiedBy.setColor(GREEN);
    canvas.drawText(VERIFIED, 0, VERIFIED.length(), 30, 11f, paintVerifiedBy);

    // draw date on date stamp
    Paint paintDate = new Paint();
    paintDate.setTextSize(TEXT_SIZE);
    paintDate.setColor(BLACK);
    // date must be non-null here because its length is read. Both lines of text start at x 30,
    // with baselines at y 11 and 23.
    canvas.drawText(date, 0, date.length(), 30f, 23f, paintDate);
  }

  public void setCoordinates(float x, float y) {
    setX(x);
    setY(y);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    drawDate(canvas);
  }
}
