package app.barcode.datamatrix;

import java.util.Map;

import barcode.BarcodeFormat;
import barcode.Dimension;
import barcode.EncodeHintType;
import barcode.Writer;

import bitarray.BitMatrix;

import datamatrixencoder.DefaultPlacement;
import datamatrixencoder.ErrorCorrection;
import datamatrixencoder.HighLevelEncoder;
import datamatrixencoder.SymbolInfo;
import datamatrixencoder.SymbolShapeHint;

import app.qrcode.ByteMatrix;

/**
 * This object renders a Data Matrix code as a BitMatrix 2D array of greyscale values.
 *
 */
public final class DataMatrixWriter implements Writer {
  /**
   * Encode Data Matrix ECC 200 barcodes.
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {

    // Empty contents are rejected before the format is checked, and null contents throw
    // NullPointerException.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is allowed: any size smaller than the symbol falls back to the unscaled symbol in
    // scaleToOutput.
    if (width< 0 || height< 0) {
      throw new IllegalArgumentException(
          "Requested dimensions can't be negative: " + width + 'x' + height);
    }

    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      // Hint values are cast without checks, so a value of the wrong type throws
      // ClassCastException.
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      if (requestedMinSize != null) {
        minSize = requestedMinSize;
      }
      Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
      if (requestedMaxSize != null) {
        maxSize = requestedMaxSize;
      }
    }

    //1. step: Data encodation
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

    // The symbol is chosen from the encoded codeword count rather than the content length, using
    // the same shape and size hints as the encoder.
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

    //2. step: ECC generation
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    //3. step: Module placement in Matrix
    DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    placement.place();

    //4. step: low-level encoding
    return placeSymbolBits(placement, symbolInfo, width, height);
  }

  /**
   * Place the symbol bits into the matrix and scale it to the given dimension.
   *
   * @param placement The placement instance with the loaded symbol bits.
   * @param symbolInfo The symbol info for the loaded symbol bits.
   * @param pixelWidth The scaled symbol width in pixels.
   * @param pixelHeight The scaled symbol height in pixels
   * @return The scaled and encoded matrix.
   */
  private static BitMatrix placeSymbolBits(
      DefaultPlacement placement, SymbolInfo symbolInfo, int pixelWidth, int pixelHeight) {
    final int symbolWidth = symbolInfo.getSymbolDataWidth();
    final int symbolHeight = symbolInfo.getSymbolDataHeight();
    final int matrixWidth = symbolInfo.getSymbolWidth();
    final int matrixHeight = symbolInfo.getSymbolHeight();

    // Each data region gains one border column on each side and border rows above and below, so
    // the matrix is larger than the data area; data width 8 in one region gives 10 columns.
    ByteMatrix matrix = new ByteMatrix(matrixWidth, matrixHeight);

    int matrixY = 0;

    // matrixX and matrixY move independently of the symbol coordinates because the borders take up
    // extra rows and columns.
    for (int symbolY = 0; symbolY < symbolHeight; symbolY++) {
      // Fill the top edge with alternate 0 / 1
      int matrixX;
      // A new region starts every matrixHeight data rows; its top border is set on even columns,
      // starting at column 0.
      if ((symbolY % symbolInfo.matrixHeight) == 0) {
        matrixX = 0;
        for (int symbolX = 0; symbolX < matrixWidth; symbolX++) {
          matrix.set(matrixX, matrixY, (symbolX % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      matrixX = 0;
      for (int symbolX = 0; symbolX < symbolWidth; symbolX++) {
        // Fill the left edge with full 1
        if ((symbolX % symbolInfo.matrixWidth) == 0) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrix.set(matrixX, matrixY, placement.getBit(symbolX, symbolY));
        matrixX++;
        // Fill the right edge with alternate 0 / 1
        if ((symbolX % symbolInfo.matrixWidth) == symbolInfo.matrixWidth - 1) {
          matrix.set(matrixX, matrixY, (symbolY % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      // Fill the bottom edge with full 1
      if ((symbolY % symbolInfo.matrixHeight) == symbolInfo.matrixHeight - 1) {
        matrixX = 0;
        for (int i = 0; i < matrixWidth; i++) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }

    return scaleToOutput(matrix, pixelWidth, pixelHeight);
  }

  private static BitMatrix scaleToOutput(ByteMatrix input, int pixelWidth, int pixelHeight) {

    final int byteMatrixWidth = input.getWidth();
    final int byteMatrixHeight = input.getHeight();
    // The output is never smaller than the symbol. One whole scale factor serves both axes, which
    // keeps modules square. Example: a 10x10 symbol at 45x32 gets scale 3 and a 30x30 block offset
    // by (7, 1).
    final int outputWidthForScaledInput = Math.max(pixelWidth, byteMatrixWidth);
    final int outputHeightForScaledInput = Math.max(pixelHeight, byteMatrixHeight);
    final int scaleX = Math.min(
        outputWidthForScaledInput / byteMatrixWidth,
        outputHeightForScaledInput / byteMatrixHeight);
    final int scaleY = scaleX;
    int positionX = (outputWidthForScaledInput - (byteMatrixWidth * scaleX)) / 2;
    int positionY = (outputHeightForScaledInput - (byteMatrixHeight * scaleY)) / 2;
    final BitMatrix output;
    if (pixelHeight < byteMatrixHeight || pixelWidth < byteMatrixWidth) {
      // Requested size is too small: use the unpadded symbol size
      output = new BitMatrix(byteMatrixWidth, byteMatrixHeight);
      positionX = 0;
      positionY = 0;
    } else {
      output = new BitMatrix(pixelWidth, pixelHeight);
    }
    output.clear();
    for (int inputY = 0, outputY = positionY; inputY < byteMatrixHeight; inputY++, outputY += scaleY) {
      for (int inputX = 0, outputX = positionX; inputX < byteMatrixWidth; inputX++, outputX += scaleX) {
        // Only modules equal to 1 are drawn; every other cell stays cleared.
        if (input.get(inputX, inputY) == 1) {
          output.setRegion(outputX, outputY, scaleX, scaleY);
        }
      }
    }

    return output;
  }

}
