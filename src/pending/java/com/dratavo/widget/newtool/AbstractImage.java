/*
 * Base image tool that resizes itself in fixed steps and shows its picture in a nested image view
 * loaded with Picasso. Subclasses supply the address through getUrl. The view reloads whenever
 * that address changes between draws, shows a progress bar while loading, and falls back to a
 * placeholder on error. getView(Context) builds or reuses one cached view and tags it with this
 * tool. getView() returns that cached view and is null until one of the other overloads has run.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.dratavo.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

abstract public class AbstractImage extends Tool {
    public static final String TAG = "AbstractImage";

    private Properties properties;

    public AbstractImage(Properties properties) {
        this.properties = properties;
    }

    @Override
    public Properties getProperties() {
        return properties;
    }

    @SuppressWarnings("all")
    protected transient MyImageView mImageView;
    public long systemId;

    private transient AsyncTask<Void, Void, Bitmap> task;
    private static transient File mPath;

    abstract String getUrl();

    @Override
    public void increaseTool(float maxWidth, float maxHeight) {
        // The ratio is width over height, so for example 60 by 30 gives 2, and above 1 counts as
        // landscape.
        float imageRatio = getWidth() / getHeight(); //more then one if landscape.
        float calcMaxWidth = maxWidth - getX();
        float calcMaxHeight = maxHeight - getY();

        Log.d(TAG, "h " + getHeight());
        // Grows only when the width differs from the room left to the right, the height is more
        // than 3 short of the room below, and Y is above 3.
        if (getWidth() != calcMaxWidth && !(getHeight() >= calcMaxHeight - 3) && !(getY() <= 3)) {
            float newWidth;
            float newHeight;
            if (imageRatio > 1) {
                // Landscape grows width by SIZE_DELTA and height by SIZE_DELTA over the ratio, so
                // 60 by 30 becomes 66 by 33. Each side is clamped to the room left.
                newWidth = getWidth() + SIZE_DELTA;
                newWidth = Math.min(newWidth, calcMaxWidth);
                newHeight = getHeight() + SIZE_DELTA / imageRatio;
                newHeight = Math.min(newHeight, calcMaxHeight);

                // it's our hack for keep center after scaling
                setY(getY() - SIZE_DELTA / (imageRatio * 2));
            } else {
                newHeight = getHeight() + SIZE_DELTA;
                newHeight = Math.min(newHeight, calcMaxHeight);
                // Portrait moves up a fixed 3 instead of half the height growth.
                setY(getY() - 3);
                newWidth = getWidth() + SIZE_DELTA * imageRatio;
                newWidth = Math.min(newWidth, calcMaxWidth);
            }

            setHeight(newHeight);
            setWidth(newWidth);
        }
    }

    @Override
    public void decreaseTool(float maxWidth, float maxHeight) {
        // Shrinks with the same aspect rules as increaseTool. The whole step is dropped, with no
        // change at all, if either new side falls below 8. For example, 12 by 10 gives width 6, so
        // nothing changes.
        float imageRatio = getWidth() / getHeight();

        float newHeight;
        float newWidth;
        if (imageRatio > 1) {
            newWidth = getWidth() - SIZE_DELTA;
            newWidth = Math.max(newWidth, 0);
            newHeight = getHeight() - SIZE_DELTA / imageRatio;
            newHeight = Math.max(newHeight, 0);
            // it's our hack for keep center after scaling

            if (newHeight < 8) return;
            if (newWidth < 8) return;
            // Moves down by half the height loss, mirroring the upward shift in increaseTool.
            setY(getY() + SIZE_DELTA / (imageRatio * 2));
        } else {
            newHeight = getHeight() - SIZE_DELTA;
            newHeight = Math.max(newHeight, 0);
            newWidth = getWidth() - SIZE_DELTA * imageRatio;
            newWidth = Math.max(newWidth, 0);
            if (newHeight < 8) return;
            if (newWidth < 8) return;
            setY(getY() + 3);
        }
        setHeight(newHeight);
        setWidth(newWidth);
    }

    // convenience variable
    @SuppressWarnings("unused")
    public final int SIZE_DELTA = 6;

    /**
     * Declared as an inner class, so it reads the enclosing tool's fillable flag and address.
     */
    public class MyImageView extends AppCompatImageView {
        public static final String TAG = "AbstractImage";
        private transient Paint mPaint;
        private transient ProgressBar progressBar;
        private String prevUrl = "";

        public MyImageView(Context context) {
            super(context);

            // Each construction resets the static directory shared by every instance and creates
            // it if it is absent.
            mPath = new File(context.getFilesDir(), "dratavo/image/signs");

            if (!mPath.exists()) {
                mPath.mkdirs();
            }
            mPaint = ToolHelper.createBorderPaint(context);
            setPadding(1, 1, 1, 1);
        }

        public void setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar stays visible only while no drawable has been set yet.
            this.progressBar.setVisibility(getDrawable() == null ? View.VISIBLE : View.GONE);
        }

        public void updateImage(String url) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Both callbacks hide the bar. On error, the placeholder image replaces whatever was
            // shown.
            Picasso.with(getContext()).load(url).into(this, new Callback() {
                @Override
                public void onSuccess() {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError() {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    setImageDrawable(getResources().getDrawable(R.drawable.image_place_holder));
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes touches only when focused and not fillable. Otherwise it returns false so
            // the event passes on.
            return hasFocus() && !AbstractImage.this.isFillable();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isFocused() && !AbstractImage.this.isFillable()) {
                ToolHelper.drawBorder(canvas, mPaint);
            }
            // prevUrl starts empty, so the first non-empty address loads. Later draws reload only
            // when it changes, and an empty address keeps the last image.
            if (!TextUtils.isEmpty(getUrl()) && !prevUrl.equals(getUrl())) {
                prevUrl = getUrl();
                updateImage(prevUrl);
            }
        }
    }

    @Override
    public View getView(Context context) {
        View view = getView(context, false);
        // The tag lets callers get back to this tool from the view.
        view.setTag(this);
        return view;
    }

    public View getView(Context context, boolean isOverlay) {
        // An overlay request always builds a fresh view and replaces the cached one.
        if (mImageView == null || isOverlay) {
            mImageView = new MyImageView(context);
        }
        updateVisibility(mImageView);
        return mImageView;
    }

    @Override
    public View getView() {
        return mImageView;
    }
}
