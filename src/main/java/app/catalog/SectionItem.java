/*
 * Section header model holding a title string resource, its asset apps and a count, with a view
 * type derived from the title.
 */
package app.catalog;

import com.dratavo.R;

import java.util.List;

public class SectionItem implements ViewTyped {

    public int titleRes;
    public List<PromotedApp.AssetApp> items;
    public int count;

    public SectionItem(int titleRes, List<PromotedApp.AssetApp> items, int count) {
        this.titleRes = titleRes;
        this.items = items;
        this.count = count;
    }

    /**
     * Section 1 maps to the converters title; any other number gives the single-forms title.
     */
    public static int titleResFor(int section) {
        return section == 1 ? R.string.converters : R.string.single_forms;
    }

    @Override
    public int viewType() {
        // Inverse of titleResFor: the converters title yields 1, every other title 2.
        return titleRes == R.string.converters ? 1 : 2;
    }
}
