/*
 * Compares an old and a new list of Feed entries for RecyclerView's DiffUtil. Items are matched by
 * their ut_event value, and a matched pair counts as unchanged when both msg and status are equal.
 */
package notifications;

import androidx.recyclerview.widget.DiffUtil;

import com.dalreza.data.entity.Feed;

import java.util.List;

public class FeedDiffCallback extends DiffUtil.Callback {
    private List<Feed> oldFeeds, newFeeds;

    public FeedDiffCallback(List<Feed> oldFeeds, List<Feed> newFeeds) {
        this.oldFeeds = oldFeeds;
        this.newFeeds = newFeeds;
    }

    @Override
    public int getOldListSize() {
        return oldFeeds.size();
    }

    @Override
    public int getNewListSize() {
        return newFeeds.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The old item's ut_event must be non-null, because equals is called on it.
        return oldFeeds.get(oldItemPosition).ut_event.equals(newFeeds.get(newItemPosition).ut_event);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Feed oldFeed = oldFeeds.get(oldItemPosition);
        Feed newFeed = newFeeds.get(newItemPosition);
        // Differences in any other field leave the contents equal, so DiffUtil reports no change
        // for them.
        return (oldFeed.msg.equals(newFeed.msg) && oldFeed.status.equals(newFeed.status));
    }
}
