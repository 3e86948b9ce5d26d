package resourceids;

import com.dratavo.R;

/**
 * The array resources the editor toolbar reads, by the names it uses them under.
 */
public final class ArrayIds {

    public static final int fontSizes = R.array.editor_toolbar_font_size;

    private ArrayIds() {
    }
}
