package app.image;

import android.graphics.Bitmap;

/**
 * The key should identify the transformation so results can be cached separately.
 */
public interface BitmapTransformation {
    Bitmap transform(Bitmap source);
    String key();
}
