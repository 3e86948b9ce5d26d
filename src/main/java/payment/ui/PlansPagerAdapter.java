/*
 * Supplies two plan pages to a ViewPager, annual at index 0 and monthly at index 1, each a
 * PlanFragment built from the matching array. The constructor first fills both arrays with store
 * data through PlanRepository.applySkuDetails, so the fragments receive plans that already carry
 * SKU details. createTabView builds the tab header for each page.
 */
package payment.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.payment.plans.PlanRepository;
import com.android.billingclient.api.SkuDetails;
import com.dratavo.R;
import com.dratavo.mydocs.payment.PaymentPlan;

import java.util.Arrays;
import java.util.List;

public class PlansPagerAdapter extends FragmentPagerAdapter {
    private PaymentPlan[] annualPlans;
    private PaymentPlan[] monthlyPlans;

    public PlansPagerAdapter(FragmentManager fm, PaymentPlan[] yearly, PaymentPlan[] monthly, List<SkuDetails> skus) {
        super(fm);
        this.annualPlans = yearly;
        this.monthlyPlans = monthly;

        PlanRepository.applySkuDetails(Arrays.asList(annualPlans), skus);
        PlanRepository.applySkuDetails(Arrays.asList(monthlyPlans), skus);
    }

    public PaymentPlan[] getAnnualPlans() {
        return this.annualPlans;
    }

    public PaymentPlan[] getMonthlyPlans() {
        return this.monthlyPlans;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, and only positions 0 and 1 get specific handling in getItem and
        // createTabView.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment with the page's tag exists yet;
        // any position other than 0 gets the monthly page.
        if (position == 0) {
            return PlanFragment.newAnnualInstance(annualPlans);
        }
        return PlanFragment.newMonthlyInstance(monthlyPlans);
    }

    // Tag under which the pager stores the fragment at the given index
    public String makeFragmentTag(int viewId, int index) {
        // Matches FragmentPagerAdapter's own tag format, so findFragmentByTag with this value
        // returns the live page when item ids equal positions.
        return "android:switcher:" + viewId + ":" + index;
    }

    public View createTabView(Context context, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.payment_tab_view, null);
        TextView titleTextView = v.findViewById(R.id.titleTextView);
        TextView discountTextView = v.findViewById(R.id.discountTextView);
        // The discount label is shown only on the annual tab, and only the annual title gets the
        // medium typeface.
        switch (position) {
            case 0:
                discountTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(context.getString(R.string.annual));
                titleTextView.setTypeface(Typeface.create("sans-serif-medium",Typeface.NORMAL));
                break;
            case 1:
                discountTextView.setVisibility(View.GONE);
                titleTextView.setText(context.getString(R.string.month_to_month));
                break;
        }
        return v;
    }
}
