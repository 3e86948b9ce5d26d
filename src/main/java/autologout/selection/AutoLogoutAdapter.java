/*
 * Shows a list of auto-logout choices in a RecyclerView, marking selection through an AndroidX
 * SelectionTracker keyed by each item's string key. Each row shows the key as text plus a tick
 * icon that is visible only when selected, styled with the tint, typeface, text size, padding and
 * selected colour given to the constructor. setSelectionTracker must run before selectItem;
 * binding works without a tracker and then draws every row unselected. SelectionKeyProvider and
 * SelectionLookup map between keys, positions and touched rows for the same tracker.
 */
package autologout.selection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import java.util.List;

public class AutoLogoutAdapter extends RecyclerView.Adapter<AutoLogoutAdapter.ItemViewHolder> {

    private final List<AutoLogoutItem> items;
    private final int iconTint;
    private final int horizontalPadding;
    private final Typeface typeface;
    private final int verticalPadding;
    private final int textSize;
    /**
     * -1 means use the row's own text colour; the first view holder created replaces it, and that
     * value is then shared by all later rows.
     */
    private int selectedTextColor;
    private SelectionTracker<String> selectionTracker;

    public AutoLogoutAdapter(List<AutoLogoutItem> items, int iconTint, Typeface typeface, int textSize, int horizontalPadding, int verticalPadding, int selectedTextColor) {
        this.items = items;
        this.iconTint = iconTint;
        this.typeface = typeface;
        this.textSize = textSize;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * Default styling: tint from resources, default typeface, 16dp padding on every side, and 14dp
     * text size converted to pixels and later applied as a pixel size.
     */
    public AutoLogoutAdapter(List<AutoLogoutItem> items, Context context) {
        this.items = items;
        iconTint = ContextCompat.getColor(context, R.color.auto_logout_tick_color);
        typeface = Typeface.DEFAULT;
        verticalPadding = horizontalPadding = AppUtils.dpToPixels(16, context);
        textSize = AppUtils.dpToPixels(14, context);
        selectedTextColor = -1;
    }


    /**
     * Returns the first item with a matching id and falls back to the first item when none
     * matches, so it needs a non-empty list.
     */
    private AutoLogoutItem findItemById(long id) {
        for (AutoLogoutItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return items.get(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Matches keys with equals and falls back to the first item when none matches, which again
     * needs a non-empty list.
     */
    public AutoLogoutItem findItemByKey(String key) {
        for (AutoLogoutItem item : items) {
            if (item.key.equals(key)) {
                return item;
            }
        }
        return items.get(0);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AutoLogoutItem item = items.get(position);
        // Selection is checked by key rather than position, so it stays with the item if positions
        // shift.
        holder.bind(position, selectionTracker != null && selectionTracker.isSelected(item.key), item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.auto_logout_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void setSelectionTracker(SelectionTracker<String> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    public void selectItem(long id) {
        // An unknown id selects the first item's key through the fallback in findItemById.
        selectionTracker.select(findItemById(id).key);
    }

    /**
     * Details handed to the selection library for a touched row; returning true from
     * inSelectionHotspot lets a tap anywhere on the row select it.
     */
    class SelectionItemDetails extends ItemDetailsLookup.ItemDetails<String> {

        String key;
        int position;

        @Override
        public String getSelectionKey() {
            return key;
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public boolean inSelectionHotspot(@NonNull MotionEvent e) {
            return true;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Refilled on every bind, so the lookup reports the key and position of the item the
         * holder currently shows.
         */
        SelectionItemDetails details;
        TextView title;
        ImageView icon;
        private int unselectedTextColor;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textview);
            icon = itemView.findViewById(com.appsflyer.R.id.icon);
            details = new SelectionItemDetails();
            // Read before any colour is set, so this is the layout's own text colour.
            if (selectedTextColor == -1) {
                selectedTextColor = title.getCurrentTextColor();
            }
            unselectedTextColor = title.getCurrentTextColor();
        }

        public void bind(int position, boolean isSelected, AutoLogoutItem item) {
            details.position = position;
            details.key = item.key;
            itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            title.setText(item.key);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setTypeface(typeface);
            title.setTextColor(isSelected ? selectedTextColor : unselectedTextColor);
            icon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            // The tint is applied to the icon's drawable again on every bind.
            icon.getDrawable().setTintList(ColorStateList.valueOf(iconTint));
        }

        public SelectionItemDetails getDetails() {
            return details;
        }
    }
}
