/*
 * Draws one freehand stroke as a highlight, blackout, erase or pen mark and keeps it as flat x/y
 * control points in the tool's DrawingToolContent. A drag runs touchStart, then touchMove (or
 * addEndPoint), then touchUp (or finishDraw). touchStart creates the Stroke and stretches the tool
 * over the whole parent; touchUp shrinks the tool to the stroke's padded bounds and saves the
 * points. When the view draws with no live stroke, Stroke.createStroke rebuilds a path from the
 * saved points. Static per-type default settings are shared by every instance: build reads them,
 * and setLineWidth and updateColor write them.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dratavo.protocol.Id;

import java.util.LinkedList;

public class HighlightTool extends ArtTool {
    public static final String TYPE = "highlight";
    public static final String TYPE_BLACKOUT = "blackout";
    public static final String TYPE_ERASE = "erase";

    public static final float MIN_WIDTH = 1f;
    public static final float MAX_WIDTH = 24f;

    public static final float ALPHA = 0.5f;
    public static final float ALPHA_BLACKOUT = 1f;
    public static final float ALPHA_ERASE = 1f;

    public static final String COLOR = "FFFF00";
    public static final String COLOR_BLACKOUT = "0";
    public static final String COLOR_ERASE = "FFFFFF";

    /**
     * In touchMove a move is dropped when it is shorter than this on both axes.
     */
    private static final float TOUCH_TOLERANCE = 4;

    public static final String BRUSH_TYPE = "square";
    /**
     * These static mutable defaults are shared across all tools, so changing one affects every
     * tool built afterwards for that type.
     */
    public static PenToolSetting defaultPenContent = new PenToolSetting();
    public static HighlightToolSetting defaultHighlightContent = new HighlightToolSetting();
    public static HighlightToolSetting defaultEraseContent = new HighlightToolSetting();
    public static HighlightToolSetting defaultBlackoutContent = new HighlightToolSetting();

    /**
     * Any type other than highlight or blackout falls to the erase defaults, including "pen". A
     * null type throws, because a switch on a null String does.
     */
    public static HighlightToolSetting getDefaultSetting(String type) {
        switch (type) {
            case TYPE:
                return defaultHighlightContent;
            case TYPE_BLACKOUT:
                return defaultBlackoutContent;
            default:
                return defaultEraseContent;
        }
    }


    /**
     * Stroke is an inner class, so its paint and rebuilt path read the enclosing tool's content:
     * its color, alpha, line width and control points.
     */
    public class Stroke {
        public Path path;
        public Paint paint;
        public LinkedList<Point> points;

        public Stroke() {
            path = new Path();
            paint = new Paint();
            points = new LinkedList<>();
            paint.setAntiAlias(true);
            paint.setColor(getColorFilled());
            // Fill alpha is a 0..1 fraction scaled to 0..255 and truncated, so 0.5 becomes 127.
            paint.setAlpha((int) (getFillAlfa() * 255));
            paint.setStyle(Paint.Style.STROKE);
            // For pen this sets the enclosing tool's mSmoothing, which then switches touchMove and
            // createStroke to quadratic segments.
            if ("pen".equals(getType())) {
                mSmoothing = true;
                paint.setStrokeCap(Paint.Cap.ROUND);
            } else {
                paint.setStrokeCap(Paint.Cap.SQUARE);
            }
            paint.setStrokeWidth(getLineWidth());

        }

        /**
         * Rebuilds a path from the saved control points in tool-local coordinates. For example,
         * with points (50,20),(150,20) and line width 10, the bounds start at (45,15), so the path
         * runs (5,5)→(105,5) and is then shifted to (6,6)→(106,6). It returns null when fewer than
         * two floats are stored.
         */
        public Stroke createStroke() {
            Stroke stroke = new Stroke();
            float[] points = getControlPoints();
            if (points.length < 2)
                return null;
            RectF rectF = getLineBounds();
            // Subtracting the bounds' top-left turns the absolute control points into coordinates
            // local to the tool.
            float previousX = points[0] - rectF.left;
            float previousY = points[1] - rectF.top;
            stroke.path.moveTo(previousX, previousY);

            for (int i = 2; i < points.length; i += 2) {
                float x = points[i] - rectF.left;
                float y = points[i + 1] - rectF.top;
                if (mSmoothing) {
                    // The previous point becomes the control point and the midpoint becomes the
                    // end, so each curve stops halfway to the new point.
                    stroke.path.quadTo(previousX, previousY, (x + previousX) / 2, (y + previousY) / 2);
                } else {
                    stroke.path.lineTo(x, y);
                }
                previousX = x;
                previousY = y;
            }
            stroke.path.offset(1, 1);
            return stroke;
        }

        /**
         * Returns the box around all control points, padded on every side by half the line width.
         * An empty RectF comes back when there are no points.
         */
        private RectF getLineBounds() {
            RectF result = new RectF();
            if (getControlPoints().length < 2)
                return result;

            result.left = getControlPoints()[0] - getLineWidth() / 2;
            result.top = getControlPoints()[1] - getLineWidth() / 2;

            result.right = getControlPoints()[0] + getLineWidth() / 2;
            result.bottom = getControlPoints()[1] + getLineWidth() / 2;

            // i indexes the x values and o the y values, so the loop stops before a trailing x
            // that has no y.
            for (int i = 2, o = 3; o < getControlPoints().length; i += 2, o += 2) {
                result.left = Math.min(result.left, getControlPoints()[i] - getLineWidth() / 2);
                result.top = Math.min(result.top, getControlPoints()[o] - getLineWidth() / 2);

                result.right = Math.max(result.right, getControlPoints()[i] + getLineWidth() / 2);
                result.bottom = Math.max(result.bottom, getControlPoints()[o] + getLineWidth() / 2);
            }
            return result;
        }
    }

    protected transient HighlightView mHighlightView;
    private DrawingToolProperties properties;
    /**
     * Only the Stroke constructor sets this, for pen, and nothing here sets it back to false.
     */
    private boolean mSmoothing = false;
    private boolean isDrawing;
    private boolean newlyCreated;
    /**
     * This flag hides the focus border, and onFocusChanged clears it and turns the tool into a pen
     * when focus is lost.
     */
    private boolean writeTool;

    protected Stroke mCurrentStroke;
    /**
     * These hold the last accepted touch point. They are updated only when a move passes
     * TOUCH_TOLERANCE, and touchUp uses them as the end point.
     */
    private RectF mRectBounds;
    private float mPreviousX;
    private float mPreviousY;

    private int parentWidth;
    private int parentHeight;




    public HighlightTool(DrawingToolProperties properties) {
        this.properties = properties;
    }

    /**
     * Creates an unsaved tool whose element id is 0, copying alpha, color, line width and size
     * from the static defaults for the type. An unrecognized type keeps whatever createNewContent
     * produced. The two-float control-point array lets createStroke pass its length check before
     * any drawing happens.
     */
    public static HighlightTool build(float x, float y, String type, int pageId) {
        DrawingToolProperties properties = new DrawingToolProperties();
        properties.element = new Id(0L);
        properties.pageId = pageId;
        properties.createNewContent();
        DrawingToolContent content = properties.getContent();
        if (HighlightTool.TYPE.equals(type)) {
            content.fillAlpha = HighlightTool.ALPHA;
            content.fillColor = HighlightTool.COLOR;
            content.lineWidth = defaultHighlightContent.lineWidth;
            content.width = defaultHighlightContent.width;
            content.height = defaultHighlightContent.height;
        } else if (HighlightTool.TYPE_BLACKOUT.equals(type)) {
            content.fillAlpha = HighlightTool.ALPHA_BLACKOUT;
            content.fillColor = HighlightTool.COLOR_BLACKOUT;
            content.lineWidth = defaultBlackoutContent.lineWidth;
            content.width = defaultBlackoutContent.width;
            content.height = defaultBlackoutContent.height;
        } else if (HighlightTool.TYPE_ERASE.equals(type)) {
            content.fillAlpha = HighlightTool.ALPHA_ERASE;
            content.fillColor = defaultEraseContent.fillColor;
            content.lineWidth = defaultEraseContent.lineWidth;
            content.width = defaultEraseContent.width;
            content.height = defaultEraseContent.height;
        }

        content.x = x;
        content.y = y;
        ((DrawingToolContent) properties.content).controlPoints = new float[2];

        properties.type = type;
        properties.subType = "none";

        HighlightTool tool = new HighlightTool(properties);
        tool.id = new Id(properties.element);
        return tool;
    }

    /**
     * This must come before touchMove and touchUp, because it creates mCurrentStroke. The tool is
     * placed at (0,0) with the parent's size so the stroke can be drawn anywhere, and touchMove
     * clamps against that size.
     */
    public void touchStart(float x, float y, Context context, int parentWidth, int parentHeight) {
        isDrawing = true;
        mCurrentStroke = new Stroke();
        mCurrentStroke.path.moveTo(x, y);
        mCurrentStroke.points.add(new Point((int) x, (int) y));
        mPreviousX = x;
        mPreviousY = y;
        mHighlightView = getView(context);
        setX(0);
        setY(0);
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;

        setWidth(parentWidth);
        setHeight(parentHeight);
        newlyCreated = true;
    }

    /**
     * Forwards to touchMove only during a drag, so points sent after touchUp are ignored.
     */
    @Override
    public void addEndPoint(float x, float y) {
        if (isDrawing) {
            touchMove(x, y);
        }
    }

    /**
     * Returns true only when it actually ended a drag.
     */
    @Override
    public boolean finishDraw(float x, float y) {
        if (isDrawing) {
            touchUp();
            return true;
        }
        return false;
    }

    public void touchMove(float x, float y) {
        // The clamp keeps points between 10 and the tool's size; with a height of 800, y=5 becomes
        // 10 and y=900 becomes 800.
        y = Math.min(Math.max(y, 10), getHeight());
        x = Math.min(Math.max(x, 10), getWidth());
        if (!"pen".equals(getType())) {
            //other types draw horizontal lines only
            y = mPreviousY;
        }

        // With the previous x at 100, a move to 103 gives dx=3, below 4, so it is skipped; a move
        // to 104 is drawn.
        float dx = Math.abs(x - mPreviousX);
        float dy = Math.abs(y - mPreviousY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {

            if (mSmoothing) {
                mCurrentStroke.path.quadTo(mPreviousX, mPreviousY, (x + mPreviousX) / 2, (y + mPreviousY) / 2);
            } else {
                // Each unsmoothed segment starts its own subpath at the previous point.
                mCurrentStroke.path.moveTo(mPreviousX, mPreviousY);
                mCurrentStroke.path.lineTo(x, y);
            }

            mPreviousX = x;
            mPreviousY = y;

            // Only pen records intermediate points. For the other types the list holds just the
            // start and end points, which is enough for a horizontal line.
            if ("pen".equals(getType())) {
                mCurrentStroke.points.add(new Point((int) x, (int) y));
            }
        }
    }

    public void touchUp() {
        // Closes the path at the last accepted point and records that point. adjustBounds then
        // resizes the tool, updateControlPoints saves the points, and only after that does the
        // drag end.
        mCurrentStroke.path.lineTo(mPreviousX, mPreviousY);
        mCurrentStroke.points.add(new Point((int) mPreviousX, (int) mPreviousY));
        adjustBounds(true);
        updateControlPoints();
        isDrawing = false;
    }

    private float[] getControlPoints() {
        return ((DrawingToolContent) properties.content).controlPoints;
    }

    /**
     * recalculate the array of path control points
     */
    private void updateControlPoints() {
        // Copies the recorded integer points into a new x,y-interleaved float array that replaces
        // the content's control points. The points stay in the coordinates they were recorded in,
        // not shifted with the path.
        float[] points = new float[mCurrentStroke.points.size() * 2];//points 2 coordinates(x,y)
        mCurrentStroke.path.offset(1, 1);
        for (int i = 0; i < mCurrentStroke.points.size(); i++) {
            points[i * 2] = mCurrentStroke.points.get(i).x;
            points[i * 2 + 1] = mCurrentStroke.points.get(i).y;
        }
        mCurrentStroke.path.offset(-1, -1);
        ((DrawingToolContent) properties.content).controlPoints = points;
    }

    /**
     * @param forceSizeUpdate if true the object is also moved to the path bounds and the path is shifted accordingly
     */
    private void adjustBounds(boolean forceSizeUpdate) {
        // Measures the path and grows the box by the stroke width divided by 1.8 on each side. A
        // width of 10 adds about 5.56 per side.
        mRectBounds = new RectF();
        mCurrentStroke.path.computeBounds(mRectBounds, true);
        mRectBounds.inset(-mCurrentStroke.paint.getStrokeWidth() / 1.8f, -mCurrentStroke.paint.getStrokeWidth() / 1.8f);
        setWidth(mRectBounds.width());
        setHeight(mRectBounds.height());

        if (forceSizeUpdate) {
            setX(mRectBounds.left);
            setY(mRectBounds.top);
            // Moving the path by the new origin, plus half a pixel, puts it in local coordinates.
            // A left edge of 45 shifts it by -44.5.
            mCurrentStroke.path.offset(-getX() + .5f, -getY() + .5f);
        }
    }


    @Override
    public HighlightView getView(Context context) {
        if (mHighlightView == null) {
            mHighlightView = new HighlightView(context);
        }
        updateVisibility(mHighlightView);
        mHighlightView.setTag(this);
        return mHighlightView;
    }

    @Override
    public View getView() {
        return mHighlightView;
    }

    @Override
    public DrawingToolProperties getProperties() {
        return properties;
    }

    /**
     * Besides this tool, it also updates the static default for the tool's type, so tools built
     * later start with this width. The change to the content must come after deltaDelta is
     * computed, because getLineWidth reads the content.
     */
    public void setLineWidth(float lineWidth) {
        if (lineWidth == getLineWidth()) {
            return;
        }
        if (HighlightTool.TYPE.equals(getType())) {
            defaultHighlightContent.lineWidth = lineWidth;
        } else if (HighlightTool.TYPE_BLACKOUT.equals(getType())) {
            defaultBlackoutContent.lineWidth = lineWidth;
        } else if (HighlightTool.TYPE_ERASE.equals(getType())) {
            defaultEraseContent.lineWidth = lineWidth;
        } else if ("pen".equals(getType())) {
            defaultPenContent.lineWidth = lineWidth;
        }

        // Going from 10 to 11 gives deltaDelta -1, so width and height grow by 1 and x and y move
        // by -0.5, keeping the stroke centered.
        float deltaDelta = getLineWidth() - lineWidth;
        setWidth(getWidth() - deltaDelta);
        setHeight(getHeight() - deltaDelta);
        setX(getX() + deltaDelta / 2);
        setY(getY() + deltaDelta / 2);
        ((DrawingToolContent) properties.content).lineWidth = lineWidth;

        // The live path moves by -deltaDelta/2 (here +0.5) to follow the moved origin.
        if (mHighlightView != null && mCurrentStroke != null) {
            mCurrentStroke.paint.setStrokeWidth(lineWidth);
            mCurrentStroke.path.offset(-deltaDelta / 2, -deltaDelta / 2);
            if (!mCurrentStroke.points.isEmpty()) {
                updateControlPoints();
            }
            mHighlightView.invalidate();
        }

    }


    public String getStringFillColor() {
        return ((DrawingToolContent) properties.content).fillColor;
    }

    public float getLineWidth() {
        return ((DrawingToolContent) properties.content).lineWidth;
    }

    private float getFillAlfa() {
        return ((DrawingToolContent) properties.content).fillAlpha;
    }

    public boolean isDrawing() {
        return isDrawing;
    }

    public void setNewlyCreated(boolean newlyCreated) {
        this.newlyCreated = newlyCreated;
    }

    public boolean isNewlyCreated() {
        return newlyCreated;
    }

    @Override
    public float getCorrectX() {
        return getX() - 4;
    }

    @Override
    public float getCorrectY() {
        return getY() - 4;
    }

    @Override
    public float getCorrectWidth() {
        return getWidth() + 2;
    }

    @Override
    public float getCorrectHeight() {
        return getHeight() + 2;
    }

    /**
     * Converts the stored hex color string into an ARGB int, using the Tool helpers.
     */
    @Override
    public int getColorFilled() {
        return Tool.getColorInt(Tool.fixColor(((DrawingToolContent) properties.content).fillColor));
    }

    /**
     * mCurrentStroke and mHighlightView are dereferenced without a check, so this needs a stroke
     * and a view to exist first.
     */
    @Override
    public void updateColor(String color, Context context) {
        // The erase defaults take the new color only when this tool is an erase tool.
        if (HighlightTool.TYPE_ERASE.equals(getType())) {
            defaultEraseContent.fillColor = color;
        }
        ((DrawingToolContent) properties.content).fillColor = color;
        mCurrentStroke.paint.setColor(getColorFilled());
        mHighlightView.invalidate();
    }

    public boolean isWriteTool() {
        return writeTool;
    }

    public void setWriteTool(boolean writeTool) {
        this.writeTool = writeTool;
    }

    /**
     * The x and y arguments are unused; the width steps by 1 only while it is below MAX_WIDTH, and
     * decreaseTool mirrors this with MIN_WIDTH.
     */
    @Override
    public void increaseTool(float x, float y) {
        float currentLineWidth = getLineWidth();
        if (currentLineWidth < HighlightTool.MAX_WIDTH) {
            setLineWidth(currentLineWidth + 1);
        }
    }

    @Override
    public void decreaseTool(float x, float y) {
        float currentLineWidth = getLineWidth();
        if (currentLineWidth > HighlightTool.MIN_WIDTH) {
            setLineWidth(currentLineWidth - 1);
        }
    }

    public boolean isFocusable() {
        return true;
    }

    /**
     * A view that draws the owning tool's current stroke and shows a focus border.
     */
    class HighlightView extends View {
        public static final String TAG = "HighlightTool";
        private Paint paint;

        HighlightView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The border is drawn first, so the stroke paints over it.
            drawBorder(canvas);
            drawContent(canvas);
        }

        private void drawBorder(Canvas canvas) {
            // The border appears only while focused and not in write mode; its paint is created on
            // first use.
            if (isFocused() && !writeTool) {
                if (paint == null) {
                    initPaint();
                }
                ToolHelper.drawBorder(canvas, paint, 0, 0, canvas.getWidth() - 1, canvas.getHeight() - 1);
            }
        }

        private void drawContent(Canvas canvas) {
            // With no live stroke, it rebuilds one from the saved control points and calls
            // invalidate so the next pass draws it.
            if (mCurrentStroke == null) {
                mCurrentStroke = new Stroke().createStroke();
                invalidate();
            } else {
                canvas.drawPath(mCurrentStroke.path, mCurrentStroke.paint);
            }
        }


        @Override
        protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
            // Leaving write mode on focus loss turns the tool's type into pen.
            if (!gainFocus && writeTool) {
                writeTool = false;
                properties.type = "pen";
            }
        }

        private void initPaint() {
            paint = ToolHelper.createBorderPaint(getContext());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches are consumed only while the view has focus.
            return hasFocus();
        }
    }
}
