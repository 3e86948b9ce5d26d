/*
 * Implements the g_2 writer contract for the QR_CODE format only. It validates the request, reads
 * optional error-correction and margin hints, and hands the text to eb.c_2.n. It then scales the
 * resulting grid into an output matrix, centered inside a quiet zone. encode is the same call with
 * no hints, so the defaults apply.
 */
package qrcode;

import eb.f_2;

import java.util.Map;

import sa.c_2;
import sa.g_2;
import sa.h_2;

import va.b_2;

/**
 * Encodes text as a QR code and renders it into a bit matrix.
 */
public final class QrCodeWriter implements g_2 {

    // Scales the code's modules up to fit the requested size and centers them inside the quiet zone.
    private static b_2 renderBitMatrix(f_2 code, int width, int height, int quietZone) {
        eb.b_2 input = code.a();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.e();
        int inputHeight = input.d();
        // The quiet zone is added on both sides: a 21-cell input with the default 4 gives qrWidth
        // 29.
        int qrWidth = inputWidth + (quietZone << 1);
        int qrHeight = inputHeight + (quietZone << 1);
        // Requested sizes below the coded size are raised to it, so width 0 yields a 29-wide
        // matrix with multiple 1 and padding 4, exactly the quiet zone.
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        // The scale is taken from the tighter axis so cells stay square; for width 200, 200/29
        // gives 6, and leftPadding is (200 - 21*6)/2 = 37, with any odd leftover pixel dropped by
        // integer division.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        b_2 output = new b_2(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // Cells not equal to 1 are skipped, so output is written only at those scaled,
                // padded positions.
                if (input.b(inputX, inputY) == 1) {
                    output.i(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    @Override
    public b_2 a(String contents,
                                 sa.a_2 format,
                                 int width, int height,
                                 Map<c_2, ?> hints) throws h_2 {

        // contents must be non-null; an empty string is rejected before any encoding.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != sa.a_2.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        // Zero is allowed and means the smallest size the code needs.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
                    height);
        }

        // Defaults are level L and a 4-cell quiet zone. Hint values are read through toString, so
        // the level may be given as an enum constant or its name, and the margin as a number or
        // numeric string; other values throw from valueOf or parseInt.
        db.a_2 errorCorrectionLevel = db.a_2.L;
        int quietZone = 4;
        if (hints != null) {
            if (hints.containsKey(c_2.ERROR_CORRECTION)) {
                errorCorrectionLevel = db.a_2.valueOf(hints.get(c_2.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(c_2.MARGIN)) {
                quietZone = Integer.parseInt(hints.get(c_2.MARGIN).toString());
            }
        }

        f_2 code = eb.c_2.n(contents, errorCorrectionLevel, hints);
        return renderBitMatrix(code, width, height, quietZone);
    }

    public b_2 encode(String contents, sa.a_2 format, int width, int height) throws h_2 {
        return a(contents, format, width, height, null);
    }
}
