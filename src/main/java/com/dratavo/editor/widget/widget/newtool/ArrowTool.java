/*
 * Builds and draws an arrow shape for the editor. The start and end control points in the
 * LineProperties content become an outline of 10 points (one head plus a tail) or 14 points (two
 * heads). The outline is rescaled to the view's width and height and filled by ArrowDrawable.
 * build seeds each new arrow from the static defaultContent, and touchStart, addEndPoint and
 * finishDraw drive the drawing gesture. addEndPoint, setLineWidth, updateColor and updateDirection
 * dereference mArrowView, which only getView(Context) creates, and mSetOfPoints is shared state
 * rebuilt on each draw and read by the min/max helpers.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.model.FormElement;
import app.model.LocalIdentity;
import app.model.Snapshotable;
import app.resourceids2.ResourceIds;

/**
 * Only the methods declared here read and write this class's own isDrawing field; ArtTool keeps a
 * separate private flag, so ArtTool.setDrawing does not change what isDrawing() reports for an
 * arrow.
 */
public class ArrowTool extends ArtTool {

    /**
     * Values stored in LineContent.direction; getSetOfPoints handles forward and backward
     * explicitly and builds two heads for every other string.
     */
    public static final String DIRECTION_FORWARD = "forward";
    public static final String DIRECTION_BACKWARD = "backward";
    public static final String DIRECTION_DOUBLE = "double";

    /**
     * Limits for stepping the line width in increaseTool and decreaseTool; MIN_WIDTH is also a
     * floor in setWidth and setHeight.
     */
    public static final float MIN_WIDTH = 5.0f;
    public static final float MAX_WIDTH = 15.0f;
    public static final String TAG = "Arrow";

    /**
     * Shared by all arrow tools: build copies its style fields into each new arrow, and the color,
     * direction and line width setters write back to it, so later arrows inherit the last style
     * used.
     */
    public static ArrowToolSetting defaultContent = new ArrowToolSetting();
    public static final String TYPE = "arrow";
    private LineProperties properties;
    private ArrowView mArrowView;

    // info about arrow's vertexes
    private PointF[] mSetOfPoints;

    // index of start point
    private final int START_FORWARD_POINT = 8;
    /**
     * Tip of the head in a backward arrow, whose head is built toward the start control point; the
     * tip sits at position 3 of the first seven points.
     */
    private final int START_BACKWARD_POINT = 3;
    /**
     * Equals mSetOfPoints.length - 4 for a 14-point double arrow: the second head starts at index
     * 7 and its tip, at the start control point, is at 7 + 3.
     */
    private final int START_DOUBLE_POINT = 10;

    private boolean isFinishingDraw = true;

    // if finishDraw() is called without addEndPoint(), the tool is deleted
    public boolean fake = true;
    /**
     * Set by touchStart and cleared by finishDraw; while it is true, getSetOfPoints repositions
     * the view so the start-derived outline point stays under the start control point.
     */
    public boolean isDrawing = false;


    public ArrowTool(LineProperties properties) {
        super();
        this.properties = properties;
        properties.type = ArrowTool.TYPE;
    }

    /**
     * Creates an arrow at (x, y) with a new LocalIdentity(0L) element and the current default
     * style; the end control point stays (0, 0) until addEndPoint supplies it.
     */
    public static ArrowTool build(float x, float y, int page) {
        LineProperties props = new LineProperties();
        props.element = new LocalIdentity(0L);
        props.pageId = page;
        props.type = ArrowTool.TYPE;
        props.refresh();
        LineContent content = props.getContent();
        content.direction = defaultContent.direction;
        content.fillColor = defaultContent.fillColor;
        content.width = defaultContent.width;
        content.height = defaultContent.height;
        content.lineWidth = defaultContent.lineWidth;
        content.x = x;
        content.y = y;
        // The start x is pushed by half the line width, so with the default width of 7 a touch at
        // (100, 50) stores a start of (103.5, 50).
        content.controlPoints = new float[]{x + (content.lineWidth / 2), y, 0, 0};

        ArrowTool floatingItem = new ArrowTool(props);
        floatingItem.id = new LocalIdentity(props.element);
        return floatingItem;
    }

    private float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow((p2.y - p1.y), 2));
    }

    private float[] getControlPoints() {
        return properties.content.controlPoints;
    }

    /**
     * Axis-aligned box around all points; an empty array leaves the RectF at zero size.
     */
    private RectF getLineBounds(PointF[] set) {
        RectF bounds = new RectF();

        for (int i = 0; i < set.length; i++) {
            PointF point = set[i];
            if (i == 0) {
                bounds.left = point.x;
                bounds.top = point.y;
                bounds.right = bounds.left;
                bounds.bottom = point.y;
            } else {
                bounds.left = Math.min(bounds.left, point.x);
                bounds.top = Math.min(bounds.top, point.y);

                bounds.right = Math.max(bounds.right, point.x);
                bounds.bottom = Math.max(bounds.bottom, point.y);
            }
        }

        return bounds;
    }

    /**
     * getMaxX, getMaxY and getMinY expect mSetOfPoints to be built already; only getMinX fills it
     * lazily.
     */
    private float getMaxX() {
        float max = mSetOfPoints[0].x;
        for (int i = 0; i < mSetOfPoints.length; i++) {
            if (mSetOfPoints[i].x > max) {
                max = mSetOfPoints[i].x;
            }
        }

        return max;
    }

    private float getMaxY() {
        float max = mSetOfPoints[0].y;
        for (int i = 0; i < mSetOfPoints.length; i++) {
            if (mSetOfPoints[i].y > max) {
                max = mSetOfPoints[i].y;
            }
        }

        return max;
    }

    private float getMinX() {
        if (mSetOfPoints == null) {
            mSetOfPoints = getSetOfPoints();
        }
        float min = mSetOfPoints[0].x;
        for (int i = 0; i < mSetOfPoints.length; i++) {
            if (mSetOfPoints[i].x < min) {
                min = mSetOfPoints[i].x;
            }
        }

        return min;
    }

    private float getMinY() {
        float min = mSetOfPoints[0].y;
        for (int i = 0; i < mSetOfPoints.length; i++) {
            if (mSetOfPoints[i].y < min) {
                min = mSetOfPoints[i].y;
            }
        }

        return min;
    }

    /**
     * Builds three tail points around point1 for a shaft running toward point2. Index 0 is point1
     * minus the half-width normal, index 2 is point1 plus it, and index 1 lies half a line width
     * behind point1. For point1 (0, 0), point2 (100, 0) and width 7 this gives (0, 3.5), (-3.5, 0)
     * and (0, -3.5).
     */
    private PointF[] getPointEnd(PointF point1, PointF point2) {
        float lineWidth = getLineWidth();

        int EAST_POINT = 2;
        int CENTER_POINT = 1;
        int WEST_POINT = 0;

        PointF direction = new PointF(point2.x - point1.x, point2.y - point1.y);
        PointF normal = new PointF(direction.y, -direction.x);

        // The normal is perpendicular to the shaft and scaled to half the line width, so the two
        // side points lie on the shaft edges.
        normalizePoint(normal, lineWidth / 2);

        PointF[] result = new PointF[3];
        result[EAST_POINT] = new PointF(point1.x, point1.y);
        result[EAST_POINT].offset(normal.x, normal.y);
        result[WEST_POINT] = new PointF(point1.x, point1.y);
        result[WEST_POINT].offset(-normal.x, -normal.y);
        result[CENTER_POINT] = new PointF(point1.x, point1.y);
        result[CENTER_POINT].offset(-direction.x, -direction.y);
        result[CENTER_POINT].offset(-point1.x, -point1.y);
        normalizePoint(result[CENTER_POINT], lineWidth / 2);
        result[CENTER_POINT].offset(point1.x, point1.y);

        return result;
    }

    /**
     * Builds seven head points with the tip at point2, in outline order: shaft join, barb, inner
     * point, tip, inner point, barb, shaft join. For (0, 0) to (100, 0) at width 7 the base is at
     * (72, 0) and the barbs at (72, ∓14). The inner points are at (88.8, ∓5.6) and the joins at
     * (78.3, ∓1.5).
     */
    private PointF[] getPointHead(PointF point1, PointF point2) {
        final float lineWidth = getLineWidth();

        // For widths up to 2 the head has a fixed full width of 5 and height of 10; above that
        // both are four line widths, so a width of 7 gives 28.
        float headWidth = (getLineWidth() <= 2f ? 5 : 4 * getLineWidth());
        final float headHeight = (getLineWidth() <= 2f ? 10 : (4 * getLineWidth()));

        int END_WEST_POINT = 0;
        int CENTER_WEST_POINT = 1;
        int CENTER_POINT = 3;
        int CENTER_EAST_POINT = 5;
        int END_EAST_POINT = 6;

        PointF direction = new PointF(point2.x - point1.x, point2.y - point1.y);
        headWidth = headWidth / 2.0f;

        PointF normal = new PointF(direction.y, -direction.x);
        normalizePoint(normal, lineWidth / 2.0f);

        PointF start1 = new PointF(point1.x, point1.y);
        start1.offset(normal.x, normal.y);
        PointF start2 = new PointF(point1.x, point1.y);
        start2.offset(-normal.x, -normal.y);
        PointF end1 = new PointF(point2.x, point2.y);
        end1.offset(normal.x, normal.y);
        PointF end2 = new PointF(point2.x, point2.y);
        end2.offset(-normal.x, -normal.y);

        PointF point1middle = new PointF(direction.x, direction.y);
        // Base of the head, headHeight back from the tip; when the shaft is shorter than
        // headHeight the scale turns negative and the base falls behind point1.
        normalizePoint(point1middle, point1middle.length() - headHeight);
        point1middle.offset(point1.x, point1.y);

        PointF normal2 = new PointF(normal.x, normal.y);
        normalizePoint(normal2, headWidth);
        PointF middle1 = new PointF(point1middle.x, point1middle.y);
        middle1.offset(normal2.x, normal2.y);
        PointF middle2 = new PointF(point1middle.x, point1middle.y);
        middle2.offset(-normal2.x, -normal2.y);

        // centerPoint lies 30% of the way from the base to the tip; the lines from it to each barb
        // cross the shaft edges where the head meets the shaft.
        PointF centerPoint = interpolate(point2, point1middle, 0.3f);
        PointF intersection1 = intersect(start1, end1, centerPoint, middle1);
        PointF intersection2 = intersect(start2, end2, centerPoint, middle2);

        float ADDITIONAL_LINE_WIDTH_RATIO = 0.5f;
        float MIN_ADDITIONAL_LINE_WIDTH = 2.0f;
        // The shift is a quarter of the line width but at least 2; a width of 7 gives 1.75, which
        // is raised to 2.
        float additionalLineWidth = lineWidth * ADDITIONAL_LINE_WIDTH_RATIO * ADDITIONAL_LINE_WIDTH_RATIO;
        if (additionalLineWidth < MIN_ADDITIONAL_LINE_WIDTH) {
            additionalLineWidth = MIN_ADDITIONAL_LINE_WIDTH;
        }

        PointF d = new PointF(end1.x, end1.y);
        d.offset(-intersection1.x, -intersection1.y);
        // c is perpendicular to the shaft edge, so the two offsets move the join points across the
        // shaft by additionalLineWidth; in the trace above they move inward from ∓3.5 to ∓1.5.
        PointF c = new PointF(d.y, -d.x);
        normalizePoint(c, additionalLineWidth);

        float length = distance(intersection1, intersection2);
        PointF c1 = new PointF(intersection1.x, intersection1.y);
        intersection1.offset(-c.x, -c.y);
        float length2 = distance(c1, intersection1) * 2.0f;
        intersection2.offset(c.x, c.y);
        // length2 is twice the shift; if both shifts together exceed the original gap, the points
        // have passed each other and swapping puts each back on its own side. A width of 7 gives 4
        // against a gap of 7, so there is no swap.
        if (length2 <= length) {
        } else {
            PointF d1 = new PointF(intersection1.x, intersection1.y);
            intersection1 = intersection2;
            intersection2 = d1;
        }

        // The inner points sit 60% of the way from the base to the tip, offset sideways by 40% of
        // the half head width.
        PointF centerPoint2 = interpolate(point2, point1middle, 0.6f);
        PointF normal5 = new PointF(normal.x, normal.y);
        normalizePoint(normal5, headWidth * 0.4f);
        PointF offset1 = new PointF(centerPoint2.x, centerPoint2.y);
        offset1.offset(normal5.x, normal5.y);
        PointF offset2 = new PointF(centerPoint2.x, centerPoint2.y);
        offset2.offset(-normal5.x, -normal5.y);

        PointF[] result = new PointF[7];
        result[END_WEST_POINT] = intersection1;
        result[CENTER_WEST_POINT] = middle1;
        result[2] = offset1;
        result[CENTER_POINT] = point2;
        result[4] = offset2;
        result[CENTER_EAST_POINT] = middle2;
        result[END_EAST_POINT] = intersection2;

        return result;
    }

    /**
     * pointsEnd always holds a seven-point head and is copied first, followed by pointsHead: a
     * 3-point tail for single arrows or a second head for double, giving 10 or 14 points.
     */
    private PointF[] getSetOfPoints() {
        PointF startPoint = new PointF(getControlPoints()[0], getControlPoints()[1]);
        PointF endPoint = new PointF(getControlPoints()[2], getControlPoints()[3]);
        PointF[] pointsHead;
        PointF[] pointsEnd;

        if (getDirection().equals(DIRECTION_FORWARD)) {
            pointsHead = getPointEnd(startPoint, endPoint);
            pointsEnd = getPointHead(startPoint, endPoint);
            mSetOfPoints = new PointF[pointsHead.length + pointsEnd.length];
        } else if (getDirection().equals(DIRECTION_BACKWARD)) {
            pointsHead = getPointEnd(endPoint, startPoint);
            pointsEnd = getPointHead(endPoint, startPoint);
            mSetOfPoints = new PointF[pointsHead.length + pointsEnd.length];
        } else {
            pointsEnd = getPointHead(startPoint, endPoint);
            pointsHead = getPointHead(endPoint, startPoint);
            mSetOfPoints = new PointF[pointsHead.length + pointsEnd.length];
        }

        int offset = 0;
        for (int i = 0; i < pointsEnd.length; i++) {
            mSetOfPoints[i] = pointsEnd[i];
            offset = i + 1;
        }

        for (int i = 0; i < pointsHead.length; i++) {
            mSetOfPoints[offset + i] = pointsHead[i];
        }

        // Maps the outline into view coordinates: each point is shifted to the box origin and
        // stretched so the box fills getWidth() by getHeight(). A box 103.5 wide in a view 207
        // wide doubles every x.
        RectF lineBounds = getLineBounds(mSetOfPoints);
        float kx = getWidth() / lineBounds.width();
        float ky = getHeight() / lineBounds.height();
        for (int i = 0; i < mSetOfPoints.length; i++) {
            mSetOfPoints[i].x = (mSetOfPoints[i].x - lineBounds.left) * kx;
            mSetOfPoints[i].y = (mSetOfPoints[i].y - lineBounds.top) * ky;
        }
        // Picks the point derived from the start control point: the tail center at 8 for forward,
        // the tip at 3 for backward, or the second tip at 10 for double. The view is then placed
        // so that point lands on control point 0/1.
        if (isDrawing) {
            int index;
            if (getDirection().equals(DIRECTION_FORWARD)) {
                index = mSetOfPoints.length - 2;
            } else if (getDirection().equals(DIRECTION_BACKWARD)) {
                index = START_BACKWARD_POINT;
            } else {
                index = mSetOfPoints.length - 4;
            }

            setX(getControlPoints()[0] - mSetOfPoints[index].x);
            setY(getControlPoints()[1] - mSetOfPoints[index].y);
        }


        return mSetOfPoints;
    }

    /**
     * Returns b + amount * (a - b), so amount 0 gives b and 1 gives a; interpolate(tip, base, 0.3)
     * lies 30% of the way from the base to the tip.
     */
    public static PointF interpolate(PointF a, PointF b, float amount) {
        PointF c = new PointF(b.x, b.y);
        PointF d = new PointF(b.x - a.x, b.y - a.y);
        c.x -= amount * d.x;
        c.y -= amount * d.y;
        return c;
    }

    /**
     * Intersects two infinite lines written as a*x + b*y = c using Cramer's rule; parallel lines
     * make delta zero, and float division then yields infinite or NaN coordinates.
     */
    private PointF intersect(PointF start1, PointF end1, PointF start2, PointF end2) {
        float a1 = end1.y - start1.y;
        float b1 = start1.x - end1.x;
        float c1 = (start1.x * (end1.y - start1.y)) + (start1.y * (start1.x - end1.x));

        float a2 = end2.y - start2.y;
        float b2 = start2.x - end2.x;
        float c2 = (start2.x * (end2.y - start2.y)) + (start2.y * (start2.x - end2.x));

        float delta = a1 * b2 - a2 * b1;

        return new PointF((b2 * c1 - b1 * c2) / delta, (a1 * c2 - a2 * c1) / delta);
    }

    /**
     * Rescales the vector in place to length coeff; a negative coeff also reverses it, and a zero
     * vector is left unchanged.
     */
    public static void normalizePoint(PointF point, float coeff) {
        float length = point.length();
        if (length != 0) {
            point.x = point.x * (coeff / length);
            point.y = point.y * (coeff / length);
        }
    }

    /**
     * Stores the drag end as control point 2/3, growing the array to four entries if needed. The
     * view is then placed at the top-left of the two points and sized to their span. Clearing fake
     * keeps finishDraw from deleting the tool.
     */
    @Override
    public void addEndPoint(float x, float y) {
        fake = false;

        if (getControlPoints().length < 4) {
            float[] temp = new float[4];
            System.arraycopy(getControlPoints(), 0, temp, 0, getControlPoints().length);
            properties.content.controlPoints = temp;
        }

        properties.content.controlPoints[2] = x;
        properties.content.controlPoints[3] = y;

        setX(getControlPoints()[2] > getControlPoints()[0] ? getControlPoints()[0] : getControlPoints()[2]);
        setY(getControlPoints()[3] > getControlPoints()[1] ? getControlPoints()[1] : getControlPoints()[3]);

        // setWidth and setHeight raise small spans to at least four line widths, so a short drag
        // still gives a visible box.
        setWidth(Math.abs(getControlPoints()[0] - getControlPoints()[2]));
        setHeight(Math.abs(getControlPoints()[1] - getControlPoints()[3]));

        mArrowView.requestLayout();
        isFinishingDraw = false;
    }

    /**
     * Steps the line width down by 1 while it is above MIN_WIDTH; whole-number widths stop at 5.
     */
    @Override
    public void decreaseTool(float x, float y) {
        float lineWidth = getLineWidth();
        if (lineWidth > MIN_WIDTH) {
            setLineWidth(lineWidth - 1);
        }
    }

    /**
     * Without a prior addEndPoint the tool is deleted and false is returned. Otherwise the release
     * point is clamped to the outline's extent in parent coordinates and stored as the end point
     * relative to the start, which is then reset to (0, 0).
     */
    @Override
    public boolean finishDraw(float x, float y) {
        if (fake) {
            deleteTool();
            return false;
        } else {
            // getMinX runs first inside the inner Math.max, so it builds mSetOfPoints before
            // getMaxX reads it.
            x = Math.min(Math.max(x, getX() + getMinX()), getX() + getMaxX());
            y = Math.min(Math.max(y, getY() + getMinY()), getY() + getMaxY());

            // The end is made relative using the old start values, so these two lines must stay
            // before the start is zeroed.
            properties.content.controlPoints[2] = x - getControlPoints()[0];
            properties.content.controlPoints[3] = y - getControlPoints()[1];
            properties.content.controlPoints[0] = 0;
            properties.content.controlPoints[1] = 0;

            // Resizes the view to the extent of the points from the last getSetOfPoints call, with
            // the same minimum size as addEndPoint.
            setWidth(getMaxX() - getMinX());
            setHeight(getMaxY() - getMinY());

            isFinishingDraw = true;
            isDrawing = false;
            return true;
        }
    }

    @Override
    public int getColorFilled() {
        return BaseTool.getColorInt(properties.content.fillColor);
    }

    /**
     * Snapshots the shared defaults, not this arrow's content, under the arrow settings id.
     */
    @Override
    public Snapshotable.Snapshot getDefaultsForSaving() {
        return defaultContent.saveContent(ArrowToolSetting.SETTINGS_ID);
    }

    public String getDirection() {
        return properties.content.direction;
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
        return mArrowView;
    }

    /**
     * Creates the view once and returns that same view on later calls, whatever context is passed;
     * the tag lets code holding the view reach this tool.
     */
    @Override
    public ArrowTool.ArrowView getView(Context context) {
        if (mArrowView == null) {
            mArrowView = new ArrowTool.ArrowView(context);
            if (mSetOfPoints == null) {
                mSetOfPoints = getSetOfPoints();
            }

            mArrowView.setBackgroundResource(ResourceIds.toolBackground);
            mArrowView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            mArrowView.setTag(this);
        }

        return mArrowView;
    }

    /**
     * Steps the line width up by 1 while it is below MAX_WIDTH; whole-number widths stop at 15.
     */
    @Override
    public void increaseTool(float x, float y) {
        float lineWidth = getLineWidth();
        if (lineWidth < MAX_WIDTH) {
            setLineWidth(lineWidth + 1);
        }
    }

    @Override
    public boolean isDrawing() {
        return isDrawing;
    }

    @Override
    public boolean isTouchResizeSupported() {
        return false;
    }

    /**
     * The floor is the larger of MIN_WIDTH and four line widths, so at a width of 7 any height
     * under 28 becomes 28.
     */
    @Override
    public void setHeight(float height) {
        super.setHeight(Math.max(Math.max(height, MIN_WIDTH), properties.content.lineWidth * 4));
    }

    /**
     * The default is updated even when the width is unchanged. A change is written to this arrow
     * and the view is redrawn, which rebuilds the outline.
     */
    public void setLineWidth(float lineWidth) {
        defaultContent.lineWidth = lineWidth;

        if (lineWidth == getLineWidth()) {
            return;
        } else {
            properties.content.lineWidth = lineWidth;
            isFinishingDraw = false;
            isFinishingDraw = true;
            mArrowView.invalidate();
            properties.content.lineWidth = lineWidth;
        }
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(Math.max(Math.max(width, MIN_WIDTH), properties.content.lineWidth * 4));
    }

    @Override
    public void touchStart(float x, float y, Context context, int pageId, int fieldId) {
        isDrawing = true;
    }

    /**
     * Sets the fill color for this arrow and for arrows built later, then redraws.
     */
    @Override
    public void updateColor(String hex, Context context) {
        defaultContent.fillColor = hex;

        properties.content.fillColor = hex;
        mArrowView.invalidate();
    }

    /**
     * Changes which ends carry heads for this arrow and for later ones; the redraw rebuilds the
     * outline with 10 or 14 points.
     */
    public void updateDirection(String direction) {
        defaultContent.direction = direction;

        properties.content.direction = direction;
        mArrowView.invalidate();
    }

    /**
     * Image view shown for the tool, with ArrowDrawable as its only content.
     */
    class ArrowView extends AppCompatImageView {

        ArrowView(Context context) {
            super(context);
            setImageDrawable(new ArrowView.ArrowDrawable());
        }

        /**
         * Fills the arrow outline using the tool's current control points and style.
         */
        class ArrowDrawable extends Drawable {

            /**
             * Rebuilds the points on each draw, so style and direction changes take effect on
             * invalidate. For 10 points the path runs straight through indices 0 to 7, then curves
             * from 7 through control point 8 to 9 for a rounded tail. A double arrow uses straight
             * lines through all 14 points, and the path is then closed and filled.
             */
            @Override
            public void draw(Canvas canvas) {
                mSetOfPoints = getSetOfPoints();
                Path path = new Path();
                PointF firstPoint = mSetOfPoints[0];
                path.moveTo(firstPoint.x, firstPoint.y);

                for (int i = 1; i < mSetOfPoints.length; i++) {
                    if (getDirection().equals(DIRECTION_DOUBLE) || i != mSetOfPoints.length - 2) {
                        float x = mSetOfPoints[i].x;
                        float y = mSetOfPoints[i].y;
                        path.lineTo(x, y);
                        Log.d(TAG, i + ": x=" + x + "  y=" + y);
                    } else {
                        float x = mSetOfPoints[i].x;
                        float y = mSetOfPoints[i].y;
                        i++;
                        path.quadTo(x, y, mSetOfPoints[i].x, mSetOfPoints[i].y);
                        break;
                    }
                }

                path.close();
                Paint pathPaint = new Paint();
                pathPaint.setColor(getColorFilled());
                pathPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                // The filter recolors drawn pixels with the same fill color through SRC_ATOP.
                pathPaint.setColorFilter(new PorterDuffColorFilter(getColorFilled(), PorterDuff.Mode.SRC_ATOP));
                canvas.drawPath(path, pathPaint);
            }

            /**
             * Alpha and external color filters are ignored; only the fill color from the content
             * is used.
             */
            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            /**
             * Declares translucent pixels, since the outline does not cover the whole drawable
             * bounds.
             */
            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        }
    }

}
