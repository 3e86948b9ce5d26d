/*
 * Renders a list of Feed notifications in a RecyclerView. Each row shows the feed's HTML message
 * text, its date, an action icon picked from the feed's action key, and an avatar loaded by
 * Picasso when one is given. The list starts out absent and is replaced whole by updateItems,
 * which diffs old against new so only the changed rows are updated. Row taps go to the
 * OnFeedClickListener passed to the constructor.
 */
package com.dratavo.mydocs.notifications;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.data.entity.Feed;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import notifications.FeedDiffCallback;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.FeedViewHolder> {

    /**
     * Holds the row's views, looked up once per inflated row so binding does not search the view
     * hierarchy again.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout parentView;
        ImageView iconView;
        ImageView actionView;
        TextView messageView;
        TextView timeView;

        public FeedViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iconImageView);
            parentView = itemView.findViewById(R.id.parent);
            messageView = itemView.findViewById(R.id.messageTextView);
            actionView = itemView.findViewById(R.id.actionImageView);
            timeView = itemView.findViewById(R.id.timeTextView);
        }
    }

    /**
     * Null until the first updateItems call, and getItemCount reports 0 until then.
     */
    private List<Feed> items;
    private OnFeedClickListener listener;

    private enum FeedActionIcon {
        L2F("linktofill", R.drawable.notification_l2f_icon),
        S2S("sendtosign", R.drawable.notification_s2s_icon),
        SHARE("share", R.drawable.notification_share_icon),
        STAR("star",R.drawable.notification_star_icon);

        public String key;
        public int iconRes;

        FeedActionIcon(String key, int iconRes) {
            this.key = key;
            this.iconRes = iconRes;
        }

        /**
         * Scans the constants for a matching key and falls back to the star icon; for example
         * "share" gives the share icon, while an unrecognised key gives the star. The key must be
         * non-null because equals is called on it.
         */
        public static int iconFor(String key) {
            for (FeedActionIcon actionIcon : values()) {
                if (key.equals(actionIcon.key)) {
                    return actionIcon.iconRes;
                }
            }
            return STAR.iconRes;
        }
    }

    public interface OnFeedClickListener {
        void onFeedClick(Feed feed);
    }

    public NotificationAdapter(OnFeedClickListener listener) {
        this.listener = listener;
    }

    private void onItemClick(Feed feed, View view) {
        listener.onFeedClick(feed);
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, parent, false);
        return new FeedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        Feed item = items.get(position);
        holder.messageView.setText(Html.fromHtml(item.msg));
        holder.timeView.setText(item.date);
        // The lambda captures this position's Feed, so a recycled holder gets a new listener
        // pointing at its current item.
        holder.parentView.setOnClickListener((view)-> onItemClick(item, view));
        holder.actionView.setImageResource(FeedActionIcon.iconFor(item.action));
        if(!TextUtils.isEmpty(item.ava)) {
            Picasso.get().load(item.ava).into(holder.iconView);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void updateItems(List<Feed> newItems) {
        // On the first call the old list is an empty list, so the diff reports every new feed as
        // an insertion.
        if (items == null) {
            items = new ArrayList<>();
        }
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeedDiffCallback(items, newItems));
        // The diff is computed against the old list before it is replaced, and the new list is in
        // place before dispatch so rows rebound by the dispatch read the new data.
        items = newItems;
        diffResult.dispatchUpdatesTo(this);
    }
}
