/*
 * Runs Google Play Billing subscriptions for a payment screen and checks each purchase with the
 * app's servers. onViewAttached builds the BillingClient, endConnection starts its connection, and
 * the listener's setup callback loads SKU details, splits them into trial and regular plans and
 * checks stored subscriptions. Purchase history then decides whether a trial is still running and
 * feeds trialSubject, which startPurchase waits on before launching the billing flow. New and
 * restored purchases go through the listener's u: the receipt is posted, user info saved, order
 * info fetched, and finally the purchase is acknowledged and the view closed.
 */
package app.mydocs.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.analytics.AnalyticsTracker;
import app.mydocs.repository.MyDocsRepository;
import app.screens.SettingsDialog;
import app.prefs.UserPreferences;

import com.DrataVoApplication;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.payment.AndroidSubscriptionResponse;
import com.dratavo.mydocs.payment.PaymentPlan;
import com.dratavo.mydocs.payment.VerifyPaymentResponse;
import com.dratavo.mydocs.view.PaymentView;

import io.reactivex.subjects.ReplaySubject;

import errors.FailureException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import subscription.SubscriptionPlans;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.threeten.bp.Period;
import org.json.JSONObject;

public class PaymentPresenter extends BaseMvpPresenter<PaymentView> {

    /**
     * Built in onViewAttached and ended in onViewDetached, so it is null before the view attaches.
     */
    private BillingClient billingClient;
    private AnalyticsTracker analytics;

    /**
     * The plans shown in the view: the trial or the regular list, chosen by trialMode.
     */
    private List<SkuDetails> skuDetails;
    /**
     * SKUs listed by SubscriptionPlans.getPlans(true); onPurchaseHistory reads their free-trial
     * periods.
     */
    private List<SkuDetails> trialSkuDetails;
    /**
     * Set by launchBillingFlow; if no shown SKU matches, it keeps its earlier value, which starts
     * as null.
     */
    private SkuDetails selectedSku;

    private boolean trialMode;
    private PaymentPlan[] specialProducts;
    private PaymentPlan[] regularProducts;

    /**
     * A ReplaySubject, so startPurchase calls made after history arrives still get the value; once
     * it completes, later onNext calls are dropped, so only the first history result counts for
     * this presenter.
     */
    private ReplaySubject<Boolean> trialSubject = ReplaySubject.create();

    private List<Purchase> purchases;
    /**
     * Set from purchase updates or the first stored subscription and cleared by
     * clearCurrentPurchase; read by restorePurchase, checkPurchase and launchBillingFlow.
     */
    private Purchase currentPurchase;
    private final PurchaseListener purchaseListener = new PurchaseListener();

    private class PurchaseListener implements BillingClientStateListener, PurchasesUpdatedListener {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult,
                             List<Purchase> list) {
            // Only the first purchase in the list is handled, since the loop breaks after one,
            // while purchases keeps the whole list.
            if (billingResult.getResponseCode() == 0) {
                if (list != null) {
                    purchases = list;
                    for (Purchase purchase : list) {
                        currentPurchase = purchase;
                        u(purchase, false);
                        break;
                    }
                }
            } else if (billingResult.getResponseCode() == 1) {
                Log.i("PaymentPresenter", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            } else {
                Log.w("PaymentPresenter", "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
            }
        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // On code 0 both the SKU query and a synchronous subscription query run; only the
            // first stored subscription is checked, through verifyPurchase rather than u, so
            // nothing is posted to the payment endpoint here.
            if (billingResult.getResponseCode() == 0) {
                querySubscriptions();
                Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
                purchases = result.getPurchasesList();
                if (purchases != null && !purchases.isEmpty()) {
                    currentPurchase = purchases.get(0);
                    verifyPurchase(currentPurchase);
                }
            }
        }

        @Override
        public void onBillingServiceDisconnected() {

        }

        /**
         * restore=true sends null price and currency, as restorePurchase does; new purchases send
         * the matched plan's price and currency, or null when no plan matches.
         */
        public void u(final Purchase purchase,
                                       boolean restore) {
            // Only purchases in the purchased state are sent to the server.
            if (purchase.getPurchaseState() == 1) {

                // The stored api_url selects the environment: the default host means "prod" with
                // the fixed payments URL, any other value means "dev" with the URL from
                // SettingsDialog. With nothing stored, the default applies and the result is
                // "prod".
                final SharedPreferences prefs = DrataVoApplication.getAppContext()
                        .getSharedPreferences("server_url", Context.MODE_PRIVATE);
                final String urlFromPrefs = prefs.getString(
                        "api_url", "www.app-host.example");

                final String apiPlatform = urlFromPrefs.equals("www.app-host.example") ? "prod" : "dev";
                final String apiEndpoint = urlFromPrefs.equals("www.app-host.example") ?
                        "https://marketing-payments.app-host.example/android-subscription/add" : SettingsDialog.getPaymentDevUrl(DrataVoApplication.getAppContext());
                final MyDocsRepository repository = DrataVoApplication.appComponent.getRepository();
                // The plan id found through the JSON's productId; it is null when the product
                // arrays are unset or nothing matches.
                final String android_id = resolveProductId(PaymentPresenter.this, purchase.getOriginalJson());

                PaymentPlan paymentPlan = lookupProduct(PaymentPresenter.this, purchase.getSkus().get(0));
                // Order matters: the submit result goes to verifyReceipt, whose error ends the
                // chain, then user info is saved, then order info is fetched. getView() in the
                // doFinally reference is evaluated here, when the chain is built.
                Disposable result = repository.submitDocumentDetails(purchase.getOriginalJson(),
                        apiPlatform, apiEndpoint, android_id, (paymentPlan != null && !restore) ? paymentPlan.getPrice() : null,
                        (paymentPlan != null && !restore) ? paymentPlan.getCurrency() : null)
                        .flatMap(response -> verifyReceipt(purchase, repository, response))
                        .doOnSuccess(r -> updateUserInfo(r))
                        .flatMap(r -> getOrder(repository, purchase, r))
                        .doOnSubscribe(r -> showLoadingFlow(r))
                        .doFinally(getView()::dismissLoading)
                        .subscribe(response -> onPurchaseVerified(purchase, response),
                                e -> onPurchaseError(purchase, e));
                disposables.add(result);
            }
        }

        /**
         * SUCCESS continues with a user info request; RECEIPT_USED_BY_ANOTHER_USER fails with
         * FailureException, which onPurchaseError turns into its own message; any other status
         * fails with a plain Exception. The view hears the outcome first in every case.
         */
        private SingleSource<UserInfo> verifyReceipt(Purchase purchase, MyDocsRepository r,
                                                                VerifyPaymentResponse response) {
            if ("SUCCESS".equals(response.status)) {
                getView().onReceiptVerified(true, purchase.getSkus().get(0));
                return r.getUserInfo();
            } else if ("RECEIPT_USED_BY_ANOTHER_USER".equals(response.status)) {
                getView().onReceiptVerified(false, purchase.getSkus().get(0));
                return Single.error(new FailureException());
            } else {
                getView().onReceiptVerified(false, purchase.getSkus().get(0));
                return Single.error(new Exception());
            }
        }

        private static void updateUserInfo(UserInfo r) {
            UserPreferences.getInstance(DrataVoApplication.getAppContext()).saveUserInfo(r);
        }

        /**
         * Looks up subscription info by purchase token; taking UserInfo only places this step
         * after the save.
         */
        private static SingleSource<AndroidSubscriptionResponse> getOrder(MyDocsRepository r,
                                                                  Purchase purchase, UserInfo u) {
            return r.getDocumentInfo(purchase.getPurchaseToken());
        }

        private void showLoadingFlow(Disposable r) {
            getView().showLoading();
        }

        /**
         * Acknowledgement and the analytics event happen only for unacknowledged purchases, so
         * restoring an acknowledged purchase logs nothing; a SKU containing "trial" is logged as
         * trial_subscription.
         */
        private void onPurchaseVerified(Purchase purchase,
                                        AndroidSubscriptionResponse response) {
            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeCallback);

                if (purchase.getSkus().get(0).contains("trial")) {
                    analytics.logItemSelection("trial_subscription", purchase.getSkus().get(0));
                } else {
                    analytics.logItemSelection("subscription", purchase.getSkus().get(0));
                }
            }

            markPremium(purchase);

            getView().onPurchaseCompleted();
            getView().showSubscriptionError(false);
            getView().close();
        }

        /**
         * After any failure the purchase is checked again by verifyPurchase, which sets the
         * subscription error flag from that lookup.
         */
        private void onPurchaseError(Purchase purchase,
                                     Throwable e) {
            if (e instanceof FailureException) {
                getView().showReceiptUsedByAnotherUser();
            }

            verifyPurchase(purchase);
        }

        /**
         * A null purchase is skipped; a successful lookup clears the view's error flag and a
         * failed one sets it.
         */
        private void verifyPurchase(final Purchase purchase) {
            if (purchase != null) {
                Disposable check = DrataVoApplication.appComponent.getRepository()
                        .getDocumentInfo(purchase.getPurchaseToken())
                        .subscribe(response -> hideProgress(response),
                                e -> showError(e));
                disposables.add(check);
            }
        }

        private void hideProgress(AndroidSubscriptionResponse result) {
            getView().showSubscriptionError(false);
        }

        private void showError(Throwable e) {
            getView().showSubscriptionError(true);
        }

    }

    public PaymentPresenter(boolean trialMode) {
        this.trialMode = trialMode;
        this.analytics = DrataVoApplication.appComponent.getAnalyticsTracker();
    }

    /**
     * Searches the regular products before the special ones and returns the first match, skipping
     * null arrays. If both arrays hold the same id, the regular plan wins; with no match the
     * result is null.
     */
    public PaymentPlan findProductInArrays(String productId,
                                                                    PaymentPlan[] regularProducts,
                                                                    PaymentPlan[] specialProducts) {
        if (regularProducts != null) {
            for (PaymentPlan paymentPlan : regularProducts) {
                if (paymentPlan.getProductId().equals(productId)) {
                    return paymentPlan;
                }
            }
        }

        if (specialProducts != null) {
            for (PaymentPlan paymentPlan : specialProducts) {
                if (paymentPlan.getProductId().equals(productId)) {
                    return paymentPlan;
                }
            }
        }

        return null;
    }

    private PaymentPlan findProductBySku(String sku) {
        return findProductInArrays(sku, regularProducts, specialProducts);
    }

    private AcknowledgePurchaseResponseListener acknowledgeCallback = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

        }
    };

    /**
     * Re-sends the held purchase with restore=true, so no price or currency goes out; without a
     * held purchase nothing happens.
     */
    public void restorePurchase() {
        if (currentPurchase != null) {
            purchaseListener.u(currentPurchase, true);
        }
    }

    /**
     * The flow launches only once trialSubject has a value; if the history never arrives, for
     * example after an empty SKU result, it never launches. Each call adds one more subscription.
     */
    public void startPurchase(final String sku,
                               final Activity activity) {
        Disposable subscribe = trialSubject.subscribe(b -> launchBillingFlow(sku, activity, b),
                error -> logSubscribeError(error));
        disposables.add(subscribe);
    }

    private static void logSubscribeError(Throwable error) {
        Log.e("PaymentPresenter", "onSubscribeError");
    }

    /**
     * Passes purchaseListener to startConnection; onViewAttached must already have built
     * billingClient.
     */
    public void endConnection() {
        if (purchaseListener != null) {
            billingClient.startConnection(purchaseListener);
        }
    }

    public void clearCurrentPurchase() {
        currentPurchase = null;
    }

    /**
     * Each subscriber gets one value and completion: false when no purchase is held or the server
     * lookup succeeds, true when the lookup fails.
     */
    public Observable<Boolean> createCheckPurchaseObservable() {
        return Observable.create(this::checkPurchase);
    }

    public void setProducts(PaymentPlan[] specialProducts,
                            PaymentPlan[] regularProducts) {
        this.specialProducts = specialProducts;
        this.regularProducts = regularProducts;
    }

    @Override
    public void onViewAttached(PaymentView view) {
        super.onViewAttached(view);

        // The view must be an Activity, since it is cast to build the client.
        billingClient = BillingClient.newBuilder((Activity) view)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();
    }

    @Override
    public void onViewDetached(PaymentView view) {
        super.onViewDetached(view);

        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    private void queryActivePurchases() {

        billingClient.queryPurchaseHistoryAsync("subs",  (billingResult, list) ->
                onPurchaseHistory(billingResult, list));
    }

    private void checkPurchase(ObservableEmitter<Boolean> emitter) {
        if (currentPurchase == null) {
            emitter.onNext(false);
            emitter.onComplete();
        } else {
            Disposable disposable = DrataVoApplication.appComponent.getRepository()
                    .getDocumentInfo(currentPurchase.getPurchaseToken())
                    .subscribe(r -> emitFalse(emitter, r), e -> emitTrue(emitter, e));
            disposables.add(disposable);
        }
    }

    private static void emitTrue(ObservableEmitter<Boolean> emitter,
                                 Throwable e) {
        emitter.onNext(true);
        emitter.onComplete();
    }

    private static void emitFalse(ObservableEmitter<Boolean> emitter,
                                  AndroidSubscriptionResponse r) {
        emitter.onNext(false);
        emitter.onComplete();
    }

    private void querySubscriptions() {
        getView().showLoading();

        final List<String> allPlans = SubscriptionPlans.getAllPlans();

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
                .setSkusList(allPlans)
                .setType("subs");
        billingClient.querySkuDetailsAsync(params.build(),  (billingResult, list) ->
                onSkuDetailsLoaded(billingResult, list));
    }

    private void onSkuDetailsLoaded(BillingResult billingResult,
                                    List<SkuDetails> skuDetailsList) {
        getView().dismissLoading();
        // A non-zero code shows a load error; a null or empty list does nothing more, so no
        // history query runs and trialSubject receives no value.
        if (billingResult.getResponseCode() != 0) {
            Log.w("PaymentPresenter", "Unsuccessful query for SUBS: . Error code: " + billingResult.getResponseCode());
            getView().showLoadError();
        } else if (skuDetailsList != null && !skuDetailsList.isEmpty()) {

            final List<String> allTrialPlans = SubscriptionPlans.getPlans(true);

            final List<SkuDetails> monthlyPlans = new ArrayList<>();
            this.skuDetails = new ArrayList<>();
            this.trialSkuDetails = new ArrayList<>();
            for (SkuDetails details : skuDetailsList) {
                // Each SKU lands in exactly one list: the trial list when listed by
                // getPlans(true), the monthly list otherwise.
                if (allTrialPlans.contains(details.getSku())) {
                    trialSkuDetails.add(details);
                } else {
                    monthlyPlans.add(details);
                }
            }

            this.skuDetails = trialMode ? trialSkuDetails : monthlyPlans;

            getView().showSkuDetails(skuDetails);

            // History is queried only after the lists are filled, so onPurchaseHistory can read
            // trialSkuDetails.
            queryActivePurchases();
        }
    }

    /**
     * Considers only records whose first SKU is a trial plan and keeps the latest purchase time;
     * because of the strict comparison, a tie keeps the earlier record. Example: trial records at
     * times 100 and 300 return the one at 300; with none, the result is null.
     */
    private PurchaseHistoryRecord findLatestRecord(List<PurchaseHistoryRecord> result) {
        int index = -1;
        long maxTime = 0;

        final List<String> allTrialPlans = SubscriptionPlans.getPlans(true);

        for (int i = 0; i < result.size(); i++) {
            PurchaseHistoryRecord record = result.get(i);
            if (allTrialPlans.contains(record.getSkus().get(0)) && record.getPurchaseTime() > maxTime) {
                maxTime = record.getPurchaseTime();
                index = i;
            }
        }

        return index >= 0 ? result.get(index) : null;
    }

    private void onPurchaseHistory(BillingResult billingResult,
                                   List<PurchaseHistoryRecord> result) {
        boolean trial = false;

        // A non-zero code skips the check, so false is emitted.
        if (billingResult.getResponseCode() == 0) {
            PurchaseHistoryRecord record = findLatestRecord(result);
            if (record == null) {
                trialSubject.onNext(false);
                trialSubject.onComplete();
                return;
            }

            if (trialSkuDetails != null) {
                for (SkuDetails skuDetail : trialSkuDetails) {
                    if (record.getSkus().get(0).equals(skuDetail.getSku())) {
                        // Example: a "P7D" period gives getDays 7; a purchase made 3.5 days ago
                        // truncates to 3 days, so the trial counts as running. A parse failure
                        // leaves trial false.
                        String period = skuDetail.getFreeTrialPeriod();
                        Period trialPeriod = null;
                        try {
                            trialPeriod = Period.parse(period);
                        } catch (Exception e) {
                            Log.e("trialPeriod", "exception");
                        }
                        // The trial is still running while the latest trial purchase is younger than its period.
                        if (trialPeriod != null) {
                            long time = System.currentTimeMillis();
                            long millis = time - record.getPurchaseTime();
                            long days = TimeUnit.MILLISECONDS.toDays(millis);
                            if (days < trialPeriod.getDays()) trial = true;
                        }
                        break;
                    }
                }
            }
        }

        trialSubject.onNext(trial);
        trialSubject.onComplete();
    }

    private PaymentPlan lookupProduct(PaymentPresenter paymentPresenter,
                                      String sku) {
        return paymentPresenter.findProductBySku(sku);
    }

    private void launchBillingFlow(String vkSku,
                                   Activity activity,
                                   Boolean isTrial) {
        // Nothing happens when the shown list is null or empty; among matching SKUs the last one
        // wins.
        if (skuDetails != null) {
            if (skuDetails.size() > 0) {
                for (SkuDetails skuDetails : this.skuDetails) {
                    if (skuDetails.getSku().equals(vkSku)) {
                        this.selectedSku = skuDetails;
                    }
                }

                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                // With a held purchase the new plan replaces it, using the old purchase
                // token; in trial mode proration mode 3 is also set.
                if (currentPurchase != null) {
                    BillingFlowParams.SubscriptionUpdateParams.Builder updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldSkuPurchaseToken(currentPurchase.getPurchaseToken());
                    if (isTrial) {
                        updateParams.setReplaceSkusProrationMode(3);
                    }
                    builder.setSkuDetails(selectedSku)
                            .setSubscriptionUpdateParams(updateParams.build());
                } else {
                    builder.setSkuDetails(selectedSku);
                }

                billingClient.launchBillingFlow(activity, builder.build());
            }
        }
    }

    /**
     * Both product arrays must be set; the plan id of the first matching product is returned,
     * regular before special. Malformed JSON prints the stack trace and returns null.
     */
    private String findProductIdFromJson(String jsonResponse) {
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("productId")
                    && regularProducts != null && specialProducts != null) {
                final String productId = json.getString("productId");

                for (PaymentPlan plan : regularProducts) {
                    if (productId.equals(plan.getProductId())) {
                        return plan.getPlanId();
                    }
                }

                for (PaymentPlan plan : specialProducts) {
                    if (productId.equals(plan.getProductId())) {
                        return plan.getPlanId();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private String resolveProductId(PaymentPresenter paymentPresenter,
                                    String rawJson) {
        return paymentPresenter.findProductIdFromJson(rawJson);
    }

    private void markPremium(Purchase purchase) {
        // Only trial SKUs set the participated-in-trial preference.
        if (SubscriptionPlans.getPlans(true).contains(purchase.getSkus().get(0))) {
            UserPreferences.getInstance(DrataVoApplication.getAppContext()).setParticipatedInNativeTrial(true);
        }
    }

    public void trackSubscription(PaymentPlan paymentPlan) {
        // Logs the localized plan title, with "Annual" or "Monthly" taken from isAnnual.
        analytics.logAddToCart(
                DrataVoApplication.getAppContext().getString(paymentPlan.getTitleRes()),
                paymentPlan.getLabel(),
                paymentPlan.getProductId(),
                paymentPlan.getPrice(),
                paymentPlan.isAnnual() ? "Annual" : "Monthly");
    }

}
