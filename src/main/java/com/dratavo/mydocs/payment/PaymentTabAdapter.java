/*
 * Feeds a two-page pager of payment plans, where page 0 shows the yearly plans and any other page
 * shows the monthly ones. The constructor copies store price, currency, micros and free-trial
 * period from the billing SKU details onto the matching Plan objects before any page is built, so
 * every fragment receives plans that are already priced. getTabView builds the header for each
 * tab. getFragmentTag rebuilds the tag that FragmentPagerAdapter gives its fragments, so a caller
 * can find a page that already exists.
 */
package com.dratavo.mydocs.payment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.billingclient.api.SkuDetails;
import com.dratavo.R;

import java.util.List;

public class PaymentTabAdapter extends FragmentPagerAdapter {

    private static final int COUNT = 2;
    protected static final int ANNUAL_INDEX = 0;
    private static final int MONTHLY_INDEX = 1;

    private Plan[] yearly;
    private Plan[] monthly;

    public PaymentTabAdapter(FragmentManager fm, Plan[] yearly, Plan[] monthly, List<SkuDetails> skuDetails) {
        super(fm);
        // The arrays are kept by reference, so the Plan objects the caller passed in are priced in
        // place as well.
        this.yearly = yearly;
        this.monthly = monthly;
        updateAndGetPlansWithDetails(this.yearly, skuDetails);
        updateAndGetPlansWithDetails(this.monthly, skuDetails);
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than ANNUAL_INDEX, including one out of range, yields the monthly
        // page.
        if(position == ANNUAL_INDEX) {
            return PaymentFragment.getAnnualFragment(yearly);
        }
        else {
            return PaymentFragment.getMonthlyFragment(monthly);
        }
    }

    public String getFragmentTag(int viewPagerId, int fragmentPosition)
    {
        return "android:switcher:" + viewPagerId + ":" + fragmentPosition;
    }

    /**
     * For each plan, scans the details list and stops at the first SKU match. A plan with no
     * match, or an empty details list, leaves the plan's price fields unchanged. Every plan needs
     * a non-null SKU, because equals is called on it.
     */
    private void updateAndGetPlansWithDetails(Plan[] plans, List<SkuDetails> skuDetails) {
        for(Plan plan : plans) {
            for (SkuDetails skuDetail : skuDetails) {
                if(plan.getSku().equals(skuDetail.getSku())) {
                    plan.setPrice(skuDetail.getPrice());
                    plan.setCurrency(skuDetail.getPriceCurrencyCode());
                    plan.setPriceMicros(skuDetail.getPriceAmountMicros());
                    plan.setFreeTrialPeriod(skuDetail.getFreeTrialPeriod());
                    break;
                }
            }
        }
    }

    public View getTabView(Context context, int position) {

        View v = LayoutInflater.from(context).inflate(R.layout.payment_tab_view, null);


        TextView title = (TextView) v.findViewById(R.id.titleTextView);
        TextView discount = (TextView) v.findViewById(R.id.discountTextView);

        // Only the annual tab shows the discount badge and a medium-weight title. A position that
        // matches neither index returns the inflated layout with its defaults untouched.
        if(position == ANNUAL_INDEX) {
            discount.setVisibility(View.VISIBLE);
            title.setText(context.getString(R.string.annual));
            title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
        else if(position == MONTHLY_INDEX) {
            discount.setVisibility(View.GONE);
            title.setText(context.getString(R.string.month_to_month));
        }
        return v;
    }

    public Plan[] getYearlyPlans() {
        return yearly;
    }

    public Plan[] getMonthlyPlans() {
        return monthly;
    }
}
