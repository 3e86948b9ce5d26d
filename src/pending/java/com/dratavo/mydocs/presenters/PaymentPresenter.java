/*
 * Runs the subscription screen's purchase flow on the billing library and reports each outcome to
 * the attached PaymentView. Once the billing connection is set up, it loads the SKU details,
 * splits them into trial and regular lists and checks the purchase history for a free trial that
 * is still running. The result of that check goes into a ReplaySubject that onSubscribe waits on
 * before it launches the billing flow. A completed or restored purchase is sent to the backend for
 * verification, then user info is refreshed, the subscription is checked again, and the purchase
 * is acknowledged before the view closes. Calls must come in order: onAttachView builds the
 * billing client, onViewCreate starts the connection, and setPlans must run before purchases
 * arrive so that plan lookups can succeed.
 */
package com.dratavo.mydocs.presenters;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.DrataVoApplication;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.exceptions.ReceiptUsedByAnotherUserException;
import com.dratavo.mydocs.payment.Plan;
import com.dratavo.mydocs.view.PaymentView;
import com.dalreza.billing.BillingConstants;
import com.dalreza.data.AppDataManager;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Period;

import static android.content.Context.MODE_PRIVATE;

public class PaymentPresenter extends BasePresenter<PaymentView> {

    private static final String TAG = "PaymentPresenter";

    /**
     * One object serves as both the connection-state listener and the purchase-update listener,
     * and it shares the presenter's billing client, purchase fields and composite disposable.
     */
    private class UpdateListener implements BillingClientStateListener, PurchasesUpdatedListener {

        @Override
        public void onBillingSetupFinished(final BillingResult billingResult) {
            // Any setup result other than OK is ignored, so neither SKU details nor the trial
            // check are loaded, and onSubscribe then never launches a flow.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                getView().onBillingManagerSetupFinished();
                querySkuDetails();

                // This synchronous query returns the subscriptions the device already owns; only
                // the first becomes currentPurchase, which is used later for restore and as the
                // token being replaced.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                currentPurchases = purchasesResult.getPurchasesList();
                if (currentPurchases != null && !currentPurchases.isEmpty()) {
                    currentPurchase = currentPurchases.get(0);
                    showRestoreButtonIfNeeded(currentPurchase);
                }

            }
        }

        @Override
        public void onBillingServiceDisconnected() {
        }

        @Override
        public void onPurchasesUpdated(final BillingResult billingResult,
                                       final List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Only the first purchase in the list is verified, because the loop breaks after
                // one pass; the full list is still kept in currentPurchases.
                if (purchases != null) {
                    currentPurchases = purchases;
                    for (Purchase purchase : purchases) {
                        currentPurchase = purchase;
                        verifyValidSignature(purchase, false);
                        break;
                    }
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            } else {
                Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
            }
        }

        private void showRestoreButtonIfNeeded(Purchase purchase) {
            if (purchase != null) {
                // The restore button is hidden when the backend accepts this purchase token and
                // shown when that check fails, so restore is offered only for purchases the server
                // does not yet know about.
                Disposable disposable = DrataVoApplication.appComponent.getAppDataManager()
                        .checkAndroidSubscription(purchase.getPurchaseToken())
                        .subscribe(result -> getView().showRestoreButton(false),
                                throwable -> getView().showRestoreButton(true));

                compositeDisposable.add(disposable);
            }
        }

        public void verifyValidSignature(final Purchase purchase,
                                         final boolean isFromRestore) {

            // Pending or otherwise unpurchased states are skipped, so nothing is verified or
            // acknowledged until the purchase state is PURCHASED.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                return;
            }

            SharedPreferences sharedPref = DrataVoApplication.getAppContext()
                    .getSharedPreferences("server_url", MODE_PRIVATE);

            // The backend target comes from the stored API host: if it matches the default value,
            // the environment is "prod" with the production payment URL, and any other stored host
            // gives "dev".
            String apiUrl = sharedPref.getString("api_url", "www.docs-app.example");

            String environment = apiUrl.equals("www.docs-app.example") ? "prod" : "dev";
            String paymentBaseUrl = apiUrl.equals("www.docs-app.example")
                    ? "https://marketing-payments.docs-app.example/android-subscription/add"
                    : "https://payment-delta.docs-app-dev.example/android-subscription/add";

            AppDataManager appDataManager = DrataVoApplication.appComponent.getAppDataManager();

            String freeTrialPeriod = getFreeTrialPeriod(purchase.getOriginalJson());

            Plan purchasedPlan = getPurchasedPlan(purchase.getSkus().get(0));
            // Price and currency are left null on a restore, or when the SKU matches no plan given
            // to setPlans, so only a fresh purchase passes its price to verifyPayment.
            Double price = purchasedPlan != null && !isFromRestore ? purchasedPlan.getPriceForTracking() : null;
            String currency = purchasedPlan != null && !isFromRestore ? purchasedPlan.getCurrencyOriginalValue() : null;

            // Chain order: verify the receipt, read the status, fetch user info and store it, then
            // check the subscription again with the purchase token. A failure at any step skips
            // the success handler and goes to the error handler below.
            Disposable disposable = appDataManager.verifyPayment(purchase.getOriginalJson(), environment,
                    paymentBaseUrl, freeTrialPeriod, price, currency)
                    .flatMap(response -> {
                        // Only a "SUCCESS" status continues the chain;
                        // "RECEIPT_USED_BY_ANOTHER_USER" is turned into its own exception type so
                        // that the error handler can show a specific message, and any other status
                        // becomes a generic error.
                        if (PAYMENT_SUCCESS.equals(response.status)) {
                            getView().onSubscribeDone(true, purchase.getSkus().get(0));
                            return appDataManager.requestUserInfo();
                        } else if (PAYMENT_RECEIPT_USED_BY_ANOTHER_USER.equals(response.status)){
                            getView().onSubscribeDone(false, purchase.getSkus().get(0));
                            return Single.error(new ReceiptUsedByAnotherUserException());
                        } else {
                            getView().onSubscribeDone(false, purchase.getSkus().get(0));
                            return Single.error(new Exception());
                        }
                    })
                    .doOnSuccess(userInfo -> {
                        UserDataPreferenceHelper.getInstance(DrataVoApplication.getAppContext()).storeUserInfo(userInfo);
                    })
                    .flatMap(result -> appDataManager.checkAndroidSubscription(purchase.getPurchaseToken()))
                    .doOnSubscribe(disposable1 -> getView().showLoading())
                    .doFinally(getView()::dismissLoading)
                    .subscribe(response -> {
                        // Acknowledging and sending the analytics event happen only for a purchase
                        // not yet acknowledged, so restoring an existing subscription sends
                        // neither again.
                        if (!purchase.isAcknowledged()) {
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

                            // The event name depends only on whether the SKU id contains "trial",
                            // not on the trial SKU list in BillingConstants.
                            if (purchase.getSkus().get(0).contains("trial")) {
                                gaManager.eventAction("trial_subscription", purchase.getSkus().get(0));
                            } else {
                                gaManager.eventAction("subscription", purchase.getSkus().get(0));
                            }
                        }

                        // Closing the view comes last, after trial participation is saved and the
                        // buttons are reset.
                        savePurchaseInfo(purchase);
                        getView().initSubscribeButton();
                        getView().showRestoreButton(false);
                        getView().close();

                    }, error -> {
                        // After any failure, including a used receipt, the server check runs again
                        // so the restore button reflects the token's current state.
                        if (error instanceof ReceiptUsedByAnotherUserException) {
                            getView().showReceiptUsedByAnotherUser();
                        }
                        showRestoreButtonIfNeeded(purchase);
                    });

            compositeDisposable.add(disposable);
        }
    }

    private static final String PAYMENT_RECEIPT_USED_BY_ANOTHER_USER = "RECEIPT_USED_BY_ANOTHER_USER";
    private static final String PAYMENT_SUCCESS = "SUCCESS";

    private BillingClient billingClient;
    private GAManager gaManager;
    /**
     * The acknowledge callback does nothing with its result.
     */
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {
    };
    private List<Purchase> currentPurchases;
    /**
     * Set from queryPurchases at setup or from the newest purchase update; it is the purchase that
     * restore re-verifies and whose token a new subscription replaces.
     */
    private Purchase currentPurchase;
    private SkuDetails currentSkuDetails;
    private List<SkuDetails> currentSkusDetails;
    private List<SkuDetails> trialSkusDetails;
    private Plan[] monthly;
    private Plan[] yearly;

    private final UpdateListener updateListener = new UpdateListener();

    private boolean isWithTrial;
    /**
     * Carries a single value, whether a trial is still running, then completes; because it
     * replays, an onSubscribe call made before or after the check gets the same value.
     */
    private ReplaySubject<Boolean> replaySubject = ReplaySubject.create();

    public PaymentPresenter(boolean isWithTrial) {
        this.gaManager = DrataVoApplication.appComponent.getGAManager();
        this.isWithTrial = isWithTrial;
    }

    @Override
    public void onAttachView(PaymentView view) {
        super.onAttachView(view);

        // The view must be an Activity, since the cast fails otherwise; the client is built here,
        // so onViewCreate must be called after attach.
        billingClient = BillingClient.newBuilder((Activity) view)
                .setListener(updateListener)
                .enablePendingPurchases()
                .build();
    }

    @Override
    public void onDetachView(PaymentView view) {
        super.onDetachView(view);

        if (billingClient != null) {
            // Ending the connection on detach means a later attach builds a new client, which
            // needs its own startConnection call.
            billingClient.endConnection();
        }
    }

    public void onRestoreClicked() {
        if (currentPurchase != null) {
            // Restore reuses the normal verification path with isFromRestore true; with no current
            // purchase the click does nothing.
            updateListener.verifyValidSignature(currentPurchase, true);
        }
    }

    public void onViewCreate() {
        if (updateListener != null) {
            billingClient.startConnection(updateListener);
        }
    }

    public void onSubscribe(String sku, Activity activity) {
        // Every click adds a new subscription; the flow launches only once the trial check has
        // emitted, and not at all if SKU details were never loaded.
        Disposable disposable = replaySubject.subscribe(hasUnexpiredTrial -> {
            if (currentSkusDetails != null && currentSkusDetails.size() > 0) {
                for (SkuDetails details : currentSkusDetails) {
                    // The loop does not break, so if two details share the SKU, the last one wins.
                    if (details.getSku().equals(sku)) {
                        currentSkuDetails = details;
                    }
                }
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                // With an existing subscription the new SKU replaces it through the old purchase
                // token, instead of being bought as a second subscription.
                if (currentPurchase != null) {
                    BillingFlowParams.SubscriptionUpdateParams.Builder updateParams =
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldSkuPurchaseToken(currentPurchase.getPurchaseToken());
                    // Proration mode 3: replace immediately without proration
                    if (hasUnexpiredTrial) {
                        updateParams.setReplaceSkusProrationMode(3);
                    }
                    builder
                            .setSkuDetails(currentSkuDetails)
                            .setSubscriptionUpdateParams(updateParams.build());
                    billingClient.launchBillingFlow(activity, builder.build());
                } else {
                    builder
                            .setSkuDetails(currentSkuDetails);
                    billingClient.launchBillingFlow(activity, builder.build());
                }
            }
        }, throwable -> Log.e(TAG, "onSubscribeError"));
        compositeDisposable.add(disposable);
    }

    /**
     * Yearly plans are searched before monthly ones; null is returned when neither array is set or
     * no plan's SKU matches.
     */
    private Plan getPurchasedPlan(String sku) {
        if (yearly != null) {
            for (Plan plan : yearly) {
                if (plan.getSku().equals(sku)) {
                    return plan;
                }
            }
        }

        if (monthly != null) {
            for (Plan plan : monthly) {
                if (plan.getSku().equals(sku)) {
                    return plan;
                }
            }
        }

        return null;
    }

    // Emits whether the latest trial purchase is still within its free trial period.
    private void findIfUserIsInNativeTrial() {
        // Any response code other than OK still emits false, so subscribers are never left waiting
        // once the history query answers.
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, (billingResult1, list) -> {
            boolean result = false;
            if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                PurchaseHistoryRecord lastTrialPurchase = findLastTrialPurchase(list);

                String trialPeriod = null;
                if (lastTrialPurchase != null && trialSkusDetails != null) {
                    for (SkuDetails skuDetail : trialSkusDetails) {
                        // The trial period comes from the SKU details of the matching trial SKU,
                        // so a trial bought under a SKU no longer listed gives false.
                        if (lastTrialPurchase.getSkus().get(0).equals(skuDetail.getSku())) {
                            trialPeriod = skuDetail.getFreeTrialPeriod();
                            Period period = null;
                            try {
                                period = Period.parse(trialPeriod);
                            } catch (Exception e) {
                                Log.e("trialPeriod", "exception");
                            }
                            if (period != null) {
                                long dif = System.currentTimeMillis() - lastTrialPurchase.getPurchaseTime();
                                // Whole elapsed days are compared with the days part of the parsed
                                // period. For example, with "P7D" and a purchase made 3 days and 5
                                // hours ago, the elapsed time floors to 3 days, and 3 < 7 gives
                                // true; at 7 days or more it stays false.
                                if (TimeUnit.MILLISECONDS.toDays(dif) < period.getDays()) {
                                    result = true;
                                }
                            }
                            break;
                        }
                    }
                }
            }

            replaySubject.onNext(result);
            replaySubject.onComplete();
        });
    }

    /**
     * Returns the record with the latest purchase time among trial SKUs, judged by the first SKU
     * of each record, or null if none match. For times 100, 300 and 300, index 1 is chosen,
     * because the strict comparison keeps the first of equal times.
     */
    private PurchaseHistoryRecord findLastTrialPurchase(List<PurchaseHistoryRecord> list) {
        List<String> trialIds = BillingConstants.getSkuList(true);
        long latestPurchase = 0L;
        int resultIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            PurchaseHistoryRecord record = list.get(i);
            if (trialIds.contains(record.getSkus().get(0)) && record.getPurchaseTime() > latestPurchase) {
                latestPurchase = record.getPurchaseTime();
                resultIndex = i;
            }
        }

        return resultIndex >= 0 ? list.get(resultIndex) : null;
    }

    private void savePurchaseInfo(Purchase purchase) {
        // Only trial SKUs mark the user as having joined a trial; a regular purchase leaves the
        // stored flag unchanged.
        if (BillingConstants.getSkuList(true).contains(purchase.getSkus().get(0))) {
            UserDataPreferenceHelper.getInstance(DrataVoApplication.getAppContext()).saveTrialParticipationInfo(true);
        }
    }

    private String getFreeTrialPeriod(String originalJson) {
        try {
            JSONObject jsonObject = new JSONObject(originalJson);
            // Both plan arrays must be set, and the JSON must have a productId; otherwise, or if
            // parsing fails, null is passed on as the trial period.
            if (jsonObject.has("productId") && yearly != null && monthly != null) {
                String productId = jsonObject.getString("productId");

                for (Plan plan : yearly) {
                    if (productId.equals(plan.getSku())) {
                        return plan.getFreeTrialPeriod();
                    }
                }
                for (Plan plan : monthly) {
                    if (productId.equals(plan.getSku())) {
                        return plan.getFreeTrialPeriod();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void querySkuDetails() {
        // Loading is shown before the async query and dismissed first thing in its callback,
        // whatever the response code.
        getView().showLoading();
        List<String> skuList = BillingConstants.getAllSkusList();
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    getView().dismissLoading();
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.w(TAG, "Unsuccessful query for "
                                + "SUBS" + ": " + ". Error code: "
                                + billingResult.getResponseCode());
                    } else if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                        List<String> trialSkuIds = BillingConstants.getSkuList(true);
                        List<SkuDetails> regularSkusDetails = new ArrayList<>();
                        // These lists are rebuilt on each successful query, so a reconnection
                        // replaces the previous results instead of adding to them.
                        currentSkusDetails = new ArrayList<>();
                        trialSkusDetails = new ArrayList<>();

                        for (SkuDetails skuDetails : skuDetailsList) {
                            if (trialSkuIds.contains(skuDetails.getSku())) {
                                trialSkusDetails.add(skuDetails);
                            } else {
                                regularSkusDetails.add(skuDetails);
                            }
                        }

                        // The constructor flag picks which list the view shows and which SKUs
                        // onSubscribe can match; the other list is still kept for the trial check.
                        currentSkusDetails = isWithTrial ? trialSkusDetails : regularSkusDetails;
                        getView().updateSkuDetails(currentSkusDetails);

                        // The trial check runs only after a successful, non-empty SKU query,
                        // because it needs trialSkusDetails to read the trial periods.
                        findIfUserIsInNativeTrial();
                    }
                }
        );
    }

    public void trackPurchase2(Plan plan) {
        // The product label is the plan's title resource resolved through the application context,
        // and the period label is "Annual" or "Monthly" depending on isAnnual.
        String product = DrataVoApplication.getAppContext().getString(plan.getTitleResId());
        gaManager.trackPurchase(product, plan.getCurrency(), plan.getSku(),
                plan.getPriceForTracking(), plan.isAnnual() ? "Annual" : "Monthly");

    }

    /**
     * These arrays are read by getPurchasedPlan and getFreeTrialPeriod; until this is called, both
     * lookups return null.
     */
    public void setPlans(Plan[] monthly, Plan[] yearly) {
        this.monthly = monthly;
        this.yearly = yearly;
    }
}
