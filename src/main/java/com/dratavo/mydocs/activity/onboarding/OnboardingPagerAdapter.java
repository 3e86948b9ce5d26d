/*
 * Feeds the onboarding pager one fragment per page, pairing the layout at each index with the info
 * at the same index.
 */
package com.dratavo.mydocs.activity.onboarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

    private int[] layoutResArray;
    private List<OnboardingInfo> infoItems;

    public OnboardingPagerAdapter(FragmentManager fm, int behavior, int[] layoutResArray, List<OnboardingInfo> infoItems) {
        super(fm, behavior);
        this.layoutResArray = layoutResArray;
        this.infoItems = infoItems;
    }

    @Override
    public int getCount() {
        // The page count comes from the layout array alone, so infoItems must hold at least as
        // many entries or getItem throws for the later pages.
        return layoutResArray.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call and gets its data through arguments rather than
        // through the adapter's fields.
        return OnboardingFragment.newInstance(layoutResArray[position], infoItems.get(position));
    }

}
