/*
 * A custom view that displays one bitmap and layers colour adjustments, flips, rotation, freehand
 * strokes and a crop overlay on top of it. Edits go through History as adjustment or stroke
 * changes, and History calls back into setEditorState. That callback updates the colour filter,
 * the drawer's strokes and the undo/redo listener, then re-measures. Touches are routed to the
 * Cropper, the Drawer or pan/zoom depending on the isCropping and isDrawing flags. Exporting
 * renders the view, cuts out the crop rectangle and fits it to the view. It then writes the result
 * to the app files directory.
 */
package com.dratavo.editor.editor_signature.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratavo.common_uses.AppUtils;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import editor2.EditorState;
import editor2.StrokeItem;

import ve.Cropper;
import ve.Drawer;
import ve.History;
import ve.TransformHelper;

public class PhotoEditor extends View implements Drawer.Listener, History.Listener {

    private static final String TAG = PhotoEditor.class.getSimpleName();
    private ColorMatrixColorFilter colorFilter;
    /**
     * Holds the latest EditorState handed over by History, and every getter and setter below reads
     * its values from it. Brightness lives in strokeColor, contrast in scale and noise in
     * translationX.
     */
    private EditorState adjustments;
    private Matrix imageMatrix;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TransformHelper transformHelper;
    private Cropper cropper;
    private Drawer drawer;
    private History history;
    private boolean isDrawing;
    private boolean isCropping;
    private UndoRedoListener undoRedoListener;

    private ColorMatrix colorMatrix = new ColorMatrix();
    /**
     * The view size seen by the previous onSizeChanged; zero until the first layout, which
     * disables stroke rescaling.
     */
    private int lastWidth;
    private int lastHeight;
    private Bitmap currentBitmap;
    private Bitmap originalBitmap;


    public PhotoEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageMatrix = new Matrix();
        init();
    }

    private void updateColorFilter() {
        // Builds a 4x5 colour matrix with scale on the RGB diagonal and strokeColor as the RGB
        // offset. translationX fills every other RGB cell and the alpha offset, while the alpha
        // multiplier stays 1.
        float[] mat = new float[]{
                adjustments.scale, adjustments.translationX, adjustments.translationX, adjustments.translationX, adjustments.strokeColor,
                adjustments.translationX, adjustments.scale, adjustments.translationX, adjustments.translationX, adjustments.strokeColor,
                adjustments.translationX, adjustments.translationX, adjustments.scale, adjustments.translationX, adjustments.strokeColor,
                adjustments.translationX, adjustments.translationX, adjustments.translationX, 1f, adjustments.translationX,
        };
        colorMatrix.set(mat);
        colorFilter = new ColorMatrixColorFilter(colorMatrix);
    }


    private void cropBitmap() {
        // getImage renders the whole view, strokes included; exportImage calls stopCropping first,
        // so the crop overlay is no longer drawn into this snapshot.
        Bitmap image = getImage();
        RectF rect = cropper.getCropRect();
        currentBitmap = Bitmap.createBitmap(image, (int) rect.left, (int) rect.top, (int) (rect.right - rect.left), (int) (rect.bottom - rect.top));

        // Fits the crop into the view while keeping its aspect ratio. A 400x200 crop in a
        // 1080x1920 view has ratio 2, so the landscape branch gives 1080x540. A 300x600 crop gives
        // width 960, which fits, so the result is 960x1920.
        float newWidth = getWidth();
        float newHeight = getHeight();

        float ratio = ((float) currentBitmap.getWidth()) / currentBitmap.getHeight();

        // A square crop takes the portrait branch, where the width is set from the height times 1.
        if (currentBitmap.getWidth() > currentBitmap.getHeight()) {
            //landscape mode
            newHeight = (int) (newWidth / ratio);

            if (newHeight > getHeight()) {
                newHeight = getHeight();
                newWidth = (int) (newHeight * ratio);
            }
        } else {
            //portrait mode
            newWidth = (int) (newHeight * ratio);

            if (newWidth > getWidth()) {
                newWidth = getWidth();
                newHeight = (int) (newWidth / ratio);
            }
        }

        currentBitmap = Bitmap.createScaledBitmap(currentBitmap, (int) newWidth, (int) newHeight, false);
    }

    private void init() {
        transformHelper = new TransformHelper();
        cropper = new Cropper();
        drawer = new Drawer(this);
        history = new History(this);
        // Starts from whatever state History holds, so the getters work before the first callback.
        adjustments = history.getState();

    }

    private Uri saveCroppedImage() throws IOException {

        return writeBitmapToFile(getContext(), currentBitmap);
    }

    public void setBrightness(int brightness) {
        // Commits a brightness change and keeps the other two values, so History records one
        // entry.
        history.applyAdjustments(brightness, adjustments.scale, adjustments.translationX);
    }


    private void applyCurrentRotation(){
        // Rotating by the negative of the accumulated rotation brings currentBitmap back to its
        // unrotated orientation.
        rotateBitmap(-adjustments.getRotation());
    }

    public void undo() {
        history.undo();
    }

    public void setContrast(float contrast) {
        history.applyAdjustments(adjustments.strokeColor, contrast, adjustments.translationX);
    }

    public void setNoise(float noise) {
        history.applyAdjustments(adjustments.strokeColor, adjustments.scale, noise);
    }

    public void redo() {
        history.redo();
    }

    @Override
    public void onStrokesChanged(ArrayList<StrokeItem> strokesAfter) {
        history.setStrokes(strokesAfter);
    }

    @Override
    public boolean isCropping() {
        return isCropping;
    }

    @Override
    public void setEditorState(EditorState state, boolean includeAdjustments, boolean clearPreview) {
        // Called by History after every apply, undo, redo or preview. The strokes list is copied
        // so the Drawer does not share the state's list.
        adjustments = state;
        drawer.setStrokes(new ArrayList<>(adjustments.getStrokes()));
        updateColorFilter();
        // Re-measures because the bitmap size or the adjustments may now call for a different
        // fitted size.
        requestLayout();
        if (undoRedoListener != null) {
            undoRedoListener.onUndoStateChanged(history.canUndo());
            undoRedoListener.onRedoStateChanged(history.canRedo());
        }
    }

    /**
     * Produces a value only while cropping; otherwise the returned Single comes from Single.never() and
     * nothing is saved. Cropping mode ends and currentBitmap is replaced by the crop before the
     * file is written.
     */
    public Single<Uri> exportImage() {
        if (!isCropping) {
            return Single.never();
        }
        // Crop mode is turned off before cropBitmap so the snapshot it takes omits the crop frame.
        stopCropping();
        cropBitmap();

        isDrawing = false;

        // The pan/zoom matrix and crop rectangle are reset because the new currentBitmap already
        // shows only the cropped area.
        imageMatrix = transformHelper.resetMatrix();
        cropper.reset();
        history.clearPreview();
        // The file is written lazily through saveCroppedImage, so the IOException surfaces through
        // the Single rather than here.
        return Single.fromCallable(this::saveCroppedImage);
    }

    public void undoAndStopDrawing() {
        undo();
        stopDrawing();
    }

    public void resetEdits() {
        // The bitmap is unrotated here, before history.resetTransforms, because rotation was
        // applied to the pixels themselves and not only recorded in the state.
        if (adjustments.getRotation() != 0) {
            applyCurrentRotation();
        }

        if (isCropping) {
            stopCropping();
        }
        if (isDrawing) {
            stopDrawing();
        }
        history.resetTransforms();
    }

    public int getCurrentBrightness() {
        return adjustments.strokeColor;
    }

    public float getCurrentContrast() {
        return adjustments.scale;
    }

    public float getCurrentNoise() {
        return adjustments.translationX;
    }

    public Bitmap getImage() {
        // Draws the current on-screen appearance into an ARGB_8888 bitmap the size of the view.
        // This includes the filter, flips, strokes and, while cropping, the crop frame.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    public void previewBrightness(int value) {
        // Previews go to History without a committed step; only the argument being previewed
        // changes.
        history.previewAdjustments(value, adjustments.scale, adjustments.translationX);
    }

    public void previewContrast(float value) {
        history.previewAdjustments(adjustments.strokeColor, value, adjustments.translationX);
    }

    public void previewNoise(float value) {
        history.previewAdjustments(adjustments.strokeColor, adjustments.scale, value);
    }

    public void stopCropping() {
        isCropping = false;
        invalidate();
    }

    public void stopDrawing() {
        isDrawing = false;
        invalidate();
    }

    public void startCropping() {
        isCropping = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(TAG, "onDraw: ");
        canvas.save();
        // White fills any part of the view the bitmap does not cover.
        canvas.drawColor(Color.WHITE);

        if (colorFilter != null) {
            // The paint keeps its last filter when colorFilter is null; it is only null before the
            // first setEditorState.
            paint.setColorFilter(colorFilter);
        }

        canvas.save();
        // Flips mirror only the bitmap around the view centre; the inner restore ends the flip
        // before the strokes are drawn.
        canvas.scale(
                adjustments.isFlippedHorizontally() ? -1 : 1,
                adjustments.isFlippedVertically() ? -1 : 1,
                getWidth() / 2f,
                getHeight() / 2f);
        if (AppUtils.isKnownPackage(getContext()))
            FirebaseCrashlytics.getInstance().log("is bitmap null v2: " + (currentBitmap == null));
        canvas.drawBitmap(currentBitmap, imageMatrix, paint);

        canvas.restore();
        // Strokes are drawn unflipped in view coordinates, and the crop frame is drawn after them
        // so it stays on top.
        drawer.draw(canvas);
        canvas.restore();

        canvas.save();
        if (isCropping) {
            cropper.draw(canvas);
        }

        canvas.restore();
    }

    private void rotateBitmap(int degrees) {
        Matrix matrix = new Matrix();
        // Pivots on the bitmap centre, using integer halves. A 90 degree turn swaps the
        // dimensions, so an 800x600 bitmap becomes 600x800.
        matrix.setRotate(degrees, (float) (currentBitmap.getWidth() / 2),
                (float) (currentBitmap.getHeight() / 2));

        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, false);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        float ratio;
        float newWidth = parentWidth;
        float newHeight = parentHeight;
        // Without a bitmap the view takes the full size given by its parent.
        if (currentBitmap != null) {
            ratio = ((float) currentBitmap.getWidth()) / currentBitmap.getHeight();

            // Same aspect fit as cropBitmap, but against the parent's size. For a 1000x500 bitmap
            // and a 1080x1920 parent, the height becomes 540. With a 1080x400 parent, 540 exceeds
            // 400, so the result is 400 by 800.
            if (currentBitmap.getWidth() > currentBitmap.getHeight()) {
                //landscape mode
                newHeight = (int) (newWidth / ratio);

                if (newHeight > parentHeight) {
                    newHeight = parentHeight;
                    newWidth = (int) (newHeight * ratio);
                }
            } else {
                //portrait mode
                newWidth = (int) (newHeight * ratio);

                if (newWidth > parentWidth) {
                    newWidth = parentWidth;
                    newHeight = (int) (newWidth / ratio);
                }
            }
        }

        setMeasuredDimension((int) newWidth, (int) newHeight);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        // Lets History restore its stacks and state first. Then the saved pan/zoom values go back
        // into imageMatrix, and transformHelper receives the same matrix so later gestures
        // continue from it.
        super.onRestoreInstanceState(savedState.getSuperState());
        history.restoreState(savedState);
        imageMatrix.setValues(savedState.matrixValues);
        transformHelper.setMatrix(imageMatrix);
        isCropping = savedState.isCropping;
        lastWidth = savedState.lastWidth;
        lastHeight = savedState.lastHeight;
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        // History writes its own part into the SavedState; the view adds the matrix, crop flag and
        // last size.
        history.saveState(savedState);
        float[] matrixValues = new float[9];
        imageMatrix.getValues(matrixValues);
        savedState.matrixValues = matrixValues;
        savedState.isCropping = isCropping;
        savedState.lastHeight = lastHeight;
        savedState.lastWidth = lastWidth;

        return savedState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Both helpers take the height first and the width second.
        transformHelper.setViewSize(getHeight(), getWidth());
        cropper.setViewSize(getHeight(), getWidth());

        // Strokes are rescaled only after a previous size exists and when there are strokes. Each
        // factor is old size over new size, so going from 1080 to 540 wide gives an x factor of 2.
        if (lastHeight != 0 && lastWidth != 0 && !adjustments.getStrokes().isEmpty()) {
            ArrayList<StrokeItem> strokes = new ArrayList<>(adjustments.getStrokes());
            float oldXSCale = ((float) lastWidth) / w;
            float oldYSCale = ((float) lastHeight) / h;
            for (StrokeItem point : strokes) {
                point.rescale(oldXSCale, oldYSCale);
            }
            adjustments.setStrokes(strokes);
        }

        lastHeight = h;
        lastWidth = w;
        // Before setBitmap there is nothing to stretch. Afterwards the bitmap is scaled to exactly
        // the new view size, which onMeasure has already fitted to the bitmap's ratio.
        if (currentBitmap == null) return;

        currentBitmap = Bitmap.createScaledBitmap(currentBitmap, getWidth(), getHeight(), false);
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Crop mode takes priority over drawing. While cropping, the Cropper decides whether the
        // gesture should also move the image.
        if (isCropping) {
            boolean shouldMove = cropper.onTouch(event);

            imageMatrix = transformHelper.onTouch(event, shouldMove, false);
        } else if (isDrawing) {
            imageMatrix = transformHelper.onTouch(event, false, true);
            // The Drawer receives the image matrix only while a zoom is active; otherwise it gets
            // null.
            drawer.onTouch(event, transformHelper.isZooming() ? imageMatrix : null);
        } else {
            imageMatrix = transformHelper.onTouch(event, false, false);
        }

        invalidate();
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void startDrawing() {
        isDrawing = true;
        invalidate();
    }

    public void clearHistory() {
        history.clearHistory();
    }

    public void resetHistory() {
        history.resetHistory();
    }

    private static Uri writeBitmapToFile(Context context, Bitmap bitmap) throws IOException {
        File file = new File(AppUtils.getAppFilesDir(context), "crop_result.jpg");
        // Any previous result is deleted so each export writes a new file with the same name. The
        // bitmap is encoded as PNG at quality 100.
        if (file.exists()) file.delete();
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
        return Uri.fromFile(file);
    }

    public void setBitmap(Bitmap bitmap) {
        // Only the first bitmap is accepted; later calls are ignored while originalBitmap is set.
        if (originalBitmap == null) {
            originalBitmap = bitmap;
            currentBitmap = bitmap;
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        drawer.setStrokeWidth(strokeWidth);
    }

    public void setUndoReundoListener(UndoRedoListener listener) {
        // Pushes the current undo/redo availability right away, so the caller's buttons start in
        // the right state.
        this.undoRedoListener = listener;
        listener.onUndoStateChanged(history.canUndo());
        listener.onRedoStateChanged(history.canRedo());
    }

    public void resetCrop() {
        cropper.reset();
        invalidate();
    }

    public void clearUndoStack() {
        history.clearUndoStack();
    }

    public void rotateLeft() {
        // Rotates the pixels first, then records the rotation in History so resetEdits can undo
        // it.
        rotateBitmap(-90);
        history.rotateLeft();
    }

    public void rotateRight() {
        rotateBitmap(90);
        history.rotateRight();
    }

    public interface UndoRedoListener {
        void onUndoStateChanged(boolean canUndo);

        void onRedoStateChanged(boolean canRedo);
    }


    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public ArrayList<EditorState> undoStack;
        public ArrayList<EditorState> redoStack;
        public boolean isDrawing;
        public EditorState adjustments;
        public String label;
        public float[] matrixValues;
        public boolean isCropping;
        public int lastWidth;
        public int lastHeight;

        /**
         * Fields must be read in exactly the order writeToParcel writes them, including lastHeight
         * before lastWidth; any change to one method needs the same change in the other.
         */
        public SavedState(Parcel source) {
            super(source);
            undoStack = new ArrayList<>();
            redoStack = new ArrayList<>();
            matrixValues = new float[9];

            source.readList(undoStack, EditorState.class.getClassLoader());
            source.readList(redoStack, EditorState.class.getClassLoader());
            adjustments = source.readParcelable(EditorState.class.getClassLoader());
            isCropping = source.readInt() == 1;
            isDrawing = source.readInt() == 1;
            source.readFloatArray(matrixValues);
            label = source.readString();
            lastHeight = source.readInt();
            lastWidth = source.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeList(undoStack);
            dest.writeList(redoStack);
            // isCropping and isDrawing are written as 1 or 0, and the reader treats only 1 as
            // true.
            dest.writeParcelable(adjustments, 1);
            dest.writeInt(isCropping ? 1 : 0);
            dest.writeInt(isDrawing ? 1 : 0);
            dest.writeFloatArray(matrixValues);
            dest.writeString(label);
            dest.writeInt(lastHeight);
            dest.writeInt(lastWidth);
        }
    }
}
