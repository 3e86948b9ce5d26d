/*
 * Draws freehand highlight, blackout, erase and pen strokes as a page tool backed by
 * DrawingToolProperties. build prepares properties for one tool type, and getView creates the
 * HighlightView whose StrokeDrawable paints mCurrentStroke. A gesture runs touchStart, then
 * touchMove or addEndPoint, then touchUp or finishDraw. The tool first covers the whole canvas,
 * and touchUp shrinks it to the stroke's bounds and saves the stroke points as flat control
 * points, from which drawing rebuilds a stroke when none is live. Line-width changes write the
 * per-type static defaults, and color changes write the erase default; build and
 * getDefaultsForSaving read these defaults.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.LinkedList;

import app.model.LocalIdentity;
import app.model.Snapshotable;
import resources.Drawables;

public class HighlightTool extends ArtTool {

    /**
     * With the tolerance at zero, even a zero-length move passes the check in touchMove and is
     * added to the path.
     */
    private static final float TOUCH_TOLERANCE = 0;
    /**
     * Range kept by the one-unit steps in increaseTool and decreaseTool; setLineWidth itself does
     * not clamp.
     */
    public static final float MIN_WIDTH = 1f;
    public static final float MAX_WIDTH = 24f;

    /**
     * Alpha is a fraction from 0 to 1 that Stroke multiplies by 255, so 0.5 becomes 127.
     */
    public static final float ALPHA = 0.5f;

    public static final float ALPHA_BLACKOUT = 1f;
    public static final float ALPHA_ERASE = 1f;

    public static final String COLOR = "FFFF00";

    public static final String COLOR_BLACKOUT = "0";
    public static final String COLOR_ERASE = "FFFFFF";

    public static final String BRUSH_TYPE = "square";
    public static final String TYPE = "highlight";
    public static final String TYPE_BLACKOUT = "blackout";
    public static final String TYPE_ERASE = "erase";
    public static final String TYPE_PEN = "pen";

    /**
     * Lowest x and y that touchMove lets a moving touch reach.
     */
    public static final float MIN_BORDER = 10;

    /**
     * Shared, mutable per-type defaults: build copies widths and sizes from them, setLineWidth and
     * updateColor write back to them, and getDefaultsForSaving snapshots them.
     */
    public static PenToolSetting defaultPenContent = new PenToolSetting();
    public static HighlightToolSetting defaultHighlightContent = new HighlightToolSetting();
    public static HighlightToolSetting defaultEraseContent = new HighlightToolSetting();
    public static HighlightToolSetting defaultBlackoutContent = new HighlightToolSetting();

    /**
     * Set by touchStart and changed otherwise only through setNewlyCreated.
     */
    private boolean newlyCreated;

    /**
     * Starts from refreshed properties with a zero local identity, then applies the type's alpha
     * and color and copies line width and size from that type's defaults; erase takes its color
     * from its defaults rather than a constant, and a pen or unknown type keeps whatever refresh
     * produced. Only blackout gets the square brush type. The control points start as one point at
     * the origin.
     */
    public static HighlightTool build(float x, float y, final String tool, int pageId) {
        final DrawingToolProperties properties = new DrawingToolProperties();

        properties.element = new LocalIdentity(0L);
        properties.pageId = pageId;
        properties.refresh();
        final DrawingContent content = properties.getContent();

        if (TYPE.equals(tool)) {
            content.fillAlpha = ALPHA;
            content.fillColor = COLOR;
            content.lineWidth = defaultHighlightContent.lineWidth;
            content.width = defaultHighlightContent.width;
            content.height = defaultHighlightContent.height;
        } else if (TYPE_BLACKOUT.equals(tool)) {
            content.fillAlpha = ALPHA_BLACKOUT;
            content.fillColor = COLOR_BLACKOUT;
            content.lineWidth = defaultBlackoutContent.lineWidth;
            content.width = defaultBlackoutContent.width;
            content.height = defaultBlackoutContent.height;
            content.brushType =BRUSH_TYPE;
        } else if (TYPE_ERASE.equals(tool)) {
            content.fillAlpha = ALPHA_ERASE;
            content.fillColor = defaultEraseContent.fillColor;
            content.lineWidth = defaultEraseContent.lineWidth;
            content.width = defaultEraseContent.width;
            content.height = defaultEraseContent.height;
        }

        content.x = x;
        content.y = y;
        properties.content.controlPoints =new float[2];
        properties.type = tool;
        properties.subType = "none";
        final HighlightTool htool = new HighlightTool(properties);
        htool.id = new LocalIdentity(properties.element);
        return htool;
    }

    /**
     * Any type other than highlight or blackout, pen included, maps to the erase defaults.
     */
    public static HighlightToolSetting getDefaultSetting(String type) {
        switch (type) {
            case HighlightTool.TYPE:
                return HighlightTool.defaultHighlightContent;
            case HighlightTool.TYPE_BLACKOUT:
                return HighlightTool.defaultBlackoutContent;
            default:
                return HighlightTool.defaultEraseContent;
        }
    }

    /**
     * setAlpha and setColorFilter do nothing, so only the stroke's own Paint decides how it looks.
     */
    public class StrokeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawStroke(canvas);
        }

        private void drawStroke(Canvas canvas) {
            // With no live stroke, one is rebuilt from the stored control points and another draw
            // is requested instead of painting now; the next draw paints the rebuilt path.
            if (mCurrentStroke == null) {
                mCurrentStroke = new Stroke().copyStroke();
                invalidateSelf();
            } else {
                canvas.drawPath(mCurrentStroke.path, mCurrentStroke.paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    private DrawingToolProperties properties;

    public HighlightTool(DrawingToolProperties properties) {
        this.properties = properties;
    }

    public boolean isFocusable() {
        return true;
    }

    /**
     * Touches are consumed only while the view has focus, and losing focus while writeTool is set
     * turns the tool into a pen.
     */
    public class HighlightView extends AppCompatImageView {

        private StrokeDrawable drawable;

        HighlightView(Context context) {
            super(context);
            drawable = new StrokeDrawable();
            setImageDrawable(drawable);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return hasFocus();
        }

        @Override
        protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
            if (!gainFocus && writeTool) {
                writeTool = false;
                properties.type = TYPE_PEN;
            }
        }
    }

    /**
     * Live stroke, null until touchStart or the drawable rebuilds it; touchMove, touchUp and
     * updateColor dereference it without a check.
     */
    protected Stroke mCurrentStroke;
    private float mPreviousX, mPreviousY;
    protected transient HighlightView mHighlightView;
    /**
     * Turned on whenever a pen Stroke is built and never reset in this class; it selects quadratic
     * smoothing in touchMove and copyStroke.
     */
    private boolean mSmoothing = false;

    private float[] getControlPoints() {
        return properties.content.controlPoints;
    }

    /**
     * Flattens the stroke's integer points into x,y pairs, so points (5,7),(9,7) become [5,7,9,7].
     * An empty point list leaves the stored control points as they were.
     */
    private void updateControlPoints() {
        float[] controlPoint = new float[mCurrentStroke.points.size() * 2];

        mCurrentStroke.path.offset(1, 1);
        for (int i = 0; i < mCurrentStroke.points.size(); i++) {
            controlPoint[i * 2] = mCurrentStroke.points.get(i).x;
            controlPoint[i * 2 + 1] = mCurrentStroke.points.get(i).y;
        }
        mCurrentStroke.path.offset(-1, -1);

        if (controlPoint.length > 0) {
            properties.content.controlPoints = controlPoint;
        }
    }

    public class Stroke {

        public Paint paint;
        public Path path;
        public LinkedList<Point> points = new LinkedList<Point>();

        /**
         * Styles the paint from the tool's current color, alpha and line width, so the properties
         * must already be set when a stroke is made. A pen gets round caps and turns smoothing on;
         * other types get square caps.
         */
        public Stroke() {
            path = new Path();
            paint = new Paint();
            paint.setAntiAlias(true);

            paint.setColor(getColorFilled());
            paint.setAlpha((int) (getFillAlfa() * 255));
            paint.setStyle(Paint.Style.STROKE);
            if (TYPE_PEN.equals(getType())) {
                mSmoothing = true;
                paint.setStrokeCap(Paint.Cap.ROUND);
            } else {
                paint.setStrokeCap(Paint.Cap.SQUARE);
            }

            paint.setStrokeWidth(getLineWidth());
        }

        /**
         * Box around the control points, grown by half the line width on each side: points
         * (10,20),(30,5) with width 12 give left 4, top -1, right 36, bottom 26. Fewer than two
         * values give an empty box, and a trailing unpaired value is ignored.
         */
        private RectF getControlBounds() {
            RectF rectF = new RectF();

            if (getControlPoints().length < 2) {
                return rectF;
            } else {
                rectF.left = getControlPoints()[0] - getLineWidth() / 2;
                rectF.top = getControlPoints()[1] - getLineWidth() / 2;

                rectF.right = getControlPoints()[0] + getLineWidth() / 2;
                rectF.bottom = getControlPoints()[1] + getLineWidth() / 2;

                for (int i = 2, j = 3; j < getControlPoints().length; i += 2, j += 2) {
                    rectF.left = Math.min(rectF.left, getControlPoints()[i] - getLineWidth() / 2);
                    rectF.top = Math.min(rectF.top, getControlPoints()[j] - getLineWidth() / 2);

                    rectF.right = Math.max(rectF.right, getControlPoints()[i] + getLineWidth() / 2);
                    rectF.bottom = Math.max(rectF.bottom, getControlPoints()[j] + getLineWidth() / 2);
                }

                return rectF;
            }
        }

        // Rebuilds a stroke path from the stored control points
        public Stroke copyStroke() {
            float previousX, previousY;
            float currentX, currentY;
            Stroke copy = new Stroke();

            float[] controlPoints = getControlPoints();
            // Fewer than two values yield null rather than an empty stroke.
            if (controlPoints.length < 2)
                return null;

            RectF rectF = getControlBounds();

            // Points are shifted so the box's top-left becomes the origin, and the finished path
            // then moves by one unit, so x 10 with box left 4 ends at 7.
            previousX = controlPoints[0] - rectF.left;
            previousY = controlPoints[1] - rectF.top;

            copy.path.moveTo(previousX, previousY);

            for (int i = 2; i < controlPoints.length; i += 2) {
                currentX = controlPoints[i] - rectF.left;
                currentY = controlPoints[i + 1] - rectF.top;
                if (mSmoothing) {
                    // Each previous point is the curve's control and the midpoint to the next
                    // point its end, the same scheme touchMove uses.
                    copy.path.quadTo(previousX, previousY, (currentX + previousX) / 2,
                            (currentY + previousY) / 2);
                } else {
                    copy.path.lineTo(currentX, currentY);
                }
                previousX = currentX;
                previousY = currentY;
            }

            copy.path.offset(1, 1);
            return copy;
        }
    }

    @Override
    public void decreaseTool(float xx, float yy) {
        // Narrows by one unit while above MIN_WIDTH, then moves and resizes the view to the box
        // setLineWidth recomputed; the view and its layout params must already exist.
        if (getLineWidth() > MIN_WIDTH) {
            setLineWidth(getLineWidth() - 1);
        }
        mHighlightView.setX(getX());
        mHighlightView.setY(getY());
        mHighlightView.getLayoutParams().height = (int) getHeight();
        mHighlightView.getLayoutParams().width = (int) getWidth();
        mHighlightView.requestLayout();
    }

    @Override
    public void increaseTool(float xx, float yy) {
        // Widens by one unit only while below MAX_WIDTH, so a width of 24 stays 24.
        if (getLineWidth() < MAX_WIDTH) {
            setLineWidth(getLineWidth() + 1);
        }
        mHighlightView.setX(getX());
        mHighlightView.setY(getY());
        mHighlightView.getLayoutParams().height = (int) getHeight();
        mHighlightView.getLayoutParams().width = (int) getWidth();
        mHighlightView.requestLayout();
    }

    public void touchMove(float x, float y) {
        // Clamps the point between MIN_BORDER and the tool's size, which during a gesture is the
        // canvas set by touchStart; x 3 on a 500-wide canvas becomes 10.
        y = Math.max(y, MIN_BORDER);
        y = Math.min(y, getHeight());

        x = Math.max(x, MIN_BORDER);
        x = Math.min(x, getWidth());

        // Every type but pen keeps the previous y, so highlight, blackout and erase strokes run
        // horizontally.
        if (!TYPE_PEN.equals(getType())) {
            y = mPreviousY;
        }

        final float dx = x - mPreviousX;
        final float dy = y - mPreviousY;

        if (Math.abs(dx) >= TOUCH_TOLERANCE || Math.abs(dy) >= TOUCH_TOLERANCE) {
            if (mSmoothing) {
                mCurrentStroke.path.quadTo(mPreviousX, mPreviousY, (x + mPreviousX) / 2, (y + mPreviousY) / 2);
            } else {
                // Without smoothing each move adds a separate straight segment from the previous
                // point.
                mCurrentStroke.path.moveTo(mPreviousX, mPreviousY);
                mCurrentStroke.path.lineTo(x, y);
            }

            mPreviousX = x;
            mPreviousY = y;
            // Only pen strokes keep intermediate points; other types save just the start point
            // from touchStart and the end point from touchUp.
            if (TYPE_PEN.equals(getType())) {
                mCurrentStroke.points.add(new Point((int) x, (int) y));
            }
        }
        mHighlightView.invalidate();
    }

    @Override
    public void touchStart(float x, float y, Context context, int w, int h) {
        // Begins a gesture: a fresh stroke styled from the current properties, with the tool and
        // its view stretched to the full w by h canvas at the origin so moves can land anywhere.
        // getView(Context) must have run first, since the view is used here without a check.
        mCurrentStroke = new Stroke();
        mCurrentStroke.path.moveTo(x, y);
        mCurrentStroke.points.add(new Point((int) x, (int) y));
        mPreviousX = x;
        mPreviousY = y;

        setX(0);
        setY(0);
        setWidth(w);
        setHeight(h);

        newlyCreated = true;

        mHighlightView.setLayoutParams(new FrameLayout.LayoutParams((int) getWidth(), (int) getHeight()));
        mHighlightView.setX(0);
        mHighlightView.setY(0);
        mHighlightView.requestLayout();
    }

    @Override
    public boolean finishDraw(float x, float y) {
        // Ends the gesture through touchUp and always reports it handled.
        touchUp();
        return true;
    }

    public void touchUp() {
        // Closes the path at the last point and records it, fits the tool to the stroke, then
        // saves the points. adjustBounds must run before the view update because it sets the
        // position and size used below.
        mCurrentStroke.path.lineTo(mPreviousX, mPreviousY);
        mCurrentStroke.points.add(new Point((int) mPreviousX, (int) mPreviousY));
        adjustBounds();
        updateControlPoints();

        mHighlightView.getLayoutParams().height = (int) getHeight();
        mHighlightView.getLayoutParams().width = (int) getWidth();
        mHighlightView.setX(getX());
        mHighlightView.setY(getY());

        mHighlightView.requestLayout();
    }

    @Override
    public void addEndPoint(float x, float y) {
        // An end point is treated as one more move.
        touchMove(x, y);
    }

    private RectF mRectBounds;

    /**
     * Sets the tool box to the exact path bounds grown by stroke width / 1.8 per side, then shifts
     * the path into box-local coordinates plus half a unit. With width 12 and path x from 100 to
     * 200, the box starts at about 93.33 and is about 113.33 wide. The saved points stay in canvas
     * coordinates.
     */
    private void adjustBounds() {
        mRectBounds = new RectF();
        mCurrentStroke.path.computeBounds(mRectBounds, true);
        mRectBounds.inset(-mCurrentStroke.paint.getStrokeWidth() / 1.8f, -mCurrentStroke.paint.getStrokeWidth() / 1.8f);
        setWidth(mRectBounds.width());
        setHeight(mRectBounds.height());

        setX(mRectBounds.left);
        setY(mRectBounds.top);

        mCurrentStroke.path.offset(-getX() + 0.5f, -getY() + 0.5f);
    }

    @Override
    public HighlightView getView(Context context) {
        // The view is created once per tool and reused; every call reapplies visibility and tags
        // the view with this tool.
        if (mHighlightView == null) {
            mHighlightView = new HighlightView(context);
            mHighlightView.setBackgroundResource(Drawables.circle_frame);
        }

        updateVisibility(mHighlightView);
        mHighlightView.setTag(this);
        return mHighlightView;
    }

    @Override
    public View getView() {
        // Null until getView(Context) has run.
        return mHighlightView;
    }

    @Override
    public float getCorrectX() {
        // Reported box sits 4 units up and left of the stored position and is 2 units larger in
        // each size.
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

    @Override
    public Snapshotable.Snapshot getDefaultsForSaving() {
        // Snapshots the defaults for the tool's type under that type's settings id; any type other
        // than erase, blackout or pen falls back to the highlight defaults.
        DrawingToolProperties props = getProperties();
        final String tool = props.type;

        if (TYPE_ERASE.equals(tool)) {
            return defaultEraseContent.saveContent(HighlightToolSetting.ERASE_ID);
        } else if (TYPE_BLACKOUT.equals(tool)) {
            return defaultBlackoutContent.saveContent(HighlightToolSetting.BLACKOUT_ID);
        } else if (TYPE_PEN.equals(tool)) {
            return defaultPenContent.saveContent("tools.pen.none");
        } else {
            return defaultHighlightContent.saveContent(HighlightToolSetting.HIGHLIGHT_ID);
        }
    }

    @Override
    public void updateColor(String color, Context context) {

        // The erase defaults take the new color only when this tool is an erase tool.
        if (TYPE_ERASE.equals(getType())) {
            defaultEraseContent.fillColor = color;
        }

        properties.content.fillColor = color;
        // Recolors the live stroke at once, so a stroke and the view must already exist.
        mCurrentStroke.paint.setColor(getColorFilled());

        mHighlightView.invalidate();
    }

    public float getLineWidth() {
        return properties.content.lineWidth;
    }

    public String getStringFillColor() {
        return properties.content.fillColor;
    }

    private float getFillAlfa() {
        return properties.content.fillAlpha;
    }

    @Override
    public int getColorFilled() {
        // The stored string goes through BaseTool.fixColor before BaseTool.getColorInt converts
        // it.
        return BaseTool.getColorInt(BaseTool.fixColor(properties.content.fillColor));
    }

    public void setLineWidth(float lineWidth) {
        // An unchanged width returns early without touching defaults, box or path.
        if (lineWidth == getLineWidth()) {
            return;
        }

        // Writes the width into the matching type's defaults so later tools of that type start at
        // it.
        if (TYPE_ERASE.equals(getType())) {
            defaultEraseContent.lineWidth = lineWidth;
        } else if (TYPE.equals(getType())) {
            defaultHighlightContent.lineWidth = lineWidth;
        } else if (TYPE_BLACKOUT.equals(getType())) {
            defaultBlackoutContent.lineWidth = lineWidth;
        } else if (TYPE_PEN.equals(getType())) {
            defaultPenContent.lineWidth = lineWidth;
        }

        // Read before the new width is stored, since getLineWidth still returns the old one here.
        // Going from 12 to 13 gives -1: width and height grow by 1, x and y drop by 0.5, and the
        // path shifts 0.5 right and down so the stroke stays put on the page.
        float widthDelta = getLineWidth() - lineWidth;

        setWidth(getWidth() - widthDelta);
        setHeight(getHeight() - widthDelta);
        setX(getX() + widthDelta / 2);
        setY(getY() + widthDelta / 2);

        properties.content.lineWidth = lineWidth;

        // Before a view and stroke exist, only the box and properties change.
        if ((mHighlightView != null) && (mCurrentStroke != null)) {
            mCurrentStroke.paint.setStrokeWidth(lineWidth);
            mCurrentStroke.path.offset(-widthDelta / 2, -widthDelta / 2);

            updateControlPoints();

            mHighlightView.invalidate();
        }
    }

    /**
     * Set from outside; a HighlightView losing focus while it is true clears it and switches the
     * type to pen.
     */
    private boolean writeTool;

    public boolean isWriteTool() {
        return writeTool;
    }

    public void setWriteTool(boolean writeTool) {
        this.writeTool = writeTool;
    }

    public boolean isNewlyCreated() {
        return newlyCreated;
    }

    public void setNewlyCreated(boolean newlyCreated) {
        this.newlyCreated = newlyCreated;
    }

    @Override
    public DrawingToolProperties getProperties() {
        return properties;
    }

}
