/*
 * Records finger-drawn strokes in a custom view and converts them to and from Curve arrays. Touch
 * events start, extend and end a Stroke. Each Stroke's Path is what onDraw paints, and its integer
 * points are kept so paths can be rebuilt, curves exported and state saved. The bounds rectangle
 * collects the touched area; onSizeChanged and clear reset it, and toOperation reads it to size
 * the exported signature. A DrawViewStateListener must be set before the view draws or receives a
 * touch, because onDraw and onTouchEvent call it directly.
 */
package com.dratavo.editor.editor_signature.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.SignatureContent;
import com.dratavo.editor.widget.widget.newtool.SignatureItem;
import com.dratavo.protocol.Curve;

import java.util.ArrayList;
import java.util.LinkedList;

public class DrawView extends View {

	/**
	 * onEmptyChanged runs on every onDraw with whether the stroke list is empty. onStrokeStart
	 * runs on ACTION_DOWN, before the new stroke is created.
	 */
	public interface DrawViewStateListener {
		public void onEmptyChanged(boolean empty);

		public void onStrokeStart();
	}

	/**
	 * Static nested class, so a parcel can create it; new Paint objects take the color and
	 * thickness the view passes at construction time.
	 */
	public static class Stroke implements Parcelable {

		/**
		 * The points and the paint's color and width are read back; the path is not rebuilt here,
		 * so a restored stroke draws nothing until its path is regenerated.
		 */
		protected Stroke(Parcel in) {
			points = new LinkedList<Point>();
			// The read order must match writeToParcel: the point list, then the color int, then
			// the width float.
			in.readList(points, Point.class.getClassLoader());
			paint.setAntiAlias(true);
			paint.setColor(in.readInt());
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(in.readFloat());
		}

		public Stroke(int color, int thickness) {
			paint.setAntiAlias(true);
			paint.setColor(color);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(thickness);
		}

		/**
		 * Parcel.readList uses this creator when DrawViewState reads its stroke list back.
		 */
		public static final Parcelable.Creator<Stroke> CREATOR = new Parcelable.Creator<Stroke>() {
			@Override
			public Stroke createFromParcel(Parcel in) {
				return new Stroke(in);
			}

			@Override
			public Stroke[] newArray(int size) {
				return new Stroke[size];
			}
		};

		/**
		 * The path is what gets drawn. The points are the int-truncated samples that setSmoothing,
		 * rescale, toCurves and parceling all work from.
		 */
		private Path path = new Path();
		private Paint paint = new Paint();
		private LinkedList<Point> points = new LinkedList<Point>();

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Points and the paint's color and width are written; the path is not saved and is
			// rebuilt from the points.
			out.writeList(points);
			out.writeInt(paint.getColor());
			out.writeFloat(paint.getStrokeWidth());
		}
	}

	private final static String TAG = DrawView.class.getSimpleName();

	/**
	 * Holds the strokes, the pen settings and the last measured size, so that onSizeChanged after
	 * a restore can rescale the points. The parcel constructor must read color, thickness,
	 * viewHeight, viewWidth and strokes in the same order writeToParcel writes them.
	 */
	private static class DrawViewState extends View.BaseSavedState {
		ArrayList<Stroke> strokes;
		int thickness;
		int viewHeight;
		int viewWidth;
		int color;

		public DrawViewState(Parcelable superState) {
			super(superState);
		}

		public DrawViewState(Parcel in) {
			super(in);
			color = in.readInt();
			thickness = in.readInt();
			viewHeight = in.readInt();
			viewWidth = in.readInt();
			strokes = new ArrayList<Stroke>();
			in.readList(strokes, Stroke.class.getClassLoader());
		}

		public static final Parcelable.Creator<DrawViewState> CREATOR = new Parcelable.Creator<DrawViewState>() {
			@Override
			public DrawViewState createFromParcel(Parcel in) {
				return new DrawViewState(in);
			}

			@Override
			public DrawViewState[] newArray(int size) {
				return new DrawViewState[size];
			}
		};

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(color);
			out.writeInt(thickness);
			out.writeInt(viewHeight);
			out.writeInt(viewWidth);
			out.writeList(strokes);
		}
	}

	/**
	 * Holds the strokes in drawing order, including one still in progress. clear, setCurves and a
	 * restore replace the whole list.
	 */
	private ArrayList<Stroke> strokes = new ArrayList<Stroke>();
	/**
	 * lastX and lastY hold the last accepted touch point. addPoint measures movement from it and
	 * uses it as the quadratic control point.
	 */
	private float lastX;
	private float lastY;
	private int color = Color.BLACK;
	private int thickness = 6;
	/**
	 * viewHeight and viewWidth hold the size from the last onSizeChanged or restore, and serve as
	 * the old size when points are rescaled.
	 */
	private int viewHeight;
	private int viewWidth;
	private boolean smoothing = true;
	/**
	 * Non-null only between ACTION_DOWN and ACTION_UP.
	 */
	private Stroke currentStroke;
	private DrawViewStateListener stateListener;
	/**
	 * Starts inverted (left = width, top = height, right = bottom = 0), so the first expandBounds
	 * collapses it onto that point.
	 */
	private Rect bounds;

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Grows the rectangle to include the point and truncates it to int. For example,
	 * (1080,1920,0,0) with the point (100.7, 50.2) becomes (100,50,100,50).
	 */
	private void expandBounds(float lastX2, float lastY2) {
		bounds.left = (int) Math.min(bounds.left, lastX2);
		bounds.right = (int) Math.max(bounds.right, lastX2);
		bounds.top = (int) Math.min(bounds.top, lastY2);
		bounds.bottom = (int) Math.max(bounds.bottom, lastY2);
		Log.d(TAG, "adjustBounds: " + bounds.toShortString());
	}

	/**
	 * Curves whose controlPoints are null or empty are skipped. The view's color, thickness and
	 * smoothing are set from each curve before buildStroke runs, because buildStroke reads those
	 * fields. The view therefore keeps the last curve's settings afterward.
	 */
	private ArrayList<Stroke> buildStrokes(SignatureContent content, int height, int width) {
		ArrayList<Stroke> list = new ArrayList<Stroke>();
		for (Curve curve : content.curves)
			if (curve.controlPoints != null && curve.controlPoints.length > 0) {
				setColor(BaseTool.getColorInt(BaseTool.fixColor(curve.color)));
				setThickness((int) (curve.lineWidth));
				setSmoothing(curve.smoothing);
				list.add(buildStroke(curve, height, width));
			}
		return list;
	}

	/**
	 * Expects controlPoints to hold x,y pairs and truncates each value to int. Example with
	 * smoothing on and points (0,0), (10,0), (20,10): moveTo(0,0), then lineTo(10,0), then
	 * quadTo(10,0,15,5).
	 */
	private Stroke buildStroke(Curve curve, int height, int width) {
		Stroke stroke = new Stroke(color, thickness);
		int lx = (int) curve.controlPoints[0];
		int ly = (int) curve.controlPoints[1];
		stroke.path.moveTo(lx, ly);
		stroke.points.add(new Point(lx, ly));
		// no previous point yet, so the first segment is drawn as a straight line
		lx = -1;
		ly = -1;
		for (int i = 2; i < curve.controlPoints.length; i += 2) {
			int nx = (int) curve.controlPoints[i];
			int ny = (int) curve.controlPoints[i + 1];
			stroke.points.add(new Point(nx, ny));
			// With smoothing, each segment ends at the int midpoint between the previous and
			// current points, using the previous point as the control point. The path therefore
			// stops at the last midpoint.
			if (smoothing && lx != -1 && ly != -1)
				stroke.path.quadTo(lx, ly, (lx + nx) / 2, (ly + ny) / 2);
			else
				stroke.path.lineTo(nx, ny);
			lx = nx;
			ly = ny;
		}
		return stroke;
	}

	/**
	 * A move is ignored unless it changes x or y by at least 4 px. From (100,100), a move to
	 * (103,102) is dropped and a move to (104,101) is kept.
	 */
	private void addPoint(float x2, float y2) {
		float dx = Math.abs(x2 - lastX);
		float dy = Math.abs(y2 - lastY);
		if (dx >= 4 || dy >= 4) {
			expandBounds(x2, y2);
			if (smoothing)
				currentStroke.path.quadTo(lastX, lastY, (x2 + lastX) / 2, (y2 + lastY) / 2);
			else
				currentStroke.path.lineTo(x2, y2);
			lastX = x2;
			lastY = y2;
			currentStroke.points.add(new Point((int) x2, (int) y2));
		}
	}

	/**
	 * The stroke joins the list at once, so onDraw shows it while it is still being drawn.
	 */
	private void startStroke(float x2, float y2) {
		currentStroke = new Stroke(color, thickness);
		strokes.add(currentStroke);
		expandBounds(x2, y2);
		currentStroke.path.moveTo(x2, y2);
		currentStroke.points.add(new Point((int) x2, (int) y2));
		lastX = x2;
		lastY = y2;
	}

	/**
	 * Draws a line from the last midpoint to the last accepted point and appends that point again.
	 * The ACTION_UP coordinates themselves are not used. This requires an earlier startStroke.
	 */
	private void endStroke() {
		currentStroke.path.lineTo(lastX, lastY);
		currentStroke.points.add(new Point((int) lastX, (int) lastY));
		currentStroke = null;
	}

	/**
	 * Each coefficient is old size divided by new size. Going from width 1000 to 500 gives xcoef
	 * 2, so x = 300 becomes 150. The path is always rebuilt with quadTo, whatever the smoothing
	 * flag is.
	 */
	public void rescale(float xcoef, float ycoef) {
		for (int i = 0; i < strokes.size(); i++) {
			Stroke stroke = strokes.get(i);
			for (int j = 0; j < stroke.points.size(); j++) {
				Point p = stroke.points.get(j);
				int x2 = p.x;
				int y2 = p.y;
				float nx = x2 / xcoef;
				float ny = y2 / ycoef;
				p.x = (int) nx;
				p.y = (int) ny;
				Path path = stroke.path;
				if (j == 0) {
					path.reset();
					path.moveTo(nx, ny);
				} else
					path.quadTo(stroke.points.get(j - 1).x, stroke.points.get(j - 1).y, (stroke.points.get(j - 1).x + nx) / 2, (stroke.points.get(j - 1).y + ny) / 2);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x2 = event.getX();
		float y2 = event.getY();
		// getAction is not masked, so pointer-down and pointer-up actions for extra fingers fall
		// to default and are consumed without a redraw.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				stateListener.onStrokeStart();
				startStroke(x2, y2);
				break;
			case MotionEvent.ACTION_MOVE:
				addPoint(x2, y2);
				break;
			case MotionEvent.ACTION_UP:
				endStroke();
				break;
			default:
				return true;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The background is filled only when there are strokes: dark gray when the pen is white,
		// white otherwise, so the ink stays visible.
		stateListener.onEmptyChanged(strokes.isEmpty());
		if (!strokes.isEmpty())
			canvas.drawColor(color == Color.WHITE ? Color.DKGRAY : Color.WHITE);
		for (Stroke stroke : strokes)
			canvas.drawPath(stroke.path, stroke.paint);
	}

	public void clear() {
		strokes = new ArrayList<Stroke>();
		bounds = new Rect(getWidth(), getHeight(), 0, 0);
		invalidate();
	}

	public int getmThickness() {
		return thickness;
	}

	/**
	 * Every curve gets the view's current color and smoothing. Only the line width comes from each
	 * stroke's own paint. The color is the low 24 bits as unpadded uppercase hex, so 0xFF00FF00
	 * gives "FF00" before fixColor.
	 */
	public Curve[] toCurves() {
		Curve[] curves = new Curve[strokes.size()];
		int i = 0;
		for (Stroke stroke : strokes) {
			float[] controlPoints = new float[stroke.points.size() * 2];
			int j = 0;
			for (Point p : stroke.points) {
				controlPoints[j++] = (float) p.x;
				controlPoints[j++] = (float) p.y;
			}
			Curve curve = new Curve();
			curve.controlPoints = controlPoints;
			curve.color = BaseTool.fixColor(Integer.toHexString(color & 0xffffff).toUpperCase());
			curve.lineWidth = strokes.get(i).paint.getStrokeWidth();
			curve.smoothing = smoothing;
			curves[i++] = curve;
		}
		return curves;
	}

	public Operation toOperation() {
		Operation operation = new Operation();
		SignatureItem signatureDescriptor = new SignatureItem();
		signatureDescriptor.group = "signatures";
		signatureDescriptor.curves = toCurves();
		signatureDescriptor.type = "signature";
		signatureDescriptor.subType = "curve";
		// Bounds are grown over every stored point, so loaded or rescaled strokes are included.
		for (Stroke stroke : strokes)
			for (Point p : stroke.points)
				expandBounds(p.x, p.y);
		signatureDescriptor.height = (bounds.bottom - bounds.top);
		signatureDescriptor.width = (bounds.right - bounds.left);
		if (Float.isNaN(signatureDescriptor.width)) {
			signatureDescriptor.width = 1;
		}
		if (Float.isNaN(signatureDescriptor.height)) {
			signatureDescriptor.height = 1;
		}
		// Caps the height at 35 and keeps the aspect ratio. Bounds 200 wide and 70 high give a
		// ratio of about 2.857, so the result is height 35 and width 100.
		if (signatureDescriptor.height > 35) {
			float widthPerHeight = signatureDescriptor.width / signatureDescriptor.height;
			signatureDescriptor.height = 35;
			signatureDescriptor.width = widthPerHeight * signatureDescriptor.height;
		}
		operation.properties = signatureDescriptor;
		return operation;
	}

	/**
	 * Restored strokes have empty paths until something rebuilds them from their points. That
	 * happens through onSizeChanged's rescale, which needs the restored size and a non-empty list,
	 * or through setSmoothing.
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof DrawViewState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		DrawViewState ss = (DrawViewState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		color = ss.color;
		thickness = ss.thickness;
		strokes = ss.strokes;
		viewHeight = ss.viewHeight;
		viewWidth = ss.viewWidth;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		DrawViewState state = new DrawViewState(super.onSaveInstanceState());
		// The live stroke list is stored by reference, not copied.
		state.strokes = strokes;
		state.thickness = thickness;
		state.color = color;
		state.viewHeight = viewHeight;
		state.viewWidth = viewWidth;
		return state;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Bounds are reset to the inverted full-size rectangle. On the first layout viewHeight is
		// 0, so nothing is rescaled. Going from 1080x1920 to 540x960 gives coefficients 2 and 2,
		// which halves every point.
		bounds = new Rect(w, h, 0, 0);
		if (viewHeight != 0 && viewWidth != 0 && strokes != null && !strokes.isEmpty())
			rescale(viewWidth / ((float) w), viewHeight / ((float) h));
		viewHeight = h;
		viewWidth = w;
	}

	/**
	 * Recolors every existing stroke and sets the color for future strokes.
	 */
	public void setColor(int c) {
		color = c;
		for (Stroke stroke : strokes)
			stroke.paint.setColor(color);
		invalidate();
	}

	public void setCurves(final SignatureContent content) {
		// Waits for a layout pass so that getHeight and getWidth are valid. The listener removes
		// itself, so the strokes are built once and replace any existing ones.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ViewTreeObserver obs = getViewTreeObserver();
				if (obs.isAlive()) {
					obs.removeOnGlobalLayoutListener(this);
					strokes = buildStrokes(content, getHeight(), getWidth());
					invalidate();
				}
			}
		});
	}

	public void setDrawViewStateListener(DrawViewStateListener listener) {
		stateListener = listener;
	}

	public void setSmoothing(boolean smooth) {
		smoothing = smooth;
		for (Stroke stroke : strokes) {
			stroke.path.reset();
			Point lp = null;
			boolean first = true;
			for (Point p : stroke.points) {
				if (first) {
					first = false;
					stroke.path.moveTo(p.x, p.y);
				} else if (smoothing)
					stroke.path.quadTo(lp.x, lp.y, (lp.x + p.x) / 2, (lp.y + p.y) / 2);
				else
					stroke.path.lineTo(p.x, p.y);
				lp = p;
			}
		}
		invalidate();
	}

	/**
	 * Changes the width of every existing stroke and of future strokes.
	 */
	public void setThickness(int w) {
		thickness = w;
		for (Stroke stroke : strokes)
			stroke.paint.setStrokeWidth(thickness);
		invalidate();
	}

}
