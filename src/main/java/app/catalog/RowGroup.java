/*
 * Splits a flat list of asset apps into fixed-size rows for grid display, each RowGroup wrapping
 * one row's list.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.List;

public class RowGroup {

    public List<PromotedApp.AssetApp> apps;

    public RowGroup(List<PromotedApp.AssetApp> apps) {
        this.apps = apps;
    }

    /**
     * Fills rows in row-major order from the start of input: with columns 3 and rows 2, the rows
     * get items 0-2 and 3-5. Input must hold at least rows*columns items or input.get throws
     * IndexOutOfBoundsException; items past that count are dropped.
     */
    public static List<RowGroup> groupIntoRows(List<PromotedApp.AssetApp> input,
                                               int columns, int rows) {
        List<RowGroup> output = new ArrayList<>();
        int appCursor = 0;
        for (int i = 0; i < rows; i++) {
            List<PromotedApp.AssetApp> appsGroup = new ArrayList<>();
            for (int j = 0; j < columns; j++) {
                appsGroup.add(input.get(appCursor));
                appCursor++;
            }
            output.add(new RowGroup(appsGroup));
        }
        return output;
    }
}
