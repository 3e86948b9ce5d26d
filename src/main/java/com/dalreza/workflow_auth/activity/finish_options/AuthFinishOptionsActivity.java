/*
 * Shows the finishing pages of an auth workflow in a view pager. The static factories build launch
 * intents that carry either an attachments-only flag or a draft flag. onCreate reads the
 * attachments-only flag and asks a LoadingPresenter to load data. The presenter answers through
 * onDataLoaded, which builds the page list from the loaded share-and-send flag and the two intent
 * flags. goToNextPage moves to the next page, or closes the activity when there is none.
 */
package com.dalreza.workflow_auth.activity.finish_options;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import pager.BoundsContent;

import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.databinding.ActivityAuthFinishOptionsBinding;
import com.dalreza.workflow_auth.fragment.editor_result.EditorResultFragment;

import info.InfoFragment;

import loading.LoadingPresenter;
import loading.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class AuthFinishOptionsActivity extends BaseMvpActivity implements LoadingView {

    private ActivityAuthFinishOptionsBinding binding;
    private LoadingPresenter presenter;
    private BoundsContent pagerAdapter;
    private boolean isDraft;
    private boolean showOnlyAttachments;

    /**
     * In attachments-only mode the editor result page is left out, and goToNextPage closes the
     * activity at once instead of paging.
     */
    public static Intent createAttachmentsIntent(final Context context) {
        final Intent intent = AppUtils.createActivityIntent(context, AuthFinishOptionsActivity.class);
        intent.putExtra("SHOW_ONLY_ATTACHMENTS_KEY", true);
        return intent;
    }

    /**
     * A true draft flag keeps the info page out and is passed on to the editor result page.
     */
    public static Intent createDraftIntent(final Context context, final boolean isDraft) {
        final Intent intent = AppUtils.createActivityIntent(context, AuthFinishOptionsActivity.class);
        intent.putExtra("IS_DRAFT_KEY", isDraft);
        return intent;
    }

    private void onCloseClicked(final View v) {
        finish();
    }

    @Override
    public void onDataLoaded(final boolean shareAndSendEnabled) {
        final List<Fragment> fragments = new ArrayList<>();
        // Example: share-and-send enabled, not a draft, not attachments-only gives two pages, info
        // then editor result; a draft in attachments-only mode gives an empty list.
        if (shareAndSendEnabled && !isDraft) {
            fragments.add(new InfoFragment());
        }
        if (!showOnlyAttachments) {
            fragments.add(EditorResultFragment.newInstance(isDraft));
        }
        // Each call builds a new adapter and replaces the one before.
        pagerAdapter = new BoundsContent(fragments, getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthFinishOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        showOnlyAttachments = getIntent().getBooleanExtra("SHOW_ONLY_ATTACHMENTS_KEY", false);

        presenter = new LoadingPresenter();
        presenter.attachView(this);
        presenter.loadData();

        isDraft = getIntent().getBooleanExtra("IS_DRAFT_KEY", false);

        binding.close.setOnClickListener(this::onCloseClicked);
    }

    public void goToNextPage() {
        if (showOnlyAttachments) {
            finish();
        } else {
            // From the last page there is no next page, so going next closes.
            final int nextItem = binding.viewPager.getCurrentItem() + 1;
            // Example with two pages: on page 0, nextItem 1 is below the count, so the pager
            // moves; on page 1, nextItem 2 reaches the count, so the activity finishes. Before any
            // data arrives, pagerAdapter is null and the pager is simply asked to move.
            if (pagerAdapter != null && nextItem >= pagerAdapter.getCount()) {
                finish();
            } else {
                binding.viewPager.setCurrentItem(nextItem);
            }
        }
    }
}
