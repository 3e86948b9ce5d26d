/*
 * Wraps two asynchronous platform callbacks into RxJava Observables that each emit one value and
 * then complete: a remote config lookup and a Play purchase-history query. Neither does any work
 * until subscribed, and each subscription starts its own fetch or billing connection.
 */
package com.dratavo.mydocs.payment;

import com.DrataVoApplication;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Google Play billing questions asked during login.
 */
public class BillingUtils {

    private static final String UPGRADE_BANNER_PRICE_KEY = "dratavo_upgrade_banner_price";
    /**
     * Cached config younger than this many seconds is reused instead of being fetched from the
     * server again.
     */
    private static final long REMOTE_CONFIG_CACHE_SECONDS = 3600L;

    /**
     * The upgrade banner's price from remote config, fetched at most once an hour.
     */
    public Observable<Long> getUpgradeBannerPriceFromRemoteConfig() {
        return Observable.<Long>create(emitter -> {
            FirebaseRemoteConfig remoteConfig = DrataVoApplication.getRemoteConfig();
            remoteConfig.fetch(REMOTE_CONFIG_CACHE_SECONDS).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // Makes the fetched values the active ones that getLong reads; a key missing
                    // from the config reads as 0.
                    remoteConfig.activate();
                    emitter.onNext(remoteConfig.getLong(UPGRADE_BANNER_PRICE_KEY));
                    emitter.onComplete();
                } else {
                    // Fails with the task's exception, or with an IllegalStateException when the
                    // task carries none.
                    emitter.onError(task.getException() != null ? task.getException()
                            : new IllegalStateException("Remote config fetch failed"));
                }
            });
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Whether this Play account ever bought a subscription through the app, which is how the
     * native trial starts. Emits false when billing is unavailable.
     */
    public Observable<Boolean> hasParticipatedInNativeTrial() {
        return Observable.create(emitter -> {
            // A fresh client is built for each subscription. The purchases listener does nothing
            // because this query makes no purchase, but the builder requires one, and
            // enablePendingPurchases must also be called before build.
            BillingClient billingClient = BillingClient.newBuilder(DrataVoApplication.getAppContext())
                    .setListener((billingResult, purchases) -> {
                    })
                    .enablePendingPurchases()
                    .build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Any setup code other than OK counts as no trial, and the connection is
                    // closed before the answer is emitted.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        billingClient.endConnection();
                        emitter.onNext(false);
                        emitter.onComplete();
                        return;
                    }
                    // Purchase history lists past subscription purchases, expired ones included,
                    // so any record at all means the account took part; a failed query or an empty
                    // list gives false.
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, (result, records) -> {
                        billingClient.endConnection();
                        emitter.onNext(result.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && records != null && !records.isEmpty());
                        emitter.onComplete();
                    });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect before a result counts as no trial; nothing is emitted once the
                    // subscriber has disposed.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }
            });
        });
    }
}
