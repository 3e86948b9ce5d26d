/*
 * Shows integers as choice rows, marks the one equal to the current selection, and passes a tapped
 * integer to the listener. Values are stored as decimal text and parsed back on selection, so the
 * listener receives the original int.
 */
package ui.choice;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class IntChoiceAdapter extends ChoiceAdapter<IntChoiceAdapter.IntChoiceItem> {

    public IntChoiceAdapter(int[] choices, int selectedChoice, IntSelectListener listener) {
        super(buildItems(choices, selectedChoice));
        this.listener = listener;
    }

    /**
     * Each int is turned into its string form and compared with the selection. For example, {8,
     * 10, 12} with 10 selected marks only the second row, while a selected value that appears
     * twice marks both copies.
     */
    private static List<IntChoiceItem> buildItems(int[] choices, int selectedChoice) {
        final List<IntChoiceItem> items = new ArrayList<>();
        for (int s : choices) {
            items.add(new IntChoiceItem(String.valueOf(s), s == selectedChoice));
        }
        return items;
    }

    private IntSelectListener listener;

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onItemSelected(int position) {
        listener.onIntSelected(getItem(position).getIntValue());
    }

    @Override
    public ChoiceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Rows start with no compound drawables, so after binding the check mark is the only icon
        // shown.
        return super.createItemViewHolder(parent, viewType).clearDrawables();
    }

    public interface IntSelectListener{
        void onIntSelected(int value);
    }

    public static class IntChoiceItem extends ChoiceItem2 {
        public IntChoiceItem(String string, boolean isSelected) {
            super(string, isSelected);
        }

        /**
         * Parsing cannot fail for these items, because the text was produced by String.valueOf
         * from an int.
         */
        public int getIntValue() {
            return Integer.parseInt(getText());
        }
    }
}
