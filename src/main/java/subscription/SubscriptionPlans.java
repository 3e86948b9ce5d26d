/*
 * Holds fixed arrays of plan ids and returns them as lists: the regular plans, their trial
 * counterparts, the plus subset, or all plans with the trial ids first.
 */
package subscription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SubscriptionPlans {

    private static final String[] plans = {"basic_monthly_2", "basic_yearly", "plus_monthly_2", "plus_yearly",
            "premium_monthly_2", "premium_yearly"};
    private static final String[] trialPlans = {"trial_basic_monthly_2", "trial_basic_yearly",
            "trial_plus_monthly_2", "trial_plus_yearly", "trial_premium_monthly_2", "trial_premium_yearly"};
    private static final String[] plusPlans = {"plus_monthly_2", "plus_yearly", "trial_plus_monthly_2", "trial_plus_yearly"};

    /**
     * Returns a new mutable list of twelve ids: the six trial ids followed by the six regular
     * ones.
     */
    public static final List<String> getAllPlans() {
        List<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(trialPlans));
        list.addAll(Arrays.asList(plans));
        return list;
    }


    public static final List<String> getPlusPlans() {
        // Arrays.asList wraps the array, so the list is fixed-size.
        return Arrays.asList(plusPlans);
    }

    public static final List<String> getPlans(boolean trial) {
        if (trial) {
            return Arrays.asList(trialPlans);
        } else {
            return Arrays.asList(plans);
        }
    }
}
