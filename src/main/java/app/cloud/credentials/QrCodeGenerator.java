/*
 * Renders a string as a QR code bitmap. ZXing's QRCodeWriter encodes it into a 512 by 512
 * BitMatrix, and each set module is painted black and every other pixel white in an RGB_565
 * bitmap. Encoding failures reach the caller as WriterException.
 */
package app.cloud.credentials;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeGenerator {
    public Bitmap generateQrCode(String qrCodeString) throws WriterException {
        QRCodeWriter writer = new QRCodeWriter();
        BarcodeFormat format = BarcodeFormat.QR_CODE;
        int size = 512;
        BitMatrix bitMatrix = writer.encode(qrCodeString, format, size, size);
        // Width and height are read back from the matrix instead of reusing size, so the loops
        // follow whatever dimensions the writer produced.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        Bitmap bmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                bmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmap;
    }
}
