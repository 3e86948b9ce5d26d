/*
 * Renders a string as a PDF417 barcode bit matrix. encode checks the format and starts from error
 * level 2 and margin 30; hints can override these or configure the encoder. encodeData then builds
 * the symbol, rotates it when its orientation differs from the requested area, and scales it by
 * the largest whole factor that fits. toBitMatrix frames the result with the margin.
 */
package barcode;

import common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;

import pdf417.Compaction;
import pdf417.Dimensions;
import pdf417.PDF417;

import zxing.BarcodeFormat;
import zxing.EncodeHintType;
import zxing.Writer;
import zxing.WriterException;

public final class Pdf417Writer implements Writer {

    // Copies the rows bottom-up into a matrix framed by the margin.
    private static BitMatrix toBitMatrix(byte[][] input, int margin) {
        // Row length is taken from the first row, so an empty input throws
        // ArrayIndexOutOfBoundsException.
        int matrixWidth = input[0].length + margin * 2;
        int matrixHeight = input.length + margin * 2;
        BitMatrix output = new BitMatrix(matrixWidth, matrixHeight);
        output.clear();
        // Input row 0 lands on the lowest row inside the margin. With margin 30 and 40 input rows
        // the height is 100, so row 0 goes to y 69.
        for (int y = output.getHeight() - margin - 1, y0 = 0; y0 < input.length; y0++, y--) {
            byte[] inputY = input[y0];
            for (int x0 = 0; x0 < input[0].length; x0++) {
                if (inputY[x0] == 1) {
                    output.set(x0 + margin, y);
                }
            }
        }
        return output;
    }

    private static BitMatrix encodeData(PDF417 encoder, String content, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
        encoder.generateBarcodeLogic(content, errorCorrectionLevel);
        byte[][] downScaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        // Rotate when the barcode's orientation does not match the requested area's.
        boolean mess = height > width != downScaledMatrix[0].length < downScaledMatrix.length;
        if (mess) {
            downScaledMatrix = rotateMatrix(downScaledMatrix);
        }
        int widthF = width / downScaledMatrix[0].length;
        int heightF = height / downScaledMatrix.length;
        int baseF = widthF < heightF ? widthF : heightF;
        // If the area is smaller than the symbol, the factor is 0 and gets raised to 1, so the
        // unscaled symbol is still drawn. For 400 by 200 against 120 by 40, the factors are 3 and
        // 5, so the scale is 3.
        int scaleF = baseF > 1 ? baseF : 1;
        if (1 < scaleF) {
            // The symbol is rescaled from the encoder, not from the rotated copy, so it must be
            // rotated again by the same decision.
            byte[][] upScaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scaleF, scaleF * 4);
            return toBitMatrix(mess ? rotateMatrix(upScaledMatrix) : upScaledMatrix, margin);
        } else {
            return toBitMatrix(downScaledMatrix, margin);
        }
    }

    private static byte[][] rotateMatrix(byte[][] m) {
        byte[][] temp = new byte[m[0].length][m.length];
        for (int i0 = 0; i0 < m.length; i0++) {
            byte[] mi = m[i0];
            int ti = m.length - i0 - 1;
            for (int j = 0; j < m[0].length; j++) {
                // Turns the matrix a quarter clockwise: [[a,b,c],[d,e,f]] becomes
                // [[d,a],[e,b],[f,c]].
                temp[j][ti] = mi[j];
            }
        }
        return temp;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        PDF417 encoder = new PDF417();
        int errorCorLevel = 2;
        int margin = 30;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // Hint values are read through toString. A non-numeric margin or error level
                // throws NumberFormatException, and an unknown compaction or charset name throws
                // from valueOf or forName.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                String charsetName = hints.get(EncodeHintType.CHARACTER_SET).toString();
                encoder.setEncoding(Charset.forName(charsetName));
            }
        }
        return encodeData(encoder, contents, errorCorLevel, width, height, margin);
    }
}
