/*
 * Supplies the trial payment pager's pages: position 0 is the annual page built from the yearly
 * plans, and any other position is the monthly page. The plans and sku details are passed on to
 * PaymentTabAdapter.
 */
package com.dratavo.mydocs.payment.trials;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.SkuDetails;
import com.dratavo.mydocs.payment.PaymentTabAdapter;
import com.dratavo.mydocs.payment.Plan;

import java.util.List;

public class PaymentTabAdapterTrials extends PaymentTabAdapter {


    public PaymentTabAdapterTrials(FragmentManager fm, Plan[] yearlyPlans, Plan[] monthlyPlans, List<SkuDetails> skuDetails) {
        super(fm, yearlyPlans, monthlyPlans, skuDetails);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return PaymentFragmentTrials.getAnnualFragment(getYearlyPlans());
        }
        // Every position other than 0 returns a monthly page.
        return PaymentFragmentTrials.getMonthlyFragment(getMonthlyPlans());
    }
}
