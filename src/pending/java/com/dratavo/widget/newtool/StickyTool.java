/*
 * Creates and renders sticky-note text tools whose starting style comes from one static
 * StickyToolSetting shared by every instance. build copies those defaults into fresh content.
 * setBgColor and the two font-size steppers write back into that shared setting, so a change
 * carries over to notes built afterwards. getView lazily creates a StickyView. Its StickyDrawable
 * paints a soft shadow, a note body with a curled lower-right corner filled with a gradient from
 * the note's background color to white, and a pin bitmap at the top center.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.dratavo.protocol.Id;
import com.dratavo.R;

import java.util.Arrays;

public class StickyTool extends AbstractMultilineTextTool {
	public static final String TAG = "StickyTool";
	public final static String TYPE = "sticky";
	public final static String DEFAULT_BG_COLOR = "FBF6A6";
	/**
	 * Static and mutable: setBgColor, getNextFontSize and getPreviousFontSize all update it, which
	 * changes every later build.
	 */
	public static StickyToolSetting stickyToolsDefaultContent = new StickyToolSetting();

	/**
	 * Builds an unsaved note at (x, y) with element id 0; styling and size come from the current
	 * static defaults.
	 */
	public static StickyTool build(float x, float y, int pageId) {
		TextToolProperties textToolProperties = new TextToolProperties();
		textToolProperties.element = new Id(0L);
		textToolProperties.type = TYPE;
		textToolProperties.pageId = pageId;

		textToolProperties.createNewContent();
		TextToolContent content = textToolProperties.getContent();
		content.bold = stickyToolsDefaultContent.bold;
		content.fontColor = stickyToolsDefaultContent.color;
		content.bgColor = stickyToolsDefaultContent.bgColor;
		content.fontFamily = stickyToolsDefaultContent.fontFamily;
		content.fontSize = stickyToolsDefaultContent.fontSize;
		content.italic = stickyToolsDefaultContent.italic;
		content.underline = stickyToolsDefaultContent.underline;
		content.height = stickyToolsDefaultContent.height;
		content.width = stickyToolsDefaultContent.width;
		content.x = x;
		content.y = y;

		StickyTool stickyTool = new StickyTool(textToolProperties);
		stickyTool.id = new Id(textToolProperties.element);
		return stickyTool;
	}

	/**
	 * Forces the type to sticky even if the passed properties carried another type.
	 */
	public StickyTool(TextToolProperties properties) {
		super(properties);
		properties.type = TYPE;
	}

	/**
	 * Updates both the shared default, which affects notes built later, and this note's content,
	 * creating the content first when there is none; invalidate makes the drawable repaint with
	 * the new gradient.
	 */
	public void setBgColor(String bgColorId) {
		stickyToolsDefaultContent.bgColor = bgColorId;
		if (properties.content == null) {
			createDefaultContent();
		}
		((TextToolContent) properties.content).bgColor = bgColorId;
		mTextToolView.invalidate();
	}


	class StickyView extends TextToolView {
		public static final String TAG = "StickyTool";
		/**
		 * Decoded once per view and drawn by StickyDrawable on every draw.
		 */
		private Bitmap bm;

		public StickyView(Context context) {
			super(context);

			setBackground(new StickyDrawable());

			bm = BitmapFactory.decodeResource(getResources(), R.drawable.pin);
		}

		class StickyDrawable extends Drawable {
			/**
			 * Side of the square pin area in pixels; the pin is drawn centered at the top.
			 */
			private static final int PIN_WIDTH = 26;
			/**
			 * Thickness of the shadow band around the note; each corner uses a quarter circle of
			 * this radius.
			 */
			private static final float SHADOW_WIDTH = 3f;

			/**
			 * The shadow gradients run between fully transparent and black at alpha 0x30.
			 */
			private static final int START_COLOR = 0x00000000;
			private static final int END_COLOR = 0x30000000;

			/**
			 * Place the curl: the bottom edge starts bending about wOffset pixels before the right
			 * side, and the right edge about hOffset pixels above the bottom.
			 */
			private float wOffset = 82;
			private float hOffset = 66;


			@Override
			public int getOpacity() {
				// Translucent because the shadow and the inner rectangle are semi-transparent.
				return PixelFormat.TRANSLUCENT;
			}

			@Override
			public void setAlpha(int alpha) {
			}

			@Override
			public void setColorFilter(ColorFilter cf) {
			}

			@Override
			public void draw(Canvas canvas) {
				Paint paint;
				Paint p1 = new Paint();
				Paint p3 = new Paint();
				Rect rect = getBounds();
				p1.setFlags(Paint.ANTI_ALIAS_FLAG);
				p1.setStyle(Paint.Style.FILL);
				// End point of both curl curves, just inside the lower-right corner; for a 200 by
				// 150 view it is (200 − 82/30 − 6, 150 − 66/15 − 6) ≈ (191.3, 139.6).
				PointF ctrl = new PointF(getWidth() - wOffset / 30f - 6, getHeight() - hOffset / 15f - 6);


				// Edges and corners are drawn clockwise starting from the left edge; each edge
				// gradient darkens toward the inside, and each corner's radial gradient fades from
				// its center outward.
				p1.setShader(new LinearGradient(0, 0, 3, 0, START_COLOR, END_COLOR, TileMode.CLAMP));
				canvas.drawRect(new RectF(0, SHADOW_WIDTH, SHADOW_WIDTH, getHeight() - SHADOW_WIDTH), p1);

				p3.setShader(new RadialGradient(SHADOW_WIDTH, SHADOW_WIDTH, SHADOW_WIDTH, END_COLOR, START_COLOR, TileMode.CLAMP));
				canvas.drawArc(new RectF(0, 0, 2 * SHADOW_WIDTH, 2 * SHADOW_WIDTH), 180, 90, true, p3);

				p1.setShader(new LinearGradient(0, 0, 0, SHADOW_WIDTH, START_COLOR, END_COLOR, TileMode.REPEAT));
				canvas.drawRect(new RectF(SHADOW_WIDTH, 0, getWidth() - SHADOW_WIDTH, SHADOW_WIDTH), p1);

				p3.setShader(new RadialGradient(getWidth() - SHADOW_WIDTH, SHADOW_WIDTH, SHADOW_WIDTH, END_COLOR, START_COLOR, TileMode.CLAMP));
				canvas.drawArc(new RectF(getWidth() - 2 * SHADOW_WIDTH, 0, getWidth(), 2 * SHADOW_WIDTH), 270, 90, true, p3);

				p1.setShader(new LinearGradient(getWidth(), 0, getWidth() - SHADOW_WIDTH, 0, START_COLOR, END_COLOR, TileMode.CLAMP));
				canvas.drawRect(new RectF(getWidth() - SHADOW_WIDTH, SHADOW_WIDTH, getWidth(), getHeight() - SHADOW_WIDTH), p1);

				p3.setShader(new RadialGradient(getWidth() - SHADOW_WIDTH, getHeight() - SHADOW_WIDTH, SHADOW_WIDTH, END_COLOR, START_COLOR, TileMode.CLAMP));
				canvas.drawArc(new RectF(getWidth() - 2 * SHADOW_WIDTH, getHeight() - 2 * SHADOW_WIDTH, getWidth(), getHeight()), 0, 90, true, p3);

				p1.setShader(new LinearGradient(SHADOW_WIDTH, getHeight() - SHADOW_WIDTH, SHADOW_WIDTH, getHeight(), END_COLOR, START_COLOR, TileMode.REPEAT));
				canvas.drawRect(new RectF(SHADOW_WIDTH, getHeight() - SHADOW_WIDTH, getWidth() - SHADOW_WIDTH, getHeight()), p1);

				p3.setShader(new RadialGradient(SHADOW_WIDTH, getHeight() - SHADOW_WIDTH, SHADOW_WIDTH, END_COLOR, START_COLOR, TileMode.CLAMP));
				canvas.drawArc(new RectF(0, getHeight() - 2 * SHADOW_WIDTH, 2 * SHADOW_WIDTH, getHeight()), 90, 90, true, p3);

				// Translucent dark fill beneath the note body; it stays visible in the lower-right
				// corner outside the curl.
				RectF rectf = new RectF(SHADOW_WIDTH, SHADOW_WIDTH, getWidth() - SHADOW_WIDTH, getHeight() - SHADOW_WIDTH);
				Paint pp = new Paint();
				pp.setColor(END_COLOR);
				canvas.drawRect(rectf, pp);

				// Outline: top edge, left edge, then two cubic curves that cut the lower-right
				// corner into a curl and rise to the top-right; filling closes the path
				// implicitly.
				Path p11 = new Path();

				p11.moveTo(rect.right - SHADOW_WIDTH, rect.top + SHADOW_WIDTH);
				p11.lineTo(rect.left + SHADOW_WIDTH, rect.top + SHADOW_WIDTH);
				p11.lineTo(rect.left + SHADOW_WIDTH, rect.bottom - SHADOW_WIDTH);
				p11.cubicTo(getWidth() - wOffset - SHADOW_WIDTH, rect.bottom - SHADOW_WIDTH, getWidth() - wOffset - SHADOW_WIDTH, rect.bottom - SHADOW_WIDTH, ctrl.x, ctrl.y);
				p11.cubicTo(getWidth() - SHADOW_WIDTH, getHeight() - hOffset - 2 * SHADOW_WIDTH, getWidth() - SHADOW_WIDTH, getHeight() - hOffset - 2 * SHADOW_WIDTH, getWidth() - SHADOW_WIDTH, SHADOW_WIDTH);

				paint = new Paint(Paint.ANTI_ALIAS_FLAG);

				// MIRROR tiling reflects the background-to-white gradient beyond the diagonal from
				// the origin to the bottom-right of the bounds.
				paint.setShader(new LinearGradient(0, 0, rect.right, rect.bottom, getBgColor(), 0xffffffff, TileMode.MIRROR));
				drawPath(canvas, p11, paint);


				Rect pinrect = new Rect();

				// Integer math centers the pin: a view 200 pixels wide gives left 87 and right
				// 113.
				pinrect.left = (getWidth() - PIN_WIDTH) / 2;
				pinrect.top = 0;
				pinrect.right = (getWidth() + PIN_WIDTH) / 2;
				pinrect.bottom = PIN_WIDTH;

				canvas.drawBitmap(bm, null, pinrect, new Paint(Paint.FILTER_BITMAP_FLAG));
			}

			/**
			 * Draws the path in device space with stroke width and miter scaled by the canvas
			 * scale, then restores the canvas; the passed path is transformed in place and stays
			 * in device coordinates.
			 */
			void drawPath(Canvas c, Path p, Paint pn) {
				c.save();

				//Convert user space to current canvas device space
				//May get identity matrix if no transforms have been applied
				Matrix userToDevice = c.getMatrix();

				//Invert it to go the other way
				Matrix deviceToUser = new Matrix();
				userToDevice.invert(deviceToUser);

				//Now reset the canvas matrix i.e. remove any transforms.
				//This effectively puts us in device space
				c.concat(deviceToUser);
				//Transform the path to device space
				p.transform(userToDevice);

				//Transform a unit vector to get scaling factor assuming
				//uniform scale
				float[] src = new float[]{0, 0, 1, 0};
				// Example: under a uniform 2x scale, (0,0) and (1,0) map to (0,0) and (2,0), which
				// gives scale 2 and doubles the stroke width.
				userToDevice.mapPoints(src);
				//Length of unit vector wrt scale
				float scale = (float) Math.sqrt(Math.pow(src[0] - src[2], 2) + Math.pow(src[1] - src[3], 2));

				Paint paint2 = new Paint();
				// Working on a copy keeps the caller's paint unchanged when its stroke values are
				// scaled.
				paint2.set(pn);

				paint2.setStrokeMiter(pn.getStrokeMiter() * scale);
				paint2.setStrokeWidth(pn.getStrokeWidth() * scale);

				//Draw path
				c.drawPath(p, paint2);
				// Restore undoes the concat made after save, so the caller gets its canvas matrix
				// back.
				c.restore();
			}
		}
	}


	/**
	 * Normalizes the stored hex string with fixColor before converting it to an int color for the
	 * drawable's gradient.
	 */
	public int getBgColor() {
		String bgColor = fixColor(((TextToolContent) properties.content).bgColor);
		int bgColorInt = getColorInt(bgColor);
		return bgColorInt;
	}

	@Override
	public float getNextFontSize() {
		// binarySearch expects fonts sorted ascending; the lookup reads the shared default size
		// rather than this note's size, and the result is written back to that default.
		int position = Arrays.binarySearch(fonts, stickyToolsDefaultContent.fontSize);
		// A size not found gives a negative insertion point, which is turned into the index of
		// the next larger size, or the largest size if none is larger.
		if (position < 0) {
			// Example: with sizes 10, 12 and 14, a size of 13 returns -3, which gives index 2 and
			// size 14; a size of 20 returns -4, clamped to index 2.
			position = Math.min(-position - 1, fonts.length - 1);
		} else if (position < fonts.length - 1) {
			position++;
		} else {
			position = fonts.length - 1;
		}
		stickyToolsDefaultContent.fontSize = fonts[position];
		return stickyToolsDefaultContent.fontSize;
	}

	@Override
	public float getPreviousFontSize() {
		// Same lookup on the shared default; a size that is found steps down one index, and index
		// 0 stays put.
		int position = Arrays.binarySearch(fonts, stickyToolsDefaultContent.fontSize);
		if (position < 1) {
			position = 0;
		} else {
			position--;
		}
		stickyToolsDefaultContent.fontSize = fonts[position];
		return stickyToolsDefaultContent.fontSize;
	}

	@Override
	public TextToolView getView(Context context) {
		// The view is created and given the content's text only once, so later calls do not reset
		// what the user typed.
		if (mTextToolView == null) {
			mTextToolView = new StickyView(context);
			// The 30-pixel top padding keeps the text below the 26-pixel pin drawn at the top.
			mTextToolView.setPadding(11, 30, 11, 0);
			mTextToolView.setText(((TextToolContent) properties.content).text);
			mTextToolView.updateUnderline();
		}

		// Runs on every call: size and color are reapplied from content, and the view's current
		// text is copied back into content so the two stay in step.
		mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextToolContent) properties.content).fontSize);
		mTextToolView.setTextColor(getColorInt(fixColor(((TextToolContent) properties.content).fontColor)));
		((TextToolContent) properties.content).text = mTextToolView.getText().toString();
		// The tag lets code that holds only the view find this tool.
		mTextToolView.setTag(this);
		mTextToolView.setSingleLine(false);
		mTextToolView.updateFontFamily();
		return mTextToolView;

	}
}
