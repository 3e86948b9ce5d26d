/*
 * A Switch that draws its off and on texts itself, each centered in its own half of the view, over
 * what Switch draws. onMeasure builds each label's text layout and position; onDraw gives the
 * label on the thumb's side checkedTextColor and the other the paint's current color. The side is
 * judged from where the thumb is drawn, not from isChecked, so the colors follow the thumb while
 * it moves.
 */
package com.dratavo.mydocs.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.Switch;

import com.dratavo.common_uses.AppUtils;

import id.StyleableIds;

public class SwitchLabeled extends Switch {

    private Layout onLayout;
    private Layout offLayout;

    private RectF onRect;
    private RectF offRect;

    /**
     * Transparent when the attribute is absent.
     */
    private int checkedTextColor;

    public SwitchLabeled(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        TypedArray customAttributes = theme.obtainStyledAttributes(attrs, StyleableIds.SwitchLabeled, 0, 0);
        try {
            checkedTextColor = customAttributes.getColor(0, Color.TRANSPARENT);
        } finally {
            customAttributes.recycle();
        }
    }

    /**
     * Sizes the thumb to half the screen width left after taking thumbWidthDp+4 dp off each side;
     * on a 1080px screen where dpToPixels returns 60 that is (1080-120)/2 = 480px. The thumb must
     * be a GradientDrawable, or the cast throws ClassCastException.
     */
    public void setThumbWidth(Activity activity, int thumbWidthDp) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        GradientDrawable drawable = (GradientDrawable) getThumbDrawable();
        drawable.setSize(
                (size.x - 2 * AppUtils.dpToPixels(thumbWidthDp + 4, activity)) / 2,
                drawable.getIntrinsicHeight()
        );

        setThumbDrawable(drawable);
    }

    protected Layout createTextLayout(CharSequence text) {
        // The width is the desired text width rounded up, so one line fits without wrapping.
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, getPaint()));
        return new StaticLayout(text, getPaint(), textWidth,
                Layout.Alignment.ALIGN_CENTER, 1.f, 0.0f, false);
    }

    protected boolean getTargetChecked() {
        Drawable thumb = getThumbDrawable();
        if (thumb == null) {
            return false;
        }
        Rect thumbBounds = thumb.getBounds();
        // Treats a thumb whose left edge is past a quarter of the width as checked: width 400 and
        // thumb left 210 give true; no thumb gives false.
        return thumbBounds.left > getWidth() / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        TextPaint textPaint = getPaint();
        int defaultTextColor = textPaint.getColor();

        boolean isChecked = getTargetChecked();

        // The layouts stay null until the first onMeasure, so a draw before measuring skips the
        // labels.
        if (offLayout != null) {
            canvas.save();
            canvas.translate(offRect.left, offRect.top);
            textPaint.setColor(isChecked ? defaultTextColor : checkedTextColor);
            offLayout.draw(canvas);
            canvas.restore();
        }

        if (onLayout != null) {
            canvas.save();
            canvas.translate(onRect.left, onRect.top);
            textPaint.setColor(isChecked ? checkedTextColor : defaultTextColor);
            onLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        offLayout = createTextLayout(getTextOff());
        onLayout = createTextLayout(getTextOn());

        int canvasWidth = getMeasuredWidth();
        int canvasHeight = getMeasuredHeight();

        // Each label is centered inside its half: width 400, height 60 and an 80×20 off label give
        // left 60, top 20; a 70-wide on label gets left 200+65 = 265.
        int paddingWidth = canvasWidth / 2;

        int offX = offLayout.getWidth();
        int offY = offLayout.getHeight();

        int onX = onLayout.getWidth();
        int onY = onLayout.getHeight();

        // Created once and reused on later measures.
        if (offRect == null) {
            offRect = new RectF();
        }
        if (onRect == null) {
            onRect = new RectF();
        }

        offRect.left = (paddingWidth - offX) / 2;
        offRect.top = (canvasHeight - offY) / 2;

        onRect.left = paddingWidth + (paddingWidth - onX) / 2;
        onRect.top = (canvasHeight - onY) / 2;
    }


}
