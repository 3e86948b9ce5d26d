/*
 * Hosts the authentication and security settings screen and swaps it with an encrypted-folder lock
 * view inside the same root container. The settings UI is an AuthSecuritySettingsViewController
 * added as a child of the fragment's root LinearLayout. showEncryptedFolderView removes it and
 * asks the EncryptedFolderViewOpenController to show a lock screen, while onEvent and
 * closeEncryptedView put it back. The lock state and the visibility flag survive recreation
 * through the saved-instance Bundle. Most of the other view-interface methods hand their work to
 * the host AbstractFragmentActivityWithProgress or to the view controller.
 */
package com.dalreza.my_account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.EncryptedFolderViewOpenController;
import com.google.android.material.snackbar.Snackbar;
import com.dratavo.R;
import com.dratavo.common_uses.data.UnlockProjectResultContainer;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dalreza.events.EncryptedStateChanged;
import com.dalreza.my_account.dialog.ListDialog;
import com.dalreza.my_account.model.data.GrantAccess;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.view.AuthSecuritySettingsView;
import com.dalreza.my_account.view_controller.AuthSecuritySettingsViewController;

import de.greenrobot.event.EventBus;

import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.List;

public class AuthSecuritySettingsFragment extends AbsMyAccountFragment implements AuthSecuritySettingsView,
	EncryptedFolderViewOpenController.EncryptedStateUpdateListener {

	/**
	 * Bundle keys for the two values written in onSaveInstanceState and read back in
	 * onActivityCreated.
	 */
	private final static String CURRENT_ENCRYPTED_STATE = "CURRENT_ENCRYPTED_STATE";
	private final static String IS_ENCRYPTED_SHOWING = "IS_ENCRYPTED_SHOWING";

	@BindView(R.id.parent)
	LinearLayout parent;
	/**
	 * The layout's root view. The settings controller and the lock view take turns as its content.
	 */
	private LinearLayout container;

	private AuthSecuritySettingsViewController authSecuritySettingsViewController;
	private EncryptedFolderViewOpenController encryptedFolderViewOpenController;
	/**
	 * Passed to showLockView. It starts at 1 on a fresh creation and is restored from the Bundle
	 * after recreation.
	 */
	private int currentEncryptedState;
	/**
	 * The fragment's own record of whether the lock view has replaced the settings. This field is
	 * what gets saved and restored. The public isEncryptedFolderViewShowing() method reports the
	 * controller's state instead.
	 */
	private boolean isEncryptedFolderViewShowing;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_data_settings;
	}

	@Override
	protected void onCreateViewCustom(View view) {
		// The cast assumes the inflated layout root is a LinearLayout.
		container = (LinearLayout) view;
		authSecuritySettingsViewController = new AuthSecuritySettingsViewController(getContext(), AuthSecuritySettingsFragment.this, componentProvider.getComponent());
		encryptedFolderViewOpenController = new EncryptedFolderViewOpenController(R.id.parent, getChildFragmentManager());
		encryptedFolderViewOpenController.setListener(this);
		// Registration here is paired with unregister in onDestroyView. EncryptedStateChanged
		// events reach onEvent only in between.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Example: on a fresh start the state is 1 and the flag is false, so the settings view is
		// added. After rotation with the lock view up, the flag restores as true and the container
		// is left empty.
		currentEncryptedState = savedInstanceState == null ? 1 : savedInstanceState.getInt(CURRENT_ENCRYPTED_STATE);
		isEncryptedFolderViewShowing = savedInstanceState != null && savedInstanceState.getBoolean(IS_ENCRYPTED_SHOWING);

		if (!isEncryptedFolderViewShowing) {
			container.addView(authSecuritySettingsViewController);
		}
	}

	@Override
	public void onAuthSecuritySettingsReceived(ContainerSecond<UserSettings, List<GrantAccess>> response) {
		authSecuritySettingsViewController.createUI(response);
	}

	@Override
	public void onOperationSuccess(String message) {
		Snackbar.make(parent, message, Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public void setHipaaStatus(int status) {
		authSecuritySettingsViewController.setHipaaStatus(status);
	}

	public void onEvent(EncryptedStateChanged event) {
		// A lock-screen value of 3 clears the lock fragment and restores the settings view. Any
		// other value goes to the controller so it can update the lock view.
		if (event.getLockScreen() == 3) {
			isEncryptedFolderViewShowing = false;
			encryptedFolderViewOpenController.clearCurrentFragment();
			container.addView(authSecuritySettingsViewController);
		} else {
			encryptedFolderViewOpenController.handleNewState(event.getLockScreen());
		}
	}

	@Override
	public void showSpinnerDialog(String title, List<String> items, String currentItem, ListDialog.ListDialogClickListener clickListener) {
		ListDialog.show(getChildFragmentManager(), title, items, currentItem, clickListener);
	}

	@Override
	public void showEncryptedFolderView() {
		isEncryptedFolderViewShowing = true;
		// The container is emptied before the lock view appears. The settings controller is added
		// back later with addView, and a view can have only one parent at a time.
		container.removeAllViews();
		encryptedFolderViewOpenController.showLockView(currentEncryptedState);
	}

	@Override
	protected View getParentView() {
		return parent;
	}

	@Override
	public void encryptedUnlocked() {
		// Only the lock fragment is cleared here. Unlike closeEncryptedView, this leaves the flag
		// and the container as they are.
		encryptedFolderViewOpenController.clearCurrentFragment();
	}

	@Override
	public void showUpgradePlanDialog() {
		DialogFactory.showUpgradePlanDialog(getChildFragmentManager(), getActivity());
	}

	/**
	 * This method and the three forwarders after it cast getActivity() without checks. They must
	 * only be called while the fragment is attached to an AbstractFragmentActivityWithProgress.
	 */
	@Override
	public void showNoPermissionDialog(PermissionResponse response) {
		((AbstractFragmentActivityWithProgress) getActivity()).showNoPermissionDialog(response);
	}

	@Override
	public void launchWebSite(PermissionResponse response, int stringId, int requestCode) {
		((AbstractFragmentActivityWithProgress) getActivity()).launchWebSite(response, stringId, requestCode);
	}

	@Override
	public void handlePermissionResponse(PermissionResponse response, int messageId) {
		((AbstractFragmentActivityWithProgress) getActivity()).handlePermissionResponse(response, messageId);
	}

	@Override
	public void setErrorDialogOkButtonAction(Action action) {
		((AbstractFragmentActivityWithProgress) getActivity()).setErrorDialogOkButtonAction(action);
	}

	public void closeEncryptedView() {
		isEncryptedFolderViewShowing = false;
		encryptedFolderViewOpenController.clearCurrentFragment();
		container.addView(authSecuritySettingsViewController);
	}

	public boolean isEncryptedFolderViewShowing() {
		return encryptedFolderViewOpenController.isEncryptedFolderViewShowing();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// These two values are all the state restored in onActivityCreated. Both controllers are
		// rebuilt from scratch in onCreateViewCustom.
		outState.putInt(CURRENT_ENCRYPTED_STATE, currentEncryptedState);
		outState.putBoolean(IS_ENCRYPTED_SHOWING, isEncryptedFolderViewShowing);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public Single<UnlockProjectResultContainer> getUnlockProjectSingle(String projectId) {
		// Returns null when the fragment has no activity, so callers must handle a missing Single.
		Single<UnlockProjectResultContainer> unlockProjectSingle = null;
		if (getActivity() != null) {
			unlockProjectSingle = ((AbstractFragmentActivityWithProgress) getActivity()).getUnlockProjectSingle(projectId);
		}
		return unlockProjectSingle;
	}

	@Override
	public void onProjectUnlocked(Bundle arguments, UnlockProjectResultContainer unlockProjectResultContainer) {
		// This method checks both attachment and type. If the host is not the expected activity,
		// it does nothing.
		if (getActivity() != null && getActivity() instanceof AbstractFragmentActivityWithProgress) {
			((AbstractFragmentActivityWithProgress) getActivity()).onProjectUnlocked(arguments, unlockProjectResultContainer);
		}
	}

	@Override
	public void showPaymentErrorDialog(String projectId, String actionId, String actionType, String message) {
		// Only attachment is checked here. The cast still assumes the host type.
		if (getActivity() != null) {
			((AbstractFragmentActivityWithProgress) getActivity()).showPaymentErrorDialog(projectId, actionId, actionType, message);
		}
	}

	@Override
	public void showPaymentErrorDialogWithArguments(String projectId, String actionId, String actionType, String message, Bundle arguments) {
		if (getActivity() != null) {
			((AbstractFragmentActivityWithProgress) getActivity()).showPaymentErrorDialogWithArguments(projectId, actionId, actionType, message, arguments);
		}
	}
}
