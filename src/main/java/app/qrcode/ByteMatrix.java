/*
 * A fixed-size grid of bytes stored row-major as bytes[y][x], while get and set take (x, y).
 * getBytes exposes the backing array so callers such as the mask penalty code can scan rows
 * directly. toString renders 0 and 1 cells as digits and any other value as blanks, so a value
 * outside 0 and 1 can mark an unset cell.
 */
package app.qrcode;

import java.util.Arrays;

public final class ByteMatrix {

    /**
     * The array has height rows of width cells, and width and height duplicate those dimensions
     * for quick access.
     */
    private final byte[][] bytes;
    private final int width;
    private final int height;

    /**
     * Creates an empty ByteMatrix.
     *
     * @param width bit matrix width
     * @param height bit matrix height
     */
    public ByteMatrix(int width, int height) {
        bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * Fills all cells with the given value.
     */
    public void clear(byte value) {
        for (byte[] aByte : bytes) {
            Arrays.fill(aByte, value);
        }
    }

    public byte get(int x, int y) {
        return bytes[y][x];
    }

    /**
     * This is the live backing array, so writes through it change the matrix.
     */
    public byte[][] getBytes() {
        return bytes;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The int is cast to byte, so values outside -128..127 wrap, for example 255 is stored as -1.
     */
    public void set(int x, int y, int value) {
        bytes[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        bytes[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each cell takes two characters and each row adds a newline, so the capacity is only a
        // starting size.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; ++x) {
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
