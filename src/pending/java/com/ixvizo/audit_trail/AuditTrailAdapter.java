/*
 * Shows one mixed list in which String entries become date header rows and AuditTrailItem entries
 * become action rows with a styled icon, message and time. getItemViewType returns the row's
 * layout resource id. onCreateViewHolder inflates that id directly and picks the matching holder,
 * so the view type and the layout stay in step. Each holder's bind reads its entry back from the
 * adapter by position and ignores entries of the other kind. AuditTrailDiffCallback compares an
 * old and a new list, matching entries by message and time and headers by equality.
 */
package com.ixvizo.audit_trail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import audit.AuditTrailItem;

import kotlin.jvm.internal.Intrinsics;

import com.ixvizo.utils.IconStyle;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class AuditTrailAdapter extends RecyclerView.Adapter<AuditTrailAdapter.AuditTrailViewHolder> {
    private final IconStyle.Resolver iconResolver;
    /**
     * Holds String headers and AuditTrailItem entries together; an entry of any other kind gets
     * the action layout but draws nothing there.
     */
    private List<Object> items;

    public AuditTrailAdapter(@NonNull Context context) {
        items = new ArrayList<>();
        // The icon resolver is built once per adapter from the given context and shared by all
        // action rows.
        iconResolver = new IconStyle.Resolver(context);
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        // A String maps to the date layout and anything else to the action layout, and that layout
        // id doubles as the view type.
        return getItem(position) instanceof String ? R.layout.audit_trail_date_item_new_design : R.layout.audit_trail_action_item_new_design;
    }

    public final List<Object> getItems() {
        // Returns the adapter's own list object, not a copy, so changes made through it are read
        // by later binds and counts.
        return items;
    }

    public void onBindViewHolder(AuditTrailViewHolder auditTrailViewHolder, int position) {
        Intrinsics.checkNotNullParameter(auditTrailViewHolder, "holder");
        auditTrailViewHolder.bind(position);
    }

    public AuditTrailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Only the action layout gets an ActionViewHolder; every other view type, which here means
        // the date layout, falls through to DateViewHolder.
        if (viewType == R.layout.audit_trail_action_item_new_design) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new ActionViewHolder(view);
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DateViewHolder(view);
    }

    public abstract static class AuditTrailViewHolder
    extends RecyclerView.ViewHolder {
        public AuditTrailViewHolder(@NonNull View view) {
            super(view);
        }

        /**
         * Implementations read the entry at this position from the adapter's list, so the list
         * must still hold that entry when binding runs.
         */
        public abstract void bind(int position);
    }

    public static final class AuditTrailDiffCallback
    extends DiffUtil.Callback {
        private List<? extends Object> newItems;
        private List<? extends Object> oldItems;

        public AuditTrailDiffCallback(@NonNull List<? extends Object> oldList, @NonNull List<? extends Object> newList) {
            oldItems = oldList;
            newItems = newList;
        }

        /**
         * Uses the same test as areItemsTheSame, so a pair judged to be the same item is also
         * judged unchanged and is not re-bound.
         */
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);
            // Two entries match when both message and date-time are equal, even if other fields of
            // AuditTrailItem differ.
            if (oldItem instanceof AuditTrailItem && newItem instanceof AuditTrailItem) {
                AuditTrailItem oldEntry = (AuditTrailItem) oldItem;
                AuditTrailItem newEntry = (AuditTrailItem) newItem;
                return Intrinsics.areEqual(oldEntry.getMessage(), newEntry.getMessage()) && Intrinsics.areEqual(oldEntry.getDateTime(), newEntry.getDateTime());
            }
            if (oldItem instanceof String && newItem instanceof String) {
                return Intrinsics.areEqual(oldItem, newItem);
            }
            // A header paired with an entry, or any other mix of kinds, never matches.
            return false;
        }

        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);
            if (oldItem instanceof AuditTrailItem && newItem instanceof AuditTrailItem) {
                AuditTrailItem oldEntry = (AuditTrailItem) oldItem;
                AuditTrailItem newEntry = (AuditTrailItem) newItem;
                return Intrinsics.areEqual(oldEntry.getMessage(), newEntry.getMessage()) && Intrinsics.areEqual(oldEntry.getDateTime(), newEntry.getDateTime());
            }
            if (oldItem instanceof String && newItem instanceof String) {
                return Intrinsics.areEqual(oldItem, newItem);
            }
            return false;
        }

        public int getNewListSize() {
            return newItems.size();
        }

        public int getOldListSize() {
            return oldItems.size();
        }
    }

    public final class ActionViewHolder
    extends AuditTrailViewHolder {
        private final TextView dateTimeView;
        private final CardView iconBackground;
        private final ImageView iconView;
        private final TextView messageView;

        public ActionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each view is checked for null before its cast, so a layout missing one of these ids
            // fails when the holder is created rather than at bind.
            View view = itemView.findViewById(com.appsflyer.R.id.icon);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.icon)");
            iconView = (ImageView)view;
            view = itemView.findViewById(R.id.icon_background);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.icon_background)");
            iconBackground = (CardView)view;
            view = itemView.findViewById(R.id.message_text_view);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.message_text_view)");
            messageView = (TextView)view;
            view = itemView.findViewById(R.id.date_time_text_view);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.date_time_text_view)");
            dateTimeView = (TextView)view;
        }

        @Override
        public void bind(int position) {
            // A position that holds no AuditTrailItem returns early, leaving whatever the recycled
            // row showed before.
            if (!(AuditTrailAdapter.this.getItem(position) instanceof AuditTrailItem)) {
                return;
            }
            AuditTrailItem item = (AuditTrailItem)AuditTrailAdapter.this.getItem(position);
            // The resolver maps the action to a pair: first an image resource, second a style
            // whose icon and background colors are resource ids.
            Pair<Integer, IconStyle> style = iconResolver.resolve(item.getAction());
            Context context = itemView.getContext();
            this.iconView.setImageResource(style.getFirst().intValue());
            // Color resources are turned into actual colors against the row's context before they
            // are applied.
            this.iconView.setColorFilter(ContextCompat.getColor(context, style.getSecond().getIconColor()));
            this.iconBackground.setCardBackgroundColor(ContextCompat.getColor(context, style.getSecond().getBackgroundColor()));
            // The message passes through AppUtils.toDisplayText before display, while the
            // date-time text is shown as stored.
            this.messageView.setText(AppUtils.toDisplayText(item.getMessage()));
            this.dateTimeView.setText(item.getDateTime());
        }
    }

    public final class DateViewHolder
    extends AuditTrailViewHolder {
        private final TextView dateView;

        public DateViewHolder(@NonNull View view) {
            super(view);
            // The parameter is reused to hold the found child; the row view was already passed to
            // super, so itemView still refers to the whole row.
            view = view.findViewById(R.id.date_text_view);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.date_text_view)");
            dateView = (TextView)view;
        }

        @Override
        public void bind(int position) {
            // Only String entries are shown here; any other entry leaves the row unchanged.
            if (!(AuditTrailAdapter.this.getItem(position) instanceof String)) {
                return;
            }
            String date = (String)AuditTrailAdapter.this.getItem(position);
            dateView.setText((CharSequence)date);
        }
    }

}
