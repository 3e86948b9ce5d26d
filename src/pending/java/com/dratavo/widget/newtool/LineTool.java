/*
 * A straight-line drawing tool. build copies the shared default settings into new content and
 * places the start point. addEndPoint then stores the end point and recomputes the tool's box from
 * both points plus the stroke width. The LineView from getView draws through LineDrawable, which
 * rescales the control points into the view's bounds on every draw. Width and colour changes are
 * written both to this tool and to the static defaultContent, so later lines inherit them, and
 * finishDraw deletes a line that never received an end point.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratavo.protocol.Id;

public class LineTool extends ArtTool {

    public static final String TAG = "LineTool";
    public static final String TYPE = "line";
    public static final float MAX_WIDTH = 15f;
    public static final float MIN_WIDTH = 1f;
    /**
     * Shared by every LineTool: build reads it, and setLineWidth and updateColor overwrite it.
     */
    public static LineToolSetting defaultContent = new LineToolSetting();
    /**
     * Stays true until addEndPoint runs; finishDraw deletes the tool while it is still true.
     */
    public boolean fake = true;
    private DrawingToolProperties properties;
    private LineView mLineView;

    public LineTool(DrawingToolProperties properties) {
        this.properties = properties;
        properties.type = TYPE;
    }

    public static LineTool build(float x, float y, int pageId) {
        DrawingToolProperties properties = new DrawingToolProperties();
        properties.element = new Id(0L);
        properties.type = TYPE;
        properties.subType = "none";
        properties.pageId = pageId;
        properties.createNewContent();
        DrawingToolContent content = properties.getContent();
        content.fillColor = defaultContent.fillColor;
        content.lineWidth = defaultContent.lineWidth;
        content.width = defaultContent.width;
        content.height = defaultContent.height;
        content.fillAlpha = 1f;
        // Four slots hold start x, start y, end x and end y; the end slots stay 0 until
        // addEndPoint fills them.
        content.controlPoints = new float[4];
        // Start x is shifted by half the line width, e.g. x=100 with width 4 gives 102.
        content.controlPoints[0] = x + defaultContent.lineWidth / 2;
        content.controlPoints[1] = y;
        content.x = x;
        content.y = y;

        LineTool route = new LineTool(properties);
        route.id = new Id(properties.element);

        return route;
    }

    @Override
    public void addEndPoint(float x, float y) {
        // Cleared before the view check, so a call made before getView still marks the line as
        // real but stores no end point.
        fake = false;
        if (mLineView == null) {
            return;
        }
        // Grows a shorter array to four slots, keeping the existing start values.
        if (getControlPoints().length < 4) {
            float[] clone = new float[4];
            System.arraycopy(getControlPoints(), 0, clone, 0, getControlPoints().length);
            ((DrawingToolContent) properties.content).controlPoints = clone;
        }

        ((DrawingToolContent) properties.content).controlPoints[2] = x;
        ((DrawingToolContent) properties.content).controlPoints[3] = y;

        // The box origin takes the smaller coordinate on each axis; e.g. start (102,50) and end
        // (40,80) give x=40 and y=50.
        if (getControlPoints()[2] > getControlPoints()[0]) {
            setX(getControlPoints()[0]);
        } else {
            setX(getControlPoints()[2]);
        }
        if (getControlPoints()[3] > getControlPoints()[1]) {
            setY(getControlPoints()[1]);
        } else {
            setY(getControlPoints()[3]);
        }

        // The size adds one full line width, half on each side: with width 4, the example gives
        // 62+4=66 by 30+4=34.
        setWidth(Math.abs(getControlPoints()[0] - getControlPoints()[2]) + getLineWidth());
        setHeight(Math.abs(getControlPoints()[1] - getControlPoints()[3]) + getLineWidth());

        mLineView.invalidate();
    }

    @Override
    public boolean finishDraw(float x, float y) {
        if (fake) {
            deleteTool();
            return false;
        }
        return true;
    }

    /**
     * Returns the live array held in the content, so writes through it change the stored points.
     */
    private float[] getControlPoints() {
        return ((DrawingToolContent) properties.content).controlPoints;
    }

    public float getLineWidth() {
        return ((DrawingToolContent) properties.content).lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        // The default is updated before the equality check, so even an unchanged width becomes the
        // default for new lines.
        defaultContent.lineWidth = lineWidth;
        if (lineWidth == getLineWidth()) {
            return;
        }
        float oldLineWidth = getLineWidth();
        ((DrawingToolContent) properties.content).lineWidth = lineWidth;

        // The box changes by the width difference and the origin moves by half of it, keeping the
        // line centred; going from 4 to 5 adds 1 to width and height and moves x and y by -0.5.
        setWidth(getWidth() - (oldLineWidth - lineWidth));
        setHeight(getHeight() - (oldLineWidth - lineWidth));

        setX(getX() + (oldLineWidth - lineWidth) / 2);
        setY(getY() + (oldLineWidth - lineWidth) / 2);

        mLineView.invalidate();
    }

    @Override
    public Properties getProperties() {
        return properties;
    }


    @Override
    public LineView getView(Context context) {
        // The view is created on the first call and reused afterwards.
        if (mLineView == null) {
            mLineView = new LineView(context);
        }
        // The tag is set to this tool on each call.
        mLineView.setTag(this);
        return mLineView;
    }

    @Override
    public View getView() {
        return mLineView;
    }

    @NonNull
    private RectF getLineBounds() {
        RectF lineBounds = new RectF();

        float[] controlPoint = getControlPoints();
        if (controlPoint.length == 2) {
            lineBounds.left = Math.min(controlPoint[0], controlPoint[1]) - getLineWidth() / 2;
            lineBounds.top = Math.min(controlPoint[1], controlPoint[0]) - getLineWidth() / 2;
            lineBounds.right = Math.max(controlPoint[0], controlPoint[1]) + getLineWidth() / 2;
            lineBounds.bottom = Math.max(controlPoint[1], controlPoint[0]) + getLineWidth() / 2;
        } else {
            // The bounds are the endpoints' min and max padded by half the line width; the example
            // gives left 38, right 104, top 48, bottom 82.
            lineBounds.left = Math.min(controlPoint[0], controlPoint[2]) - getLineWidth() / 2;
            lineBounds.top = Math.min(controlPoint[1], controlPoint[3]) - getLineWidth() / 2;
            lineBounds.right = Math.max(controlPoint[0], controlPoint[2]) + getLineWidth() / 2;
            lineBounds.bottom = Math.max(controlPoint[1], controlPoint[3]) + getLineWidth() / 2;
        }
        return lineBounds;
    }

    @Override
    public void increaseTool(float currentX, float currentY) {
        float lineWidth = getLineWidth();
        // Steps by 1 only while below MAX_WIDTH, e.g. 14 becomes 15 and then stops.
        if (lineWidth < MAX_WIDTH) {
            lineWidth = lineWidth + 1;
            setLineWidth(lineWidth);
        }
    }

    @Override
    public void decreaseTool(float currentX, float currentY) {
        float lineWidth = getLineWidth();
        // Steps down by 1 only while above MIN_WIDTH.
        if (lineWidth > MIN_WIDTH) {
            lineWidth = lineWidth - 1;
            setLineWidth(lineWidth);
        }
    }

    @Override
    public int getColorFilled() {
        // Converts the stored colour string through getColorInt.
        return getColorInt(((DrawingToolContent) properties.content).fillColor);
    }

    @Override
    public void updateColor(String fillColor, Context context) {
        ((DrawingToolContent) properties.content).fillColor = fillColor;
        // Also stored as the default colour for lines built later.
        defaultContent.fillColor = fillColor;
        mLineView.invalidate();
    }

    class LineView extends View {

        public static final String TAG = "LineTool";

        LineView(Context context) {
            super(context);
            Drawable toolDrawable = new LineDrawable();
            setBackgroundDrawable(toolDrawable);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes touches only while focused; returning false lets the event go on to other
            // views.
            if (hasFocus()) {
                return true;
            } else {
                return false;
            }
        }

        class LineDrawable extends Drawable {
            private Paint toolPaint;
            private Paint borderPaint;

            @Override
            public void draw(Canvas canvas) {
                // The border paint is created once, on the first draw.
                if (borderPaint == null) {
                    borderPaint = ToolHelper.createBorderPaint(getContext());
                }
                if (isFocused()) {
                    ToolHelper.drawBorder(canvas, borderPaint);
                }
                // The paint is rebuilt on every draw so the latest colour and width show after
                // invalidate.
                toolPaint = new Paint();
                toolPaint.setColor(getColorFilled());
                toolPaint.setStrokeCap(Paint.Cap.ROUND);
                toolPaint.setStrokeWidth(getLineWidth());
                toolPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                PorterDuffColorFilter mColorFilter = new PorterDuffColorFilter(getColorFilled(), PorterDuff.Mode.SRC_ATOP);
                toolPaint.setColorFilter(mColorFilter);

                // Maps line bounds onto view bounds: a 66-wide line in a 132-wide view gives
                // scaleX 2, so start x (102-38)*2=128 and end x (40-38)*2=4.
                RectF lineBounds = getLineBounds();
                RectF viewBounds = new RectF(getBounds());
                float scaleX = viewBounds.width() / lineBounds.width();
                float scaleY = viewBounds.height() / lineBounds.height();
                Log.d(TAG, "LineTool.draw(...) lineBounds: " + lineBounds);
                Log.d(TAG, "LineTool.draw(...) viewBounds: " + viewBounds);
                Log.d(TAG, "scaleX: " + scaleX + ", scaleY: " + scaleY);
                float startX = (getControlPoints()[0] - lineBounds.left) * scaleX;
                float startY = (getControlPoints()[1] - lineBounds.top) * scaleY;
                float endX;
                float endY;
                // With fewer than three entries, start and end coincide and the round cap draws a
                // dot.
                if (getControlPoints().length < 3) {
                    endX = startX;
                    endY = startY;
                } else {
                    endX = (getControlPoints()[2] - lineBounds.left) * scaleX;
                    endY = (getControlPoints()[3] - lineBounds.top) * scaleY;
                }
                canvas.drawLine(startX, startY, endX, endY, toolPaint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter cf) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }

        }
    }
}
