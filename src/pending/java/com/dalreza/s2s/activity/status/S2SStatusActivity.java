package com.dalreza.s2s.activity.status;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.ixvizo.s2s.status.S2SStatusActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.databinding.ActivityS2sStatusBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dalreza.s2s.model.data.FlowDetails;

import java.util.Arrays;
import java.util.List;

import s2ssections.S2SSection;
import s2sstatus.DocumentsPresenterData;
import s2sstatus.S2SStatusView;
import app.s2s.view.DocumentsStatusPresenter;
import app.s2s.view.RecipientsStatusPresenter;
import app.s2s.view.S2sSchedulePresenter;
import app.s2s.view.S2sStatusesPresenter;

/**
 * Status screen for one signing flow, split into four sections that share a single presenter;
 * lifecycle and dialog results are fanned out to every section.
 */
public class S2SStatusActivity extends MyDocsBaseActivity implements S2SStatusView {
    private ActivityS2sStatusBinding binding;

    private DocumentsPresenterData presenter;
    private List<S2SSection> sections;
    private PermissionHelper permissionHelper;

    private void setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
    }

    private void onToolbarNavigationClick(View view) {
        finish();
    }

    private void showGoToSettings(String message) {
        showGoToSettingsDialog(message);
    }

    private void onSaveClicked(View view) {
        presenter.saveChanges();
    }

    /**
     * Always opens this class, even where createIntent would pick the new-design screen.
     */
    public static void start(Context context, long flowId) {
        Intent intent = AppUtils.createActivityIntent(context, S2SStatusActivity.class);
        intent.putExtra("ID_KEY", flowId);
        context.startActivity(intent);
    }

    /**
     * Both screens read the flow id from the same "ID_KEY" extra, so the key must stay in step
     * with start().
     */
    public static Intent createIntent(Context context, long flowId) {
        Intent intent = AppUtils.createActivityIntent(context, AppUtils.hasNewDesign(context) ?
                S2SStatusActivityNewDesign.class : S2SStatusActivity.class);
        intent.putExtra("ID_KEY", flowId);
        return intent;
    }

    @Override
    public void showUpdateSuccess() {
        Snackbar.make(rootView, getString(R.string.s2s_flow_update_success), Snackbar.LENGTH_SHORT).show();
    }

    public void askPermission(PermissionHelper.ResultCallback listener, String message, String permission) {
        permissionHelper.requestPermission(() -> showGoToSettings(message), listener, permission);
    }

    @Override
    public void showFlow(FlowDetails flow, Bundle bundle) {
        binding.toolbar.setSubtitle(flow.title);

        for (S2SSection section : sections) {
            section.bindModel(flow);
            section.restoreState(bundle);
        }

        // Saving is offered only for flows whose status is 7; any other status leaves the save
        // button disabled with no listener.
        if (flow.status != 7) {
            binding.btnsContainer.save.setEnabled(false);
        } else {
            binding.btnsContainer.save.setOnClickListener(this::onSaveClicked);
        }
    }

    @Override
    public void onClickPositive(Object receiveData, int requestCode) {
        // Request code 123 with a non-empty "ROUTE_TO_PAYMENT" string opens payment; the sections
        // still receive the result afterwards.
        if (requestCode == 123 && receiveData instanceof Bundle) {
            String ERROR = "ROUTE_TO_PAYMENT";
            Bundle bundle = (Bundle) receiveData;
            if (!TextUtils.isEmpty(bundle.getString(ERROR, ""))) {
                launchPayment();
            }
        }

        for (S2SSection section : sections) {
            section.update(receiveData, requestCode);
        }

        super.onClickPositive(receiveData, requestCode);
    }

    /**
     * On connection loss each section gets onDestroy, and on reconnect onPause; the section
     * callbacks do not follow the names of the activity events.
     */
    @Override
    protected void onConnectionLost() {
        super.onConnectionLost();

        for (S2SSection section : sections) {
            section.onDestroy();
        }
    }

    @Override
    protected void onConnectionSuccess() {
        super.onConnectionSuccess();

        for (S2SSection section : sections) {
            section.onPause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before the presenter and sections are built, because every
        // section is constructed from it.
        super.onCreate(savedInstanceState);
        binding = ActivityS2sStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        presenter = new DocumentsPresenterData();
        presenter.attachView(this);
        permissionHelper = new PermissionHelper(this);

        // A fresh start loads by the id from the intent, falling back to 0 when the extra is
        // absent; a recreated activity restores the presenter instead of loading again.
        if (savedInstanceState == null) {
            long fileId = getIntent().getLongExtra("ID_KEY", 0L);
            presenter.loadFlow(fileId);
        } else {
            presenter.restoreState(savedInstanceState);
        }

        // Sections are created after the load or restore call, so a showFlow delivered
        // synchronously by the presenter would iterate a null list.
        sections = Arrays.asList(new DocumentsStatusPresenter(this, binding, presenter),
                new RecipientsStatusPresenter(this, binding, presenter),
                new S2sStatusesPresenter(this, binding, presenter),
                new S2sSchedulePresenter(this, binding, presenter)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sections are told onResume here, and the presenter is detached only after every section
        // has been notified.
        for (S2SSection section : sections) {
            section.onResume();
        }
        presenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper needs the result to run the granted callback or the go-to-settings fallback
        // set up in askPermission.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        for (S2SSection section : sections) {
            section.onSaveInstanceState(outState);
        }
    }
}
