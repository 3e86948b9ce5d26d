package com.ixvizo.on_boarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dratavo.R;

import java.util.Arrays;
import java.util.List;

import app.analytics.AnalyticsTracker;

/**
 * New design onboarding: four illustrated pages that the user pages through; Next on the last page
 * closes the screen.
 */
public class OnBoardingActivityNewDesign extends AppCompatActivity {

    private static final String CURRENT_PAGE_KEY = "CURRENT_PAGE_KEY";

    private ViewPager2 pager;
    private Button nextButton;
    private AnalyticsTracker analytics;

    public static Intent createIntent(Context context) {
        return new Intent(context, OnBoardingActivityNewDesign.class);
    }

    private static List<OnBoardingInfoNewDesign> buildPages() {
        return Arrays.asList(
                new OnBoardingInfoNewDesign(R.drawable.onboarding_illustration_first_new_design,
                        R.string.onboarding_title_first_new_design, R.string.onboarding_message_first_new_design, 1f, 1f),
                new OnBoardingInfoNewDesign(R.drawable.onboarding_illustration_second_new_design,
                        R.string.onboarding_title_second_new_design, R.string.onboarding_message_second_new_design, 1f, 1f),
                new OnBoardingInfoNewDesign(R.drawable.onboarding_illustration_third_new_design,
                        R.string.onboarding_title_third_new_design, R.string.onboarding_message_third_new_design, 1f, 1f),
                new OnBoardingInfoNewDesign(R.drawable.onboarding_illustration_fourth_new_design,
                        R.string.onboarding_title_fourth_new_design, R.string.onboarding_message_fourth_new_design, 1f, 1f));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = AnalyticsTracker.getInstance(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        pager = new ViewPager2(this);
        pager.setAdapter(new OnBoardingAdapterNewDesign(buildPages()));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        nextButton = new Button(this);
        nextButton.setOnClickListener(v -> goToNextPage());
        root.addView(nextButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                analytics.logItemSelection("onboarding_v2", "select_page_" + (position + 1));
                updateButton(position);
            }
        });
        int currentPage = savedInstanceState != null ? savedInstanceState.getInt(CURRENT_PAGE_KEY, 0) : 0;
        pager.setCurrentItem(currentPage, false);
        updateButton(currentPage);
    }

    private void updateButton(int position) {
        boolean last = position == pager.getAdapter().getItemCount() - 1;
        nextButton.setText(last ? R.string.onboarding_start : R.string.next);
    }

    private void goToNextPage() {
        int position = pager.getCurrentItem();
        if (position < pager.getAdapter().getItemCount() - 1) {
            pager.setCurrentItem(position + 1);
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_PAGE_KEY, pager.getCurrentItem());
    }
}
