/*
 * Plain factory methods that create a new AccountRepository or AccountStore on each call from the
 * dependencies they are given. Any caching is up to the caller, as with the component's
 * DoubleCheck wrappers.
 */
package di;

import android.content.Context;

import app.account.AccountStore;
import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;
import app.prefs.UserPreferences;

import com.ixvizo.my_account.AccountRepository;

public class ServiceModule {

    public ServiceModule() {
    }

    public AccountRepository provideService(ApiRepository repository, AccountStore store, AnalyticsTracker tracker) {
        return new AccountRepository(repository, store, tracker);
    }

    public AccountStore provideStore(Context context, UserPreferences settings) {
        return new AccountStore(context, settings);
    }
}
