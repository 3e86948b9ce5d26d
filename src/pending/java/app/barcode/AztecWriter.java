/*
 * Turns a string into a scaled, centered rendering of an AZTEC code. Method a reads the charset,
 * the error-correction percent and the layer count from hints; encodeInternal passes the string's
 * bytes to ua.c_2.d, and renderMatrix enlarges the result. For each position where code.d holds,
 * output.i is called with a block of size multiple at the offset position.
 */
package app.barcode;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import sa.a_2;
import sa.c_2;
import sa.g_2;

import va.b_2;

public final class AztecWriter implements g_2 {

    private static b_2 encodeInternal(String contents, a_2 format,  int width, int height,
                                            Charset charset, int eccPercent, int layers) {
        // Any format other than AZTEC is rejected before any encoding takes place.
        if (format != a_2.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }
        byte[] bytes = contents.getBytes(charset);
        return renderMatrix(ua.c_2.d(bytes, eccPercent, layers), width, height);
    }

    private static b_2 renderMatrix(ua.a_2 aztec, int width, int height) {
        b_2 code = aztec.a();

        // A null result raises IllegalStateException with no message.
        if (code == null) {
            throw new IllegalStateException();
        }

        int inputWidth = code.f();
        int inputHeight = code.e();
        // The output is never smaller than the input; a smaller request gives the input size with
        // a multiple of 1.
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);

        // The largest integer scale that fits both axes. For example, a 100x80 request for a 23x23
        // input gives min(4, 3) = 3, a left padding of (100-69)/2 = 15 and a top padding of
        // (80-69)/2 = 5.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - inputWidth * multiple) / 2;
        int topPadding = (outputHeight - inputHeight * multiple) / 2;

        b_2 output = new b_2(outputWidth, outputHeight);

        // Output coordinates start at the padding and advance by multiple, so the scaled code is
        // centered with its leftover space split evenly.
        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (code.d(inputX, inputY)) {
                    output.i(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    @Override
    public b_2 a(String contents, a_2 format, int width, int height, Map<c_2, ?> hints) {
        // defaults used when no hint overrides them
        Charset charset = StandardCharsets.ISO_8859_1;
        // The defaults are 33 percent and 0 layers, and each is replaced only when its hint key is
        // present.
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(c_2.CHARACTER_SET)) {
                // Hint values are read through toString, so an unknown charset name or a
                // non-integer value throws from forName or parseInt.
                charset = Charset.forName(hints.get(c_2.CHARACTER_SET).toString());
            }
            if (hints.containsKey(c_2.ERROR_CORRECTION)) {
                eccPercent = Integer.parseInt(hints.get(c_2.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(c_2.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(c_2.AZTEC_LAYERS).toString());
            }
        }
        return encodeInternal(contents, format, width, height, charset, eccPercent, layers);
    }
}
