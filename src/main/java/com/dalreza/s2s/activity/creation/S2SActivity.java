/*
 * Runs a two-page flow for the project id passed in the intent. The presenter is created in
 * onCreate, and when it reports data ready the pager gets an S2SCreationFragment page and a
 * LanraRoFragment page. The activity relays activity results, permission results and connectivity
 * changes to every attached page and keeps the step label in sync with the selected page. Pages
 * lock paging or jump to the second page through the S2SActivityProvider methods. createIntent and
 * start pick the new-design activity or this one depending on AppUtils.hasNewDesign.
 */
package com.dalreza.s2s.activity.creation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvizo.s2s.S2SActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.common_uses.dialog.CustomDialog;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dratavo.databinding.ActivityS2sBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dalreza.s2s.fragment.S2SFragment;
import com.dalreza.s2s.fragment.creation.S2SCreationFragment;
import com.dalreza.s2s.fragment.settings.LanraRoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;





public class S2SActivity extends MyDocsBaseActivity implements S2SView, S2SActivityProvider {
    /**
     * Null until onDataReady runs; getPages and onBackPressed check for that.
     */
    private FragmentPageAdapter pagerAdapter;
    private PermissionHelper permissionHelper;
    private S2SPresenter presenter;
    private ActivityS2sBinding binding;

    private Fragment getPageAt(int position) {
        // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<position>"
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.s2sViewPager.getId() + ":" + position);
    }

    /**
     * Looks up each page through the fragment manager by tag rather than asking the adapter, so it
     * returns the instances actually attached, including those restored after recreation.
     */
    private List<S2SFragment> getPages() {
        if (pagerAdapter == null) {
            return new ArrayList<>();
        }
        int count = pagerAdapter.getCount();
        List<S2SFragment> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Every page must implement S2SFragment; a page whose fragment is not yet
            // attached is left out of the list.
            Fragment page = getPageAt(i);
            if (page != null) {
                pages.add((S2SFragment) page);
            }
        }
        return pages;
    }

    /**
     * Returns an intent for whichever activity AppUtils.hasNewDesign selects, carrying the id
     * under PROJECT_ID_KEY, the extra onCreate reads.
     */
    public static Intent createIntent(Context context, long id) {
        Intent i;
        if (AppUtils.hasNewDesign(context)) {
            i = new Intent(context, S2SActivityNewDesign.class);
        } else {
            i = AppUtils.createActivityIntent(context, S2SActivity.class);
        }
        i.putExtra("PROJECT_ID_KEY", id);

        return i;
    }

    private void onNavigationClicked(View view) {
        finish();
    }

    private void goToPage(int position) {
        binding.s2sViewPager.setCurrentItem(position);
    }

    public static void start(Activity activity, long id) {
        Intent i;
        if (AppUtils.hasNewDesign(activity)) {
            i = new Intent(activity, S2SActivityNewDesign.class);
        } else {
            i = AppUtils.createActivityIntent(activity, S2SActivity.class);
        }
        i.putExtra("PROJECT_ID_KEY", id);
        // Launched for a result with request code 88, so the caller's onActivityResult receives it
        // when this screen finishes.
        activity.startActivityForResult(i, 88);
    }

    private Fragment getCurrentPage() {
        return getPageAt(binding.s2sViewPager.getCurrentItem());
    }

    @Override
    public void disableViewPagerScroll() {
        // Only locks paging; enableViewPagerScroll unlocks it again.
        binding.s2sViewPager.setPagingEnabled(false);
    }

    @Override
    public void onDataReady() {
        // A fresh pair of fragments is built each time, including after recreation;
        // FragmentPagerAdapter calls getItem only for positions whose tagged fragment is not
        // already in the fragment manager.
        List<Fragment> fragments = Arrays.asList(
                new S2SCreationFragment(),
                new LanraRoFragment()
        );
        pagerAdapter = new S2SActivity.FragmentPageAdapter(fragments, getSupportFragmentManager());
        binding.s2sViewPager.setAdapter(pagerAdapter);
        binding.s2sViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                S2SFragment currentPage = (S2SFragment) getCurrentPage();
                if (currentPage != null) {
                    currentPage.onActionScroll();
                }

                // The selected position is zero-based, so page 0 shows step 1 of 2; the total is
                // fixed at 2 to match the two pages.
                binding.steps.setText(String.format(getString(R.string.steps_string_format), position + 1, 2));
                KeyboardUtils.hideKeyboard(binding.steps);
            }
        });

        binding.steps.setVisibility(View.VISIBLE);

    }

    @Override
    public FragmentManager getActivityFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onDataCleared() {
        finish();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (S2SFragment page : getPages()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (!canPressBack()) {
            return;
        }

        // With no pages the default back handling runs; on the LanraRoFragment page back returns
        // to the first page; on the first page control passes to presenter.onDestroy instead of
        // closing directly.
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            super.onBackPressed();
        } else if (getCurrentPage() instanceof LanraRoFragment) {
            goToPage(0);
        } else {
            presenter.onDestroy();
        }
    }

    @Override
    public void onClickPositive(Object data, int tag) {
        switch (tag) {
            case 10000:
            case 12325:
                ((CustomDialog.ClickListener) getCurrentPage()).onClickPositive(data, tag);
                break;
            case 12144:
                // After launchPayment the default branch also runs, so the base class still
                // handles this tag.
                launchPayment();
                // falls through
            default:
                super.onClickPositive(data, tag);
        }
    }

    @Override
    protected void onConnectionLost() {
        super.onConnectionLost();

        for (S2SFragment page : getPages()) {
            page.onConnectionLost();
        }
    }

    @Override
    protected void onConnectionSuccess() {
        super.onConnectionSuccess();

        for (S2SFragment page : getPages()) {
            page.onConnectionSuccess();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityS2sBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new S2SPresenter();
        presenter.attachView(this);

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        // A fresh start asks the presenter to load the project (id 0 if the extra is missing) and
        // shows step 1 of 2; on recreation the saved step text is restored and the pager is
        // rebuilt directly without loading again.
        if (savedInstanceState == null) {
            presenter.onCreate(getIntent().getLongExtra("PROJECT_ID_KEY", 0));

            binding.steps.setText(String.format(getString(R.string.steps_string_format), 1, 2));
        } else {
            binding.steps.setText(savedInstanceState.getString("STEPS_KEY"));
            onDataReady();
        }

        permissionHelper = new PermissionHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (S2SFragment page : getPages()) {
            page.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the step label survives recreation; onCreate reads it back under the same key.
        outState.putString("STEPS_KEY", binding.steps.getText().toString());
    }

    @Override
    public void requestPermission(
            PermissionRequestHandler.PermissionCallback resultCallback,
            PermissionRequestHandler.PermissionCallback requestCallback,
            String... permissions
    ) {
        permissionHelper.requestSimple(resultCallback::onResult, requestCallback::onResult, permissions);
    }

    @Override
    public void enableViewPagerScroll() {
        binding.s2sViewPager.setPagingEnabled(true);
    }

    @Override
    public void setSettingsFragment() {
        // Jumps to position 1, the LanraRoFragment page, which onBackPressed treats as the second
        // step.
        goToPage(1);
    }

    /**
     * Serves a fixed list of fragments; FragmentPagerAdapter keeps each created page attached and
     * reuses it by tag.
     */
    class FragmentPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public FragmentPageAdapter(List<Fragment> fragments, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }
}
