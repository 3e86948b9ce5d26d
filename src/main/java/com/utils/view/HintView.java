/*
 * Draws a full-screen dimmed overlay with a clear horizontal band cut out over one item, a hint
 * sentence centered below the band, an outlined rounded button below that, and two crossing
 * strokes near the top right corner. The constructor stores the item's position before init runs.
 * init reads the display size, converts every dp constant to pixels and builds the paints once, so
 * onDraw only works out the button's corners and issues draw calls. All geometry is in display
 * pixels taken from the real screen size, so the layout lines up only when the view spans the
 * whole display.
 */
package com.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.dratavo.R;

public class HintView extends View {

    public static final String HINT_PREF_KEY = "HINT_PREF_KEY";

    private int screenWidth;
    private int screenHeight;

    private String textOfHint;
    private float itemHeight;
    /**
     * Top of the highlighted band in screen pixels, already shifted down by the status bar height
     * and the item padding in the constructor.
     */
    private float itemY;
    /**
     * Left edge of the band; the band always runs from here to the right screen edge.
     */
    private float itemParentX;

    private float buttonRadius;
    private float buttonWidth;
    private float buttonHeight;
    private int hintColor;
    private int transparentColor;
    private float textMargin;

    private float buttonMargin;

    private float margin16DP;

    private Paint darkPaint;
    private Paint transparentPaint;

    private Paint textPaint;
    private Paint buttonTextPaint;
    private Paint paintLineClose;

    private Paint buttonPaint;
    private float textWidth;
    private float buttonTextWidth;

    private Rect darkRect;
    private Rect transparentRect;

    /**
     * The dp constants below are converted to pixels in init with the current display density,
     * e.g. TEXT_SIZE 18 at density 2 gives 36 px.
     */
    private static final int TEXT_SIZE = 18;// dp
    private static final int BUTTON_TEXT_SIZE = 16;// dp

    private static final int BUTTON_RADIUS = 27;// dp
    private static final int BUTTON_WIDTH = 165;// dp
    private static final int BUTTON_HEIGHT = 40;// dp

    private static final int TEXT_MARGIN = 50;// dp
    private static final int BUTTON_MARGIN = 70;// dp

    private static final int MARGIN16DP = 16;// dp

    /**
     * Used as raw pixels for both the close strokes and the button outline, unlike the dp
     * constants above, so it does not scale with density.
     */
    private static final int STROKE_WIDTH = 8;

    /**
     * itemY is stored as itemY plus status bar height plus padding, e.g. 300 + 63 + 10 = 373;
     * these fields must be set before init because init builds the band rectangle from them.
     */
    public HintView(Context context, float itemY, float itemHeight, float itemPadding, float itemParentX) {
        super(context);
        this.itemHeight = itemHeight;
        this.itemParentX = itemParentX;
        this.itemY = itemY + getStatusBarHeight(context) + itemPadding;
        init();
    }

    /**
     * Sizes come from getRealSize, which includes the system bars, so screenWidth and screenHeight
     * describe the whole display rather than this view's measured size.
     */
    private void init() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        textOfHint = getContext().getResources().getString(R.string.hint_multiselect_text);
        buttonRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BUTTON_RADIUS, getContext().getResources().getDisplayMetrics());
        buttonWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BUTTON_WIDTH, getContext().getResources().getDisplayMetrics());
        buttonHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BUTTON_HEIGHT, getContext().getResources().getDisplayMetrics());
        hintColor = ContextCompat.getColor(getContext(), R.color.multiselect_hint_color);
        transparentColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        textMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_MARGIN, getContext().getResources().getDisplayMetrics());
        buttonMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BUTTON_MARGIN, getContext().getResources().getDisplayMetrics());
        margin16DP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARGIN16DP, getContext().getResources().getDisplayMetrics());

        // darkRect covers the full display; transparentRect spans from itemParentX to the right
        // edge and from itemY down itemHeight pixels, e.g. 373 to 493 for a 120 px item.
        darkRect = new Rect(0, 0, screenWidth, screenHeight);
        transparentRect = new Rect((int) itemParentX, (int) itemY, screenWidth, (int) (itemY + itemHeight));

        paintLineClose = new Paint();
        paintLineClose.setStrokeWidth(STROKE_WIDTH);
        paintLineClose.setStrokeCap(Paint.Cap.ROUND);
        paintLineClose.setColor(Color.WHITE);
        paintLineClose.setAntiAlias(true);

        darkPaint = new Paint();
        darkPaint.setStyle(Paint.Style.FILL);
        darkPaint.setColor(hintColor);

        transparentPaint = new Paint();
        transparentPaint.setStyle(Paint.Style.FILL);
        transparentPaint.setColor(transparentColor);
        // SRC_IN keeps the source color only where the destination has alpha, so painting a fully
        // transparent color over the dark fill replaces it with transparency and opens a hole in
        // the overlay.
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE, getContext().getResources().getDisplayMetrics()));

        buttonPaint = new Paint();
        buttonPaint.setColor(Color.WHITE);
        buttonPaint.setStyle(Paint.Style.STROKE);
        buttonPaint.setStrokeWidth(STROKE_WIDTH);
        buttonPaint.setAntiAlias(true);

        buttonTextPaint = new Paint();
        buttonTextPaint.setColor(Color.WHITE);
        buttonTextPaint.setStyle(Paint.Style.FILL);
        buttonTextPaint.setFakeBoldText(true);
        buttonTextPaint.setAntiAlias(true);
        buttonTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BUTTON_TEXT_SIZE, getContext().getResources().getDisplayMetrics()));

        // Widths are measured once here so onDraw can center each string by subtracting half its
        // width from the center of its box.
        textWidth = textPaint.measureText(textOfHint);

        buttonTextWidth = buttonTextPaint.measureText(getResources().getString(R.string.hint_button_text));

        // A software layer makes this view draw into its own bitmap, so the SRC_IN rectangle
        // composites against the dark fill this view just drew.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dark fill must come before the transparent rectangle, since SRC_IN needs existing
        // pixels to clear; in the other order the overlay stays solid.
        canvas.drawRect(darkRect, darkPaint);
        canvas.drawRect(transparentRect, transparentPaint);
        // The hint baseline sits textMargin below the band's bottom; screenWidth / 2 is integer
        // division, so an odd width rounds the center down by half a pixel.
        canvas.drawText(textOfHint, screenWidth / 2 - textWidth / 2, itemY + itemHeight + textMargin, textPaint);

        float left = screenWidth / 2 - buttonWidth / 2;
        // The button top is buttonMargin below the hint baseline, e.g. at density 2 with the band
        // ending at 493 it is 493 + 100 + 140 = 733.
        float top = itemY + itemHeight + textMargin + buttonMargin;
        float right = left + buttonWidth;
        float bottom = top + buttonHeight;

        canvas.drawRoundRect(left, top, right, bottom, buttonRadius, buttonRadius, buttonPaint);
        // Adding a third of the text size lowers the baseline from the button's vertical center so
        // the letters sit roughly centered; height 80 and text size 32 put the baseline about 50.7
        // px below top.
        canvas.drawText(getResources().getString(R.string.hint_button_text), left + buttonWidth / 2 - buttonTextWidth / 2, top + buttonHeight / 2 + buttonTextPaint.getTextSize() / 3, buttonTextPaint);

        // drawing cross
        canvas.drawLine(screenWidth - margin16DP * 2, margin16DP, screenWidth - margin16DP, margin16DP * 2, paintLineClose);
        // With margin16DP at 32 px, the two strokes join opposite corners of the square from
        // screenWidth - 64 to screenWidth - 32 across and 32 to 64 down, forming an X.
        canvas.drawLine(screenWidth - margin16DP, margin16DP, screenWidth - margin16DP * 2, margin16DP * 2, paintLineClose);
    }

    /**
     * Looks up the platform status bar dimension by name; when the lookup returns 0 the offset
     * stays 0 and itemY gets only the padding.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
