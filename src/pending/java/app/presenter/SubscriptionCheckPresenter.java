/*
 * Shows the account bundle and queries billing purchases through the given Activity. It forwards
 * purchase data and its signature to router.logEvent, and can refresh the account before reloading
 * the bundle. Every subscription is tracked in the inherited disposables.
 */
package app.presenter;

import android.app.Activity;
import android.util.Log;

import di.ObjectInjector;

import app.views.contracts.SignatureView;

import io.reactivex.disposables.Disposable;

public class SubscriptionCheckPresenter extends PresenterBase<SignatureView> {

    public SubscriptionCheckPresenter(ObjectInjector injector) {
        super(injector);
    }

    @Override
    protected void inject(ObjectInjector injector) {
        injector.inject(this);
    }

    public void loadData() {
        Disposable disposable = router.loadAccountBundle()
                .subscribe(getView()::showSubscription, this::handleError);
        disposables.add(disposable);
    }

    public void checkSubscription(Activity activity) {
        Disposable disposable = router.connectBillingForPurchases(activity)
                .subscribe(getView()::showPurchases, SubscriptionCheckPresenter::logCheckError);
        disposables.add(disposable);
    }

    public void saveSubscription(String data, String signature) {
        router.logEvent(data, signature);
    }

    public void retrySubscription() {
        // andThen subscribes to loadAccountBundle only after refreshAccount completes; a refresh
        // error skips the reload and goes to handleError.
        Disposable disposable = router.refreshAccount()
                .andThen(router.loadAccountBundle())
                .subscribe(getView()::showSubscription, this::handleError);
        disposables.add(disposable);
    }

    private static void logCheckError(Throwable throwable) {
        Log.e("ERROR", "checkSubscription: ", throwable);
    }

}
