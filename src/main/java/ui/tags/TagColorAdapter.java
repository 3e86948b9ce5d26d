/*
 * Shows a row of colour swatches, one per colour string, with a check mark on the single selected
 * position. Clicking a swatch stores its position and rebinds every row, so the mark moves to the
 * clicked row.
 */
package ui.tags;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TagColorAdapter extends RecyclerView.Adapter<TagColorAdapter.TagViewHolder> {

    private List<String> tags;

    /**
     * Starts at 0, so the first swatch shows as checked before any click; setItems does not reset
     * it.
     */
    private int selectedPosition;

    public TagColorAdapter() {
        tags = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        holder.getColorView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.v2_text_left_circle_drawable));
        // Each tag must be a colour string that Color.parseColor accepts, such as #FF0000;
        // anything else throws IllegalArgumentException during binding.
        holder.getColorView().setImageTintList(ColorStateList.valueOf(Color.parseColor(tags.get(position))));

        // The bound position is captured here; with tags #FF0000 and #00FF00, clicking the second
        // row sets selectedPosition to 1, which hides the first check and shows the second.
        holder.itemView.setOnClickListener(v -> setSelectedPosition(position));
        holder.getCheckView().setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_color_new_design, parent, false);

        return new TagViewHolder(v);
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;

        // A full refresh is used because both the previously selected row and the newly selected
        // row must be rebound.
        notifyDataSetChanged();
    }

    public final void setItems(List<String> items) {
        this.tags = items;
        notifyDataSetChanged();
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {

        private final ImageView colorView;
        private final ImageView checkView;

        public TagViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.tagColor);
            checkView = itemView.findViewById(R.id.tagCheck);
        }

        public final ImageView getCheckView() {
            return checkView;
        }

        public final ImageView getColorView() {
            return colorView;
        }
    }

}
