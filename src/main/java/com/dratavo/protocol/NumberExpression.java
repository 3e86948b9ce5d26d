package com.dratavo.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of page numbers written as a range expression, e.g. "1,3,5-7": page numbers count from 1,
 * items are separated by commas and a range includes both ends. Parts that are not numbers are
 * skipped.
 */
public class NumberExpression {
    private final List<int[]> ranges = new ArrayList<>();

    public NumberExpression(String expression) {
        if (expression == null) return;
        for (String part : expression.split(",")) {
            String item = part.trim();
            if (item.isEmpty()) continue;
            int dash = item.indexOf('-', 1);
            try {
                if (dash < 0) {
                    int number = Integer.parseInt(item);
                    ranges.add(new int[]{number, number});
                } else {
                    int from = Integer.parseInt(item.substring(0, dash).trim());
                    int to = Integer.parseInt(item.substring(dash + 1).trim());
                    ranges.add(new int[]{Math.min(from, to), Math.max(from, to)});
                }
            } catch (NumberFormatException ignored) {
                // Not a page number or range; it matches no page.
            }
        }
    }

    /**
     * Takes the zero-based index of a page and tells whether its page number is in the expression.
     */
    public boolean matches(int pageIndex) {
        int pageNumber = pageIndex + 1;
        for (int[] range : ranges) {
            if (pageNumber >= range[0] && pageNumber <= range[1]) {
                return true;
            }
        }
        return false;
    }
}
