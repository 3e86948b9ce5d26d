/*
 * Shows the status of one signing flow, identified by a long id passed under "ID_KEY", by
 * splitting the screen into four UIController sections that share one S2SStatusPresenter. onCreate
 * inflates the binding, attaches the presenter and either loads the flow by id or restores it from
 * the saved Bundle. The presenter answers through the S2SStatusView callbacks, and showData fans
 * the flow out to every section. Lifecycle, connectivity, dialog and state-saving events are then
 * relayed to each section in list order, so the sections never talk to the activity's other
 * collaborators directly.
 */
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
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.databinding.ActivityS2sStatusBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dalreza.s2s.activity.status.controller.DocumentStatusUIController;
import com.dalreza.s2s.activity.status.controller.RecipientsStatusUIController;
import com.dalreza.s2s.activity.status.controller.SecurityAndSchedulingStatusUIController;
import com.dalreza.s2s.activity.status.controller.StatusesUIController;
import com.dalreza.s2s.fragment.UIController;
import com.dalreza.s2s.model.data.S2SStatus;

import java.util.Arrays;
import java.util.List;

public class S2SStatusActivity extends MyDocsBaseActivity implements S2SStatusView {
    /**
     * Set in onCreate before anything touches the toolbar or the save button.
     */
    private ActivityS2sStatusBinding binding;

    private S2SStatusPresenter presenter;
    /**
     * Built once in onCreate with a fixed order: document, recipients, statuses, then security and
     * scheduling. Every relay below walks it in that order.
     */
    private List<UIController> sections;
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
        presenter.downloadCertificate();
    }

    /**
     * Always launches this class, while createIntent switches to S2SStatusActivityNewDesign when
     * AppUtils.hasNewDesign returns true. Both store flowId under "ID_KEY", the key onCreate
     * reads.
     */
    public static void start(Context context, long flowId) {
        Intent intent = AppUtils.createActivityIntent(context, S2SStatusActivity.class);
        intent.putExtra("ID_KEY", flowId);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, long flowId) {
        Intent intent = AppUtils.createActivityIntent(context, AppUtils.hasNewDesign(context) ?
                S2SStatusActivityNewDesign.class : S2SStatusActivity.class);
        intent.putExtra("ID_KEY", flowId);
        return intent;
    }

    @Override
    public void showSuccessFlowUpdateMessage() {
        Snackbar.make(rootView, getString(R.string.s2s_flow_update_success), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessDownloadMessage() {
        Snackbar.make(rootView, getString(R.string.download_manager_notification_download_finish_message), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The first callback opens a settings dialog carrying message, and the second hands the
     * outcome to listener. PermissionHelper decides which one runs, and it relies on
     * onRequestPermissionsResult being forwarded to it.
     */
    public void requestPermission(PermissionRequestHandler.PermissionCallback listener, String message, String permission) {
        permissionHelper.requestPermission(() -> showGoToSettings(message), listener::onResult, permission);
    }

    @Override
    public void showData(S2SStatus flow, Bundle bundle) {
        binding.toolbar.setSubtitle(flow.title);

        // Each section builds from flow before restoring from bundle, so saved values are applied
        // to an already built UI.
        for (UIController section : sections) {
            section.buildUI(flow);
            section.onRestoreInstanceState(bundle);
        }

        // Only a status equal to 7 wires the save button to the certificate download. Any other
        // value disables the button and attaches no listener.
        if (flow.status != 7) {
            binding.btnsContainer.save.setEnabled(false);
        } else {
            binding.btnsContainer.save.setOnClickListener(this::onSaveClicked);
        }
    }

    @Override
    public void onClickPositive(Object receiveData, int requestCode) {
        // A Bundle with requestCode 123 opens payment only when its "ROUTE_TO_PAYMENT" string is
        // non-empty. A missing key falls back to "" and does nothing.
        if (requestCode == 123 && receiveData instanceof Bundle) {
            String ERROR = "ROUTE_TO_PAYMENT";
            Bundle bundle = (Bundle) receiveData;
            if (!TextUtils.isEmpty(bundle.getString(ERROR, ""))) {
                launchPayment();
            }
        }

        // Every section still sees the click, including the payment case, before the base class
        // handles it.
        for (UIController section : sections) {
            section.catchDialogClick(receiveData, requestCode);
        }

        super.onClickPositive(receiveData, requestCode);
    }

    @Override
    protected void onConnectionLost() {
        // The base class reacts first, then each section is told in list order;
        // onConnectionSuccess follows the same order.
        super.onConnectionLost();

        for (UIController section : sections) {
            section.onConnectionLost();
        }
    }

    @Override
    protected void onConnectionSuccess() {
        super.onConnectionSuccess();

        for (UIController section : sections) {
            section.onConnectionSuccess();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityS2sStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        presenter = new S2SStatusPresenter();
        presenter.attachView(this);
        permissionHelper = new PermissionHelper(this);

        // On a fresh start the id comes from the intent, defaulting to 0 when the extra is
        // missing. After recreation the presenter rebuilds from savedInstanceState instead of
        // reading the intent.
        if (savedInstanceState == null) {
            long fileId = getIntent().getLongExtra("ID_KEY", 0L);
            presenter.onCreate(fileId);
        } else {
            presenter.getStoredData(savedInstanceState);
        }

        // Arrays.asList yields a fixed-size list, so sections cannot be added or removed later.
        sections = Arrays.asList(new DocumentStatusUIController(this, presenter),
                new RecipientsStatusUIController(this, presenter),
                new StatusesUIController(this, presenter),
                new SecurityAndSchedulingStatusUIController(this, presenter)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is detached only after every section has been notified.
        for (UIController section : sections) {
            section.onDestroy();
        }
        presenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the helper would never receive the results that drive the
        // callbacks given in requestPermission.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // All sections write into the same outState, so their keys have to be distinct.
        for (UIController section : sections) {
            section.onSaveInstanceState(outState);
        }
    }
}
