/*
 * Wraps Google Play Billing and Firebase Remote Config in RxJava observables, each emitting one
 * result: a monthly price, a banner price, whether billing connects, whether a known subscription
 * appears in the purchase history, and whether a free trial applies. Each billing query builds a
 * fresh BillingClient into the single shared billingClient field, connects, and emits from the
 * setup callback or a follow-up query. Its doFinally step then ends the connection of whatever
 * client the field holds at that moment. queryAndAcknowledgeSubscriptions does not end its
 * connection, so its purchases listener can acknowledge purchases that arrive later.
 */
package payment.ui;

import com.DrataVoApplication;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.analytics.AnalyticsTracker;
import app.prefs.UserPreferences;
import subscription.SubscriptionPlans;

import java.util.Arrays;
import java.util.List;

public class PaymentRepository {

    /**
     * Shared by every method below: each query overwrites it, and acknowledgePurchase and the
     * disconnect steps act on its current value.
     */
    private BillingClient billingClient;

    public void queryAndAcknowledgeSubscriptions() {

        // This client's purchases listener acknowledges purchases that complete while the
        // connection is open.
        billingClient = BillingClient.newBuilder(DrataVoApplication.getAppContext())
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases().build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // queryPurchases runs synchronously and returns a result whose purchase list
                    // is checked for null and empty before use.
                    List<Purchase> purchases = getBillingClient(PaymentRepository.this)
                            .queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
                    if (purchases != null && !purchases.isEmpty()) {
                        for (Purchase purchase : purchases) {
                            // Only subscriptions that are purchased and not yet acknowledged are
                            // logged and acknowledged; pending or already acknowledged ones are
                            // skipped.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                    && !purchase.isAcknowledged()) {
                                // The first SKU decides the analytics label: one containing
                                // "trial" is logged as trial_subscription, and any other as
                                // subscription.
                                if (purchase.getSkus().get(0).contains("trial")) {
                                    AnalyticsTracker
                                            .getInstance(DrataVoApplication.getAppContext())
                                            .logItemSelection("trial_subscription",
                                                    purchase.getSkus().get(0));
                                } else {
                                    AnalyticsTracker
                                            .getInstance(DrataVoApplication.getAppContext())
                                            .logItemSelection("subscription",
                                                    purchase.getSkus().get(0));
                                }
                                acknowledgeFromStatic(PaymentRepository.this, purchase);
                            }
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * These forwarding helpers let the anonymous listeners reach the outer instance's method and
     * field.
     */
    private static void acknowledgeFromStatic(PaymentRepository paymentRepository, Purchase purchase) {
        paymentRepository.acknowledgePurchase(purchase);
    }

    private static BillingClient getBillingClient(PaymentRepository paymentRepository) {
        return paymentRepository.billingClient;
    }

    /**
     * Purchases listener for the acknowledging client: it acknowledges newly completed purchases,
     * without the analytics logging done at connection time.
     */
    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null
                && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && !purchase.isAcknowledged()) {
                    acknowledgePurchase(purchase);
                }
            }
        }
    }

    /**
     * Sends the acknowledgement through the current billingClient field; the result goes to
     * onAcknowledged, which does nothing with it.
     */
    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(params, PaymentRepository::onAcknowledged);
    }

    private static void onAcknowledged(BillingResult billingResult) {
    }

    /**
     * Subscription and delivery both run on the main thread, and doFinally ends the billing
     * connection after completion, error or disposal. The stream emits one PlanPrice or fails with
     * PlanLoadException.
     */
    public Observable<PlanPrice> observeMonthlyPrice() {
        return Observable.create(this::queryMonthlyPrice)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::disconnectAfterPriceCheck);
    }

    /**
     * Fetching starts on the io scheduler and the Long is delivered on the main thread; no billing
     * client is involved.
     */
    public Observable<Long> observeBannerPrice() {
        return Observable.create(PaymentRepository::fetchBannerConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits one Boolean and completes; billing failures become false rather than an error.
     */
    public Observable<Boolean> observeSubscriptionCheck() {
        return Observable.create(this::queryHasActiveSubscription)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::disconnectAfterSubscriptionCheck);
    }

    /**
     * A free trial is offered on the terms of the trial plans screen: the signed-in user's
     * UserInfo.isWithTrial.
     */
    public Observable<Boolean> isFreeTrialAvailable() {
        // No scheduler is set, so the preferences read runs on the subscribing thread, once per
        // subscription.
        return Observable.fromCallable(() -> UserPreferences.getInstance(DrataVoApplication.getAppContext())
                .getUserInfo().isWithTrial(DrataVoApplication.getAppContext()));
    }

    /**
     * Emits true only when the billing setup response is OK.
     */
    public Observable<Boolean> observeBillingAvailable() {
        return Observable.create(this::queryBillingAvailable)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::disconnectAfterAvailabilityCheck);
    }

    /**
     * These no-op purchases listeners serve the query-only clients, so any updates arriving there
     * are dropped.
     */
    private static void ignoreYearlyUpdate(BillingResult result, List<Purchase> purchases) {
    }

    private void queryMonthlyPrice(ObservableEmitter<PlanPrice> emitter) {
        this.billingClient = BillingClient.newBuilder(DrataVoApplication.getAppContext())
                .setListener(PaymentRepository::ignoreYearlyUpdate)
                .enablePendingPurchases().build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                            .setSkusList(Arrays.asList("trial_premium_yearly"))
                            .setType(BillingClient.SkuType.SUBS).build();

                    // The price query runs only after setup succeeds, and uses the client this
                    // call stored in the field.
                    getBillingClient(PaymentRepository.this).querySkuDetailsAsync(skuDetailsParams, (result, skuDetailsList) -> {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            SkuDetails details = skuDetailsList.get(0);
                            // yearly price in micros, converted to a monthly amount
                            float pricePerMonth = (float) details.getPriceAmountMicros() / 1_000_000f / 12f;
                            emitter.onNext(new PlanPrice(pricePerMonth, details.getPrice()));
                            emitter.onComplete();
                        } else {
                            emitter.onError(new PlanLoadException());
                        }
                    });
                } else {
                    emitter.onError(new PlanLoadException());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Null only if no query has built a client yet.
     */
    private void disconnectAfterPriceCheck() {
        if (this.billingClient != null) {
            this.billingClient.endConnection();
        }
    }

    private static void ignoreMonthlyUpdate(BillingResult result, List<Purchase> purchases) {
    }

    private void queryBillingAvailable(ObservableEmitter<Boolean> emitter) {
        this.billingClient = BillingClient.newBuilder(DrataVoApplication.getAppContext())
                .setListener(PaymentRepository::ignoreMonthlyUpdate)
                .enablePendingPurchases().build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any setup response other than OK emits false.
                emitter.onNext(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);
                emitter.onComplete();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void disconnectAfterAvailabilityCheck() {
        if (this.billingClient != null) {
            this.billingClient.endConnection();
        }
    }

    private static void ignorePurchasesUpdate(BillingResult result, List<Purchase> purchases) {
    }

    private void queryHasActiveSubscription(ObservableEmitter<Boolean> emitter) {
        this.billingClient = BillingClient.newBuilder(DrataVoApplication.getAppContext())
                .setListener(PaymentRepository::ignorePurchasesUpdate)
                .enablePendingPurchases().build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    getBillingClient(PaymentRepository.this).queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, (r, purchaseHistoryRecords) -> {
                        if (r.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // A history record counts when its first SKU is in
                            // SubscriptionPlans.getPlans(true), and the loop stops at the first
                            // match.
                            List<String> subscriptions = SubscriptionPlans.getPlans(true);
                            boolean active = false;
                            if (purchaseHistoryRecords != null && !purchaseHistoryRecords.isEmpty()) {
                                for (PurchaseHistoryRecord record : purchaseHistoryRecords) {
                                    if (subscriptions.contains(record.getSkus().get(0))) {
                                        active = true;
                                        break;
                                    }
                                }
                            }
                            emitter.onNext(active);
                        } else {
                            // A failed history query also yields false, and onComplete follows in
                            // both cases.
                            emitter.onNext(false);
                        }
                        emitter.onComplete();
                    });
                } else {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * fetch(3600L) allows cached values up to an hour old to be reused instead of fetching again.
     */
    private static void fetchBannerConfig(ObservableEmitter<Long> emitter) {
        FirebaseRemoteConfig remoteConfig = DrataVoApplication.getRemoteConfig();
        remoteConfig.fetch(3600L).addOnCompleteListener(task -> handleBannerPriceConfig(emitter, remoteConfig, task));
    }

    private static void handleBannerPriceConfig(ObservableEmitter<Long> emitter,
                                                FirebaseRemoteConfig remoteConfig,
                                                Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate();
            emitter.onNext(remoteConfig.getLong("dratavo_upgrade_banner_price"));
            emitter.onComplete();
        } else {
            // A failed fetch ends the stream with PlanLoadException, the same error the price
            // query uses.
            emitter.onError(new PlanLoadException());
        }
    }

    /**
     * Same as the other disconnect steps, but called from observeSubscriptionCheck's doFinally.
     */
    private void disconnectAfterSubscriptionCheck() {
        if (this.billingClient != null) {
            this.billingClient.endConnection();
        }
    }
}
