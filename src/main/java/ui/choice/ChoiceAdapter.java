/*
 * Base RecyclerView adapter for single-choice lists: each row shows an item's text, with a check
 * mark at its end when the item is selected. Subclasses supply onItemSelected, which is called
 * from a row tap only when the tapped item is not already selected, and they can style rows in
 * onBindItem after the shared binding. The selected flag of an item is never changed here, so a
 * tap alone does not move the check mark.
 */
package ui.choice;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public abstract class ChoiceAdapter<T extends ChoiceItem2> extends RecyclerView.Adapter<ChoiceAdapter<T>.ChoiceViewHolder> {

    public ChoiceAdapter(List<T> items) {
        this.items = items;
    }

    private List<T> items;

    public abstract void onItemSelected(int position);

    public void onBindItem(ChoiceViewHolder holder, int position, T item) {
    }

    @Override
    public int getItemCount() {
        // A null item list reports zero rows.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(final ChoiceViewHolder holder, int position) {
        // The click listener is set again on every bind and reads the holder's position at tap
        // time, so a row that has moved reports its current index.
        holder.titleView.setOnClickListener(view -> onItemClick(holder, view));
        final T item = getItem(position);
        holder.titleView.setText(item.getText());
        holder.setCheckIndicator(item.isSelected());
        onBindItem(holder, position, item);
    }

    private void onItemClick(ChoiceViewHolder holder, View view) {
        final int position = holder.getAdapterPosition();
        // NO_POSITION covers a row that has been removed or not yet laid out. Tapping the item
        // that is already selected does nothing.
        if (position == RecyclerView.NO_POSITION || getItem(position).isSelected()) {
            return;
        }
        onItemSelected(position);
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        protected final AppCompatTextView titleView;

        public ChoiceViewHolder(View view) {
            super(view);
            titleView = view.findViewById(ViewIds.choiceText);
        }

        public ChoiceViewHolder clearDrawables() {
            titleView.setCompoundDrawables(null, null, null, null);
            return this;
        }

        /**
         * Keeps the existing left drawable, clears top and bottom, and puts the check mark on the
         * right when checked or removes it when not.
         */
        public void setCheckIndicator(boolean checked) {
            final Drawable[] existingDrawables = titleView.getCompoundDrawables();
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                    existingDrawables[0],
                    null,
                    checked ?
                            titleView.getContext().getResources().getDrawable(DrawableRes.checkMark) : null,
                    null);
        }
    }

    /**
     * Inflates the shared row layout without attaching it to the parent, as RecyclerView requires
     * for new holders.
     */
    public ChoiceAdapter<T>.ChoiceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.choiceItem, parent, false));
    }
}
