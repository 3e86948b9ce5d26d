/*
 * Builds the fixed data behind a subscription plan comparison screen: plan names, monthly and
 * yearly Plan objects, tab header strings, and one list of feature rows per plan, all as string
 * literals or Android resource ids. Each public builder takes isListPaid; when it is false a basic
 * entry comes first, otherwise the list starts at plus. Lists built with the same flag therefore
 * line up index by index across names, plans, headers and feature rows. Every call creates new
 * lists, and no state is shared between calls.
 */
package com.ixvizo.payment.model;

import com.dratavo.R;
import com.dratavo.mydocs.payment.Plan;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One feature row of a plan: two icon ids, two text ids and an extra text id, set only in the
 * constructor and exposed through getters. The builders below pass 0 for any slot they leave
 * empty.
 */
public class PaymentInfoNewDesign {
    private int leftIcon;
    private int rightIcon;
    private int leftText;
    private int rightText;
    private int additionalInfo;

    /**
     * These values are what getSubscriptionPlansNames returns; only the premium name is visible
     * outside the class.
     */
    public static final String PREMIUM_PLAN = "premium";
    private static final String PLUS_PLAN = "plus";
    private static final String BASIC_PLAN = "basic";

    /**
     * The parameter order (leftIcon, leftText, rightText, rightIcon, additionalInfo) differs from
     * the field order. For example, new PaymentInfoNewDesign(0, p3_docs_sharing, 0,
     * ic_payment_check_dark, 0) sets leftText to the sharing string and rightIcon to the check
     * drawable, so swapping the middle arguments moves a drawable into a text slot.
     */
    public PaymentInfoNewDesign(int leftIcon, int leftText,int rightText, int rightIcon, int additionalInfo) {
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftText = leftText;
        this.rightText = rightText;
        this.additionalInfo = additionalInfo;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public int getLeftText() {
        return leftText;
    }

    public int getRightText() {
        return rightText;
    }

    public int getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * With isListPaid false the result is [basic, plus, premium]; with true it is [plus, premium].
     */
    public static List<String> getSubscriptionPlansNames(final boolean isListPaid) {
        List<String> result = new ArrayList<>();
        if(!isListPaid) {
            result.add(BASIC_PLAN);
        }
        result.add(PLUS_PLAN);
        result.add(PREMIUM_PLAN);
        return result;
    }

    /**
     * Product ids get a "trial_" prefix when isTrialPlan is set, so "plus_monthly_2" becomes
     * "trial_plus_monthly_2". The third Plan argument is false here and true in getYearlyPlans;
     * the other arguments per tier match that method exactly.
     */
    public static List<Plan> getMonthlyPlans(final boolean isListPaid, final boolean isTrialPlan) {
        List<Plan> plans = new LinkedList<>();
        Plan plan;
        if(!isListPaid) {
            plan = new Plan(isTrialPlan ? "trial_basic_monthly_2" : "basic_monthly_2", 1,
                    false, R.array.payment_new_design_basic_features,
                    R.array.basic_plan_titles, R.string.basic_title);
            plans.add(plan);
        }
        plan = new Plan(isTrialPlan ? "trial_plus_monthly_2" : "plus_monthly_2", 3, false,
                R.array.payment_new_design_plus_features, R.array.plus_plan_titles,
                R.string.professional_title);
        plans.add(plan);
        // Premium is always added last, so it is the final element whatever the flags are.
        Plan plan2 = new Plan(isTrialPlan ? "trial_premium_monthly_2" : "premium_monthly_2", 5, false,
                R.array.payment_new_design_premium_features,
                R.array.premium_plan_titles, R.string.business_title);
        plans.add(plan2);
        return plans;
    }

    /**
     * Mirrors getMonthlyPlans except that the ids carry no "_2" suffix and the third Plan argument
     * is true; a paid list yields two yearly plans, an unpaid list three.
     */
    public static List<Plan> getYearlyPlans(final boolean isListPaid, final boolean isTrialPlan) {
        List<Plan> plans = new LinkedList<>();
        Plan plan;
        if(!isListPaid) {
            plan = new Plan(isTrialPlan ? "trial_basic_yearly" : "basic_yearly", 1, true,
                    R.array.payment_new_design_basic_features, R.array.basic_plan_titles,
                    R.string.basic_title);
            plans.add(plan);
        }
        plan = new Plan(isTrialPlan ? "trial_plus_yearly" : "plus_yearly", 3, true,
                R.array.payment_new_design_plus_features, R.array.plus_plan_titles,
                R.string.professional_title);
        plans.add(plan);
        Plan plan2 = new Plan(isTrialPlan ? "trial_premium_yearly" : "premium_yearly", 5, true,
                R.array.payment_new_design_premium_features,
                R.array.premium_plan_titles, R.string.business_title);
        plans.add(plan2);
        return plans;
    }

    /**
     * Each inner list holds the feature rows for one plan, in the same order as the plans.
     * withColor only changes the two leading icons of the premium rows.
     */
    public static List<List<PaymentInfoNewDesign>> getPlansInfo(final boolean isListPaid,
                                                                final boolean withColor) {
        List<List<PaymentInfoNewDesign>> plansInfo = new ArrayList<>();
        if(!isListPaid) {
            plansInfo.add(getBasicInfo());
        }
        plansInfo.add(getPlusInfo());
        plansInfo.add(getPremiumInfo(withColor));
        return plansInfo;
    }

    /**
     * Header order follows the plan order: basic gets p3_best_value, plus p3_most_popular, premium
     * p3_unlimited, so the header count matches the plan count for the same isListPaid.
     */
    public static List<Integer> getTabHeadersResources(final boolean isListPaid) {
        List<Integer> resIds = new ArrayList<>();
        if(!isListPaid) {
            resIds.add(R.string.p3_best_value);
        }
        resIds.add(R.string.p3_most_popular);
        resIds.add(R.string.p3_unlimited);
        return resIds;
    }

    /**
     * Basic has 13 rows: four checked core features, then cloud integration and fax rows, then
     * seven rows marked with the lock drawable.
     */
    private static List<PaymentInfoNewDesign> getBasicInfo() {
        List<PaymentInfoNewDesign> list = new ArrayList<>();
        list.add(new PaymentInfoNewDesign(
                0, R.string.p3_powerful_pdf_editor,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(
                0, R.string.p3_document_storage,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_docs_sharing,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_collaborative_docs,
                0, R.drawable.ic_payment_check_dark, 0));
        // Rows that need an explanation put ic_info in the right icon slot and pass an extra text
        // id; in every builder these are the only rows with a nonzero additionalInfo.
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_cloud_integration,
                0, R.drawable.ic_info,
                R.string.p3_cloud_integration_additional_info));
        // The fax row shows a tier price string in the right text slot, with the right icon left
        // at 0; plus and premium use their own price strings.
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_online_fax,
                R.string.p3_online_fax_price_basic, 0, 0));
        // From here on basic marks each remaining feature with the lock drawable instead of the
        // check.
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_fillable_forms,
                0, R.drawable.ic_payment_lock_new_design, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_docs_templates,
                0, R.drawable.ic_payment_lock_new_design, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_ready_to_fill,
                0, R.drawable.ic_payment_lock_new_design, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_pdf_convertor,
                0, R.drawable.ic_payment_lock_new_design, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_signnow,
                0, R.drawable.ic_payment_lock_new_design, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_us_legal,
                0, R.drawable.ic_payment_lock_new_design, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_encrypted_fodler,
                0, R.drawable.ic_payment_lock_new_design, 0));
        return list;
    }

    /**
     * Plus has 11 rows: it drops the SignNow and US Legal rows that basic lists as locked, checks
     * fillable forms and templates, and keeps only the encrypted folder locked.
     */
    private static List<PaymentInfoNewDesign> getPlusInfo() {
        List<PaymentInfoNewDesign> list = new ArrayList<>();
        list.add(new PaymentInfoNewDesign(
                0, R.string.p3_powerful_pdf_editor,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(
                0, R.string.p3_document_storage,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_docs_sharing,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_collaborative_docs,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_cloud_integration,
                0, R.drawable.ic_info,
                R.string.p3_cloud_integration_additional_info));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_online_fax,
                R.string.p3_online_fax_price_plus, 0, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_fillable_forms,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_docs_templates,
                0, R.drawable.ic_payment_check_dark, 0));
        // Ready-to-fill shows a free label as right text rather than an icon, unlike basic, where
        // it is locked.
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_ready_to_fill,
                R.string.p3_free, 0, 0));
        // The PDF converter row changes from locked in basic to an info icon with extra text here
        // and in premium.
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_pdf_convertor,
                0, R.drawable.ic_info,
                R.string.p3_pdf_convertor_additional_info));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_encrypted_fodler,
                0, R.drawable.ic_payment_lock_new_design, 0));
        return list;
    }

    /**
     * Premium has 13 rows: two rows with left icons and free labels come first, then the same
     * eleven rows as plus, except that the encrypted folder is checked.
     */
    private static List<PaymentInfoNewDesign> getPremiumInfo(final boolean withColor) {
        List<PaymentInfoNewDesign> list = new ArrayList<>();
        // Only these two rows fill the left icon slot; withColor picks the colored drawable
        // variant over the plain one.
        PaymentInfoNewDesign signNow = new PaymentInfoNewDesign(
                withColor ? R.drawable.ic_p3_sign_now_color : R.drawable.ic_p3_sign_now,
                R.string.p3_signnow, R.string.p3_free, 0, 0);
        list.add(signNow);
        PaymentInfoNewDesign usLegal = new PaymentInfoNewDesign(
                withColor ? R.drawable.ic_p3_us_legal_color : R.drawable.ic_p3_us_legal,
                R.string.p3_us_legal, R.string.free, 0, 0);
        list.add(usLegal);
        list.add(new PaymentInfoNewDesign(
                0, R.string.p3_powerful_pdf_editor,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(
                0, R.string.p3_document_storage,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_docs_sharing,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_collaborative_docs,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_cloud_integration,
                0, R.drawable.ic_info,
                R.string.p3_cloud_integration_additional_info));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_online_fax,
                R.string.p3_online_fax_price_premium, 0, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_fillable_forms,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_docs_templates,
                0, R.drawable.ic_payment_check_dark, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_ready_to_fill,
                R.string.p3_free, 0, 0));
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_pdf_convertor,
                0, R.drawable.ic_info,
                R.string.p3_pdf_convertor_additional_info));
        // The encrypted folder is checked only in premium; basic and plus show it with the lock
        // drawable.
        list.add(new PaymentInfoNewDesign(0,
                R.string.p3_encrypted_fodler,
                0, R.drawable.ic_payment_check_dark, 0));
        return list;
    }
}
