/*
 * Runs a four-page swipeable onboarding walkthrough and closes itself when the user skips or moves
 * past the last page. createIntent sends callers to a separate new-design activity when
 * AppUtils.hasNewDesign is true, and setupPager uses the same check to choose between two sets of
 * layouts and page contents. onCreate inflates the binding, gets the analytics tracker and then
 * builds the pager. The pager logs each page shown and switches the button label to the start text
 * on the final page. Every exit goes through finish, which sets result code 1.
 */
package com.dratavo.mydocs.activity.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;
import app.onboarding.PageFragmentAdapter;
import app.onboarding.PageItem;

import com.ixvizo.on_boarding.OnBoardingActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.ActivityOnboardingBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends MyDocsBaseActivity {
    // layouts for the pages to show
    private int[] pageLayouts = {
            R.layout.fragment_onboarding,
            R.layout.fragment_onboarding,
            R.layout.fragment_onboarding,
            R.layout.fragment_onboarding,
    };

    /**
     * Holds the same number of entries as pageLayouts (four) and is paired with
     * buildNewDesignPages when the new design is active.
     */
    private int[] newDesignPageLayouts = {
            R.layout.fragment_onboarding_new_design,
            R.layout.fragment_onboarding_new_design,
            R.layout.fragment_onboarding_new_design,
            R.layout.fragment_onboarding_new_design,
    };

    /**
     * Its getCount() is used as the page count; the last index is getCount() - 1.
     */
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Page index read back from saved state under "page". setupPager moves the pager there when it
     * is not 0, and picks the button label from it.
     */
    private int currentPage;
    private String branchName;
    private ActivityOnboardingBinding binding;

    // analytics stuff
    private AnalyticsTracker analytics;

    /**
     * Returns an intent for OnBoardingActivityNewDesign when the new design is enabled, so callers
     * of this method reach this class only when it is off.
     */
    public static Intent createIntent(Context context) {
        if (AppUtils.hasNewDesign(context)) {
            return OnBoardingActivityNewDesign.createIntent(context);
        }
        return AppUtils.createActivityIntent(context, OnboardingActivity.class);
    }

    /**
     * Builds the four older-design pages in display order, each with an image and two title
     * strings; tablets get the large image variants.
     */
    private List<PageItem> buildPages() {
        final boolean tablet = AppUtils.isTablet(this);
        final List<PageItem> pages = new ArrayList<>(pageLayouts.length);
        pages.add(new PageItem(
                tablet ? R.drawable.v2_onboarding_page1_image_large : R.drawable.v2_onboarding_page1_image,
                R.string.v2_onboarding_page1_title1, R.string.v2_onboarding_page1_title2));
        pages.add(new PageItem(
                tablet ? R.drawable.v2_onboarding_page2_image_large : R.drawable.v2_onboarding_page2_image,
                R.string.v2_onboarding_page2_title1, R.string.v2_onboarding_page2_title2));
        pages.add(new PageItem(
                tablet ? R.drawable.v2_onboarding_page3_image_large: R.drawable.v2_onboarding_page3_image,
                R.string.v2_onboarding_page3_title1, R.string.v2_onboarding_page3_title2));
        pages.add(new PageItem(
                tablet ? R.drawable.v2_onboarding_page4_image_large: R.drawable.v2_onboarding_page4_image,
                R.string.v2_onboarding_page4_title1, R.string.v2_onboarding_page4_title2));
        return pages;
    }

    private List<PageItem> buildNewDesignPages() {
        // Sized from pageLayouts rather than newDesignPageLayouts; both hold four entries, so the
        // capacity is the same either way.
        final List<PageItem> pages = new ArrayList<>(pageLayouts.length);
        pages.add(new PageItem(
                R.drawable.onboarding_illustration_first_new_design,
                R.string.onboarding_title_first_new_design,
                R.string.onboarding_message_first_new_design));
        pages.add(new PageItem(
                R.drawable.onboarding_illustration_second_new_design,
                R.string.onboarding_title_second_new_design,
                R.string.onboarding_message_second_new_design));
        pages.add(new PageItem(
                R.drawable.onboarding_illustration_third_new_design,
                R.string.onboarding_title_third_new_design,
                R.string.onboarding_message_third_new_design));
        pages.add(new PageItem(
                R.drawable.onboarding_illustration_fourth_new_design,
                R.string.onboarding_title_fourth_new_design,
                R.string.onboarding_message_fourth_new_design));

        return pages;
    }

    private String getScreenName() {
        return "onboarding_v2";
    }

    private void onSkipClick(View view) {
        onSkip();
    }

    private void onNextClick(View view) {
        goToNextPage();
    }

    /**
     * Advances one page, or closes on the last page. With four pages, positions 0 to 2 step
     * forward to 1 to 3, and position 3 calls finish.
     */
    void goToNextPage() {
        int pos = binding.pager.getCurrentItem();
        if (pos < pagerAdapter.getCount() - 1) {
            binding.pager.setCurrentItem(pos + 1);
        } else if (pos == pagerAdapter.getCount() - 1) {
            finish();
        }
    }

    public void setupPager() {
        binding.nextButton.setVisibility(View.VISIBLE);
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(), 1, AppUtils.hasNewDesign(this) ? newDesignPageLayouts : pageLayouts, AppUtils.hasNewDesign(this) ? buildNewDesignPages() : buildPages());
        binding.pager.setAdapter(pagerAdapter);

        // The first page is logged here directly when the pager is built, so analytics must
        // already be assigned, as onCreate ensures. Event names use 1-based page numbers.
        analytics.logItemSelection(getScreenName(), "select_page_" + 1);
        // log the selected page and update the button text
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pageNo) {
                // pageNo is 0-based, so the second page (pageNo 1) is logged as "select_page_2".
                analytics.logItemSelection(getScreenName(), "select_page_" + (pageNo + 1));

                // The label is the start text only on the last page; swiping back from it restores
                // the next label.
                binding.nextButton.setText(pageNo == pagerAdapter.getCount() - 1 ? R.string.onboarding_start : R.string.next);
            }
        });

        // restore the saved page
        binding.indicator.setViewPager(binding.pager);
        if (currentPage != 0) {
            binding.pager.setCurrentItem(currentPage);
        }
        // Sets the label for the starting page, so it is correct even when no page change is
        // reported.
        binding.nextButton.setText(currentPage == pagerAdapter.getCount() - 1 ? R.string.onboarding_start : R.string.next);
    }

    @Override
    public void finish() {
        // Result code 1 is returned with the launching intent on every path that calls finish
        // here.
        setResult(1, getIntent());
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be set before setupPager, which logs the first page right away.
        analytics = AnalyticsTracker.getInstance(this);
        binding.skipOnboarding.setOnClickListener(this::onSkipClick);
        binding.nextButton.setOnClickListener(this::onNextClick);
        setupPager();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        branchName = savedInstanceState.getString("branchName");
        currentPage = savedInstanceState.getInt("page");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("branchName", branchName);
        // Saves the live pager position rather than currentPage, so pages swiped to since the last
        // restore are kept.
        outState.putInt("page", binding.pager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    void onSkip() {
        analytics.logItemSelection(getScreenName(), "skip");
        finish();
    }


    /**
     * Closes the screen, the same outcome as pressing next on the last page.
     */
    public void onStartClick(View v) {
        finish();
    }
}
