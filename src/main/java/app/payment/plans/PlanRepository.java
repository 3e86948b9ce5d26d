/*
 * Builds fixed catalogues for the payment screen: monthly and yearly PaymentPlan lists, matching
 * lists of feature rows, plan names and badge string ids. Each list is ordered basic, plus,
 * premium, and a flag drops the basic entry. Passing the same flag to every builder therefore
 * keeps the lists the same length and index-aligned. The plans start without prices;
 * applySkuDetails later writes billing prices into them in place. Each PlanRepository instance is
 * one feature row made only of resource ids.
 */
package app.payment.plans;

import com.android.billingclient.api.SkuDetails;
import com.dratavo.R;
import com.dratavo.mydocs.payment.PaymentPlan;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One feature row: ids for an optional logo, the title, an optional price text, an optional icon
 * and an optional description. The catalogues pass 0 for any slot a row does not use.
 */
public class PlanRepository {
    private int logoRes;
    private int iconRes;
    private int titleRes;
    private int priceRes;
    private int descriptionRes;

    /**
     * The parameter order is logo, title, price, icon, description, which differs from the field
     * order. When adding rows, the icon id goes fourth and the price id third.
     */
    public PlanRepository(int logoRes, int titleRes, int priceRes, int iconRes, int descriptionRes) {
        this.logoRes = logoRes;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.priceRes = priceRes;
        this.descriptionRes = descriptionRes;
    }

    /**
     * Basic tier: twelve rows, in the same title order as the plus list. Included features show
     * the check icon and locked ones the lock icon. The fax row shows a price text instead of an
     * icon.
     */
    private static List<PlanRepository> basicFeatures() {
        ArrayList<PlanRepository> list = new ArrayList<>();
        list.add(new PlanRepository(0, R.string.p3_powerful_pdf_editor, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_document_storage, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_docs_sharing, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_collaborative_docs, 0, R.drawable.ic_payment_check_dark, 0));
        // An info-icon row is the only kind that also carries a description id. The other rows
        // pass 0 there.
        list.add(new PlanRepository(0, R.string.p3_cloud_integration, 0, R.drawable.ic_info, R.string.p3_cloud_integration_additional_info));
        // The icon is 0 here because the row shows a tier-specific fax price string instead.
        list.add(new PlanRepository(0, R.string.p3_online_fax, R.string.p3_online_fax_price_basic, 0, 0));
        list.add(new PlanRepository(0, R.string.p3_customer_support, 0, R.drawable.ic_payment_check_dark, 0));
        // The rest of the basic list, from fillable forms to the encrypted folder, uses the lock
        // icon.
        list.add(new PlanRepository(0, R.string.p3_fillable_forms, 0, R.drawable.ic_payment_lock_new_design, 0));
        list.add(new PlanRepository(0, R.string.p3_docs_templates, 0, R.drawable.ic_payment_lock_new_design, 0));
        list.add(new PlanRepository(0, R.string.p3_ready_to_fill, 0, R.drawable.ic_payment_lock_new_design, 0));
        list.add(new PlanRepository(0, R.string.p3_pdf_convertor, 0, R.drawable.ic_payment_lock_new_design, 0));
        list.add(new PlanRepository(0, R.string.p3_encrypted_fodler, 0, R.drawable.ic_payment_lock_new_design, 0));
        return list;
    }

    /**
     * Returns up to three plans in basic, plus, premium order, and isTrial picks the product ids.
     * For example, hideBasicPlan=false and isTrial=true gives trial_basic_monthly_2,
     * trial_plus_monthly_2, trial_premium_monthly_2. With hideBasicPlan=true and isTrial=false the
     * result is just plus_monthly_2, premium_monthly_2.
     */
    public static List<PaymentPlan> monthlyPlans(boolean hideBasicPlan, boolean isTrial) {
        List<PaymentPlan> monthlyPlans = new LinkedList<>();
        PaymentPlan basicPlan;
        if (!hideBasicPlan) {
            if (isTrial) {
                // The third argument is false for every monthly plan and true for every yearly
                // plan. The feature array, title array and title string differ only by tier.
                basicPlan = new PaymentPlan("trial_basic_monthly_2", 1, false, R.array.payment_new_design_basic_features, R.array.basic_plan_titles, R.string.basic_title);
            } else {
                basicPlan = new PaymentPlan("basic_monthly_2", 1, false, R.array.payment_new_design_basic_features, R.array.basic_plan_titles, R.string.basic_title);
            }
            monthlyPlans.add(basicPlan);
        }

        PaymentPlan plusMonthly;
        PaymentPlan premiumMonthly;
        if (isTrial) {
            plusMonthly = new PaymentPlan("trial_plus_monthly_2", 3, false, R.array.payment_new_design_plus_features, R.array.plus_plan_titles, R.string.professional_title);
            premiumMonthly = new PaymentPlan("trial_premium_monthly_2", 5, false, R.array.payment_new_design_premium_features, R.array.premium_plan_titles, R.string.business_title);
        } else {
            plusMonthly = new PaymentPlan("plus_monthly_2", 3, false, R.array.payment_new_design_plus_features, R.array.plus_plan_titles, R.string.professional_title);
            premiumMonthly = new PaymentPlan("premium_monthly_2", 5, false, R.array.payment_new_design_premium_features, R.array.premium_plan_titles, R.string.business_title);
        }
        monthlyPlans.add(plusMonthly);
        monthlyPlans.add(premiumMonthly);
        return monthlyPlans;
    }

    /**
     * Outer list index i holds the rows for the plan at index i of monthlyPlans or yearlyPlans,
     * provided hideFeatures equals the hideBasicPlan passed there. Each call builds fresh lists,
     * so callers may change them freely.
     */
    public static List<List<PlanRepository>> featureLists(boolean hideFeatures) {
        List<List<PlanRepository>> features = new ArrayList<>();
        if (!hideFeatures) {
            features.add(basicFeatures());
        }
        features.add(plusFeatures());
        features.add(premiumFeatures());
        return features;
    }

    /**
     * Plus tier: the same twelve titles as basic. Here fillable forms and templates get the check
     * icon, and ready-to-fill shows a free price text. The PDF converter gets an info icon with
     * its own description, and only the encrypted folder stays locked.
     */
    private static List<PlanRepository> plusFeatures() {
        ArrayList<PlanRepository> list = new ArrayList<>();
        list.add(new PlanRepository(0, R.string.p3_powerful_pdf_editor, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_document_storage, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_docs_sharing, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_collaborative_docs, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_cloud_integration, 0, R.drawable.ic_info, R.string.p3_cloud_integration_additional_info));
        list.add(new PlanRepository(0, R.string.p3_online_fax, R.string.p3_online_fax_price_plus, 0, 0));
        list.add(new PlanRepository(0, R.string.p3_customer_support, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_fillable_forms, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_docs_templates, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_ready_to_fill, R.string.p3_free, 0, 0));
        list.add(new PlanRepository(0, R.string.p3_pdf_convertor, 0, R.drawable.ic_info, R.string.p3_pdf_convertor_additional_info));
        list.add(new PlanRepository(0, R.string.p3_encrypted_fodler, 0, R.drawable.ic_payment_lock_new_design, 0));
        return list;
    }

    /**
     * Premium tier: fourteen rows. Two logo rows with a price text lead, followed by the twelve
     * shared titles. Here the encrypted folder gets the check icon as well.
     */
    private static List<PlanRepository> premiumFeatures() {
        ArrayList<PlanRepository> list = new ArrayList<>();
        // Logo rows fill the first constructor slot, and no other catalogue row does.
        list.add(new PlanRepository(R.drawable.ic_p3_sign_now_color, R.string.p3_signnow, R.string.p3_free, 0, 0));
        list.add(new PlanRepository(R.drawable.ic_p3_us_legal_color, R.string.p3_us_legal, R.string.free, 0, 0));
        list.add(new PlanRepository(0, R.string.p3_powerful_pdf_editor, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_document_storage, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_docs_sharing, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_collaborative_docs, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_cloud_integration, 0, R.drawable.ic_info, R.string.p3_cloud_integration_additional_info));
        list.add(new PlanRepository(0, R.string.p3_online_fax, R.string.p3_online_fax_price_premium, 0, 0));
        list.add(new PlanRepository(0, R.string.p3_customer_support, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_fillable_forms, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_docs_templates, 0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PlanRepository(0, R.string.p3_ready_to_fill, R.string.p3_free, 0, 0));
        list.add(new PlanRepository(0, R.string.p3_pdf_convertor, 0, R.drawable.ic_info, R.string.p3_pdf_convertor_additional_info));
        list.add(new PlanRepository(0, R.string.p3_encrypted_fodler, 0, R.drawable.ic_payment_check_dark, 0));
        return list;
    }

    /**
     * Name strings in the same order as the plan lists. excludeBasic=true gives ["plus",
     * "premium"], and false gives ["basic", "plus", "premium"].
     */
    public static List<String> planNames(boolean excludeBasic) {
        List<String> typesToInclude = new ArrayList<>();
        if (!excludeBasic) {
            typesToInclude.add("basic");
        }
        typesToInclude.add("plus");
        typesToInclude.add("premium");
        return typesToInclude;
    }

    /**
     * Badge string ids in plan order, so the first id belongs to basic and is dropped with it.
     * excludeBasic=true leaves the most-popular and unlimited ids.
     */
    public static List<Integer> badgeStrings(boolean excludeBasic) {
        List<Integer> ids = new ArrayList<>();
        if (!excludeBasic) {
            ids.add(R.string.p3_best_value);
        }
        ids.add(R.string.p3_most_popular);
        ids.add(R.string.p3_unlimited);
        return ids;
    }

    /**
     * Same structure as monthlyPlans, but the ids have no _2 suffix and the third constructor
     * argument is true. For example, hideBasicPlan=true and isTrialGroup=false gives plus_yearly
     * and premium_yearly.
     */
    public static List<PaymentPlan> yearlyPlans(boolean hideBasicPlan, boolean isTrialGroup) {
        List<PaymentPlan> yearlyPlans = new LinkedList<>();
        PaymentPlan basicPlan;
        if (!hideBasicPlan) {
            if (isTrialGroup) {
                basicPlan = new PaymentPlan("trial_basic_yearly", 1, true, R.array.payment_new_design_basic_features, R.array.basic_plan_titles, R.string.basic_title);
            } else {
                basicPlan = new PaymentPlan("basic_yearly", 1, true, R.array.payment_new_design_basic_features, R.array.basic_plan_titles, R.string.basic_title);
            }
            yearlyPlans.add(basicPlan);
        }
        PaymentPlan plusYearly;
        PaymentPlan premiumYearly;
        if (isTrialGroup) {
            plusYearly = new PaymentPlan("trial_plus_yearly", 3, true, R.array.payment_new_design_plus_features, R.array.plus_plan_titles, R.string.professional_title);
            premiumYearly = new PaymentPlan("trial_premium_yearly", 5, true, R.array.payment_new_design_premium_features, R.array.premium_plan_titles, R.string.business_title);
        } else {
            plusYearly = new PaymentPlan("plus_yearly", 3, true, R.array.payment_new_design_plus_features, R.array.plus_plan_titles, R.string.professional_title);
            premiumYearly = new PaymentPlan("premium_yearly", 5, true, R.array.payment_new_design_premium_features, R.array.premium_plan_titles, R.string.business_title);
        }

        yearlyPlans.add(plusYearly);
        yearlyPlans.add(premiumYearly);
        return yearlyPlans;

    }

    /**
     * Updates the plans in place. Each plan takes its values from the first detail whose SKU
     * equals its product id (case-sensitive). Later matches are skipped, and a plan with no match
     * keeps its previous price fields.
     */
    public static void applySkuDetails(List<PaymentPlan> newPlans, List<SkuDetails> details) {
        // Runs plans × details comparisons. Neither list gains or loses elements; only the fields
        // of matched plans change.
        for (PaymentPlan paymentPlan : newPlans) {
            for (SkuDetails skuDetail : details) {
                if (paymentPlan.getPlanId().equals(skuDetail.getSku())) {
                    paymentPlan.setPrice(skuDetail.getPrice());
                    paymentPlan.setCurrencyCode(skuDetail.getPriceCurrencyCode());
                    paymentPlan.setPriceMicros(skuDetail.getPriceAmountMicros());
                    paymentPlan.setFreeTrialPeriod(skuDetail.getFreeTrialPeriod());
                    break;
                }
            }
        }
    }

    /**
     * These getters return the ids exactly as passed to the constructor, 0 included.
     */
    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getPriceRes() {
        return priceRes;
    }
}
