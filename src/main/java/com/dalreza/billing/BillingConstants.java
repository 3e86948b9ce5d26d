/*
 * Holds the subscription product ids and returns them as lists. There are six plain plans and six
 * trial variants, each with a monthly and a yearly entry for three tiers. Callers can ask for the
 * plain set or the trial set, for both together, or for the subset marked as best value.
 */
package com.dalreza.billing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BillingConstants {
    public static final String SKU_BASIC_YEARLY = "basic_yearly";
    public static final String SKU_BASIC_MONTHLY = "basic_monthly_2";
    public static final String SKU_PROFESSIONAL_YEARLY = "plus_yearly";
    public static final String SKU_PROFESSIONAL_MONTHLY = "plus_monthly_2";
    public static final String SKU_BUSINESS_YEARLY = "premium_yearly";
    public static final String SKU_BUSINESS_MONTHLY = "premium_monthly_2";

    public static final String SKU_BASIC_YEARLY_TRIAL = "trial_basic_yearly";
    public static final String SKU_BASIC_MONTHLY_TRIAL = "trial_basic_monthly_2";
    public static final String SKU_PROFESSIONAL_YEARLY_TRIAL = "trial_plus_yearly";
    public static final String SKU_PROFESSIONAL_MONTHLY_TRIAL = "trial_plus_monthly_2";
    public static final String SKU_BUSINESS_YEARLY_TRIAL = "trial_premium_yearly";
    public static final String SKU_BUSINESS_MONTHLY_TRIAL = "trial_premium_monthly_2";

    /**
     * Order is monthly then yearly for each tier, from basic through business; the trial array
     * keeps the same order.
     */
    private static final String[] SUBSCRIPTIONS_SKUS = new String[]
            {SKU_BASIC_MONTHLY, SKU_BASIC_YEARLY,
                    SKU_PROFESSIONAL_MONTHLY, SKU_PROFESSIONAL_YEARLY,
                    SKU_BUSINESS_MONTHLY, SKU_BUSINESS_YEARLY};

    private static final String[] SUBSCRIPTIONS_SKUS_WITH_TRIAL = new String[]
            {SKU_BASIC_MONTHLY_TRIAL, SKU_BASIC_YEARLY_TRIAL,
                    SKU_PROFESSIONAL_MONTHLY_TRIAL, SKU_PROFESSIONAL_YEARLY_TRIAL,
                    SKU_BUSINESS_MONTHLY_TRIAL, SKU_BUSINESS_YEARLY_TRIAL};

    /**
     * Both billing periods of the professional tier, with and without trial.
     */
    private static final String[] bestValuePlans = new String[]{SKU_PROFESSIONAL_MONTHLY, SKU_PROFESSIONAL_YEARLY,
            SKU_PROFESSIONAL_MONTHLY_TRIAL, SKU_PROFESSIONAL_YEARLY_TRIAL};

    private BillingConstants() {
    }

    public static final List<String> getSkuList(boolean withTrial) {
        if (withTrial) {
            // Arrays.asList returns a fixed-size view backed by the private array. Adding or
            // removing throws, and set would change the constant for every later caller.
            return Arrays.asList(SUBSCRIPTIONS_SKUS_WITH_TRIAL);
        }
        return Arrays.asList(SUBSCRIPTIONS_SKUS);
    }

    public static final List<String> getAllSkusList() {
        // A new ArrayList is built, so callers may change it freely. It holds 12 ids, with the
        // trial ids first.
        List<String> allSkus = new ArrayList<>();
        allSkus.addAll(Arrays.asList(SUBSCRIPTIONS_SKUS_WITH_TRIAL));
        allSkus.addAll(Arrays.asList(SUBSCRIPTIONS_SKUS));
        return allSkus;
    }

    public static final List<String> getBestValuePlans() {
        // Also a fixed-size view over the private array, with the same limits as getSkuList.
        return Arrays.asList(bestValuePlans);
    }
}
