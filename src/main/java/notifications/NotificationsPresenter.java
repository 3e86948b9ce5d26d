/*
 * Loads notification feeds from the repository, removes two feed types, and hands the remaining
 * list and the unread count to the attached view. Each load is one subscription whose Disposable
 * goes into the presenter's shared disposables. The loading indicator is shown on subscribe and
 * hidden by doFinally, which runs on completion, on error or on dispose, but only when the caller
 * asks for a spinner.
 */
package notifications;

import android.annotation.SuppressLint;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dalreza.data.entity.Feed;
import com.dalreza.data.entity.NotificationsResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NotificationsPresenter extends BaseMvpPresenter<NotificationsView> {

	private MyDocsRepository repository;

	public NotificationsPresenter(MyDocsRepository repository) {

		this.repository = repository;
	}

	private List<Feed> filterFeeds(Feed[] feeds) {
		List<Feed> list = new ArrayList<>();
		for (Feed feed : feeds) {
			// Feed order is kept. A feed whose type is null stays in the list, since the constants
			// sit on the left of equals.
			if (!"START_FREE_TRIAL".equals(feed.type) && !"STRIPE_CONNECT".equals(feed.type)) {
				list.add(feed);
			}
		}

		return list;
	}

	@SuppressLint("CheckResult")
	public void loadNotifications(final boolean spinner) {

		Disposable disposable = repository.getNotifications()
				.doOnSubscribe(subscription -> showLoadingIndicator(spinner, subscription))
				.doFinally(() -> hideLoadingIndicator(spinner))
				.subscribe(this::handleResponse, this::handleError);

		// Storing the disposable lets the base presenter cancel this request along with its other
		// subscriptions.
		disposables.add(disposable);
	}

	private void showLoadingIndicator(boolean spinner, Disposable disposable) {

		if (spinner) {
			getView().showLoading();
		}
	}

	private void hideLoadingIndicator(boolean spinner) {
		if (spinner) {
			getView().dismissLoading();
		}
	}

	private void handleResponse(NotificationsResponse response) {

		// A response without data leaves the view unchanged, although the spinner is still hidden
		// by doFinally.
		if (response.data != null) {
			getView().showFeeds(filterFeeds(response.data.feeds), response.data.unreadCount);
		}
	}
}
