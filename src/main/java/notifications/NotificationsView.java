/*
 * View contract that receives the filtered feed list and the unread count, plus the inherited
 * loading calls.
 */
package notifications;

import com.dratavo.common_uses.mvp_base.LoadingView;
import com.dalreza.data.entity.Feed;

import java.util.List;

public interface NotificationsView extends LoadingView {

	void showFeeds(List<Feed> items, int unreadCount);

}
