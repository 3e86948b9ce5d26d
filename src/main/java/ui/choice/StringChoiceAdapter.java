/*
 * Shows strings as choice rows, draws each row in the typeface that FontLoader returns for that
 * row's text, and passes a tapped string to the listener. The row marked as selected is any choice
 * equal to selectedChoice.
 */
package ui.choice;

import android.view.ViewGroup;

import com.dratavo.editor.widget.widget.newtool.FontLoader;

import java.util.ArrayList;
import java.util.List;

public class StringChoiceAdapter extends ChoiceAdapter<StringChoiceAdapter.StringChoiceItem> {

    public StringChoiceAdapter(String[] choices, String selectedChoice, StringSelectListener listener) {
        super(buildItems(choices, selectedChoice));
        this.listener = listener;
    }

    /**
     * Matching calls equals on each choice, so a null entry in choices throws
     * NullPointerException, while a null selectedChoice simply marks no row.
     */
    private static List<StringChoiceItem> buildItems(String[] choices, String selectedChoice) {
        final List<StringChoiceItem> items = new ArrayList<StringChoiceItem>();
        for (String s : choices) {
            items.add(new StringChoiceItem(s, s.equals(selectedChoice)));
        }
        return items;
    }

    private StringSelectListener listener;

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onItemSelected(int position) {
        // The listener receives the item's text exactly as it was passed in choices.
        listener.onStringSelected(getItem(position).getText());
    }

    @Override
    public StringChoiceAdapter.ChoiceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Rows start with no compound drawables, so after binding the check mark is the only icon
        // shown.
        return super.createItemViewHolder(parent, viewType).clearDrawables();
    }

    @Override
    public void onBindItem(StringChoiceAdapter.ChoiceViewHolder holder, int position, StringChoiceAdapter.StringChoiceItem item) {
        // Looks up the typeface by the row's text with both boolean arguments false, on every
        // bind, after the shared text and check mark are set.
        holder.titleView.setTypeface(FontLoader.getTypeface(holder.itemView.getContext(), getItem(position).getText(), false, false));
    }

    public interface StringSelectListener{
        void onStringSelected(String value);
    }

    public static class StringChoiceItem extends ChoiceItem2 {
        public StringChoiceItem(String string, boolean isSelected) {
            super(string, isSelected);
        }
    }
}
