/*
 * Fetches notifications on the io scheduler and stores in preferences only whether any are unread,
 * that is whether unreadCount is above zero. Errors are logged through the application. The caller
 * holds the returned Disposable and can dispose it to drop the result.
 */
package counters;

import com.DrataVoApplication;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import preferences.AppPreferences;

public class CountersUpdater {

    private final AppPreferences preferences;

    public CountersUpdater(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public Disposable update() {
        return DrataVoApplication.getAppComponent().getApiHelper().getNotifications()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> preferences.setUnreadNotifications(response.data.unreadCount > 0),
                        throwable -> DrataVoApplication.logError(CountersUpdater.class.getSimpleName(), throwable));
    }
}
