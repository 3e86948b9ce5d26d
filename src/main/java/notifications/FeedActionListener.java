/*
 * Callback interface for acting on a feed item or on a feed removed by its id.
 */
package notifications;

import com.dalreza.data.entity.Feed;

public interface FeedActionListener {

	void onFeedAction(String type, String ut_event, Feed feed);

	void onFeedRemoved(long feedId);

}
