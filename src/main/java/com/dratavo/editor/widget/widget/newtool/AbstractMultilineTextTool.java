/*
 * Runs a multiline text tool that resizes in ten-percent steps around its center and keeps its
 * height at least as tall as the measured text. Both resize methods finish with normalize. It
 * measures the text view at the current width, raises the height to that measurement, pins the
 * text to the top, and then defers to the parent's normalize.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dratavo.common_uses.AppUtils;

public abstract class AbstractMultilineTextTool extends TextTool {

    /**
     * Fraction of the current size added or removed on each resize step.
     */
    private static final float RESIZE_RATIO = 0.1f;


    public AbstractMultilineTextTool(TextboxProperties properties) {
        super(properties);
    }

    @Override
    public void setSize(float fontSize) {
        setFontSize(fontSize);
    }

    @Override
    public void decreaseTool(float newWidth, float newHeight) {
        // Each side shrinks by 10% while X and Y move by half of that, keeping the center; for
        // example, 100x50 at (0,0) becomes 90x45 at (5,2.5).
        float diffX = getWidth() * RESIZE_RATIO;
        float diffY = getHeight() * RESIZE_RATIO;

        setWidth(getWidth() - diffX);
        setHeight(getHeight() - diffY);
        setX(getX() + diffX / 2);
        setY(getY() + diffY / 2);

        // normalize may raise the height again so the text still fits.
        normalize((int) newWidth, (int) newHeight);
    }

    @Override
    protected boolean isTextInViewBounds() {
        int lineHeight = getHeightOfMultiLineText();
        int height = (int) getHeight();
        // The text fits when the height minus the top padding exceeds the measured text height.
        return (height - mTextToolView.getPaddingTop()) > lineHeight;
    }

    @Override
    public EditTextView getView(Context context) {
        EditTextView view = super.getView(context);
        int padding = AppUtils.dpToPixels(3, view.getContext());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void increaseTool(float newWidth, float newHeight) {
        float diffX = getWidth() * RESIZE_RATIO;
        setWidth(getWidth() + diffX);
        // Width is capped at newWidth and X at 0; for example, width 200 at X 5 grows to 220, and
        // X would reach -5, so it is set to 0.
        if (getWidth() > newWidth) {
            setWidth(newWidth);
        }
        setX(getX() - diffX / 2);
        if (getX() < 0) {
            setX(0);
        }

        float diffY = getHeight() * RESIZE_RATIO;
        setHeight(getHeight() + diffY);
        if (getHeight() > newHeight) {
            setHeight(newHeight);
        }
        setY(getY() - diffY / 2);
        if (getY() < 0) {
            setY(0);
        }
        normalize((int) newWidth, (int) newHeight);
    }

    @Override
    public boolean isTouchResizeSupported() {
        return true;
    }

    @Override
    public void normalize(int screenWidth, int screenHeight) {
        // tool must have a height bigger than the layout it is holding inside
        float minHeight = getMinHeight(screenHeight);
        float toolHeight = getHeight();
        // Height never drops below the measured text height.
        setHeight(Math.max(minHeight, toolHeight));
        mTextToolView.setGravity(Gravity.TOP);
        super.normalize(screenWidth, screenHeight);
    }

    protected float getMinHeight(int maxWidth) {
        // Returns 0 while the text view has no layout params, so normalize keeps the current
        // height.
        if (mTextToolView.getLayoutParams() == null) {
            return 0;
        }
        int w16 = View.MeasureSpec.makeMeasureSpec((int) getWidth(), View.MeasureSpec.EXACTLY);
        // Measures with an exact width and uses the passed value as an upper bound on height;
        // normalize passes the screen height here.
        int h16 = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);

        mTextToolView.measure(w16, h16);
        return mTextToolView.getMeasuredHeight();
    }

    @Override
    public boolean isViewNeedToBeConfiguredOnStart() {
        return true;
    }
}
