/*
 * Picasso transformation contract whose key identifies the transformed bitmap result.
 */
package app.image;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public interface BitmapTransformation extends Transformation {
    Bitmap transform(Bitmap source);
    String key();
}
