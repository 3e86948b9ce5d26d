/*
 * Image view that measures itself to the page bitmap's aspect ratio, fitted inside the size its
 * parent offers. setImageBitmap stores the bitmap that onMeasure reads; until one is set, the view
 * measures like a plain image view. Only the sizes in the measure specs are used, not their modes,
 * so a size of 0 yields a 0 dimension.
 */
package com.dratavo.editor.widget.overlaylayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

public final class PreviewPageView extends AppCompatImageView {

    /**
     * Null until setImageBitmap is called; it then holds the last non-null bitmap.
     */
    private Bitmap page;

    public PreviewPageView(Context context) {
        super(context);
    }

    public PreviewPageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(page == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int width, height;
        final int pageWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int pageHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Width-to-height ratio, computed in float so that, for example, 2000x1000 gives 2.0
        // rather than an integer quotient.
        final float pageScale = (float)page.getWidth()/page.getHeight();
        // Landscape case: take the full width and derive the height, clamping to the height bound.
        // Example: bitmap 2000x1000 (scale 2.0) with specs 800x300 gives heightByWidth 400 > 300,
        // so height 300 and width 600.
        if(page.getWidth() > page.getHeight()) {
            int heightByWidth = (int) (pageWidth/pageScale);
            if (heightByWidth > pageHeight) {
                heightByWidth = pageHeight;
                width = (int)(heightByWidth * pageScale);
            } else {
                width = pageWidth;
            }
            height = heightByWidth;
        } else {
            // Portrait or square case: take the full height and derive the width. Example: bitmap
            // 1000x2000 (scale 0.5) with specs 600x1000 gives widthByHeight 500 ≤ 600, so width
            // 500 and height 1000.
            int widthByHeight = (int) (pageHeight*pageScale);
            if (widthByHeight > pageWidth) {
                widthByHeight = pageWidth;
                height = (int)(widthByHeight / pageScale);
            } else {
                height = pageHeight;
            }
            width = widthByHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        // requireNonNull runs after super, so a null bitmap reaches the base view before the
        // exception, and page keeps its previous value.
        page = Objects.requireNonNull(bm);
    }
}
