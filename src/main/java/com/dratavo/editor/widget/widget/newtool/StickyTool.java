/*
 * Builds and edits sticky-note text boxes. build copies the static stickyToolsDefaultContent into
 * a new TextContent centered on the given point. setColor, setBgColor, setWidth and setHeight
 * write both the current note and those shared defaults, so each later note starts with the last
 * style, size and colors chosen. getView creates one TextBackgroundView per tool and reapplies
 * size, color and typeface from the content on every call. That view's background is a
 * LayerDrawable whose FoldedCornerDrawable paints a shadow band, a gradient-filled page with a
 * curled bottom-right corner and a centered icon, with the selection frame layered above it.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import app.model.LocalIdentity;
import app.model.Snapshotable;
import app.resourceids2.ResourceIds;

import java.util.Arrays;

public class StickyTool extends AbstractMultilineTextTool {
    public static final String TYPE = "sticky";
    public static final String TAG = "StickyTool";
    public static final String DEFAULT_BG_COLOR = "FBF6A6";

    /**
     * Shared by every StickyTool instance: build reads it and the setters below overwrite it. A
     * change made on one note therefore becomes the starting point for all notes built afterwards,
     * and getDefaultsForSaving snapshots it for persistence.
     */
    public static StickyToolSetting stickyToolsDefaultContent = new StickyToolSetting();

    /**
     * Whatever type the passed properties carry is overwritten with "sticky", so loaded notes are
     * always tagged as this tool.
     */
    public StickyTool(TextboxProperties properties) {
        super(properties);
        properties.type = TYPE;
    }

    public static StickyTool build(float x, float y, int page) {
        TextboxProperties properties = new TextboxProperties();
        // The new element starts as LocalIdentity(0L), and the tool id created after construction
        // is derived from this same value.
        properties.element = new LocalIdentity(0L);
        properties.type = TYPE;
        properties.pageId = page;
        properties.refresh();

        TextContent content = properties.getContent();
        content.bold = stickyToolsDefaultContent.bold;
        content.fontColor = stickyToolsDefaultContent.color;
        content.bgColor = stickyToolsDefaultContent.bgColor;
        content.fontFamily = stickyToolsDefaultContent.fontFamily;
        content.fontSize = stickyToolsDefaultContent.fontSize;
        content.italic = stickyToolsDefaultContent.italic;
        content.underline = stickyToolsDefaultContent.underline;
        // Width and height are copied before x and y are set because the centering below divides
        // them.
        content.height = stickyToolsDefaultContent.height;
        content.width = stickyToolsDefaultContent.width;

        // center the note on the given point
        content.x = x - content.width / 2f;
        // Example: with the default 130 by 150 size and a point of (200, 300), x becomes 135 and y
        // becomes 225.
        content.y = y - content.height / 2f;

        StickyTool tool = new StickyTool(properties);
        tool.id = new LocalIdentity(properties.element);

        return tool;
    }

    /**
     * Stores the color as the shared default first, then creates content if it is missing before
     * writing to it. It then invalidates the view so FoldedCornerDrawable repaints its gradient
     * with the new color, which expects getView to have created the view already.
     */
    public void setBgColor(String color) {
        stickyToolsDefaultContent.bgColor = color;
        if (properties.content == null) {
            createDefaultContent();
        }
        properties.content.bgColor = color;
        mTextToolView.invalidate();
    }

    /**
     * Converts the stored color string through the BaseTool helpers into the int that the
     * background gradient starts from.
     */
    public int getBgColor() {
        return BaseTool.getColorInt(BaseTool.fixColor(properties.content.bgColor));
    }

    @Override
    public EditTextView getView(Context context) {
        // The view is created only once per tool. The 30 px top padding lets text start below the
        // 26 px icon drawn at the top, and underline spans are applied only to the initial text.
        if (mTextToolView == null) {
            mTextToolView = new TextBackgroundView(context);
            mTextToolView.setPadding(11, 30, 11, 0);
            mTextToolView.setText(properties.content.text);

            mTextToolView.applyUnderlineSpans();
        }
        // These settings run on every call, so calling getView again reapplies font size, color
        // and typeface after the content has changed.
        mTextToolView.setGravity(Gravity.TOP);
        mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, properties.content.fontSize);
        mTextToolView.setTextColor(BaseTool.getColorInt(BaseTool.fixColor(properties.content.fontColor)));

        // Copies the view's current text back into the content, so the model holds whatever was
        // typed before the view is returned.
        properties.content.text = mTextToolView.getText().toString();

        // Tagging the view with this tool lets code that holds only the view get back to the tool.
        mTextToolView.setTag(this);
        mTextToolView.setSingleLine(false);
        mTextToolView.updateTypeface();
        return mTextToolView;
    }

    @Override
    public float getNextFontSize() {
        // Arrays.binarySearch needs fonts sorted ascending and returns the found index or minus
        // the insertion point minus one. The step starts from the shared default size, not this
        // note's content, and the result becomes the new default. An exact match moves one entry
        // up but stops at the last: with four sizes and a match at index 3, the index stays 3.
        int index = Arrays.binarySearch(fonts, stickyToolsDefaultContent.fontSize);
        index = index >= fonts.length - 1 ? fonts.length - 1 : index + 1;
        // Worked example: a miss with insertion point 2 gives -3, the previous line turns it into
        // -2, and this line makes it 2, clamped to the last entry.
        index = index < 0 ? Math.min(Math.abs(index), fonts.length - 1) : index;
        stickyToolsDefaultContent.fontSize = fonts[index];
        return stickyToolsDefaultContent.fontSize;
    }

    @Override
    public float getPreviousFontSize() {
        // An exact match at index i above zero steps to fonts[i - 1], and a match at 0 stays
        // there. A size missing from fonts gives a negative result, which also lands on index 0.
        int index = Arrays.binarySearch(fonts, stickyToolsDefaultContent.fontSize);
        index = index < 1 ? 0 : index - 1;
        stickyToolsDefaultContent.fontSize = fonts[index];
        return stickyToolsDefaultContent.fontSize;
    }

    @Override
    public void setColor(String color) {
        // Applies the color to this note through the parent, then records it as the default for
        // later notes.
        super.setColor(color);
        stickyToolsDefaultContent.color = color;
    }

    /**
     * The setDefault methods change only the shared defaults, never the current note's content.
     */
    @Override
    protected void setDefaultBold(boolean isBold) {
        stickyToolsDefaultContent.bold = isBold;
    }

    @Override
    protected void setDefaultItalic(boolean isItalic) {
        stickyToolsDefaultContent.italic = isItalic;
    }

    @Override
    protected void setDefaultUnderline(boolean isUnderlined) {
        stickyToolsDefaultContent.underline = isUnderlined;
    }

    @Override
    protected void setDefaultFontFamily(String fontFamily) {
        stickyToolsDefaultContent.fontFamily = fontFamily;
    }

    @Override
    protected void setDefaultFontSize(float fontSize) {
        stickyToolsDefaultContent.fontSize = fontSize;
    }

    @Override
    public void setDefaultColor(String color) {
        stickyToolsDefaultContent.color = color;
    }

    @Override
    public Snapshotable.Snapshot getDefaultsForSaving() {
        // Snapshots the shared defaults under StickyToolSetting.SETTINGS_ID, so the saved settings
        // are the same for all sticky notes.
        return stickyToolsDefaultContent.saveContent(StickyToolSetting.SETTINGS_ID);
    }

    /**
     * Resizing a note also makes its width the default for notes built afterwards; setHeight does
     * the same for height.
     */
    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        stickyToolsDefaultContent.width = width;
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        stickyToolsDefaultContent.height = height;
    }

    /**
     * Edit view whose background layers draw the sticky-note look; as an inner class it reads the
     * outer tool's background color on every draw.
     */
    class TextBackgroundView extends EditTextView {
        private Bitmap backgroundBitmap;

        public TextBackgroundView(Context context) {
            super(context);
            setBackground(createBackground(context));
            // The icon bitmap is decoded once per view and drawn at the top center on each draw.
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.stickyNoteIcon);

        }

        class FoldedCornerDrawable extends Drawable {
            /**
             * Fold sizes in pixels. FOLD_WIDTH sets where the curl leaves the bottom edge (width -
             * 85), and both feed the fold tip: 82 / 30 + 6 ≈ 8.73 px left of the right edge and 66
             * / 15 + 6 = 10.4 px above the bottom.
             */
            private float FOLD_WIDTH = 82f;
            private float FOLD_HEIGHT = 66f;

            // draws the path in device coordinates, scaling stroke sizes by the canvas scale
            void drawScaledPath(Canvas canvas, Path path, Paint paint) {
                // The canvas matrix is undone and the path is transformed into device coordinates
                // instead, which modifies the caller's path object.
                canvas.save();
                Matrix matrix = canvas.getMatrix();
                Matrix invert = new Matrix();
                matrix.invert(invert);
                canvas.concat(invert);
                path.transform(matrix);

                // Maps the unit vector (0,0)-(1,0) and takes its length as the scale. A canvas
                // scaled by 2 maps it to (0,0)-(2,0), giving scale 2, so a 1 px stroke becomes 2
                // px and matches what the matrix would have drawn.
                float[] verts = new float[4];
                verts[0] = 0;
                verts[1] = 0;
                verts[2] = 1;
                verts[3] = 0;
                matrix.mapPoints(verts);
                float scale = (float) Math.sqrt(Math.pow(verts[0] - verts[2], 2) + Math.pow(verts[1] - verts[3], 2));
                // Scales a copy, so the caller's Paint keeps its original stroke values.
                Paint scaledPaint = new Paint();
                scaledPaint.set(paint);
                scaledPaint.setStrokeMiter(paint.getStrokeMiter() * scale);
                scaledPaint.setStrokeWidth(paint.getStrokeWidth() * scale);
                canvas.drawPath(path, scaledPaint);
                // Restoring drops the inverted matrix, so later drawing uses the canvas transform
                // again.
                canvas.restore();
            }

            @Override
            public void draw(Canvas canvas) {
                // Paints and gradients are created afresh on each call. Drawing goes in order: the
                // 3 px shadow band around the edges, a translucent inner rectangle, the note
                // shape, and finally the icon on top.
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Paint shadowPaintRight = new Paint();
                Paint shadowRadialPaint = new Paint();
                Rect bounds = this.getBounds();

                shadowPaintRight.setFlags(Paint.ANTI_ALIAS_FLAG);
                shadowPaintRight.setStyle(Paint.Style.FILL);
                // fold is the tip of the curled corner; in a 130 by 150 view it sits at about
                // (121.27, 139.6).
                PointF fold = new PointF(TextBackgroundView.this.getWidth() - this.FOLD_WIDTH / 30 - 6, TextBackgroundView.this.getHeight() - this.FOLD_HEIGHT / 15 - 6);

                // Each edge gets a 3 px strip whose gradient runs from transparent at the outer
                // edge to translucent black inside. Each corner gets a quarter circle of radius 3
                // whose radial gradient fades outward, so the shadow wraps around the rounded
                // corners.
                shadowPaintRight.setShader(new LinearGradient(0, 0, 3, 0, 0, 0x30000000, Shader.TileMode.CLAMP));
                canvas.drawRect(new RectF(0, 3, 3, TextBackgroundView.this.getHeight() - 3), shadowPaintRight);

                shadowRadialPaint.setShader(new RadialGradient(3, 3, 3, 0x30000000, 0, Shader.TileMode.CLAMP));
                canvas.drawArc(new RectF(0, 0, 6, 6), 180, 90, true, shadowRadialPaint);

                shadowPaintRight.setShader(new LinearGradient(0, 0, 0, 3, 0, 0x30000000, Shader.TileMode.REPEAT));
                canvas.drawRect(new RectF(3, 0, TextBackgroundView.this.getWidth() - 3, 3), shadowPaintRight);

                shadowRadialPaint.setShader(new RadialGradient(TextBackgroundView.this.getWidth() - 3, 3, 3, 0x30000000, 0, Shader.TileMode.CLAMP));
                canvas.drawArc(new RectF(TextBackgroundView.this.getWidth() - 6, 0, TextBackgroundView.this.getWidth(), 6), 270, 90, true, shadowRadialPaint);

                shadowPaintRight.setShader(new LinearGradient(TextBackgroundView.this.getWidth(), 0, TextBackgroundView.this.getWidth() - 3, 0, 0, 0x30000000, Shader.TileMode.CLAMP));
                canvas.drawRect(new RectF(TextBackgroundView.this.getWidth() - 3, 3, TextBackgroundView.this.getWidth(), TextBackgroundView.this.getHeight() - 3), shadowPaintRight);

                shadowRadialPaint.setShader(new RadialGradient(TextBackgroundView.this.getWidth() - 3, TextBackgroundView.this.getHeight() - 3, 3, 0x30000000, 0, Shader.TileMode.CLAMP));
                canvas.drawArc(new RectF(TextBackgroundView.this.getWidth() - 6, TextBackgroundView.this.getHeight() - 6, TextBackgroundView.this.getWidth(), TextBackgroundView.this.getHeight()), 0, 90, true, shadowRadialPaint);

                shadowPaintRight.setShader(new LinearGradient(3, TextBackgroundView.this.getHeight() - 3, 3, TextBackgroundView.this.getHeight(), 0x30000000, 0, Shader.TileMode.REPEAT));
                canvas.drawRect(new RectF(3, TextBackgroundView.this.getHeight() - 3, TextBackgroundView.this.getWidth() - 3, TextBackgroundView.this.getHeight()), shadowPaintRight);

                shadowRadialPaint.setShader(new RadialGradient(3, TextBackgroundView.this.getHeight() - 3, 3, 0x30000000, 0, Shader.TileMode.CLAMP));
                canvas.drawArc(new RectF(0, TextBackgroundView.this.getHeight() - 6, 6, TextBackgroundView.this.getHeight()), 90, 90, true, shadowRadialPaint);

                // The inner rectangle is tinted with the same translucent black, which stays
                // visible where the note shape leaves the curled corner open.
                RectF fillArea = new RectF(3, 3, TextBackgroundView.this.getWidth() - 3, TextBackgroundView.this.getHeight() - 3);
                Paint fillShadow = new Paint();
                fillShadow.setColor(0x30000000);
                canvas.drawRect(fillArea, fillShadow);

                // The outline starts at the top right and runs along the top and left edges. The
                // first curve then leaves the bottom edge at width - 85 toward the fold tip, and
                // the second rises from the tip to the right edge; filling closes the shape
                // implicitly.
                Path path = new Path();
                path.moveTo(bounds.right - 3, bounds.top + 3);
                path.lineTo(bounds.left + 3, bounds.top + 3);
                path.lineTo(bounds.left + 3, bounds.bottom - 3);
                path.cubicTo(TextBackgroundView.this.getWidth() - this.FOLD_WIDTH - 3, bounds.bottom - 3, TextBackgroundView.this.getWidth() - this.FOLD_WIDTH - 3, bounds.bottom - 3, fold.x, fold.y);
                path.cubicTo(TextBackgroundView.this.getWidth() - 3, TextBackgroundView.this.getHeight() - this.FOLD_HEIGHT - 6, TextBackgroundView.this.getWidth() - 3, TextBackgroundView.this.getHeight() - this.FOLD_HEIGHT - 6, TextBackgroundView.this.getWidth() - 3, 3);

                // The fill gradient runs diagonally from the note color at the top left to white
                // at the bottom right, and MIRROR repeats it reflected beyond those points.
                fillPaint.setShader(new LinearGradient(0, 0, bounds.right, bounds.bottom, StickyTool.this.getBgColor(), Color.WHITE, Shader.TileMode.MIRROR));
                drawScaledPath(canvas, path, fillPaint);

                // The 26 px icon is centered horizontally at the top; integer division gives a 130
                // px view a left of 52 and a right of 78.
                Rect iconRect = new Rect();
                iconRect.left = (TextBackgroundView.this.getWidth() - 26) / 2;
                iconRect.top = 0;
                iconRect.right = (TextBackgroundView.this.getWidth() + 26) / 2;
                iconRect.bottom = 26;
                canvas.drawBitmap(backgroundBitmap, null, iconRect, new Paint(Paint.FILTER_BITMAP_FLAG));
            }

            @Override
            public int getOpacity() {
                // Reports translucent because the shadow colors are only partly opaque.
                return PixelFormat.TRANSLUCENT;
            }

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }
        }

        /**
         * LayerDrawable draws its layers in array order, so the selection frame is painted over
         * the note.
         */
        private Drawable createBackground(Context context) {
            Drawable selector = SelectionFrameShape.createSelectorDrawable();
            FoldedCornerDrawable fc = new FoldedCornerDrawable();
            Drawable[] layers = {fc, selector};

            return new LayerDrawable(layers);
        }
    }
}
