package com.dratavo.mydocs.view;

import com.android.billingclient.api.SkuDetails;
import com.dratavo.common_uses.mvp_base.LoadingView;

import java.util.List;

/**
 * Purchase screen backed by Play Billing SkuDetails.
 */
public interface PaymentView extends LoadingView {
    void showSkuDetails(List<SkuDetails> skuDetails);

    void hidePurchaseProgress();

    void close();

    /**
     * Toggles the purchase controls, for example while a purchase is running.
     */
    void setPurchaseEnabled(boolean result);

    void restorePurchases();

    void showPurchaseResult(boolean status, String result);

    void showPlans();
}
