/*
 * Crops a bitmap to its centered square, then draws that square into a new bitmap with rounded
 * corners. The radius is in pixels, 10 by default, and is used for both corner axes. The cropped
 * copy is recycled after drawing, and the source is recycled whenever a separate copy was made.
 */
package transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import app.image.BitmapTransformation;

public class RoundCornersImageTransformation implements BitmapTransformation {

    private int radius;

    public RoundCornersImageTransformation() {
        this.radius = 10;
    }

    public RoundCornersImageTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // Offsets center the square, e.g. a 200×300 source gives size 200, x 0 and y 50.
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // createBitmap can hand back the source itself when the region covers the whole bitmap,
        // and recycling it then would also recycle squared.
        if (squared != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();

        final BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint.setShader(shader);
        paint.setAntiAlias(true);

        canvas.drawRoundRect(0, 0, size, size, radius, radius, paint);

        squared.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        return "roundCornersImageTransformation";
    }
}
