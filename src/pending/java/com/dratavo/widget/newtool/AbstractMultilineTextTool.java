/*
 * Resizes multiline text tools by a tenth of their current size per step while keeping them
 * centred. Before base normalization, it raises their height to at least the measured text height.
 */
package com.dratavo.widget.newtool;

import android.view.Gravity;
import android.view.View;

public abstract class AbstractMultilineTextTool extends TextTool {

    private static final float RESIZE_RATIO = 0.1F;

    public AbstractMultilineTextTool(TextToolProperties properties) {
        super(properties);
    }

    @Override
    public void increaseTool(float maxWidth, float maxHeight) {
        // Grows by 10% and shifts back by half the growth to hold the centre, so width 200 becomes
        // 220 and X moves left 10. Size is clamped to the maximum and position to 0.
        float dw = getWidth() * RESIZE_RATIO;
        setWidth(getWidth() + dw);
        if (getWidth() > maxWidth) {
            setWidth(maxWidth);
        }
        setX(getX() - dw / 2);
        if (getX() < 0) {
            setX(0);
        }
        float dh = getHeight() * RESIZE_RATIO;
        setHeight(getHeight() + dh);
        if (getHeight() > maxHeight) {
            setHeight(maxHeight);
        }
        setY(getY() - dh / 2);
        if (getY() < 0) {
            setY(0);
        }
    }

    @Override
    public void decreaseTool(float maxWidth, float maxHeight) {
        // Shrinks by 10% and shifts by half the loss, with no lower bound on size.
        float dw = getWidth() * RESIZE_RATIO;
        float dh = getHeight() * RESIZE_RATIO;
        setWidth(getWidth() - dw);
        setHeight(getHeight() - dh);
        setX(getX() + dw / 2);
        setY(getY() + dh / 2);
    }

    @Override
    public void normalize(int maxWidth, int maxHeight) {
        // The minimum height is applied before the base normalize runs.
        setHeight(Math.max(getMinHeight(maxHeight), getHeight()));
        mTextToolView.setGravity(Gravity.TOP);
        super.normalize(maxWidth, maxHeight);
    }

    protected float getMinHeight(int maxHeight) {
        // Without layout params it returns 0, which leaves the height unchanged. Otherwise it
        // measures at the exact current width, capped at maxHeight.
        if (mTextToolView.getLayoutParams() == null) {
            return 0;
        }

        int widthSpec = View.MeasureSpec.makeMeasureSpec((int) getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        mTextToolView.measure(widthSpec, heightSpec);
        return mTextToolView.getMeasuredHeight();
    }
}
