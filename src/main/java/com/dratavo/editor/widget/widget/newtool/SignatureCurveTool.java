/*
 * Wraps a signature made of polyline curves as an editor tool: it builds the item, draws it scaled
 * into an image view, resizes and repositions it, and manages an optional date stamp popup. The
 * build methods wrap curves into a SignatureItem, and getView(Context) lazily creates a CurveView
 * whose drawable reads those curves on every draw. getLineBounds supplies the stroke bounding box
 * that drawing, getContentRect and normalizeSize scale against. Call getView(Context) first,
 * because getContentRect, decreaseTool and increaseTool use the view without a null check. Color
 * changes also write into the static defaultContent, which every instance shares.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dratavo.common_uses.tools.Operation;
import com.dratavo.protocol.Curve;
import com.dratavo.protocol.Signature;

import app.model.FormElement;
import app.model.FormField;
import app.model.LocalIdentity;
import app.model.Snapshotable;
import app.prefs.UserPreferences;
import app.text2.DateStamp;
import app.text2.DateStampView;

public class SignatureCurveTool extends BaseTool implements DateStamp,SizeNormalizable {
  public static final String TAG = "SignatureCurveTool";

  public static final String SUBTYPE = "curve";
  /**
   * Holds the content (curves, size, position, date stamp); the constructor forces its type to
   * "signature" and its subtype to SUBTYPE.
   */
  private SignatureItem properties;
  /**
   * Created only by getView(Context); getView() returns null until then.
   */
  private transient CurveView signatureCurveView;
  /**
   * Pixel step for each resize call; decreaseTool does nothing once either side is below it.
   */
  public final int SIZE_DELTA = 6;
  public static final float MAX_HEIGHT_FROM_GALLERY = 35f;
  /**
   * Set only by build(Signature); gallery tools never create a date stamp and are drawn fitted
   * into the drawable's own bounds.
   */
  private boolean isGallery;

  // bounds after normalization (0 <= XYHW <= maxValue)
  private float correctX, correctY;
  private float correctWidth, correctHeight;

  /**
   * Reset to zero by normalize and added to every drawn coordinate.
   */
  private float offsetX, offsetY;

  /**
   * Static and shared: setColor writes into it, so the last chosen color becomes every instance's
   * fallback in getColor and is what getDefaultsForSaving snapshots.
   */
  public static SignatureCurveToolSetting defaultContent = new SignatureCurveToolSetting();

  public final static int RED = 0xffff0000;
  public final static int BLACK = 0xff000000;
  public final static int BLUE = 0xff0000ff;
  /**
   * Its alpha byte is all ones and its RGB zero, so OR-ing it into a parsed hex color forces full
   * opacity while keeping the RGB.
   */
  public int FILL_COLOR_DEFAULT_VALUE = BLACK;

  public static final int PADDING_BORDER = 0;

  public static final int DEFAULT_THICKNESS = 6;

  public SignatureCurveTool(SignatureItem properties) {
    this.properties = properties;
    this.properties.type = ("signature");
    this.properties.subType = (SUBTYPE);
  }

  /**
   * Casts operation.properties to SignatureItem and takes the color from the first curve, so the
   * curve array must hold at least one element.
   */
  public static SignatureCurveTool build(Operation operation) {
    SignatureItem si = new SignatureItem();
    si.element = new LocalIdentity(0);

    si.content = new SignatureContent();
    si.content.width = ((SignatureItem) operation.properties).width;
    si.content.height = ((SignatureItem) operation.properties).height;
    si.content.curves = ((SignatureItem) operation.properties).curves;
    si.content.color = ((SignatureItem) operation.properties).curves[0].color;
    si.content.id = operation.getTmpId();
    si.subType = (SUBTYPE);
    si.content.subType = SUBTYPE;

    SignatureCurveTool ssct = new SignatureCurveTool(si);
    ssct.id = new LocalIdentity(0);
    return ssct;
  }

  public static SignatureCurveTool build(Signature sign) {
    SignatureItem si = new SignatureItem();
    si.element = new LocalIdentity(0);

    si.content = new SignatureContent();
    si.content.width = sign.width;
    si.content.height = sign.height;
    si.content.curves = sign.curves;
    si.content.color = sign.curves[0].color;
    si.content.id = sign.id;

    SignatureCurveTool ssct = new SignatureCurveTool(si);
    ssct.id = new LocalIdentity(0);
    ssct.isGallery = true;
    return ssct;
  }

  /**
   * Writes x and y into the caller's content object itself, and derives the tool id from the new
   * element.
   */
  public static SignatureCurveTool build(int x, int y, SignatureContent signatureContent) {
    SignatureItem si = new SignatureItem();
    si.element = new LocalIdentity(0);
    si.type = ("signature");
    si.subType = (SUBTYPE);
    si.content = signatureContent;
    signatureContent.x = x;
    signatureContent.y = y;

    SignatureCurveTool ssct = new SignatureCurveTool(si);
    ssct.id = new LocalIdentity(si.element);

    return ssct;
  }

  /**
   * Replaces the content, then discards its geometry: width, height, x and y come from the
   * template, which must be a SubTypeRules.
   */
  public static SignatureCurveTool fill(SignatureCurveTool tool, SignatureContent signatureContent) {
    FormElement element = tool.getProperties();
    element.content = signatureContent;
    ((SignatureContent) element.content).width = (((SubTypeRules) element.getTemplate()).width);
    ((SignatureContent) element.content).height = (((SubTypeRules) element.getTemplate()).height);
    ((SignatureContent) element.content).x = (((SubTypeRules) element.getTemplate()).x);
    ((SignatureContent) element.content).y = (((SubTypeRules) element.getTemplate()).y);
    return tool;
  }

  /**
   * The first curve's color wins; the content color, or the shared default when that is empty, is
   * used only when there are no curves.
   */
  public String getColor() {
    if (getCurves().length != 0) {

      return getCurves()[0].color;

    } else if (TextUtils.isEmpty(properties.content.color)) {
      return defaultContent.color;
    } else {
      return properties.content.color;
    }
  }

  @Override
  public int getColorFilled() {
    return BaseTool.getColorInt(getColor());
  }

  @Override
  public boolean getCondition(String condition) {
    return isVisible();
  }

  @Override
  public RectF getContentRect() {

    final Rect viewBounds = new Rect();
    signatureCurveView.getHitRect(viewBounds);
    RectF result = new RectF(viewBounds);

    RectF lineBounds = getLineBounds();
    float width = properties.content.width
      - 0;
    float height = properties.content.height
      - 0;
    RectF r1 = new RectF(0, 0, width, height);
    float zoomY = r1.height() / lineBounds.height();
    float zoomX = r1.width() / lineBounds.width();
    float zoom = Math.min(zoomY, zoomX);
    if(isFillable()){
      result.right = result.left + lineBounds.width()*zoom;
      result.bottom = result.top + properties.content.height;
    }

    return result;
  }

  @Override
  public float getCorrectHeight() {
    return correctHeight;
  }

  @Override
  public float getCorrectWidth() {
    return correctWidth;
  }

  @Override
  public float getCorrectX() {
    return correctX;
  }

  @Override
  public float getCorrectY() {
    return correctY;
  }

  public Curve[] getCurves() {
    return properties.content.curves;
  }

  public String getDate() {
    return properties.content == null ? "" : properties.content.dateStamp;
  }

  private transient DateStampView dateStamp;

  public DateStampView getDateStamp() {
    return dateStamp;
  }

  @Override
  public Snapshotable.Snapshot getDefaultsForSaving() {
    return defaultContent.saveContent(SignatureCurveToolSetting.SETTINGS_ID);
  }

  @Override
  public SignatureItem getProperties() {
    return properties;
  }

  @Override
  public View getView() {
    if (signatureCurveView != null) {
      if (!isGallery) {
        checkAndCreateDateStamp();
      }
    }
    return signatureCurveView;
  }

  @Override
  public CurveView getView(Context context) {
    if (signatureCurveView == null) {
      signatureCurveView = new CurveView(context);
    }
    if (!isGallery) {
      checkAndCreateDateStamp();
    }
    updateVisibility(signatureCurveView);
    signatureCurveView.setTag(this);
    return signatureCurveView;
  }

  @Override
  public boolean hasContent() {
    // Also requires curves, which deleteTool sets to null.
    return super.hasContent() && properties.content.curves != null;
  }

  public boolean isDate() {
    return getProperties().content != null
      && dateStamp != null;
  }

  @Override
  public boolean isTouchResizeSupported() {
    return true;
  }

  @Override
  public void normalize(int maxWidth, int maxHeight) {
    if (isFillable()) {
      if (signatureCurveView != null) {
        signatureCurveView.setLayoutParams(new FrameLayout.LayoutParams((int) getWidth(), (int) getHeight()));
        signatureCurveView.setX(getX());
        signatureCurveView.setY(getY());
        signatureCurveView.requestLayout();
      }
    }
    offsetX = 0;
    offsetY = 0;

    correctX = getX();
    correctY = getY();

    float w = 0, h = 0;
    // A zero content size falls back to the template size, cast to SubTypeRules; with neither, the
    // size stays 0.
    if (properties.content != null && properties.content.width != 0) {
      w = properties.content.width;
    } else {
      FormField field = properties.template;
      if (field != null) {
        w = ((SubTypeRules) field).width;
      }
    }
    correctWidth = w;

    if (properties.content != null && properties.content.height != 0) {
      h = properties.content.height;
    } else {
      FormField field = properties.template;
      if (field != null) {
        h = ((SubTypeRules) field).height;
      }
    }
    correctHeight = h;

    // correctX and correctY were just copied from getX() and getY(), so both deltas are zero and
    // the tool moves straight to the clamped position.
    float deltaX = correctX - getX();
    float deltaY = correctY - getY();
    // Keeps the box inside maxWidth by maxHeight: with maxWidth 500, width 120 and x 450, x
    // becomes 380. A box wider than the limit ends up at 0.
    correctX = Math.min(maxWidth - correctWidth, correctX);
    correctY = Math.min(maxHeight - correctHeight, correctY);
    correctX = Math.max(0, correctX);
    correctY = Math.max(0, correctY);

    // Only tools with content get the corrected geometry written back.
    if (hasContent()) {
      setX(correctX - deltaX);
      setY(correctY - deltaY);
      setHeight(correctHeight);
      setWidth(correctWidth);
    }

    if (signatureCurveView != null) {
      signatureCurveView.setLayoutParams(new FrameLayout.LayoutParams((int) getWidth(), (int) getHeight()));
    }

    if (isDate()) {
      // Moves the date stamp popup along with the tool.
      dateStampHelper.updatePosition();
    }
  }

  @Override
  public void deleteTool() {
    super.deleteTool();
    if(properties != null) {
    if (properties.content != null) {
      // Nulls the curves so draw returns early and hasContent reports false.
      properties.content.curves= null;
    }
    }
    if (dateStampHelper != null) {
      dateStampHelper.removePopup(true);
    }
  }

  @Override
  public void clearTool() {
    super.clearTool();
  }


  @Override
  public void updateColor(String colorId, Context context) {
    setColor(colorId);
    getView(context).invalidate();
  }

  public void setColor(String colorId) {
    // Recolors every curve as well, because getColor reads the first curve before the content
    // color.
    for (Curve curve : getCurves()) {
      curve.color = colorId;
    }
    this.properties.content.color = colorId;
    defaultContent.color = colorId;
  }

  public static boolean checkAllowDateStamp(Context ctx) {
    return true;
  }

  @Override
  public void setDate(String dateStamp) {
    if (properties.content != null) {
      properties.content.dateStamp = dateStamp;
    }

  }

  private ToolPopupHelper dateStampHelper;

  @Override
  public void switchDateStamp() {
    if (dateStamp == null) {
      createDateStamp();
      dateStampHelper.attachPopup();
    } else {
      removeDateStamp(true);
    }
  }

  public void createDateStamp() {
    if (signatureCurveView != null) {
      // An empty date is filled with today's date before the view is built.
      if ("".equals(getDate()) || getDate() == null) {
        setDate(ToolPopupHelper.formatToday());
      }
      dateStamp = new DateStampView(signatureCurveView.getContext(), getDate());
      dateStampHelper = new ToolPopupHelper(dateStamp, this);
    }
  }

  @Override
  public void removeDateStamp(boolean anim) {
    if (dateStampHelper != null) {
      dateStampHelper.removePopup(anim);
    }
    dateStamp = null;
    if (properties.content != null) {
      // Clearing the stored date keeps checkAndCreateDateStamp from recreating the stamp.
      properties.content.dateStamp = "";
    }
  }

  private void checkAndCreateDateStamp() {
    // True when a stamp view already exists or no date is stored; false only when a date is stored
    // but no stamp view exists yet.
    boolean isQuestionHasDate = isDate() || ("".equals(getDate()) || getDate() == null);
    if (!isQuestionHasDate) {
      if (checkAllowDateStamp(signatureCurveView.getContext())) {
        createDateStamp();
      }
    } else if (UserPreferences.getInstance(signatureCurveView.getContext()).getSignatureStamp() != 0) {
      if (dateStamp == null && !("".equals(getDate()))) {
        createDateStamp();
      } else if (dateStampHelper != null) {
        dateStampHelper.attachPopup();
      }
    }
    signatureCurveView.invalidate();
  }

  class CurveView extends AppCompatImageView {

    CurveView(Context context) {
      super(context);
      setImageDrawable(new CurveDrawable());
    }

    class CurveDrawable extends Drawable {
      @Override
      public void draw(Canvas canvas) {

        // Skips drawing for deleted curves, missing content or hidden content.
        if (properties.content == null || getCurves() == null || !getProperties().getContent().visible) {
          return;
        }

        RectF lineBounds = getLineBounds();
        // The target box comes from the template when there is one, otherwise from the content
        // size.
        float w = properties.template != null ? properties.template.width : properties.content.width;
        float h = properties.template != null ? properties.template.height : properties.content.height;

        RectF r1 = new RectF(0, 0, w, h);
        float offX = 0;
        float offY = 0;
        if (isGallery) {
          // fit the signature into the gallery item bounds, keeping its aspect ratio
          RectF r0 = new RectF(getBounds());
          // When the bounds are larger than the item, the side that limits the fit fills the item
          // and the other side is centred. When they are smaller, the signature keeps its natural size and is
          // centred on both axes.
          if (r0.width() < lineBounds.width() || r0.height() < lineBounds.height()) {
            // Fits the wider-aspect side to the bounds: bounds 100x100 with line bounds 200x50
            // compare 4 against 1, so r1 becomes 100x25 and offY is 37.5.
            if (lineBounds.width() / lineBounds.height() > r0.width() / r0.height()) {
              r1 = new RectF(0, 0, r0.width(), lineBounds.height() / lineBounds.width() * r0.width());
              offY = (r0.height() - r1.height()) / 2;
            } else {
              r1 = new RectF(0, 0, lineBounds.width() / lineBounds.height() * r0.height(), r0.height());
              offX = (r0.width() - r1.width()) / 2;
            }
          } else {

            r1 = getLineBounds();
            offX = (r0.width() - r1.width()) / 2;
            offY = (r0.height() - r1.height()) / 2;

          }
        }

        // Uniform scale fitting the line bounds into r1: an r1 of 200x50 with line bounds 100x20
        // gives min(2.5, 2) = 2.
        float zoomY = r1.height() / lineBounds.height();
        float zoomX = r1.width() / lineBounds.width();
        float zoom = Math.min(zoomY, zoomX);

        int w1 = (int) (lineBounds.width() * zoom);
        int h1 = (int) (lineBounds.height() * zoom);
        int x1 = (int) offX;
        // Centers the scaled signature vertically inside r1; horizontally only offX shifts it, so
        // outside the gallery it is left-aligned.
        int y1 = (int) ((r1.height() - h1) / 2 + offY);

        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < getCurves().length; i++) {
          Curve cur = getCurves()[i];
          int color = BLACK;
          try {
            // An unparseable color logs an error and falls back to black.
            color = FILL_COLOR_DEFAULT_VALUE | Integer.parseInt(BaseTool.fixColor(cur.color), 16);
          } catch (NumberFormatException nfe) {
            Log.e("Unknown color", String.valueOf(cur.color));
          }
          paint.setColor(color);
          paint.setStrokeWidth(cur.lineWidth * zoom);
          // The anti-alias flag is set only for strokes of at least 2 px and is never cleared, so
          // it stays on for later curves drawn with the same paint.
          if (cur.smoothing && (cur.lineWidth * zoom) >= 2) {
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
          }

          // controlPoints is laid out as x0, y0, x1, y1 and so on. A single pair is drawn as a
          // dot; otherwise each consecutive pair of points is joined by a segment, and an odd
          // trailing value is ignored.
          if (cur.controlPoints.length == 2) {
            // Maps a point by subtracting the bounds origin, scaling by zoom, then adding the
            // centering and offset terms.
            canvas.drawPoint((cur.controlPoints[0] - lineBounds.left) * zoom + x1 + offsetX + PADDING_BORDER, (cur.controlPoints[1] - lineBounds.top) * zoom + y1 + offsetY + PADDING_BORDER, paint);
          } else {
            for (int startIdx = 0, endIdx = 1, startIdx1 = 2, endIdx1 = 3; endIdx1 < cur.controlPoints.length; startIdx += 2, endIdx += 2, startIdx1 += 2, endIdx1 += 2) {

              canvas.drawLine(
                (cur.controlPoints[startIdx] - lineBounds.left) * zoom + x1 + offsetX + PADDING_BORDER,
                (cur.controlPoints[endIdx] - lineBounds.top) * zoom + y1 + offsetY + PADDING_BORDER,
                (cur.controlPoints[startIdx1] - lineBounds.left) * zoom + x1 + offsetX + PADDING_BORDER,
                (cur.controlPoints[endIdx1] - lineBounds.top) * zoom + y1 + offsetY + PADDING_BORDER,
                paint);
            }
          }
        }
      }

      @Override
      public void setAlpha(int alpha) {}

      @Override
      public void setColorFilter(ColorFilter cf) {}

      @Override
      public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
      }
    }

    @Override
    public boolean onTouchEvent(@SuppressWarnings("NullableProblems") MotionEvent event) {
      // Consumes the touch only while the view has focus and the tool is not fillable.
      return hasFocus() && !isFillable();
    }
  }

  @Override
  public void decreaseTool(float x, float y) {

    if (getWidth() < SIZE_DELTA || getHeight() < SIZE_DELTA) {
      return;
    }
    float newWidth;
    float newHeight;
    float ratio = (getWidth() / getHeight());

    if (ratio > 1) {
      Log.d(TAG, "ratioo:" + ratio);
      newWidth = Math.max(getWidth() - SIZE_DELTA, 0);
      Log.d(TAG, "old w: " + getWidth() + ", newW:" + newWidth);

      newHeight = Math.max(getHeight() - SIZE_DELTA / ratio, 0);
      setY(getY() + SIZE_DELTA / (ratio * 2));
    } else {
      newHeight = Math.max(getHeight() - SIZE_DELTA, 0);
      setY(getY() + SIZE_DELTA / 2);

      newWidth = Math.max(getWidth() - SIZE_DELTA * ratio, 0);
    }

    setHeight(newHeight);
    setWidth(newWidth);

    signatureCurveView.getLayoutParams().width = (int) getWidth();
    signatureCurveView.getLayoutParams().height = (int) getHeight();
    signatureCurveView.setX(getX());
    signatureCurveView.setY(getY());
    signatureCurveView.requestLayout();
  }

  @Override
  public void increaseTool(float x, float y) {
    float ratio = (getWidth() / getHeight());
    x = x - getX();
    y = y - getY();

    float newWidth;
    float newHeight;
    if (getWidth() != x && getHeight() < y - SIZE_DELTA / 2 && getY() > SIZE_DELTA / 2) {
      if (ratio > 1) {
        Log.d(TAG, "ratioo:" + ratio);

        // For example, a 120x60 tool at y 100 with a touch offset of (200, 80) becomes 126x63 at y
        // 98.5.
        newWidth = Math.min(getWidth() + SIZE_DELTA, x);
        Log.d(TAG, "old w: " + getWidth() + ", newW:" + newWidth);

        newHeight = Math.min(getHeight() + SIZE_DELTA / ratio, y);
        setY(getY() - SIZE_DELTA / (ratio * 2));

        Log.d(TAG, "old h: " + getHeight() + ", newH:" + newHeight);
      } else {

        newHeight = Math.min(getHeight() + SIZE_DELTA, y);
        setY(getY() - SIZE_DELTA / 2);

        Log.d(TAG, "old h: " + getHeight() + ", newH:" + newHeight);

        newWidth = Math.min(getWidth() + SIZE_DELTA * ratio, x);

        Log.d(TAG, "old w: " + getWidth() + ", newW:" + newWidth);
      }
      setHeight(newHeight);
      setWidth(newWidth);

      signatureCurveView.getLayoutParams().width = (int) getWidth();
      signatureCurveView.getLayoutParams().height = (int) getHeight();
      signatureCurveView.setX(getX());
      signatureCurveView.setY(getY());
      signatureCurveView.requestLayout();
    }
  }

  @Override
  public void normalizeSize() {

    float zoomX = getWidth() / getLineBounds().width();
    float zoomY = getHeight() / getLineBounds().height();
    float zoom = Math.min(zoomX, zoomY);
    float ratio = getLineBounds().width() / getLineBounds().height();
    if (!isFillable() && getLineBounds().height() > MAX_HEIGHT_FROM_GALLERY) {
      setHeight(MAX_HEIGHT_FROM_GALLERY);
      setWidth(getHeight() * ratio);
    } else {
      setHeight(getLineBounds().height() * zoom);
      setWidth(getLineBounds().width() * zoom);
    }
  }

  /**
   * Union of every control point widened by half its curve's line width; a lone point (10, 20)
   * with width 4 gives (8, 18, 12, 22). The rectangle is seeded only from curve index 0, so if
   * that curve has fewer than two values the origin stays inside the bounds.
   */
  private RectF getLineBounds() {

    RectF lineBounds = new RectF();
    for (int i = 0; i < getCurves().length; i++) {
      Curve cur = getCurves()[i];
      if (cur.controlPoints.length >= 2) {
        if (i == 0) {
          lineBounds.left = cur.controlPoints[0] - cur.lineWidth / 2;
          lineBounds.top = cur.controlPoints[1] - cur.lineWidth / 2;
          lineBounds.right = cur.controlPoints[0] + cur.lineWidth / 2;
          lineBounds.bottom = cur.controlPoints[1] + cur.lineWidth / 2;
        } else {
          lineBounds.left = Math.min(lineBounds.left, cur.controlPoints[0] - cur.lineWidth / 2);
          lineBounds.top = Math.min(lineBounds.top, cur.controlPoints[1] - cur.lineWidth / 2);
          lineBounds.right = Math.max(lineBounds.right, cur.controlPoints[0] + cur.lineWidth / 2);
          lineBounds.bottom = Math.max(lineBounds.bottom, cur.controlPoints[1] + cur.lineWidth / 2);
        }
        for (int startIdx = 2, endIdx = 3; endIdx < cur.controlPoints.length; startIdx += 2, endIdx += 2) {

          lineBounds.left = Math.min(lineBounds.left, cur.controlPoints[startIdx] - cur.lineWidth / 2);
          lineBounds.top = Math.min(lineBounds.top, cur.controlPoints[endIdx] - cur.lineWidth / 2);
          lineBounds.right = Math.max(lineBounds.right, cur.controlPoints[startIdx] + cur.lineWidth / 2);
          lineBounds.bottom = Math.max(lineBounds.bottom, cur.controlPoints[endIdx] + cur.lineWidth / 2);
        }

      }
    }
    return lineBounds;
  }
}
