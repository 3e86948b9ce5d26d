/*
 * A base RecyclerView adapter for the text-settings dialog lists, where every item is a BaseItem
 * shown as one text row with a tick at the end when checked. Subclasses supply the items, handle
 * taps in onClick and can add decoration in bindHolder, which runs after the text and tick are
 * set. Taps on a row that is already checked, or on a row no longer in the adapter, are ignored.
 * The holder uses the left compound drawable for a color swatch and the right one for the tick.
 */
package com.dratavo.editor.adapters.dialog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

public abstract class BaseAdapter<T extends BaseItem> extends RecyclerView.Adapter<BaseAdapter<T>.ViewHolder> {

    /**
     * This may be null, in which case getItemCount reports zero rows.
     */
    private List<T> items;

    public BaseAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.list_item_editor_text_settings_dialog,
                        parent,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The click handler looks up the adapter position when the tap happens, not the bound
        // position, so it stays correct if items shift after binding.
        holder.textView.setOnClickListener(v -> {
            final int adapterPosition = holder.getAdapterPosition();
            // NO_POSITION means the holder has been removed or is pending layout; a tap on the
            // current choice is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION || getItem(adapterPosition).isChecked()) {
                return;
            }
            onClick(adapterPosition);
        });

        T item = getItem(position);
        holder.textView.setText(item.getText());
        holder.setChecked(item.isChecked());
        // The subclass hook runs last, so it can override the text styling and drawables set
        // above.
        bindHolder(holder, position, item);
    }

    public void bindHolder(final ViewHolder holder, int position, T item) {
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * This replaces the whole list and redraws every row, without computing any diff.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public abstract void onClick(int position);

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected final AppCompatTextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textView = (AppCompatTextView) itemView.findViewById(R.id.tvContent);
        }

        /**
         * It returns the holder so creation can be chained, as FontAdapter and SizeAdapter do to
         * start rows with no drawables.
         */
        public ViewHolder clearDrawables() {
            textView.setCompoundDrawables(null, null, null, null);

            return this;
        }

        /**
         * The existing left drawable (the swatch) is kept, the right slot becomes the tick or
         * empty, and the top and bottom slots are cleared.
         */
        public void setChecked(boolean isChecked) {
            Drawable[] current = textView.getCompoundDrawables();
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    current[0],
                    null,
                    isChecked
                            ? textView.getContext().getResources().getDrawable(R.drawable.tick)
                            : null,
                    null
            );
        }

        /**
         * On the first call a mutated copy of the color-picker layer drawable is created with
         * explicit bounds, so tinting one row leaves the shared resource state alone; later calls
         * reuse it and keep the right-side tick.
         */
        public void setColor(int color) {
            Drawable[] drawables = textView.getCompoundDrawables();
            if (drawables[0] == null) {
                drawables[0] = textView.getContext().getResources().getDrawable(R.drawable.v3_color_picker).mutate();
                drawables[0].setBounds(0, 0, drawables[0].getIntrinsicWidth(), drawables[0].getIntrinsicHeight());
            }
            // The layer with id background must be a GradientDrawable, or this cast throws.
            GradientDrawable background = (GradientDrawable) ((LayerDrawable) drawables[0])
                    .findDrawableByLayerId(R.id.background);
            background.setColor(color);

            textView.setCompoundDrawables(drawables[0], null, drawables[2], null);
        }
    }

}
