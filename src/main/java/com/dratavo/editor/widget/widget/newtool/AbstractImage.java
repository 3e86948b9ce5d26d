/*
 * Provides the shared behavior of editor tools that show a remote image. The tool holds its
 * FormElement, builds a LoadingImageView on first request, and reloads that view whenever content
 * is copied or cleared, or the view is attached. Loading goes through the shared Picasso instance,
 * using the URL from the subclass's getUrl. It toggles an optional progress bar and falls back to
 * an error drawable on failure. Resize steps change the longer side by a fixed delta, scale the
 * other side by the aspect ratio, and shift Y to keep the vertical center.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Callback;
import app.model.FormElement;
import app.resourceids2.ResourceIds;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.CopyContentException;

import java.io.File;

public abstract class AbstractImage extends BaseTool {
    /**
     * Pixel step that increaseTool and decreaseTool apply to the longer side; the shorter side
     * changes by this amount scaled by the aspect ratio.
     */
    public final int SIZE_DELTA = 6;

    public long systemId;

    /**
     * Static, so every instance shares one value; each LoadingImageView constructor reassigns it
     * and creates the directory if it does not exist.
     */
    private static transient File mPath;
    /**
     * Created by getView(Context) and reused afterwards; it is null until then, which is why
     * copyContent and deleteToolContent check it before reloading.
     */
    protected transient LoadingImageView imageView;
    private FormElement properties;


    public AbstractImage(FormElement properties) {
        this.properties = properties;
    }

    @Override
    public void clearTool() {
        deleteToolContent();
    }

    @Override
    public void copyContent(FormElement properties) throws CopyContentException {
        super.copyContent(properties);
        getProperties().setContent(properties.content);
        if (imageView != null) {
            imageView.reload();
        }
    }

    @Override
    public boolean getCondition(String condition) {
        // The condition text is ignored; only the tool's visibility decides the result.
        return isVisible();
    }

    @Override
    public FormElement getProperties() {
        return properties;
    }

    /**
     * Source handed to Picasso on every reload; an empty value makes hasContent report false.
     */
    abstract String getUrl();

    public class LoadingImageView extends AppCompatImageView {

        private transient ProgressBar progressBar;
        /**
         * Scale type applied after a successful load outside the fillable-signature case; FIT_XY
         * is used while this is null.
         */
        private transient ImageView.ScaleType scaleType;

        public LoadingImageView(Context context) {
            super(context);
            mPath = new File(context.getFilesDir(), "dratavo/image/signs");
            if (!mPath.exists()) {
                mPath.mkdirs();
            }
            int padding = AppUtils.dpToPixels(3, getContext());
            setPadding(padding, padding, padding, padding);
        }

        public void reload() {
            loadImage(getUrl());
        }

        public void loadImage(String url) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Picasso loads into this view and reports back through the callback; both outcomes
            // hide the progress bar.
            PicassoHolder.INSTANCE.getPicasso(getContext()).load(url).into(this, new Callback() {
                @Override
                public void onSuccess() {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // Fillable signature tools anchor the image at the start and get fresh
                    // FrameLayout params sized from getWidth and getHeight, instead of using the
                    // configured scale type.
                    if (isFillable() && isSignatureTool()) {
                        setScaleType(ScaleType.FIT_START);
                        imageView.setLayoutParams(new FrameLayout.LayoutParams(getWidth(), getHeight()));
                    } else {
                        setScaleType(scaleType == null ? ScaleType.FIT_XY : scaleType);
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    setImageDrawable(getResources().getDrawable(ResourceIds.errorImage));
                }
            });
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The image is fetched again each time the view is attached to a window.
            reload();
        }

        public void setImageScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
        }

        public void setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar is shown only while no drawable has loaded, so a bar attached after a
            // finished load stays hidden.
            this.progressBar.setVisibility(getDrawable() == null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void decreaseTool(float maxX, float maxY) {
        // shrinks by SIZE_DELTA along the longer side, keeping the aspect ratio

        final float newRatio = getWidth() / getHeight();
        float deltaWidth;
        float deltaHeight;

        final float minWidth = 8;
        final float minHeight = 8;

        // Worked example for a 40x20 tool: the ratio is 2, width becomes 34, height becomes 20 -
        // 6/2 = 17, and Y moves down by 6/4 = 1.5, which keeps the vertical center in place.
        if (newRatio > 1) {
            deltaWidth = getWidth() - SIZE_DELTA;
            deltaWidth = Math.max(deltaWidth, 0);
            deltaHeight = getHeight() - SIZE_DELTA / newRatio;
            deltaHeight = Math.max(deltaHeight, 0);
            // The whole step is skipped when either side would fall below 8, so a small tool keeps
            // both its size and its position.
            if (deltaHeight < minHeight || deltaWidth < minWidth) {
                return;
            }
            setY(getY() + SIZE_DELTA / (newRatio * 2));
        } else {
            deltaHeight = getHeight() - SIZE_DELTA;
            deltaHeight = Math.max(deltaHeight, 0);
            deltaWidth = getWidth() - SIZE_DELTA * newRatio;
            deltaWidth = Math.max(deltaWidth, 0);
            if (deltaHeight < minHeight || deltaWidth < minWidth) {
                return;
            }
            // SIZE_DELTA / 2 is integer division giving 3, half the height change in this branch;
            // for example, 20x40 becomes 17x34 and Y moves down by 3.
            setY(getY() + SIZE_DELTA / 2);
        }

        setHeight(deltaHeight);
        setWidth(deltaWidth);
    }

    @Override
    public void deleteToolContent() {
        super.deleteToolContent();
        // Reloading afterwards makes the view show whatever getUrl returns once the content is
        // gone.
        deleteTool();
        if (imageView != null) {
            imageView.reload();
        }
    }

    @Override
    public boolean hasContent() {
        return !TextUtils.isEmpty(getUrl());
    }

    @Override
    public void increaseTool(float maxX, float maxY) {
        // grows by SIZE_DELTA along the longer side, keeping the aspect ratio and staying within the bounds

        float newRatio = getWidth() / getHeight();
        float width = maxX;
        float height = maxY;
        float deltaWidth = width - getX();
        float deltaHeight = maxY - getY();
        Log.d(TAG, "h " + getHeight());

        // The tool grows only when three conditions hold: its width differs from the room right of
        // X, its height is more than 3 short of the room below Y, and Y is greater than 3.
        // Otherwise nothing changes.
        if (getWidth() != deltaWidth && !(getHeight() >= deltaHeight - 3) && !(getY() <= 3)) {
            if (newRatio > 1) {
                deltaWidth = getWidth() + SIZE_DELTA;
                // Each side is capped at maxX or maxY; for example, 40x20 grows to 46x23 and Y
                // moves up by 1.5.
                deltaWidth = Math.min(deltaWidth, maxX);
                deltaHeight = getHeight() + SIZE_DELTA / newRatio;
                deltaHeight = Math.min(deltaHeight, maxY);
                setY(getY() - SIZE_DELTA / (newRatio * 2));
            } else {
                deltaHeight = getHeight() + SIZE_DELTA;
                deltaHeight = Math.min(deltaHeight, maxY);
                setY(getY() - SIZE_DELTA / 2);
                deltaWidth = getWidth() + SIZE_DELTA * newRatio;
                deltaWidth = Math.min(deltaWidth, maxX);
            }
            setHeight(deltaHeight);
            setWidth(deltaWidth);
        }
    }

    @Override
    public View getView() {
        return imageView;
    }

    @Override
    public View getView(Context context) {
        if (imageView == null) {
            imageView = new LoadingImageView(context);
        }
        updateVisibility(imageView);
        // Tagging the view with this tool lets code that holds only the view reach the tool.
        imageView.setTag(this);
        return imageView;
    }
}
