/*
 * Scores a QR-style module grid in a ByteMatrix, treating cells equal to 1 as dark and everything
 * else as light. Four penalty functions measure different patterns: long same-colour runs, 2x2
 * uniform blocks, 1:1:3:1:1 finder-like sequences with a light margin, and imbalance of dark
 * against light. getMaskBit gives, for one of eight mask patterns, whether a cell at (x, y) is
 * selected. All the methods are stateless and only read the matrix.
 */
package app.qrcode;

final class MaskUtil {

    // Penalty for runs of five or more equal cells, in rows and in columns
    static int calculateRunsPenalty(ByteMatrix source) {
        return calculateRunsPenaltyIn(source, true) + calculateRunsPenaltyIn(source, false);
    }

    /**
     * The same loop scans rows when isHorizontal is true and columns when it is false, by swapping
     * which index is the line and which is the position. A run of n >= 5 scores 3 + (n - 5). For
     * example, the row 0,0,0,0,0,0,0,1 has a run of seven zeros, which scores 5.
     */
    private static int calculateRunsPenaltyIn(ByteMatrix source, boolean isHorizontal) {
        int lineCount = isHorizontal ? source.getHeight() : source.getWidth();
        int lineLength = isHorizontal ? source.getWidth() : source.getHeight();
        byte[][] bytes = source.getBytes();
        int result = 0;
        for (int y = 0; y < lineCount; ++y) {
            // Starting at -1 makes the first cell of each line begin a new run of 1.
            byte lastValue = -1;
            int run = 0;
            for (int x = 0; x < lineLength; ++x) {
                byte value = isHorizontal ? bytes[y][x] : bytes[x][y];
                if (value == lastValue) {
                    ++run;
                } else {
                    if (run >= 5) {
                        result += 3 + (run - 5);
                    }
                    lastValue = value;
                    run = 1;
                }
            }
            // A run that reaches the end of the line is never closed by a value change, so it has
            // to be scored here.
            if (run >= 5) {
                result += 3 + (run - 5);
            }
        }
        return result;
    }

    // Penalty for every 2x2 block of equal cells
    static int calculateBlockPenalty(ByteMatrix matrix) {
        byte[][] bytes = matrix.getBytes();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int result = 0;
        // The loops stop one short of the last row and column so that x + 1 and y + 1 stay in
        // range. Overlapping blocks are counted separately, so a uniform 3x3 area holds four
        // blocks and scores 12.
        for (int y = 0; y < height - 1; ++y) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width - 1; ++x) {
                byte value = bytesY[x];
                if (value == bytesY[x + 1] && value == bytes[y + 1][x]
                        && value == bytes[y + 1][x + 1]) {
                    ++result;
                }
            }
        }
        return 3 * result;
    }

    // Penalty for 1:1:3:1:1 patterns with four light cells on either side
    static int calculateFinderPenalty(ByteMatrix matrix) {
        byte[][] bytes = matrix.getBytes();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int result = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                byte[] bytesY = bytes[y];
                // Matches dark, light, dark, dark, dark, light, dark starting at x, with x + 6
                // inside the row. It counts when the four cells before or after are light. Ranges
                // that run past the edge are clipped, so a pattern at x = 0 always passes the
                // "before" check.
                if (x + 6 < width
                        && bytesY[x] == 1
                        && bytesY[x + 1] == 0
                        && bytesY[x + 2] == 1
                        && bytesY[x + 3] == 1
                        && bytesY[x + 4] == 1
                        && bytesY[x + 5] == 0
                        && bytesY[x + 6] == 1
                        && (isWhiteRange(bytesY, x - 4, x)
                        || isWhiteRange(bytesY, x + 7, x + 11))) {
                    ++result;
                }
                // This is the vertical form of the same check, applied down column x from row y.
                if (y + 6 < height
                        && bytes[y][x] == 1
                        && bytes[y + 1][x] == 0
                        && bytes[y + 2][x] == 1
                        && bytes[y + 3][x] == 1
                        && bytes[y + 4][x] == 1
                        && bytes[y + 5][x] == 0
                        && bytes[y + 6][x] == 1
                        && (isWhiteColumnRange(bytes, x, y - 4, y)
                        || isWhiteColumnRange(bytes, x, y + 7, y + 11))) {
                    ++result;
                }
            }
        }
        // Each horizontal or vertical match adds 40.
        return result * 40;
    }

    // Penalty for how far the share of dark cells is from one half
    static int calculateBalancePenalty(ByteMatrix matrix) {
        byte[][] bytes = matrix.getBytes();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int sum = 0;
        for (int y = 0; y < height; ++y) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; ++x) {
                if (bytesY[x] == 1) {
                    ++sum;
                }
            }
        }
        int total = matrix.getHeight() * matrix.getWidth();
        // Math.abs(...) * 10 / total is integer division and happens before the conversion to
        // double. The result is how many whole 5% steps the dark share lies from one half. For
        // example, with 441 cells and 260 dark, |520 - 441| * 10 / 441 = 1, giving a penalty of
        // 10. An empty matrix divides by zero and throws ArithmeticException.
        double fivePercentVariances = Math.abs(2 * sum - total) * 10 / total;
        return ((int) fivePercentVariances) * 10;
    }

    /**
     * Returns true when the pattern's formula evaluates to 0. For example, pattern 2 selects every
     * column where x is divisible by 3, and pattern 5 selects cells where x * y is divisible by 6.
     * Any pattern outside 0..7 throws.
     */
    static boolean getMaskBit(int maskPattern, int x, int y) {
        int intermediate;
        int temp;
        switch (maskPattern) {
            case 0:
                intermediate = (y + x) & 0x1;
                break;
            case 1:
                intermediate = y & 0x1;
                break;
            case 2:
                intermediate = x % 3;
                break;
            case 3:
                intermediate = (y + x) % 3;
                break;
            case 4:
                intermediate = ((y / 2) + (x / 3)) & 0x1;
                break;
            case 5:
                temp = y * x;
                intermediate = (temp & 0x1) + (temp % 3);
                break;
            case 6:
                temp = y * x;
                intermediate = (((temp & 0x1) + (temp % 3)) & 0x1);
                break;
            case 7:
                temp = y * x;
                intermediate = (((temp % 3) + ((y + x) & 0x1)) & 0x1);
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return intermediate == 0;
    }

    /**
     * Checks cells from `from` (inclusive) up to `to` (exclusive) after clipping both ends to the
     * row, so an empty clipped range counts as light.
     */
    private static boolean isWhiteRange(byte[] values, int from, int to) {
        int start = Math.max(from, 0);
        int end = Math.min(to, values.length);
        for (int i = start; i < end; ++i) {
            if (values[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isWhiteColumnRange(byte[][] values, int column, int from, int to) {
        int start = Math.max(from, 0);
        // values.length is the row count, so the column range is clipped to the matrix height.
        int end = Math.min(to, values.length);
        for (int i = start; i < end; ++i) {
            if (values[i][column] == 1) {
                return false;
            }
        }
        return true;
    }
}
