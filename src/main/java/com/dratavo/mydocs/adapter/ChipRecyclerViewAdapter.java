/*
 * Shows tags as chips and dims those whose name does not start with the current search text.
 * Binding records each tag's match state in visibilityMap under its tag_id. update compares fresh
 * match results against that map and refreshes only rows whose state changed. Taps on a chip or on
 * its close icon both emit the tag on tagClickListener. Layout widths come from
 * getViewWidthAtPosition, which adds the measured label text to a fixed extra width computed once
 * in the constructor.
 */
package com.dratavo.mydocs.adapter;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.view.BorderedRoundView;
import com.utils.IItemWidthCalculateAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChipRecyclerViewAdapter extends RecyclerView.Adapter<ChipRecyclerViewAdapter.ChipViewHolder> implements IItemWidthCalculateAdapter {

    /**
     * Fixed width of a closable chip apart from its text; chipSystemWidth is the same without the
     * room for the close icon.
     */
    float chipWidth;
    float chipSystemWidth;
    public boolean closable;
    private List<UserInfo.Tag.Catalog> tags;
    private Context mContext;
    private PublishSubject tagClickListener;
    /**
     * Last match state per tag_id, filled on bind and read by update to skip rows whose state has
     * not changed.
     */
    private Map<Long, Boolean> visibilityMap;
    /**
     * Set to the chip text size in the constructor and used only to measure label widths.
     */
    private Paint paint = new Paint();
    private String searchString;

    public ChipRecyclerViewAdapter(Context context, List<UserInfo.Tag.Catalog> data, PublishSubject<UserInfo.Tag.Catalog> tagClickListener, boolean closable) {
        tags = data;
        mContext = context;
        this.tagClickListener = tagClickListener;
        this.closable = closable;

        // The text size must be set before any width is measured.
        paint.setTextSize(context.getResources().getDimension(R.dimen.chip_text_size));
        calculateChipWidth();
        visibilityMap = new HashMap<>();
    }

    private void calculateChipWidth() {
        Resources resources = mContext.getResources();
        // Two horizontal margins, two icon heights, one icon padding and two close-icon paddings.
        // With example values of margin 4, icon 16, icon padding 4 and close padding 2, this gives
        // 8 + 32 + 4 + 4 = 48.
        chipSystemWidth = resources.getDimension(R.dimen.chip_horizontal_margin) + resources.getDimension(R.dimen.chip_horizontal_margin) + resources.getDimension(R.dimen.chip_icon_height)
                + resources.getDimension(R.dimen.chip_icon_height) + resources.getDimension(R.dimen.chip_icon_padding) + resources.getDimension(R.dimen.chip_close_icon_padding)
                + resources.getDimension(R.dimen.chip_close_icon_padding);
        // Adds one more icon height and close padding for the close icon; with the same values
        // this gives 48 + 16 + 2 = 66.
        chipWidth = chipSystemWidth + resources.getDimension(R.dimen.chip_icon_height) + resources.getDimension(R.dimen.chip_close_icon_padding);
    }

    @NonNull
    @Override
    public ChipViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chip, viewGroup, false);
        return new ChipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChipViewHolder holder, final int position) {
        UserInfo.Tag.Catalog model = tags.get(position);

        boolean visible;
        // Matching is a case-insensitive prefix test, and an empty or null search shows every chip
        // at full opacity. Example: the search "wo" keeps "Work" at 1 and dims "Home" to 0.6.
        if (!TextUtils.isEmpty(searchString) && !model.name.toLowerCase().startsWith(searchString.toLowerCase())){
            holder.root.setAlpha(0.6f);
            visible = false;
        } else {
            holder.root.setAlpha(1f);
            visible = true;
        }
        // Recorded so update can tell whether this tag's match state changes.
        visibilityMap.put(model.tag_id, visible);

        holder.textView.setText("#" + model.name);
        // parseColor throws IllegalArgumentException when the tag color is not a valid color
        // string.
        holder.imageView.setInnerColor(Color.parseColor(model.color));

        // outer color=#19000000 for all items
        holder.imageView.setOuterColor(Color.parseColor("#19000000"));

        // outer width=1 for all items
        holder.imageView.setOuterWidth(1f);

        // A click on the root view and a click on the close icon emit the same tag object.
        holder.imageView.getRootView().setOnClickListener(view -> tagClickListener.onNext(model));

        // System tags never get a close icon, even when the adapter is closable.
        if (isClosable(model)) {
            holder.closeIcon.setVisibility(View.VISIBLE);
            holder.closeIcon.setOnClickListener(view -> tagClickListener.onNext(model));
        } else {
            holder.closeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public float getViewWidthAtPosition(int position) {
        // Measures the same "#" plus name text that binding shows.
        float tagName = paint.measureText("#" + tags.get(position).name);
        boolean isSystemTag = tags.get(position).is_system;
        // Example: a 40-pixel label on a non-system tag in a closable adapter gives 40 +
        // chipWidth. A system tag, or any tag in a non-closable adapter, gives 40 +
        // chipSystemWidth.
        return tagName + (closable && !isSystemTag ? chipWidth : chipSystemWidth);
    }

    protected boolean isClosable(@NonNull UserInfo.Tag.Catalog tag) {
        return closable && !tag.is_system;
    }

    @Override
    public float getMinWidthOfItem() {
        return mContext.getResources().getDimension(R.dimen.chip_min_width);
    }

    /**
     * The diff is computed against the old tags before they are replaced and is dispatched after.
     * The old list must be non-null, because its size is read.
     */
    public void setData(List<UserInfo.Tag.Catalog> data) {
        DiffUtil.Callback callback = new MyDiffCallback<>(data, tags);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        tags = data;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * A null searchString throws on isEmpty. A non-empty search notifies only the rows whose
     * prefix match differs from the value stored at their last bind; clearing the search redraws
     * every row.
     */
    public void update(String searchString){
        this.searchString = searchString;
        if (!searchString.isEmpty()){
            for (int i = 0; i < tags.size(); i++) {
                UserInfo.Tag.Catalog set = this.tags.get(i);
                boolean visible = set.name.toLowerCase().startsWith(searchString.toLowerCase());
                // Only tags already bound have an entry. For an unbound tag, get returns null and
                // the row is notified as well.
                if (!Boolean.valueOf(visible).equals(visibilityMap.get(set.tag_id))) {
                    notifyItemChanged(i);
                }
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the search text without notifying; it takes effect at the next bind.
     */
    public void setSearchString(String s) {
        this.searchString = s;
    }

    static class ChipViewHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout root;
        protected TextView textView;
        protected BorderedRoundView imageView;
        protected ImageView closeIcon;

        public ChipViewHolder(View view) {
            super(view);
            this.root = view.findViewById(R.id.root);
            this.textView = view.findViewById(R.id.chip_textview_id);
            this.imageView = view.findViewById(R.id.chip_imageview_id);
            this.closeIcon = view.findViewById(R.id.chip_closeview_id);
        }
    }

    /**
     * Treats items as the same only when they are the same object, and as unchanged when equals
     * holds.
     */
    static class MyDiffCallback<T> extends DiffUtil.Callback {
        List<T> newList;
        List<T> oldList;

        public MyDiffCallback(List<T> newList, List<T> oldList) {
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
            return oldList.get(oldItemPosition) == newList.get(newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
