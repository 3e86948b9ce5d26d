/*
 * Crops a bitmap to its centered square and paints it into a new bitmap as an anti-aliased circle.
 * The source is recycled before returning, so callers must not use it afterwards.
 */
package transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.image.BitmapTransformation;

public class CircleImageTransformation implements BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap source) {

        int size = Math.min(source.getWidth(), source.getHeight());

        // Offsets center the square, e.g. a 300×200 source gives size 200, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        final BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        final Matrix matrix = new Matrix();
        // Translating the shader by -x, -y puts the square's top-left corner at the output's
        // origin.
        matrix.setTranslate(-x, -y);

        shader.setLocalMatrix(matrix);

        final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setShader(shader);

        final Bitmap output = Bitmap.createBitmap(size, size, source.getConfig());

        final Canvas canvas = new Canvas(output);
        canvas.drawOval(new RectF(0, 0, size, size), circlePaint);
        source.recycle();

        return output;
    }

    @Override
    public String key() {
        return "circleImageTransformation";
    }
}
