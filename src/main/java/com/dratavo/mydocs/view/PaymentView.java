package com.dratavo.mydocs.view;

import com.android.billingclient.api.SkuDetails;
import com.dratavo.common_uses.mvp_base.LoadingView;

import java.util.List;

/**
 * Purchase screen backed by Play Billing SkuDetails.
 */
public interface PaymentView extends LoadingView {
    void showSkuDetails(List<SkuDetails> skuDetails);

    default void hidePurchaseProgress() {
        dismissLoading();
    }

    void close();

    /**
     * Toggles the purchase controls, for example while a purchase is running.
     */
    default void setPurchaseEnabled(boolean result) {
    }

    default void restorePurchases() {
    }

    default void showPurchaseResult(boolean status, String result) {
        onReceiptVerified(status, result);
    }

    default void showPlans() {
    }

    /**
     * Result of the server's receipt check for the purchased sku.
     */
    void onReceiptVerified(boolean verified, String sku);

    default void onPurchaseCompleted() {
    }

    /**
     * Shown when the held subscription could not be found on the server, so it can be restored.
     */
    default void showSubscriptionError(boolean show) {
    }

    void showReceiptUsedByAnotherUser();

    /**
     * The subscription products could not be loaded from the store.
     */
    void showLoadError();
}
