/*
 * Draws a rating bar as a row of bitmap stars, replacing the stock drawing: the whole-number part
 * of the rating sets how many filled stars appear, and the rest are drawn unfilled. Each
 * constructor reads the star width first, then loads both star drawables scaled to a square of
 * that size. onDraw places them left to right, starting at the horizontal padding and stepping by
 * the star size plus the star padding. The public getters supply resources and spacing, so
 * overriding them changes what is loaded and where it is drawn.
 */
package com.dratavo.mydocs.ratebox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.dratavo.R;

public class FillerRatingBar extends AppCompatRatingBar {

    private final int starSize;
    private final Bitmap inactiveStar;
    private final Bitmap activeStar;
    private final Paint paint;

    public FillerRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // starSize has to be set before the bitmaps are loaded, because loadScaledBitmap scales
        // both stars to it.
        this.starSize = getStarWidth();
        this.inactiveStar = loadScaledBitmap(getInactiveStarRes());
        this.activeStar = loadScaledBitmap(getActiveStarRes());
        this.paint = new Paint();
    }

    public FillerRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.starSize = getStarWidth();
        this.inactiveStar = loadScaledBitmap(getInactiveStarRes());
        this.activeStar = loadScaledBitmap(getActiveStarRes());
        this.paint = new Paint();
    }

    /**
     * Decodes the resource at its natural size and returns a starSize by starSize copy with
     * filtering, so non-square art is stretched to a square.
     */
    private Bitmap loadScaledBitmap(int starResId) {
        Bitmap star = BitmapFactory.decodeResource(getResources(), starResId);
        return Bitmap.createScaledBitmap(star, starSize, starSize, true);
    }

    public int getActiveStarRes() {
        return R.drawable.star_active;
    }

    public int getStarWidth() {
        return getResources().getDimensionPixelSize(R.dimen.rating_star_width);
    }

    public int getInactiveStarRes() {
        return R.drawable.star_inactive;
    }

    public int getStarPadding() {
        return getResources().getDimensionPixelSize(R.dimen.rating_star_padding);
    }

    public int getHorizontalPadding() {
        return getResources().getDimensionPixelSize(R.dimen.rating_bar_horizontal_padding);
    }

    public int getStarTop() {
        return 0;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int starCount = getNumStars();
        // The cast truncates, so partial stars are never shown: a rating of 3.5 with 5 stars draws
        // 3 active and 2 inactive.
        int stars = (int) getRating();
        int padding = getStarPadding();

        float originY = getStarTop();
        float originX = getHorizontalPadding();

        for (int i = 0; i < starCount; i++) {
            if (i < stars) {
                canvas.drawBitmap(activeStar, originX, originY, paint);
            } else {
                canvas.drawBitmap(inactiveStar, originX, originY, paint);
            }
            // With starSize 40, padding 8 and horizontal padding 16, the stars start at x = 16,
            // 64, 112 and so on.
            originX += starSize + padding;
        }

        canvas.save();
    }

}
