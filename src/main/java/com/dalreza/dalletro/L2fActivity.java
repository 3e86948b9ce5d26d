/*
 * Hosts the link-to-fill wizard in a ViewPager and routes every decision to an injected presenter
 * through L2fContract. onCreate builds the Dagger component, injects it, wires the close, next and
 * previous buttons, then attaches the view and hands the presenter the launch container. The
 * presenter answers with initViews, updateViews and dialog requests. The isPublished flag, set by
 * the presenter, picks the label of the last page's button, and dialog answers come back through
 * onClickPositive and onNegativeClick, keyed by dialog id.
 */
package com.dalreza.dalletro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.DrataVoApplication;
import com.ixvizo.l2f.L2FActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.ActivityL2fBinding;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.activity.ProjectsActivity;
import com.dalreza.dalletro.data.L2fInitContainer;
import com.dalreza.dalletro.di.DaggerL2fComponent;
import com.dalreza.dalletro.di.L2fComponent;
import com.dalreza.dalletro.fragments.publish.L2fPublishFragment;
import com.dalreza.dalletro.utils.L2fDialogFactory;
import com.dalreza.dalletro.utils.L2fFragmentsFactory;

import javax.inject.Inject;

/**
 * Link-to-fill screen: four pages (projects, security and recipient, notification and storage,
 * publish) walked with next and back, publishing or unpublishing from the last page.
 */
public class L2fActivity extends AbstractFragmentActivityWithProgress implements L2fContract.L2fView {

    /**
     * Of these extra keys, this activity reads only INIT_CONTAINER_KEY; the other three go only
     * into intents for L2FActivityNewDesign.
     */
    private static final String INIT_CONTAINER_KEY = "INIT_CONTAINER_KEY";
    private static final String L2F_ID_KEY = "L2F_ID_KEY";
    private static final String PROJECT_ID_KEY = "PROJECT_ID_KEY";
    private static final String FOLDER_ID_KEY = "FOLDER_ID_KEY";

    @Inject
    L2fContract.L2fPresenter presenter;

    private L2fComponent component;
    private ActivityL2fBinding binding;
    private boolean isPublished;

    /**
     * Opens the settings of an existing link.
     */
    public static Intent intentForDocument(Context context, String id) {
        // With the new design the call returns an intent for a different activity that carries the
        // raw id; only the old path wraps the id in an L2fInitContainer for editing.
        if (AppUtils.hasNewDesign(context)) {
            Intent intent = new Intent(context, L2FActivityNewDesign.class);
            intent.putExtra(L2F_ID_KEY, id);
            return intent;
        }
        Intent intent = AppUtils.createActivityIntent(context, L2fActivity.class);
        intent.putExtra(INIT_CONTAINER_KEY, L2fInitContainer.forEditing(id));
        return intent;
    }

    /**
     * Creates a new link from the project, kept in the given folder.
     */
    public static Intent intentForProject(Context context, String id, long folderId) {
        // Same split as above: the new design gets the project id and folder id as separate
        // extras, while the old one gets a creation container.
        if (AppUtils.hasNewDesign(context)) {
            Intent intent = new Intent(context, L2FActivityNewDesign.class);
            intent.putExtra(PROJECT_ID_KEY, id);
            intent.putExtra(FOLDER_ID_KEY, folderId);
            return intent;
        }
        Intent intent = AppUtils.createActivityIntent(context, L2fActivity.class);
        intent.putExtra(INIT_CONTAINER_KEY, L2fInitContainer.forCreating(id, folderId));
        return intent;
    }

    public L2fComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built and injected before super.onCreate, where restored fragments are
        // attached, so the presenter and getComponent() are already set if those fragments use
        // them.
        component = DaggerL2fComponent.builder()
                .appComponent(DrataVoApplication.appComponent)
                .build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        binding = ActivityL2fBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnClose.setOnClickListener(v -> presenter.onClickFinish());
        binding.btnNext.setOnClickListener(this::onNextClicked);
        binding.btnPrevious.setOnClickListener(this::onPreviousClicked);

        // The view is attached before presenter.onCreate so that any callback made there, such as
        // initViews, reaches a live view. getParcelableExtra gives null when the intent lacks the
        // container.
        presenter.attachView(this);
        presenter.onCreate(savedInstanceState, getIntent().getParcelableExtra(INIT_CONTAINER_KEY));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its own state into the same bundle it later receives in onCreate
        // when the activity is recreated.
        presenter.onSavedInstantState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // Hardware back steps one page back; on the first page it asks the presenter to finish,
        // which may show the finish dialog rather than close at once.
        if (binding.vgContainer.getCurrentItem() > 0) {
            showPage(binding.vgContainer.getCurrentItem() - 1);
        } else {
            presenter.onClickFinish();
        }
    }

    private void onNextClicked(View view) {
        int current = binding.vgContainer.getCurrentItem();
        // On the last page next no longer moves; it hands over to the presenter's publish step,
        // and its label there comes from isPublished.
        if (current == L2fFragmentsFactory.PAGE_PUBLISH) {
            presenter.onClickPublish();
        } else {
            showPage(current + 1);
        }
    }

    private void onPreviousClicked(View view) {
        int current = binding.vgContainer.getCurrentItem();
        // On the first page this button reads Cancel (see updateButtons) and leaves through the
        // presenter.
        if (current == L2fFragmentsFactory.PAGE_PROJECTS) {
            presenter.onClickFinish();
        } else {
            showPage(current - 1);
        }
    }

    private void showPage(int position) {
        // Animated move; ViewPager already reports the new position from getCurrentItem, so
        // updateButtons labels the target page.
        binding.vgContainer.setCurrentItem(position, true);
        updateButtons();
    }

    private void updateButtons() {
        int current = binding.vgContainer.getCurrentItem();
        binding.btnPreviousTv.setText(current == L2fFragmentsFactory.PAGE_PROJECTS
                ? R.string.l2f_btn_cancel : R.string.l2f_btn_back);
        if (current == L2fFragmentsFactory.PAGE_PUBLISH) {
            binding.btnNextTv.setText(isPublished ? R.string.l2f_btn_unpublish : R.string.l2f_btn_publish);
        } else {
            binding.btnNextTv.setText(R.string.l2f_btn_next);
        }
        // Positions count from zero, so position 2 shows 3/PAGE_COUNT.
        binding.tvStatus.setText((current + 1) + "/" + L2fFragmentsFactory.PAGE_COUNT);
    }

    /**
     * Called by the projects page: the next button works only with a valid name and projects.
     */
    public void setNavigationEnabled(boolean enabled) {
        binding.btnNext.setEnabled(enabled);
        binding.btnNext.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void initViews(Boolean isPublished) {
        this.isPublished = isPublished;
        // The adapter is set only once, so a repeated initViews keeps the existing pages. The
        // offscreen limit of PAGE_COUNT keeps every page's fragment alive, which keeps its entered
        // values and lets updatePublishFragment find the publish page even when it is not shown.
        if (binding.vgContainer.getAdapter() == null) {
            binding.vgContainer.setOffscreenPageLimit(L2fFragmentsFactory.PAGE_COUNT);
            binding.vgContainer.setAdapter(new L2fFragmentsAdapter(getSupportFragmentManager()));
        }
        updateButtons();
    }

    @Override
    public void updatePublishFragment() {
        // Finds the page by the tag FragmentPagerAdapter gives by default, android:switcher:<pager
        // id>:<position>. If no such fragment exists, nothing is updated.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + binding.vgContainer.getId() + ":" + L2fFragmentsFactory.PAGE_PUBLISH);
        if (fragment instanceof L2fPublishFragment) {
            ((L2fPublishFragment) fragment).updateView();
        }
    }

    @Override
    public void updateViews(Boolean isPublished) {
        // Unlike initViews, this never touches the adapter; it only refreshes the flag and the
        // button labels.
        this.isPublished = isPublished;
        updateButtons();
    }

    @Override
    public void goToL2fFolder(long[] ids) {
        // finish() removes this screen so that back from the folder list does not return to the
        // wizard.
        startActivity(ProjectsActivity.createFilledFormIntent(this, ids));
        finish();
    }

    @Override
    public void showMultiCreationDialog() {
        L2fDialogFactory.showMultiCreationDialog(getSupportFragmentManager(), this);
    }

    @Override
    public void showSingleCreationDialog() {
        L2fDialogFactory.showSingleCreationDialog(getSupportFragmentManager(), this);
    }

    @Override
    public void showPublishDialog() {
        L2fDialogFactory.showPublishDialog(getSupportFragmentManager(), this);
    }

    @Override
    public void showUnpublishDialog() {
        L2fDialogFactory.showUnpublishDialog(getSupportFragmentManager(), this);
    }

    @Override
    public void showFinishDialog() {
        L2fDialogFactory.showUpdateL2fDialog(getSupportFragmentManager(), this);
    }

    @Override
    public void closeActivity() {
        // The presenter uses this path, and declining the update dialog uses it too, so the caller
        // gets RESULT_OK in both cases.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClickPositive(Object data, int dialogId) {
        // Each dialog reports back with its id; any id not listed here goes to the base class.
        switch (dialogId) {
            case L2fDialogFactory.MULTI_CREATION_DIALOG_ID:
                presenter.onConfirmMultiCreation();
                break;
            case L2fDialogFactory.SINGLE_CREATION_DIALOG_ID:
                presenter.onConfirmSingleCreation();
                break;
            case L2fDialogFactory.PUBLISH_L2F_DIALOG_ID:
                presenter.onPublishConfirm();
                break;
            case L2fDialogFactory.UNPUBLISH_L2F_DIALOG_ID:
                presenter.onUnpublishConfirm();
                break;
            case L2fDialogFactory.UPDATE_L2D_DIALOG_ID:
                presenter.onFinishDialogPositive();
                break;
            default:
                super.onClickPositive(data, dialogId);
        }
    }

    @Override
    public void onNegativeClick(int dialogId) {
        switch (dialogId) {
            case L2fDialogFactory.MULTI_CREATION_DIALOG_ID:
                presenter.onDeclineMultiCreation();
                break;
            case L2fDialogFactory.SINGLE_CREATION_DIALOG_ID:
                presenter.onDeclineSingleCreation();
                break;
            // Declining the update dialog closes the screen directly, without a presenter call.
            // The publish and unpublish dialogs have no negative case here and fall through to
            // super.
            case L2fDialogFactory.UPDATE_L2D_DIALOG_ID:
                closeActivity();
                break;
            default:
                super.onNegativeClick(dialogId);
        }
    }
}
