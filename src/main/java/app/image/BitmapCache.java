/*
 * Contract for a cache that stores and returns bitmaps keyed by URL, with size limits.
 */
package app.image;

import android.graphics.Bitmap;

public interface BitmapCache {
    Bitmap get(String url);

    void put(String url, Bitmap bitmap);

    int size();

    int maxSize();
}
