/*
 * Feeds a view pager with one PaymentPlanFragment for each of three fixed plans. On construction
 * it fills each plan's display prices from the billing SkuDetails list by matching SKU ids.
 * getItem then hands the plan to a new fragment through its arguments Bundle.
 */
package com.dratavo.mydocs.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.billingclient.api.SkuDetails;
import com.dratavo.R;

import java.util.List;
import java.util.Locale;

public class PlansAdapter extends FragmentStatePagerAdapter {

    private PlanParams[] plans = new PlanParams[] {
            new PlanParams(
                    "basic_monthly_2",
                    "basic_yearly",
                    R.layout.fragment_payment_basic,
                    R.array.basic_features),
            new PlanParams(
                    "plus_monthly_2",
                    "plus_yearly",
                    R.layout.fragment_payment_professional,
                    R.array.professional_features),
            new PlanParams(
                    "premium_monthly_2",
                    "premium_yearly",
                    R.layout.fragment_payment_business,
                    R.array.business_features),
    };

    /**
     * The prices are filled in once, here. Details received later are not applied to the plans.
     */
    public PlansAdapter(FragmentManager fm, List<SkuDetails> skuDetails) {
        super(fm);

        updatePlansPrices(skuDetails);
    }

    /**
     * A plan whose SKUs match no detail keeps null price fields. The currency comes only from the
     * monthly SKU's detail.
     */
    private void updatePlansPrices(List<SkuDetails> details) {
        for (PlanParams plan : plans) {
            for (SkuDetails detail : details) {
                if (plan.monthlySku.equals(detail.getSku())) {
                    // Micros are divided by 1,000,000 and shown with two decimals, using Locale.US
                    // so the decimal separator is always a dot. For example, 9,990,000 micros
                    // gives "9.99".
                    plan.priceMonthly = String.format(Locale.US, "%.2f", (double)detail.getPriceAmountMicros() / 1000000);
                    plan.currency = detail.getPriceCurrencyCode();
                } else if (plan.yearlySku.equals(detail.getSku())) {
                    // The yearly price is shown as a monthly amount: 119,990,000 micros becomes
                    // 119.99, divided by 12 that is 9.999..., shown as "10.00". The full formatted
                    // yearly price is kept in billedAnnually.
                    plan.priceAnnual = String.format(Locale.US, "%.2f", (double)detail.getPriceAmountMicros() / 1000000 / 12);
                    plan.billedAnnually = detail.getPrice();
                }
            }
        }
    }

    @Override
    public int getCount() {
        return plans.length;
    }

    /**
     * Each call builds a new fragment and stores plans[position] under PlanParams.TAG, which is
     * the key PaymentPlanFragment reads in onCreateView.
     */
    @Override
    public Fragment getItem(int position) {
        PaymentPlanFragment fragment = new PaymentPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PlanParams.TAG, plans[position]);
        fragment.setArguments(bundle);

        return fragment;
    }
}
