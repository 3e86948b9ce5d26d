/*
 * Shows tag catalogs as chips in a RecyclerView. Each chip carries "#" plus the tag name and a
 * round color swatch, and it also gets a close icon when closing is allowed and the tag is not a
 * system tag. Through ItemWidthProvider, a layout can ask each chip's pixel width before binding;
 * the width is computed from dimension resources and measured text. A text filter dims chips whose
 * names don't start with it, and onBindViewHolder records each tag's match result so applyFilter
 * can rebind only the chips whose result changes. updateCatalogs swaps the list and dispatches a
 * DiffUtil diff instead of a full refresh.
 */
package app.mydocs.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.view.BorderedRoundView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ItemWidthProvider;
import relay.BundleRelay;

public class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.ChipViewHolder> implements ItemWidthProvider
{
    /**
     * Fixed width of a chip that has a close icon, excluding the label text; computed in
     * computeChipWidths.
     */
    float closeChipWidth;
    float baseChipWidth;
    /**
     * Given the chip text size in the constructor so that measureText matches the label's rendered
     * width.
     */
    private Paint textPaint = new Paint();
    private List<UserInfo.Tag.Catalog> catalogs;
    private Context context;
    /**
     * Receives the Catalog for both chip taps and close-icon taps.
     */
    private BundleRelay listener;
    public boolean closable;
    private String filterText;
    /**
     * Filter result of each tag at its last bind, keyed by tag_id; written by onBindViewHolder and
     * read by applyFilter.
     */
    private Map<Long, Boolean> matchesFilter;


    public ChipAdapter(Context context, List<UserInfo.Tag.Catalog> catalogs, BundleRelay<UserInfo.Tag.Catalog> listener, boolean closable) {
        this.catalogs = catalogs;
        this.context = context;
        this.listener = listener;
        this.closable = closable;
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.chip_text_size));
        computeChipWidths();
        matchesFilter = new HashMap<>();
    }

    private void computeChipWidths() {
        Resources res = context.getResources();
        // Adds both horizontal margins, two icon heights, the icon padding and two close-icon
        // paddings to get the chrome of a chip without a close icon.
        baseChipWidth = res.getDimension(R.dimen.chip_horizontal_margin) +
                res.getDimension(R.dimen.chip_horizontal_margin) +
                res.getDimension(R.dimen.chip_icon_height) +
                res.getDimension(R.dimen.chip_icon_height) +
                res.getDimension(R.dimen.chip_icon_padding) +
                res.getDimension(R.dimen.chip_close_icon_padding) +
                res.getDimension(R.dimen.chip_close_icon_padding);
        // A closable chip adds one more icon height and one more close-icon padding; with an icon
        // height of 20 and a close padding of 4, a base of 100 becomes 124.
        closeChipWidth = baseChipWidth +
                res.getDimension(R.dimen.chip_icon_height) +
                res.getDimension(R.dimen.chip_close_icon_padding);
    }

    @Override
    public float getColumnWidth() {
        return context.getResources().getDimension(R.dimen.chip_min_width);
    }

    @Override
    public int getItemCount() {
        return catalogs != null ? catalogs.size() : 0;
    }

    @Override
    public float   getItemWidth(int position) {
        // Measures the same "#"-prefixed text that onBindViewHolder displays; if one of them
        // changes, the other must change too or the widths drift.
        float textWidth = textPaint.measureText("#" + catalogs.get(position).name);
        boolean isSpecialTag = catalogs.get(position).is_system;
        // System tags never get the close chrome. For example, in a closable adapter with a base
        // of 100 and a close width of 124, a 50px label gives 174 for a normal tag but 150 for a
        // system tag.
        return (closable && !isSpecialTag ? closeChipWidth : baseChipWidth) + textWidth;
    }

    protected boolean isClosable(UserInfo.Tag.Catalog catalog) {
        return closable && !catalog.is_system;
    }

    @Override
    public void onBindViewHolder(final ChipViewHolder holder, int position) {
        final UserInfo.Tag.Catalog catalog = catalogs.get(position);

        boolean matchesFilter = true;
        // Case-insensitive prefix test: the filter "in" matches "Invoices" but not "Main", and an
        // empty or null filter matches every chip.
        if (!TextUtils.isEmpty(filterText) && !catalog.name.toLowerCase().startsWith(filterText.toLowerCase())){
            holder.rootLayout.setAlpha(0.6f);
            matchesFilter = false;
        } else {
            holder.rootLayout.setAlpha(1.0f);
        }
        // Stores this result under tag_id so applyFilter can compare against it later.
        this.matchesFilter.put(catalog.tag_id, matchesFilter);

        holder.label.setText("#" + catalog.name);
        // catalog.color must be a string that Color.parseColor accepts, or binding throws.
        holder.colorView.setInnerColor(Color.parseColor(catalog.color));
        holder.colorView.setOuterColor(Color.parseColor("#19000000"));
        holder.colorView.setOuterWidth(1.0f);
        holder.colorView.getRootView().setOnClickListener(view -> onChipClick(catalog, view));
        // Uses the same closable rule as getItemWidth, so the measured width agrees with whether
        // the icon is shown.
        if (isClosable(catalog)) {
            holder.closeIcon.setVisibility(View.VISIBLE);
            holder.closeIcon.setOnClickListener(view -> onCloseClick(catalog, view));
        } else {
            holder.closeIcon.setVisibility(View.GONE);
        }

    }

    private void onChipClick(UserInfo.Tag.Catalog catalog, View view) {
        listener.relay(catalog);
    }

    private void onCloseClick(UserInfo.Tag.Catalog catalog, View view) {
        // Relays the same catalog as a chip tap, so the receiver cannot tell the two gestures
        // apart from the value alone.
        listener.relay(catalog);
    }

    @Override
    public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.chip, parent, false);
        return new ChipViewHolder(root);
    }

    static class ChipViewHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout rootLayout;
        protected TextView label;
        protected BorderedRoundView colorView;
        protected ImageView closeIcon;

        public ChipViewHolder(View root) {
            super(root);
            rootLayout = root.findViewById(R.id.root);
            label = root.findViewById(R.id.chip_textview_id);
            colorView = root.findViewById(R.id.chip_imageview_id);
            closeIcon = root.findViewById(R.id.chip_closeview_id);
        }
    }

    public void updateCatalogs(List<UserInfo.Tag.Catalog> updated) {
        // The callback takes the new list first. catalogs is replaced before dispatching so that
        // the resulting rebinds read the updated list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ChipDiffCallback<>(updated, this.catalogs));
        catalogs = updated;
        result.dispatchUpdatesTo(this);
    }

    public void setFilterText(String filterText) {
        // Stores the filter without rebinding, so visible chips change only when they are next
        // bound.
        this.filterText = filterText;
    }

    // Only rebinds chips whose filter match state changed
    public void applyFilter(String filterText) {
        this.filterText = filterText;
        if (!filterText.isEmpty()) {
            for (int i = 0; i < catalogs.size(); i++) {
                UserInfo.Tag.Catalog catalog = catalogs.get(i);
                // A tag that hasn't been bound yet has no map entry, so it counts as changed.
                // A null filterText throws at the isEmpty check.
                if (!Boolean.valueOf(catalog.name.toLowerCase().startsWith(filterText.toLowerCase())).equals(matchesFilter.get(catalog.tag_id))) {
                    notifyItemChanged(i);
                }
            }
        } else {
            // With an empty filter every chip returns to full opacity, so all rows are rebound.
            notifyDataSetChanged();
        }
    }

    static class ChipDiffCallback<T> extends DiffUtil.Callback {
        List<T> oldList;
        List<T> newList;

        public ChipDiffCallback(List<T> newList, List<T> oldList) {
            this.newList = newList;
            this.oldList = oldList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Compares by identity, so only the very same Catalog object counts as the same item;
            // equal but distinct objects are treated as a removal plus an insertion.
            return oldList.get(oldItemPosition) == newList.get(newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Uses Catalog.equals to decide whether an item kept in place needs rebinding.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

}
