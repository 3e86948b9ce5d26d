/*
 * A tool that draws one straight line. `build` fills new properties from the shared static
 * `defaultContent` and gives them a four-slot control point array whose start point is shifted
 * right by half the line width. `addEndPoint` stores the end point and resizes the tool to the box
 * spanning both points, but only once `getView(Context)` has created the view. The drawable scales
 * the control points from page units into its own bounds and strokes a round-capped line.
 * `touchStart` and `finishDraw` bracket a drawing gesture, and a line that never got an end point
 * is deleted on finish.
 */
package com.dratavo.editor.widget.widget.newtool;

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
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.model.FormElement;
import app.model.LocalIdentity;
import app.model.Snapshotable;
import app.resourceids2.ResourceIds;

public class LineTool extends ArtTool {

    public static final String TYPE = "line";
    public static final float MIN_WIDTH = 1f;
    public static final float MAX_WIDTH = 15f;
    public static final String TAG = "LineTool";
    /**
     * Shared by every line tool: width and color changes are written here too, so the next `build`
     * starts from the last values used.
     */
    public static LineToolSetting defaultContent = new LineToolSetting();
    /**
     * Stays true until `addEndPoint` runs; `finishDraw` uses it to discard a line made without a
     * drag.
     */
    public boolean fake = true;
    private LineToolView mLineView;
    private DrawingToolProperties properties;
    private boolean isDrawing = false;

    public LineTool(DrawingToolProperties properties) {
        this.properties = properties;
        properties.type = TYPE;
    }

    /**
     * Only the start point is known here: with x=100 and line width 3 the start is (101.5, y), and
     * slots 2 and 3 stay 0 until `addEndPoint`.
     */
    public static LineTool build(float x, float y, int pageId) {
        DrawingToolProperties properties = new DrawingToolProperties();
        properties.element = new LocalIdentity(0L);
        properties.type = TYPE;
        properties.subType = "none";
        properties.pageId = pageId;
        properties.refresh();
        properties.getContent().fillColor = defaultContent.fillColor;
        float lineWidth = (properties.getContent().lineWidth = defaultContent.lineWidth);
        properties.getContent().width = defaultContent.width;
        properties.getContent().height = defaultContent.height;
        properties.getContent().fillAlpha = 1f;
        properties.getContent().controlPoints = new float[4];
        properties.getContent().controlPoints[0] = x + lineWidth / 2f;
        properties.getContent().controlPoints[1] = y;
        properties.getContent().x = x;
        properties.getContent().y = y;
        LineTool tool = new LineTool(properties);
        tool.id = new LocalIdentity(properties.element);
        return tool;
    }

    private float[] getControlPoints() {
        return properties.content.controlPoints;
    }

    /**
     * Bounds are padded by half the line width on each side so the stroke and its round caps fit
     * inside.
     */
    private RectF getLineBounds() {
        RectF rectF = new RectF();
        float[] controlPoints = getControlPoints();

        if (controlPoints.length == 2) {
            rectF.left = Math.min(controlPoints[0], controlPoints[1]) - getLineWidth() / 2f;
            rectF.top = Math.min(controlPoints[1], controlPoints[0]) - getLineWidth() / 2f;
            rectF.right = Math.max(controlPoints[0], controlPoints[1]) + getLineWidth() / 2f;
            rectF.bottom = Math.max(controlPoints[1], controlPoints[0]) + getLineWidth() / 2f;
        } else {
            rectF.left = Math.min(controlPoints[0], controlPoints[2]) - getLineWidth() / 2f;
            rectF.top = Math.min(controlPoints[1], controlPoints[3]) - getLineWidth() / 2f;
            rectF.right = Math.max(controlPoints[0], controlPoints[2]) + getLineWidth() / 2f;
            rectF.bottom = Math.max(controlPoints[1], controlPoints[3]) + getLineWidth() / 2f;
        }
        return rectF;
    }

    @Override
    public void addEndPoint(float x, float y) {
        // Cleared before the view check, so even without a view the tool counts as drawn and
        // `finishDraw` keeps it.
        fake = false;
        if (mLineView == null) {
            return;
        }
        // Grows a shorter array to four slots and keeps the points already stored in it.
        if (getControlPoints().length < 4) {
            float[] controlPoints = new float[4];
            System.arraycopy(getControlPoints(), 0, controlPoints, 0, getControlPoints().length);
            properties.content.controlPoints = controlPoints;
        }

        properties.content.controlPoints[2] = x;
        properties.content.controlPoints[3] = y;


        // The tool's box runs from the smaller to the larger coordinate of each axis: start
        // (10,20) and end (50,5) give x=10, y=5, width 40, height 15.
        setX(getControlPoints()[2] > getControlPoints()[0] ? getControlPoints()[0] : getControlPoints()[2]);
        setY(getControlPoints()[3] > getControlPoints()[1] ? getControlPoints()[1] : getControlPoints()[3]);

        setWidth(Math.abs(getControlPoints()[0] - getControlPoints()[2]));
        setHeight(Math.abs(getControlPoints()[1] - getControlPoints()[3]));

        // Asks for a new layout after the size change, so the drawable redraws in the new bounds.
        mLineView.requestLayout();
    }


    @Override
    public void decreaseTool(float x, float y) {
        float width = getLineWidth();
        // The width goes down in steps of 1 and never below `MIN_WIDTH`; `increaseTool` caps it at
        // `MAX_WIDTH` the same way.
        if (width > MIN_WIDTH) {
            setLineWidth(width - 1);
        }
    }


    @Override
    public boolean finishDraw(float x, float y) {
        if (fake) {
            deleteTool();
            return false;
        }
        isDrawing = false;
        return true;
    }

    @Override
    public int getColorFilled() {
        return BaseTool.getColorInt(properties.content.fillColor);
    }

    @Override
    public Snapshotable.Snapshot getDefaultsForSaving() {
        // Saves the shared defaults, not this tool's content, under the line settings id.
        return defaultContent.saveContent(LineToolSetting.SETTINGS_ID);
    }

    public float getLineWidth() {
        return properties.content.lineWidth;
    }

    @Override
    public FormElement getProperties() {
        return properties;
    }

    @Override
    public View getView() {
        return mLineView;
    }

    @Override
    public LineToolView getView(Context context) {
        if (mLineView == null) {
            mLineView = new LineToolView(context);
            mLineView.setBackgroundResource(ResourceIds.toolBackground);
        }
        // The tag is set on every call, so the view always points back to this tool.
        mLineView.setTag(this);
        return mLineView;
    }

    @Override
    public void increaseTool(float x, float y) {
        float width = getLineWidth();
        if (width < MAX_WIDTH) {
            setLineWidth(width + 1);
        }
    }

    @Override
    public void setHeight(float height) {
        // Height is clamped to at least `MIN_WIDTH` and the line width: a flat line with height 0
        // and width 3 gets height 3, so the stroke is not clipped. `setWidth` clamps the same way.
        super.setHeight(Math.max(
                Math.max(height, MIN_WIDTH),
                properties.content.lineWidth));
    }

    public void setLineWidth(float lineWidth) {
        // The default is updated before the equality check, so it changes even when this tool's
        // width is already equal.
        defaultContent.lineWidth = lineWidth;
        float oldLineWidth = getLineWidth();
        if (lineWidth == oldLineWidth) {
            return;
        }
        properties.content.lineWidth = lineWidth;
        // Size and position move by the same delta, keeping the box centered: going from 3 to 4
        // adds 1 to width and height and moves x and y by -0.5.
        setWidth(getWidth() - (oldLineWidth - lineWidth));
        setHeight(getHeight() - (oldLineWidth - lineWidth));
        setX(getX() + (oldLineWidth - lineWidth) / 2f);
        setY(getY() + (oldLineWidth - lineWidth) / 2f);
        mLineView.invalidate();
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(Math.max(
                Math.max(width, MIN_WIDTH),
                properties.content.lineWidth));
    }

    @Override
    public void touchStart(float x, float y, Context context, int pageId, int bias) {
        isDrawing = true;
    }

    @Override
    public void updateColor(String colorString, Context context) {
        // Sets the color on this line and on the shared default, so later lines start with it.
        properties.content.fillColor = colorString;
        defaultContent.fillColor = colorString;
        mLineView.invalidate();
    }

    class LineToolView extends AppCompatImageView {

        LineToolView(Context context) {
            super(context);
            setImageDrawable(new LineToolDrawable());
        }

        final LineTool getOwner() {
            return LineTool.this;
        }

        class LineToolDrawable extends Drawable {
            private Paint paint;

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }

            @Override
            public void draw(Canvas canvas) {
                // A new Paint is built on each draw from the current color and line width, so
                // changes show after `invalidate`.
                paint = new Paint();
                paint.setColor(getColorFilled());
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(getLineWidth());
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                PorterDuffColorFilter filter = new PorterDuffColorFilter(getColorFilled(), PorterDuff.Mode.SRC_ATOP);
                paint.setColorFilter(filter);
                float startX = 0, startY = 0, endX = 0, endY = 0;

                RectF lineBounds = getLineBounds();
                RectF viewBounds = new RectF(getBounds());
                // Each axis scales by the ratio of view size to line-bounds size. A point maps to
                // (point − bounds left or top) × scale.
                float scaleX = viewBounds.width() / lineBounds.width();
                float scaleY = viewBounds.height() / lineBounds.height();

                Log.d(TAG, "LineTool.draw(...) lineBounds: " + lineBounds);
                Log.d(TAG, "LineTool.draw(...) viewBounds: " + viewBounds);
                Log.d(TAG, "scaleX: " + scaleX + ", scaleY: " + scaleY);
                startX = (getControlPoints()[0] - lineBounds.left) * scaleX;
                startY = (getControlPoints()[1] - lineBounds.top) * scaleY;

                // With fewer than three control points, the end equals the start, and the round
                // cap draws a single dot.
                if (getControlPoints().length < 3) {
                    endX = startX;
                    endY = startY;
                } else {
                    endX = (getControlPoints()[2] - lineBounds.left) * scaleX;
                    endY = (getControlPoints()[3] - lineBounds.top) * scaleY;
                }

                // While drawing, keep the view positioned so the start point stays under the finger.
                if (isDrawing) {
                    setX(getOwner().getControlPoints()[0] - startX);
                    setY(getOwner().getControlPoints()[1] - startY);
                }
                canvas.drawLine(startX, startY, endX, endY, paint);

            }
        }
    }
}
