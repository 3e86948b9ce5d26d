/*
 * Implements an arrow drawing tool. build creates an arrow anchored at a touch point, and
 * addEndPoint tracks the drag in parent coordinates. finishDraw then makes the end point relative
 * to a start at the origin and takes the tool's bounds from the last drawn outline. Each redraw
 * rebuilds a filled outline polygon from the two control points, the line width and the direction,
 * and once drawing is finished stretches it to the tool's width and height. Line width, colour and
 * direction changes go both to this arrow and to the shared static defaults that the next build
 * copies. finishDraw and the bounds helpers read the outline stored by the latest draw or
 * getSetOfPoints call.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dratavo.protocol.Id;

public class ArrowTool extends ArtTool {

    /**
     * Shared by every arrow: updateDirection, setLineWidth and updateColor write into it, and
     * build copies its direction, colour, width, height and line width into each new arrow, but
     * not fillAlpha.
     */
    public static ArrowToolSetting defaultContent = new ArrowToolSetting();
    public static final String TAG = "Arrow";
    public static final String TYPE = "arrow";

    public static final String DIRECTION_FORWARD = "forward";
    public static final String DIRECTION_BACKWARD = "backward";
    public static final String DIRECTION_DOUBLE = "double";

    /**
     * Limits for the one-step line width changes in increaseTool and decreaseTool; MIN_WIDTH also
     * sizes the head when the line width is 2 or less.
     */
    public static final float MIN_WIDTH = 5;
    public static final float MAX_WIDTH = 15;

    private ArrowView mArrowView;
    private ArrowToolProperties properties;

    /**
     * Outline polygon from the latest getSetOfPoints call: 10 points for forward or backward (7
     * head, 3 tail) or 14 for double (two heads).
     */
    private PointF[] mSetOfPoints;

    private final int START_FORWARD_POINT = 8;
    private final int START_BACKWARD_POINT = 3;
    private final int START_DOUBLE_POINT = 10;

    /**
     * False while the control points are in parent coordinates (during a drag or a line width
     * change), so getSetOfPoints skips stretching the outline to the tool's size; true again after
     * finishDraw.
     */
    private boolean isFinishingDraw = true;
    /**
     * Stays true until addEndPoint runs, so finishDraw can discard an arrow made by a tap with no
     * drag.
     */
    public boolean fake = true;

    public ArrowTool(ArrowToolProperties properties) {
        this.properties = properties;
        this.properties.type = TYPE;
    }

    /**
     * Creates an arrow with element id 0 from the shared defaults; the tool id is built from that
     * element.
     */
    public static ArrowTool build(float x, float y, int pageId) {
        ArrowToolProperties properties = new ArrowToolProperties();

        properties.element = new Id(0L);
        properties.pageId = pageId;
        properties.type = TYPE;
        properties.createNewContent();
        properties.getContent().direction = defaultContent.direction;
        properties.getContent().fillColor = defaultContent.fillColor;
        properties.getContent().width = defaultContent.width;
        properties.getContent().height = defaultContent.height;
        properties.getContent().lineWidth = defaultContent.lineWidth;

        //controlPoints[0..1] - start point of the arrow
        //controlPoints[2..3] - end point of the arrow
        properties.getContent().controlPoints = new float[4];
        // The start x is moved right by half the line width, e.g. a touch at x=100 with line width
        // 6 gives 103; the end stays (0,0) until addEndPoint.
        properties.getContent().controlPoints[0] = x + defaultContent.lineWidth / 2;
        properties.getContent().controlPoints[1] = y;
        properties.getContent().controlPoints[2] = 0;
        properties.getContent().controlPoints[3] = 0;
        properties.getContent().x = x;
        properties.getContent().y = y;

        ArrowTool result = new ArrowTool(properties);
        result.id = new Id(properties.element);

        return result;
    }

    @Override
    public void addEndPoint(float x, float y) {
        fake = false;

        //если control points не инициализированы, то инициализируем их
        if (getControlPoints().length < 4) {
            float[] tmp = new float[4];
            System.arraycopy(getControlPoints(), 0, tmp, 0, getControlPoints().length); //записываем координаты control point в массив
            properties.getContent().controlPoints = tmp;
        }

        // end point of the arrow
        properties.getContent().controlPoints[2] = x;
        properties.getContent().controlPoints[3] = y;

        // While dragging, the tool spans the whole parent so the outline can be drawn in parent
        // coordinates; skipped until the view is attached.
        if (mArrowView != null && mArrowView.getParent() != null) {
            setWidth(((View) mArrowView.getParent()).getWidth()); //current width of the arrow is equal to the width of the parent
            setHeight(((View) mArrowView.getParent()).getHeight());
            mArrowView.invalidate();
        }

        isFinishingDraw = false;
    }

    @Override
    public boolean finishDraw(float x, float y) {
        if (fake) {
            deleteTool();
            return false;
        }

        properties.getContent().controlPoints[2] = x - getControlPoints()[0];
        properties.getContent().controlPoints[3] = y - getControlPoints()[1];
        properties.getContent().controlPoints[0] = 0;
        properties.getContent().controlPoints[1] = 0;

        // Position and size come from mSetOfPoints as last computed in parent coordinates, so at
        // least one draw must have happened; afterwards getSetOfPoints stretches the relative
        // outline into this box.
        setX(getMinX());
        setY(getMinY());
        setWidth(getMaxX() - getMinX());
        setHeight(getMaxY() - getMinY());

        isFinishingDraw = true;

        return true;
    }

    /**
     * Also becomes the default for later arrows; the view from getView(Context) must already
     * exist.
     */
    public void updateDirection(String direction) {
        defaultContent.direction = direction;
        properties.getContent().direction = direction;
        mArrowView.invalidate();
    }

    /**
     * The default changes even when the width is the same. Otherwise the outline is rebuilt
     * unscaled with the new width and the tool takes its bounding size. The position then moves by
     * half the size change to keep the arrow centred: width 100 growing to 110 moves x left by 5.
     */
    public void setLineWidth(float lineWidth) {
        defaultContent.lineWidth = lineWidth;
        if (lineWidth == getLineWidth()) {
            return;
        }

        float width = getWidth();
        float height = getHeight();

        properties.getContent().lineWidth = lineWidth;

        // set diagram size equal parent size
        setWidth(((View) mArrowView.getParent()).getWidth());
        setHeight(((View) mArrowView.getParent()).getHeight());

        // With the stretch off, getSetOfPoints yields the outline's natural size for the new
        // width.
        isFinishingDraw = false;

        // recalculate arrow size with new lineWidth
        getSetOfPoints();

        // set resized diagram size as tool size
        setWidth(getMaxX() - getMinX());
        setHeight(getMaxY() - getMinY());

        setX(getX() + (width - getWidth()) / 2);
        setY(getY() + (height - getHeight()) / 2);

        isFinishingDraw = true;

        mArrowView.invalidate();
        properties.getContent().lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return properties.getContent().lineWidth;
    }

    public String getDirection() {
        return properties.getContent().direction;
    }


    private float[] getControlPoints() {
        return properties.getContent().controlPoints;
    }

    @Override
    public Properties getProperties() {
        return properties;
    }

    /**
     * Scales the vector in place to the given length, e.g. (3,4) with length 10 becomes (6,8); a
     * zero vector stays unchanged and a negative length reverses it.
     */
    public static void normalizePoint(PointF point, float length) {
        float hyp = point.length();
        if (hyp == 0) return;
        point.x *= length / hyp;
        point.y *= length / hyp;
    }

    /**
     * Returns pt2 moved toward pt1 by the given fraction: 0 gives pt2 and 1 gives pt1, e.g. pt1
     * (0,0), pt2 (10,0) and 0.3 give (7,0).
     */
    public static PointF interpolate(PointF pt1, PointF pt2, float position) {
        PointF result = new PointF(pt2.x, pt2.y);
        float deltaX = pt2.x - pt1.x;
        float deltaY = pt2.y - pt1.y;

        result.x = result.x - deltaX * position;
        result.y = result.y - deltaY * position;
        return result;
    }

    // Координаты точки пересечения двух линий, заданных двумя точками
    private PointF intersect(PointF line1Point1, PointF line1Point2, PointF line2Point1, PointF line2Point2) {
        float a1 = line1Point2.y - line1Point1.y;
        float b1 = line1Point1.x - line1Point2.x;
        float c1 = a1 * line1Point1.x + b1 * line1Point1.y;

        float a2 = line2Point2.y - line2Point1.y;
        float b2 = line2Point1.x - line2Point2.x;
        float c2 = a2 * line2Point1.x + b2 * line2Point1.y;

        // Each line is written as a*x + b*y = c and solved by Cramer's rule; parallel lines make
        // delta zero, so the float division gives infinite or NaN coordinates.
        float delta = a1 * b2 - a2 * b1;

        PointF crossPoint = new PointF();
        crossPoint.x = (b2 * c1 - b1 * c2) / delta;
        crossPoint.y = (a1 * c2 - a2 * c1) / delta;

        return crossPoint;
    }

    private float distance(PointF pt1, PointF pt2) {
        return (float) Math.sqrt(Math.pow(pt2.x - pt1.x, 2) + Math.pow(pt2.y - pt1.y, 2));
    }

    /**
     * Builds the tail cap at pointStart as three points: beside the start on one side, half a line
     * width behind it, then beside it on the other side. For start (0,0), end (10,0) and line
     * width 4 this gives (0,2), (-2,0), (0,-2).
     */
    private PointF[] getPointEnd(PointF pointStart, PointF pointEnd) {
        float lineWidth = getLineWidth();

        // вектор AB
        PointF abVector = new PointF(pointEnd.x - pointStart.x, pointEnd.y - pointStart.y);
        // вектор, перпендикулярный AB
        PointF perpendicular = new PointF(abVector.y, -abVector.x);
        normalizePoint(perpendicular, lineWidth / 2);

        // точка старта
        PointF startPoint = new PointF(pointStart.x, pointStart.y);
        // точка хвоста стрелки с одной стороны
        PointF backPoint1 = new PointF(pointStart.x, pointStart.y);
        backPoint1.offset(perpendicular.x, perpendicular.y);
        // точка хвоста стрелки с другой стороны
        PointF backPoint2 = new PointF(pointStart.x, pointStart.y);
        backPoint2.offset(-perpendicular.x, -perpendicular.y);
        // точка позади старта на расстоянии половины толщины линии, против направления AB
        PointF backPoint3 = new PointF(startPoint.x, startPoint.y);
        backPoint3.offset(-abVector.x, -abVector.y);
        // сдвигаю начало координат в точку старта
        backPoint3.offset(-pointStart.x, -pointStart.y);
        // нормализуем на половину толщины линии
        normalizePoint(backPoint3, lineWidth / 2);
        // возвращаем начало координат обратно
        backPoint3.offset(pointStart.x, pointStart.y);

        return new PointF[]{backPoint2, backPoint3, backPoint1};
    }

    /**
     * Builds the head at pointEnd as seven points: a shaft point, the head corner and a point
     * beside the tip on one side, then the tip, then the mirror points on the other side. Head
     * width and length are 4 times the line width, or 5 and 10 when it is 2 or less.
     */
    private PointF[] getPointHead(PointF pointStart, PointF pointEnd) {

        float lineWidth = getLineWidth();
        float arrowWidth = getLineWidth() <= 2 ? (MIN_WIDTH / 1) : getLineWidth() * 4; // ширина стрелки
        float arrowLength = getLineWidth() <= 2 ? 2 * MIN_WIDTH : 4 * getLineWidth(); // длина стрелки

        // вектор AB
        PointF abVector = new PointF(pointEnd.x - pointStart.x, pointEnd.y - pointStart.y);

        // вектор, перпендикулярный AB длиной, равной половине толщины линии
        PointF perpendicular1 = new PointF(abVector.y, -abVector.x);
        normalizePoint(perpendicular1, lineWidth / 2);

        // точки линии у старта, по обе стороны от AB
        PointF backPoint1 = new PointF(pointStart.x, pointStart.y);
        backPoint1.offset(perpendicular1.x, perpendicular1.y);
        PointF backPoint2 = new PointF(pointStart.x, pointStart.y);
        backPoint2.offset(-perpendicular1.x, -perpendicular1.y);
        // точки линии у конца, по обе стороны от AB
        PointF backPoint3 = new PointF(pointEnd.x, pointEnd.y);
        backPoint3.offset(perpendicular1.x, perpendicular1.y);
        PointF backPoint4 = new PointF(pointEnd.x, pointEnd.y);
        backPoint4.offset(-perpendicular1.x, -perpendicular1.y);


        // основание головы стрелки на отрезке AB, на длину стрелки ближе к старту, чем конец
        PointF back = new PointF(abVector.x, abVector.y);
        // Puts the head base arrowLength before the tip along AB; if AB is shorter than the head,
        // the length is negative and the base lands behind the start.
        normalizePoint(back, back.length() - arrowLength);
        back.offset(pointStart.x, pointStart.y);

        // вектор длиной в половину ширины стрелки
        PointF aV = new PointF(perpendicular1.x, perpendicular1.y);
        normalizePoint(aV, arrowWidth / 2);

        // точки, образующие края головы стрелки
        PointF back1 = new PointF(back.x, back.y);
        back1.offset(aV.x, aV.y);
        PointF back2 = new PointF(back.x, back.y);
        back2.offset(-aV.x, -aV.y);

        // точка на отрезке AB
        PointF back3 = interpolate(pointEnd, back, (float) 0.3);

        // точки пересечения краев линии с краями головы стрелки
        PointF crossPoint1 = intersect(backPoint1, backPoint3, back3, back1);
        // Together with the line above, cuts each shaft edge with the line from back3 (30% of the
        // way from the base to the tip) to that side's head corner.
        PointF crossPoint2 = intersect(backPoint2, backPoint4, back3, back2);

        // величина сдвига точек пересечения, не меньше 2
        float c = lineWidth * 0.5f * 0.5f;
        // For example, line width 4 gives 1, which is raised to 2; line width 12 gives 3.
        if (c < 2) c = 2;

        // The shift runs perpendicular to the shaft edge with length c; crossPoint1 moves one way
        // and crossPoint2 the other, so their relative move is 2*c, which shiftDistance records.
        PointF crossVector = new PointF(backPoint3.x - crossPoint1.x, backPoint3.y - crossPoint1.y);
        PointF shift = new PointF(crossVector.y, -crossVector.x);
        normalizePoint(shift, c);

        float crossDistance = distance(crossPoint1, crossPoint2);
        PointF crossPoint1Origin = new PointF(crossPoint1.x, crossPoint1.y);
        crossPoint1.offset(-shift.x, -shift.y);
        float shiftDistance = distance(crossPoint1Origin, crossPoint1) * 2;
        crossPoint2.offset(shift.x, shift.y);

        // если сдвинутые точки перекрещиваются, меняем их местами
        PointF lastPoint;
        // If 2*c exceeds the gap between the points, they would pass each other, so they swap:
        // with a gap of 4 and c of 3, 6 > 4, so crossPoint2 leads and a copy of the moved
        // crossPoint1 ends the list.
        if (shiftDistance > crossDistance) {
            lastPoint = new PointF(crossPoint1.x, crossPoint1.y);
            crossPoint1 = crossPoint2;
        } else {
            lastPoint = crossPoint2;
        }

        // точки на отрезке AB для скругления острия
        float kB = (float) 0.4;
        // bP1 and bP2 sit 60% of the way from the base to the tip, 0.2 * arrowWidth each side of
        // AB, e.g. 3.2 for line width 4 (arrowWidth 16).
        PointF m2 = interpolate(pointEnd, back, (float) 0.6);
        PointF m3 = new PointF(perpendicular1.x, perpendicular1.y);
        normalizePoint(m3, arrowWidth / 2 * kB);

        PointF bP1 = new PointF(m2.x, m2.y);
        bP1.offset(m3.x, m3.y);
        PointF bP2 = new PointF(m2.x, m2.y);
        bP2.offset(-m3.x, -m3.y);

        // The order runs along one side, over the tip and back along the other, so the tail points
        // close it into one polygon.
        return new PointF[]{crossPoint1, back1, bP1, pointEnd, bP2, back2, lastPoint};
    }

    /**
     * Reads the stored mSetOfPoints, which must be non-null and non-empty; the same holds for the
     * three helpers below.
     */
    private float getMinX() {
        float minX = mSetOfPoints[0].x;
        for (int i = 0; i < mSetOfPoints.length; i++) {
            if (mSetOfPoints[i].x < minX)
                minX = mSetOfPoints[i].x;
        }
        return minX;
    }

    private float getMaxX() {
        float maxX = mSetOfPoints[0].x;
        for (int i = 0; i < mSetOfPoints.length; i++) {
            if (mSetOfPoints[i].x > maxX)
                maxX = mSetOfPoints[i].x;
        }
        return maxX;
    }

    private float getMinY() {
        float minY = mSetOfPoints[0].y;
        for (int i = 0; i < mSetOfPoints.length; i++) {
            if (mSetOfPoints[i].y < minY)
                minY = mSetOfPoints[i].y;
        }
        return minY;
    }

    private float getMaxY() {
        float maxY = mSetOfPoints[0].y;
        for (int i = 0; i < mSetOfPoints.length; i++) {
            if (mSetOfPoints[i].y > maxY)
                maxY = mSetOfPoints[i].y;
        }
        return maxY;
    }

    /**
     * An empty array leaves the rectangle all zero.
     */
    private RectF getLineBounds(PointF[] points) {
        RectF lineBounds = new RectF();
        for (int i = 0; i < points.length; ++i) {
            PointF point = points[i];

            // Update line bounds
            if (i == 0) {
                lineBounds.left = point.x;
                lineBounds.top = point.y;
                lineBounds.right = point.x;
                lineBounds.bottom = point.y;
            } else {
                lineBounds.left = Math.min(lineBounds.left, point.x);
                lineBounds.top = Math.min(lineBounds.top, point.y);
                lineBounds.right = Math.max(lineBounds.right, point.x);
                lineBounds.bottom = Math.max(lineBounds.bottom, point.y);
            }
        }

        return lineBounds;
    }

    // this method calculate a set of points for drawing the arrow
    private PointF[] getSetOfPoints() {
        PointF pointStart = new PointF(getControlPoints()[0], getControlPoints()[1]);
        PointF pointEnd = new PointF(getControlPoints()[2], getControlPoints()[3]);
        PointF[] endPoints;
        PointF[] headPoints;

        // Forward puts the head at the end point and the tail at the start; backward swaps them;
        // any other direction puts a head at both ends. Head points always come first in the
        // result.
        if (getDirection().equals(DIRECTION_FORWARD)) {
            endPoints = getPointEnd(pointStart, pointEnd);
            headPoints = getPointHead(pointStart, pointEnd); //получаем точки острия стрелки
            mSetOfPoints = new PointF[endPoints.length + headPoints.length];
        } else if (getDirection().equals(DIRECTION_BACKWARD)) {
            endPoints = getPointEnd(pointEnd, pointStart);
            headPoints = getPointHead(pointEnd, pointStart);
            mSetOfPoints = new PointF[endPoints.length + headPoints.length];
        } else {
            headPoints = getPointHead(pointStart, pointEnd);
            endPoints = getPointHead(pointEnd, pointStart); //получаем точки острия стрелки
            mSetOfPoints = new PointF[endPoints.length + headPoints.length];
        }

        for (int i = 0; i < headPoints.length; i++) {
            mSetOfPoints[i] = headPoints[i];
        }

        for (int i = headPoints.length, j = 0; j < endPoints.length; i++, j++) {
            mSetOfPoints[i] = endPoints[j];
        }

        //resize arrow
        // this block change size of arrow using size of diagram (getWidth() and getHeight())
        RectF lineBounds = getLineBounds(mSetOfPoints);
        // Once drawing is finished, points move so the bounds start at (0,0) and scale separately
        // in x and y to fill the tool: bounds 50 wide with width 100 double every x.
        float width = getWidth() / lineBounds.width();
        float height = getHeight() / lineBounds.height();

        if (isFinishingDraw)
            for (int i = 0; i < mSetOfPoints.length; i++) {
                mSetOfPoints[i].x = (mSetOfPoints[i].x - lineBounds.left) * width;
                mSetOfPoints[i].y = (mSetOfPoints[i].y - lineBounds.top) * height;
            }

        return mSetOfPoints;
    }

    @Override
    public ArrowView getView(Context context) {
        if (mArrowView == null) {
            mArrowView = new ArrowView(context);
            if (mSetOfPoints == null)
                mSetOfPoints = getSetOfPoints();

            mArrowView.setTag(this);
        }
        return mArrowView;
    }

    @Override
    public View getView() {
        return mArrowView;
    }

    @Override
    public void increaseTool(float x, float y) {
        float lineWidth = getLineWidth();
        if (lineWidth < MAX_WIDTH)
            setLineWidth(lineWidth + 1);
    }

    @Override
    public void decreaseTool(float x, float y) {
        float lineWidth = getLineWidth();
        if (lineWidth > MIN_WIDTH)
            setLineWidth(lineWidth - 1);

    }

    @Override
    public int getColorFilled() {
        return Tool.getColorInt(properties.getContent().fillColor);
    }

    @Override
    public void updateColor(String newColor, Context context) {
        defaultContent.fillColor = newColor;
        properties.getContent().fillColor = newColor;
        mArrowView.invalidate();

    }


    //*********** CLASS ArrowView **************************

    class ArrowView extends ImageView {
        public static final String TAG = "Arrow";

        /**
         * Shows the arrow through an ArrowDrawable set as its image.
         */
        ArrowView(Context context) {
            super(context);
            setImageDrawable(new ArrowDrawable());
        }

        /**
         * Consumes a touch only while the view has focus; otherwise it returns false and leaves
         * the touch unhandled.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return hasFocus();
        }

        //*********** CLASS ArrowDrawable **************************
        class ArrowDrawable extends Drawable {
            /**
             * isFocused and getContext resolve to the enclosing ArrowView; each draw rebuilds the
             * outline, which refreshes mSetOfPoints for finishDraw and the bounds helpers.
             */
            @Override
            public void draw(Canvas canvas) {
                if (isFocused())
                    ToolHelper.drawBorder(canvas, ToolHelper.createBorderPaint(getContext()));

                mSetOfPoints = ArrowTool.this.getSetOfPoints();

                Path path = new Path();
                path.moveTo(mSetOfPoints[0].x, mSetOfPoints[0].y);
                for (int i = 1; i < mSetOfPoints.length; i++) {
                    // For forward and backward arrows, index length-2 is the middle point of the
                    // tail cap. It becomes the control point of a quadratic curve to the last
                    // point, which rounds the tail; double arrows use straight lines only.
                    if (getDirection().equals(DIRECTION_DOUBLE) || i != mSetOfPoints.length - 2) {
                        float floatX = mSetOfPoints[i].x;
                        float floatY = mSetOfPoints[i].y;
                        path.lineTo(floatX, floatY);
                        Log.d(TAG, i + ": x=" + floatX + "  y=" + floatY);
                    } else {
                        // set rounded arrow's head
                        path.quadTo(mSetOfPoints[i].x, mSetOfPoints[i].y, mSetOfPoints[i + 1].x, mSetOfPoints[i + 1].y);
                        break;
                    }
                }
                // Closing joins the last point back to the first shaft point.
                path.close();
                Paint paint = new Paint();
                paint.setColor(getColorFilled());
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setColorFilter(new PorterDuffColorFilter(getColorFilled(), PorterDuff.Mode.SRC_ATOP));
                canvas.drawPath(path, paint);
            }

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return -3; //PixelFormat.TRANSLUCENT
            }
        }
    }

}
