/*
 * Pager adapter that gives page 0 an annual plans list and every other position a monthly plans
 * list.
 */
package payment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.SkuDetails;
import com.dratavo.mydocs.payment.PaymentPlan;

import java.util.List;

import payment.ui.PlansPagerAdapter;

public class PaymentPagerAdapter extends PlansPagerAdapter {
    public PaymentPagerAdapter(FragmentManager fm, PaymentPlan[] x, PaymentPlan[] y, List<SkuDetails> z) {
        super(fm, x, y, z);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 falls to the monthly branch, and a new fragment is built on
        // each call.
        return position == 0 ? PaymentPlansFragment.newAnnualInstance(getAnnualPlans()) : PaymentPlansFragment.newInstance(getMonthlyPlans());
    }
}
