/*
 * Runs an ordered series of authentication pages in a view pager and reports the outcome to the
 * activity that launched it. start launches it for a result and passes the workflow type in the
 * intent. onCreate creates a presenter for that type and starts loading. setWorkflowOptions then
 * turns the loaded options into pages. Each onAuthSuccess moves one page forward, or finishes with
 * RESULT_OK after the last page. The close button and back both finish with RESULT_CANCELED.
 * Activity results and dialog clicks are forwarded to whichever page is currently shown.
 */
package com.dalreza.workflow_auth.activity.open_options;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalreza.workflow_auth.fragment.auth.AuthFragment;
import pager.BoundsContent;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dratavo.databinding.ActivityS2sAuthOptionsBinding;
import com.dratavo.socialauth.FacebookAuthManager;

import com.dalreza.s2s.model.container.AuthOptionsContainer;
import com.dalreza.workflow_auth.data.WorkFlowType;
import com.dalreza.workflow_auth.fragment.ersd.ErsdFragment;
import com.dalreza.workflow_auth.fragment.password_protected.AuthRequestPasswordFragment;
import com.dalreza.workflow_auth.fragment.phone_pin.AuthRequestPinFragment;

import java.util.ArrayList;
import java.util.List;

public class AuthOptionsActivity extends BaseActivity implements AuthOptionsView {

    private ActivityS2sAuthOptionsBinding binding;
    private AuthOptionsPresenter presenter;
    private WorkFlowType workflowType;
    private BoundsContent pagerAdapter;

    /**
     * The caller receives RESULT_OK under requestCode once every page has passed, or
     * RESULT_CANCELED on back or close.
     */
    public static void start(final Activity activity, final WorkFlowType workflowType, final int requestCode) {
        final Intent intent = AppUtils.createActivityIntent(activity, AuthOptionsActivity.class);
        intent.putExtra("work_flow_type", workflowType);
        activity.startActivityForResult(intent, requestCode);
    }

    // fragment tag of the current ViewPager page
    private Fragment getCurrentFragment() {
        // The tag joins the pager's view id and the current position; findFragmentByTag returns
        // null when no fragment carries that tag.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
    }

    private void onCloseClicked(final View v) {
        onBackPressed();
    }

    /**
     * Page order is fixed: password, PIN, auth, then eRSD. Each page appears only if its flag
     * or data is present.
     */
    private List<Fragment> createFragments(final AuthOptionsContainer result) {
        final List<Fragment> fragments = new ArrayList<>();

        if (result.isPassword) {
            fragments.add(AuthRequestPasswordFragment.newInstance());
        }

        if (result.isPin) {
            fragments.add(AuthRequestPinFragment.newInstance(result.phone));
        }

        // One AuthFragment covers phone, social and photo auth together and receives all three
        // flags to decide what it offers.
        if (result.isPhoneAuth || result.isSocialAuth || result.isPhotoAuth) {
            fragments.add(AuthFragment.newInstance(workflowType, result.isPhoneAuth, result.isSocialAuth, result.isPhotoAuth));
        }

        if (result.isErsdEnabled()) {
            fragments.add(ErsdFragment.newInstance(result.ersdUrl));
        }

        return fragments;
    }

    @Override
    public void onAuthSuccess() {
        final int newPage = binding.viewPager.getCurrentItem() + 1;
        // Example with three pages: on index 2, newPage 3 exceeds the last index 2, so the
        // activity finishes with RESULT_OK; on index 0, it scrolls smoothly to page 1.
        if (newPage > pagerAdapter.getCount() - 1) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            binding.viewPager.setCurrentItem(newPage, true);
        }
    }

    public void setWorkflowOptions(final AuthOptionsContainer result) {
        final List<Fragment> fragments = createFragments(result);
        // Each call builds a new adapter and replaces the one before.
        pagerAdapter = new BoundsContent(fragments, getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // results of requests started by the current page go back to it
        if (requestCode == FacebookAuthManager.REQUEST_CODE
                || requestCode == 123
                || requestCode == 491
                || requestCode == 492) {
            // Only these four request codes are forwarded; any other result stops at the base
            // class.
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super finishes the activity, so the caller sees it; the
        // close button also comes through here.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClickPositive(final Object dialogData, final int dialogId) {
        // The current page must be an AuthFragment when a dialog's positive button is clicked,
        // because it is cast without a check; the page handles the click before the base class
        // does.
        final AuthFragment currentFragment = (AuthFragment) getCurrentFragment();
        currentFragment.onClickPositive(dialogData, dialogId);
        super.onClickPositive(dialogData, dialogId);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityS2sAuthOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra must be present as a Serializable under the key that start uses.
        workflowType = (WorkFlowType) getIntent().getExtras().getSerializable("work_flow_type");
        presenter = AuthOptionsPresenter.create(workflowType);
        presenter.attachView(this);
        presenter.loadData();

        binding.close.setOnClickListener(this::onCloseClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released only after the base class has torn down.
        presenter.destroy();
    }
}
