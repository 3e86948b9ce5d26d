/*
 * Places a handwritten signature, stored as curves of flat x,y control-point arrays, on a page as
 * a movable, resizable view with an optional date stamp. Factory methods wrap page content or a
 * gallery signature in properties, and getView lazily builds a View whose background drawable
 * scales the curves' bounds into the view and strokes every segment. normalize computes the larger
 * box that holds the signature plus its stamp, where the stamp sits, and how far the strokes are
 * shifted; it then clamps that box into the page. The drawable reads those offsets. Resizing steps
 * by SIZE_DELTA while keeping the aspect ratio. Color changes rewrite every curve and a static
 * default that all instances share.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.protocol.Curve;
import com.dratavo.protocol.Id;
import com.dratavo.protocol.Signature;
import com.dratavo.widget.tool.DataStampInterface;
import com.dratavo.widget.tool.DateStamp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SignatureCurveTool extends Tool implements DataStampInterface {
    public static final String TAG = "SignatureCurveTool";
    public static final String SUBTYPE = "curve";

    /**
     * Number of pixels added or removed along the longer side on each increaseTool or decreaseTool
     * step.
     */
    public final int SIZE_DELTA = 6;

    public static final int RED = Color.RED;
    public static final int BLUE = Color.BLUE;
    public static final int BLACK = Color.BLACK;

    public static final int DEFAULT_THICKNESS = 6;
    /**
     * Height cap used by normalizeSize; a taller signature is scaled down to this height and keeps
     * its aspect ratio.
     */
    public static final float MAX_HEIGHT_FROM_GALLERY = 35;
    /**
     * Opaque black, ORed into each parsed curve color by the drawable, so the alpha byte is always
     * 0xFF.
     */
    public int FILL_COLOR_DEFAULT_VALUE = Color.BLACK;

    /**
     * Static, so every tool shares it: setColor writes its color, and getColor falls back to it
     * when the content has no curves and no color.
     */
    public static SignatureCurveToolSetting defaultContent = new SignatureCurveToolSetting();

    private SignatureCurveToolProperties properties;
    /**
     * transient keeps the view and the stamp out of Gson and Java serialization; getView rebuilds
     * them from properties.
     */
    private transient SignatureCurveView mSignatureCurveView;
    private transient DateStamp mDateStamp;

    /**
     * Box that encloses the signature plus its date stamp, in page coordinates, computed by
     * normalize and read through the getCorrect* getters.
     */
    private float correctWidth;
    private float correctHeight;
    private float correctX;
    private float correctY;
    /**
     * How far the strokes are shifted inside that box to leave room for the stamp; the drawable
     * adds these values to every point.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Set only by build(Signature); it makes the drawable fit the curves into its own bounds
     * instead of drawing at the content size.
     */
    private boolean isGallery;

    /**
     * Tags the given properties as a signature of subtype curve and overwrites any type they
     * already held.
     */
    public SignatureCurveTool(SignatureCurveToolProperties properties) {
        this.properties = properties;
        this.properties.type = "signature";
        this.properties.subType = SUBTYPE;
    }

    /**
     * Attaches content to an existing tool and overwrites the content's position and size with the
     * template's, so the content's own geometry is discarded.
     */
    public static SignatureCurveTool fill(SignatureCurveTool pointer,
                                          SignatureCurveToolContent content) {

        SignatureCurveToolProperties props = pointer.getProperties();
        props.content = content;
        props.content.width = props.getTemplate().width;
        props.content.height = props.getTemplate().height;
        props.content.x = props.getTemplate().x;
        props.content.y = props.getTemplate().y;

        return pointer;
    }

    /**
     * Creates a tool with a zero element id at x,y. The content's size is kept as given, and the
     * tool id is a copy of the element id.
     */
    public static SignatureCurveTool build(int x, int y, SignatureCurveToolContent content) {
        SignatureCurveToolProperties props = new SignatureCurveToolProperties();
        props.element = new Id(0L);
        props.type = "signature";
        props.subType = SUBTYPE;
        props.content = content;
        props.content.x = x;
        props.content.y = y;

        SignatureCurveTool pointer = new SignatureCurveTool(props);
        pointer.id = new Id(props.element);
        return pointer;
    }

    /**
     * Wraps a stored signature for gallery display. signature.curves needs at least one entry
     * because the color is read from the first. No position is set.
     */
    public static SignatureCurveTool build(Signature signature) {
        SignatureCurveToolProperties tempProperties = new SignatureCurveToolProperties();
        tempProperties.element = new Id(0L);

        tempProperties.content = new SignatureCurveToolContent();
        tempProperties.content.width = signature.width;
        tempProperties.content.height = signature.height;
        tempProperties.content.curves = signature.curves;
        tempProperties.content.color = signature.curves[0].color;
        tempProperties.content.id = signature.id;
        SignatureCurveTool signatureCurveTool = new SignatureCurveTool(tempProperties);
        signatureCurveTool.id = new Id(0L);
        signatureCurveTool.isGallery = true;
        return signatureCurveTool;
    }

    /**
     * Always returns true; the context is not read.
     */
    public static boolean checkAllowDateStamp(Context context) {
        return true;
    }

    /**
     * Builds the view only once. On that first build, stored non-empty date text recreates the
     * stamp. Otherwise a positive signature-stamp preference calls updateDateStamp, which stamps
     * today's date when no stamp is attached. Visibility and the tag are refreshed on every call,
     * so the view maps back to this tool.
     */
    @Override
    public SignatureCurveView getView(Context context) {
        if(mSignatureCurveView == null) {
            mSignatureCurveView = new SignatureCurveView(context);
            // "".equals(null) is false, so a null date passes the first test and is then stopped
            // by the null check.
            if(!isDate() && (!"".equals(getDate()) && getDate() != null)) {
                if(checkAllowDateStamp(context)) {
                    createDateStamp(context);
                }
            } else if(UserDataPreferenceHelper.getInstance(context).getSignatureStamp() > 0) {
                updateDateStamp(context);
            }
        }
        updateVisibility(mSignatureCurveView);
        mSignatureCurveView.setTag(this);
        return mSignatureCurveView;
    }

    /**
     * Returns the cached view without creating it, so the result is null until getView(Context)
     * has run.
     */
    @Override
    public View getView() {
        return mSignatureCurveView;
    }

    /**
     * Returns an empty string when there is no content; otherwise the stored text, which may
     * itself be null.
     */
    @Override
    public String getDate() {
        if(properties.content == null)
            return "";
        else
            return properties.content.dateStamp;
    }

    @Override
    public SignatureCurveToolProperties getProperties() {
        return properties;
    }

    /**
     * Picks one of four layouts, in order. Stamp below: the 112-wide stamp would overflow the
     * right edge and there is no room above (y - 42 < 0). Stamp above: only the right edge
     * overflows. Stamp to the right, raised 21: y > 21. Otherwise stamp to the right at the same
     * top. In the narrow branches the box widens leftward to a minimum of 131 or 130, and offsetX
     * moves the strokes right by the same amount.
     */
    @Override
    public void normalize(int W, int H) {
        // the numeric offsets below follow the date stamp's layout sizes and margins
        if (isDate()) {
            if (getX()+getWidth()+112 > W &&
                            getY() - 27 - 15 < 0
                    ) {
                if (this.getWidth() > 131) {
                    this.correctWidth = this.getWidth()+1;
                    this.correctHeight = this.getHeight() + 27 + 16;

                    // Places the stamp at the box's bottom-right: x = correctWidth - 17, y =
                    // correctHeight - 27.
                    mDateStamp.setCoordinates((int) this.correctWidth - 18 + 1, (int) this.correctHeight - 27 + 1 - 1);

                    this.correctX = this.getX();
                    this.correctY = this.getY();
                    this.offsetX = 0;
                    this.offsetY = 0;
                } else {
                    // Example: width 100 gives correctWidth 131, correctX = x - 31 and offsetX =
                    // 112 - 100 + 19 = 31. The strokes stay where they were while the box reaches
                    // 31 px further left.
                    this.correctWidth = 131;
                    this.correctHeight = this.getHeight() + 27 + 16;
                    mDateStamp.setCoordinates(113, (int) this.correctHeight - 27 + 1 - 1);
                    this.correctX = this.getX() - (this.correctWidth - this.getWidth());
                    this.correctY = this.getY();
                    this.offsetX = 112 - this.getWidth() + 19;
                    this.offsetY = 0;
                }
            } else if (getX()+getWidth()+112 > W ) {
                if (this.getWidth() > 130) {
                    this.correctWidth =this.getWidth();
                    this.correctHeight = this.getHeight() + 27 + 15;

                    mDateStamp.setCoordinates((int) this.correctWidth - 18 + 1, 1);

                    this.correctX = this.getX();
                    // The stamp sits above the signature, so the box starts 42 higher and offsetY
                    // pushes the strokes back down by the same 42.
                    this.correctY = this.getY() - 27 - 15;

                    this.offsetX = 0;
                    this.offsetY = 42;
                } else {
                    // Example: width 100 gives correctX = x - 30 and offsetX = 112 - 100 + 18 =
                    // 30.
                    this.correctWidth = 130;
                    this.correctHeight = this.getHeight() + 27 + 15;
                    mDateStamp.setCoordinates(113, 1);
                    this.correctX = this.getX() - (this.correctWidth - this.getWidth());
                    this.correctY = this.getY() - 27 - 15;
                    this.offsetX = 112 - this.getWidth() + 18;
                    this.offsetY = 42;
                }
            } else if(this.getY() - 21 > 0) {
                // Stamp to the right of the strokes, raised 21 above the signature's top; the box
                // grows 112 wider and 21 taller.
                this.correctWidth = this.getWidth() + 112;
                this.correctHeight = this.getHeight() + 21;

                mDateStamp.setCoordinates((int) this.correctWidth +1,1);

                this.correctX = this.getX();
                this.correctY = this.getY() - 21;
                this.offsetX = 0;
                this.offsetY = 21;
            } else {
                this.correctWidth = this.getWidth() + 112;
                // There is no room above, so the stamp shares the top edge and the box is at least
                // 27 tall to hold it.
                this.correctHeight = this.getHeight() > 27 ? this.getHeight() : 27;
                mDateStamp.setCoordinates((int)this.correctWidth+1, 1);
                this.correctX = this.getX();
                this.correctY = this.getY();
                this.offsetX = 0;
                this.offsetY = 0;
            }

        }else{
            // Without a stamp, the box is the tool's own box and the strokes are not shifted.
            this.correctX = this.getX();
            this.correctY = this.getY();
            this.offsetX = 0;
            this.offsetY = 0;
            this.correctWidth = this.getWidth();
            this.correctHeight = this.getHeight();
        }

        // dx and dy record how far the box extends left of and above the tool (zero or negative),
        // so the tool can be repositioned after the box is clamped.
        float dx = this.correctX-this.getX();
        float dy = this.correctY-this.getY();

        // Clamps the box into a W x H page. The max runs last, so a box larger than the page pins
        // to 0. Example: no stamp, W = 400, x = 380, width 50 gives correctX = min(350, 380) =
        // 350.
        this.correctX = Math.min(W - this.correctWidth, this.correctX);
        this.correctY = Math.min(H - this.correctHeight, this.correctY);

        this.correctX = Math.max(0, this.correctX);
        this.correctY = Math.max(0, this.correctY);

        // The tool is moved only when hasContent() is true; otherwise only the correct* values
        // change. In the example, dx = 0, so setX(350).
        if (hasContent()) {
            this.setX(this.correctX - dx);
            this.setY(this.correctY - dy);
        }
    }

    /**
     * Control points are flat x,y pairs. Each point is widened by half its curve's line width, and
     * the union over all curves is returned. Curves with fewer than two values are skipped.
     * Example: lineWidth 4 at point (10,20) gives left 8, top 18, right 12, bottom 22.
     */
    private RectF getLineBounds() {
        RectF lineBounds = new RectF();

        for (int index = 0; index < this.getCurves().length; index++) {
            Curve curve = this.getCurves()[index];

            if (curve.controlPoints.length < 2) continue;

            if (index == 0) {
                lineBounds.left = curve.controlPoints[0] - (float) curve.lineWidth / 2.0f;
                lineBounds.top = curve.controlPoints[1] - (float) curve.lineWidth / 2.0f;
                lineBounds.right = curve.controlPoints[0] + (float) curve.lineWidth / 2.0f;
                lineBounds.bottom = curve.controlPoints[1] + (float) curve.lineWidth / 2.0f;
            } else {
                lineBounds.left = Math.min(lineBounds.left, curve.controlPoints[0] - (float) curve.lineWidth / 2.0f);
                lineBounds.top = Math.min(lineBounds.top, curve.controlPoints[1] - (float) curve.lineWidth / 2.0f);
                lineBounds.right = Math.max(lineBounds.right, curve.controlPoints[0] + (float) curve.lineWidth / 2.0f);
                lineBounds.bottom = Math.max(lineBounds.bottom, curve.controlPoints[1] + (float) curve.lineWidth / 2.0f);
            }

            int pointIndex;
            int nextPointIndex;
            // Walks the remaining pairs; a trailing odd value has no partner and is ignored.
            for (pointIndex = 2, nextPointIndex = 3; nextPointIndex < curve.controlPoints.length; pointIndex += 2, nextPointIndex += 2) {
                lineBounds.left = Math.min(lineBounds.left, curve.controlPoints[pointIndex] - (float) curve.lineWidth / 2.0f);
                lineBounds.top = Math.min(lineBounds.top, curve.controlPoints[nextPointIndex] - (float) curve.lineWidth / 2.0f);
                lineBounds.right = Math.max(lineBounds.right, curve.controlPoints[pointIndex] + (float) curve.lineWidth / 2.0f);
                lineBounds.bottom = Math.max(lineBounds.bottom, curve.controlPoints[nextPointIndex] + (float) curve.lineWidth / 2.0f);
            }

        }

        return lineBounds;
    }

    /**
     * Sizes the tool to its curve bounds and scales it down to 35 tall if the bounds are taller.
     * Example: 200x70 bounds give an aspect of about 2.857, height 35 and width 100.
     */
    public void normalizeSize() {
        RectF viewBounds = this.getLineBounds();

        if (viewBounds.height() > MAX_HEIGHT_FROM_GALLERY) {
            float aspect = viewBounds.width() / viewBounds.height();

            this.setHeight(MAX_HEIGHT_FROM_GALLERY);
            this.setWidth(aspect * this.getHeight());
        } else {
            this.setHeight(viewBounds.height());
            this.setWidth(viewBounds.width());
        }
    }

    /**
     * Detaches the stamp and blanks the stored text, so getView will not recreate it. Needs
     * non-null content.
     */
    @Override
    public void removeDateStamp() {
        this.mDateStamp = null;
        if(this.properties.content.dateStamp != null)
            this.properties.content.dateStamp = "";
    }

    /**
     * Builds the stamp from the stored date text, but only once the view exists.
     */
    public void createDateStamp(Context context) {
        if(mSignatureCurveView != null)
            mDateStamp = new DateStamp(context, this.getDate());
    }

    /**
     * Toggles the stamp, but only once the view exists. A shown stamp with text is removed and its
     * text blanked. Otherwise today's date, formatted MM/dd/yyyy in the default locale and time
     * zone, is stored in the content and drawn. Does nothing when there is no content.
     */
    @Override
    public void updateDateStamp(Context context) {
        if(mSignatureCurveView != null) {
            if(mDateStamp != null && !"".equals(getDate())) {
                mDateStamp = null;
                if(this.properties.content.dateStamp != null)
                    this.properties.content.dateStamp = "";
            } else {
                if(properties.content == null)
                    return;
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Date date = new Date();
                this.properties.content.dateStamp = dateFormat.format(date);
                mDateStamp = new DateStamp(context, this.getDate());
            }
        }
    }

    /**
     * Grows by SIZE_DELTA along the longer side and by the aspect-scaled amount along the other
     * side. Each new size is capped at the distance from the tool's origin to the touch point, and
     * y rises by half the height growth. Example: 120x40 (ratio 3) grows to 126x42 and moves up 1.
     */
    @Override
    public void increaseTool(float toX, float toY) {
        float ratio = 0;
        float deltaX = 0;
        float deltaY = 0;
        float newWidth = 0;
        float newHeight = 0;

        ratio = this.getWidth() / this.getHeight();

        deltaX = toX - this.getX();
        deltaY = toY - this.getY();

        // Stops when the width already equals the horizontal reach, the height is within 3 of the
        // vertical reach, or the tool is within 3 px of the top edge.
        if(this.getWidth() == deltaX || this.getHeight() >= deltaY-3 || this.getY() <= 3)
            return;

        if (ratio > 1) {
            Log.d(TAG, "ratioo:" + ratio);
            newWidth = Math.min(this.getWidth() + SIZE_DELTA, deltaX);
            Log.d(TAG, "old w: " + this.getWidth() + ", newW:" + newWidth);
            newHeight = Math.min(this.getHeight() + SIZE_DELTA / ratio, deltaY);
            this.setY(this.getY() - (SIZE_DELTA / (ratio * 2)));
            Log.d(TAG, "old h: " + this.getHeight() + ", newH:" + newHeight);
        } else {
            newHeight = Math.min(this.getHeight() + SIZE_DELTA, deltaY);
            // SIZE_DELTA / 2 is integer division and gives 3.
            this.setY(this.getY() - SIZE_DELTA / 2);
            Log.d(TAG, "old h: " + this.getHeight() + ", newH:" + newHeight);
            newWidth = Math.min(this.getWidth() + SIZE_DELTA * ratio, deltaX);
            Log.d(TAG, "old w: " + this.getWidth() + ", newW:" + newWidth);
        }

        this.setHeight(newHeight);
        this.setWidth(newWidth);
    }

    /**
     * Shrinks by SIZE_DELTA on the longer side and proportionally on the other, and lowers y by
     * half the height lost; toX and toY are not read. Example: 60x20 becomes 54x18 with y down 1;
     * 20x60 becomes 18x54 with y down 3.
     */
    @Override
    public void decreaseTool(float toX, float toY) {
        float ratio = 0;
        float newWidth = 0;
        float newHeight = 0;

        RectF bounds = this.getLineBounds();

        // Refuses to shrink below about a tenth of the curves' own bounds, or below 8 px on either
        // side.
        float ratioW = this.getWidth() / bounds.width();
        float ratioH = this.getHeight() / bounds.height();
        if (ratioW < 0.099 || ratioH < 0.099) {
            return;
        }
        if (this.getWidth() < 8 || this.getHeight() < 8) {
            return;
        }

        ratio = this.getWidth() / this.getHeight();

        if (ratio > 1) {
            Log.d(TAG, "ratioo:" + ratio);
            newWidth = Math.max(this.getWidth() - SIZE_DELTA, 0);
            Log.d(TAG, "old w: " + this.getWidth() + ", newW:" + newWidth);
            newHeight = Math.max(this.getHeight() - SIZE_DELTA / ratio, 0);
            this.setY(this.getY() + (SIZE_DELTA / (ratio * 2)));
        } else {
            newHeight = Math.max(this.getHeight() - SIZE_DELTA, 0);
            this.setY(this.getY() + SIZE_DELTA / 2);
            newWidth = Math.max(this.getWidth() - SIZE_DELTA * ratio, 0);
        }

        this.setHeight(newHeight);
        this.setWidth(newWidth);
    }

    public DateStamp getDateStamp() {
        return this.mDateStamp;
    }

    /**
     * A stamp is laid out and drawn only when content exists and a stamp object is attached.
     */
    private boolean isDate() {
        return (this.getProperties().content != null && mDateStamp != null);
    }

    /**
     * These getters return what the last normalize call computed; before any call they are zero.
     */
    @Override
    public float getCorrectX() {
        return this.correctX;
    }

    @Override
    public float getCorrectY() {
        return this.correctY;
    }

    @Override
    public float getCorrectHeight() {
        return this.correctHeight;
    }

    @Override
    public int getColorFilled() {
        return Tool.getColorInt(getColor());
    }

    /**
     * Recolors all curves, then invalidates the view so the drawable repaints; getView(context)
     * creates the view if it is absent.
     */
    @Override
    public void updateColor(String color, Context context) {
        setColor(color);
        getView(context).invalidate();
    }

    @Override
    public float getCorrectWidth() {
        return this.correctWidth;
    }

    /**
     * The strokes are painted by the background drawable; the view itself only adds a focus
     * border.
     */
    class SignatureCurveView extends View {
        public static final String TAG = "SignatureCurveTool";
        private Paint mPaint;

        SignatureCurveView(Context context) {
            super(context);
            mPaint = ToolHelper.createBorderPaint(context);
            // setBackground exists from API 16; older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                this.setBackgroundDrawable(new SignatureCurveDrawable());
            } else {
                this.setBackground(new SignatureCurveDrawable());
            }
        }

        /**
         * Consumes touches only while the view is focused and not fillable; otherwise it returns
         * false and does not handle the event.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return hasFocus() && !isFillable();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (hasFocus() && !isFillable()) {
                ToolHelper.drawBorder(canvas, mPaint);
            }
        }

        /**
         * Alpha and color filter are ignored, and the drawable reports itself as translucent so
         * whatever lies behind it shows through.
         */
        class SignatureCurveDrawable extends Drawable {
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

            /**
             * Maps curve coordinates into the view: subtract the bounds' left and top, scale by
             * scaleX and scaleY, then add the centering margin, the stamp offset and 1 px. rect is
             * the target drawing area, by default the content size minus 2.
             */
            @Override
            public void draw(@NonNull Canvas canvas) {
                float left = 0;
                float top = 0;

                if(properties.content == null || getCurves() == null) {
                    return;
                }

                RectF lineBounds = getLineBounds();
                RectF rect = new RectF(0, 0, properties.content.width - 2, properties.content.height - 2);

                float scaleX, scaleY;
                int viewWidth, viewHeight;

                // Gallery mode fits the curves into the drawable's own bounds. If the curves are
                // larger in either dimension, the longer side fills the bounds and the other axis
                // is centered; otherwise they keep their natural size and are centered. Example:
                // bounds 100x100 and curves 200x50 give rect 100x25 and deltaY 37.5.
                if(isGallery) {
                    float deltaX = 0;
                    float deltaY = 0;
                    RectF currentBounds = new RectF(getBounds());

                    if (currentBounds.width() < lineBounds.width() || currentBounds.height() < lineBounds.height()) {
                        if (lineBounds.width() > lineBounds.height()) {
                            rect = new RectF(0, 0, currentBounds.width(), lineBounds.height() / lineBounds.width() * currentBounds.width());
                            deltaY = (currentBounds.height() - rect.height()) / 2;
                        } else {
                            rect = new RectF(0, 0, lineBounds.width() / lineBounds.height() * currentBounds.height(), currentBounds.height());
                            deltaX = (currentBounds.width() - rect.width()) / 2;
                        }
                    } else {
                        rect = getLineBounds();
                        deltaX = (currentBounds.width() - rect.width()) / 2;
                        deltaY = (currentBounds.height() - rect.height()) / 2;
                    }
                    left = deltaX;
                    top = deltaY;
                }

                // Outside gallery mode, scaleX and scaleY can differ, stretching the curves to the
                // content size.
                scaleX = rect.width() / lineBounds.width();
                scaleY = rect.height() / lineBounds.height();

                // viewWidth and viewHeight are the scaled sizes truncated to ints; half the
                // fraction lost is added to left and top.
                viewWidth = (int) (lineBounds.width() * scaleX);
                viewHeight = (int) (lineBounds.height() * scaleY);

                // drawing offsets are whole pixels
                left = (int) (left + (rect.width() - viewWidth) / 2);
                top = (int) (top + (rect.height() - viewHeight) / 2);

                int color;

                Paint paint = new Paint();

                paint.setStrokeCap(Paint.Cap.ROUND);
                for (int index = 0; index < getCurves().length; index++) {
                    Curve curve = getCurves()[index];
                    try {
                        // The color is parsed as base-16, and ORing in FILL_COLOR_DEFAULT_VALUE
                        // forces alpha to 0xFF. Unparseable text draws BLACK and logs the raw
                        // value.
                        color = FILL_COLOR_DEFAULT_VALUE | Integer.parseInt(fixColor(curve.color),16);
                    } catch (NumberFormatException e) {
                        color = BLACK;
                        Log.e("Unknown color", String.valueOf(curve.color));
                    }
                    paint.setColor(color);
                    // Line width scales by scaleX only, including for vertical strokes.
                    paint.setStrokeWidth(curve.lineWidth * scaleX);

                    // Anti-aliasing is turned on only for smoothed strokes that are at least 2 px
                    // wide after scaling.
                    if (curve.smoothing && curve.lineWidth * scaleX >= 2) {
                        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    }

                    // A single pair is a dot; the round cap draws it as a disc the width of the
                    // stroke.
                    if (curve.controlPoints.length == 2) {
                        float x = left + (curve.controlPoints[0] - lineBounds.left) * scaleX + offsetX + 1;
                        float y = top + (curve.controlPoints[1] - lineBounds.top) * scaleY + offsetY + 1;
                        canvas.drawPoint(x, y, paint);
                    } else {
                        int startX;
                        int endX;
                        int startY;
                        int endY;

                        // Each consecutive pair of points becomes one line segment, so n points
                        // give n - 1 segments.
                        for (startX = 0, endX = 2, startY = 1, endY = 3; endY < curve.controlPoints.length; startX += 2, endX += 2, startY += 2, endY += 2) {
                            float x1 = left + (curve.controlPoints[startX] - lineBounds.left) * scaleX + offsetX + 1;
                            float y1 = top + (curve.controlPoints[startY] - lineBounds.top) * scaleY + offsetY + 1;
                            float x2 = left + (curve.controlPoints[endX] - lineBounds.left) * scaleX + offsetX + 1;
                            float y2 = top + (curve.controlPoints[endY] - lineBounds.top) * scaleY + offsetY + 1;
                            canvas.drawLine(x1, y1, x2, y2, paint);
                        }
                    }
                }

                // The stamp is painted last, over the strokes, at the position normalize gave it.
                if (isDate()) {
                    mDateStamp.drawDate(canvas);
                }
            }
        }
    }

    /**
     * Needs non-null content; returns the stored array itself.
     */
    public Curve[] getCurves() {
        return this.properties.content.curves;
    }

    /**
     * Writes the color to every curve, to the content and to the static default, so any tool that
     * later falls back to the default uses it too.
     */
    public void setColor(String color) {
        Curve[] curves = getCurves();
        for (Curve curve: curves) {
            curve.color = color;
        }
        this.properties.content.color = color;
        defaultContent.color = color;
    }

    /**
     * The first curve's color wins. With no curves, the content color is used, or the shared
     * default when that is null or empty.
     */
    public String getColor() {
        if(getCurves().length != 0){
            return getCurves()[0].color;
        }else{
            return TextUtils.isEmpty(properties.content.color) ? defaultContent.color : properties.content.color;
        }
    }
}
