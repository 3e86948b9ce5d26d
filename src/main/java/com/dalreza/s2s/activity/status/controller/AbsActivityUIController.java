/*
 * Base for controllers that each own one section of the status activity's UI. The constructor
 * binds annotated view fields against the activity with ButterKnife and keeps the activity only
 * through a weak reference. Most UIController callbacks are empty defaults for subclasses to
 * override, and onDestroy releases the bindings. Helpers open hint, error and permission dialogs
 * through the current activity; two of them cast it to S2SStatusActivity, so a subclass that calls
 * them must be hosted there.
 */
package com.dalreza.s2s.activity.status.controller;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavo.R;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.mydocs.dialog.InfoHintDialog;
import com.dalreza.s2s.activity.status.S2SStatusActivity;
import com.dalreza.s2s.fragment.UIController;
import com.dalreza.s2s.model.data.LanraRoHolder;

import java.lang.ref.WeakReference;

/**
 * T is the presenter type that subclasses call into through the presenter field.
 */
public abstract class AbsActivityUIController<T> implements UIController {

    /**
     * Weak, so this controller does not on its own keep the activity reachable; each helper
     * dereferences it with get().
     */
    protected WeakReference<AppCompatActivity> activityWeakReference;
    protected T presenter;
    /**
     * Handle returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;

    public AbsActivityUIController(AppCompatActivity activity, T presenter) {
        activityWeakReference = new WeakReference<>(activity);
        // Because the activity is the view source, a subclass's @BindView ids must exist in the
        // activity's layout. They are resolved here, before the subclass constructor body runs.
        unbinder = ButterKnife.bind(this, activity);
        this.presenter = presenter;
    }

    @Override
    public boolean isDataCorrect() {
        return false;
    }

    // Views are bound against the activity in the constructor.
    @Override
    public void bindViews(View view) {
        throw new IllegalArgumentException();
    }

    @Override
    public void buildUI(Object data) {

    }


    @Override
    public void updateData(Object data) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedState) {

    }

    @Override
    public void onDestroy() {
        // After this, the bound view fields are null, so buildUI must not run again on this
        // controller.
        unbinder.unbind();
    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onConnectionSuccess() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void catchDialogClick(Object data, int dialogType) {

    }

    @Override
    public LanraRoHolder createControllerSettingsHolder() {
        return null;
    }

    /**
     * Title and message are string resources, and the dialog is shown on the activity's support
     * fragment manager.
     */
    protected void showHintDialog(int title, int message) {
        InfoHintDialog.showDialog(activityWeakReference.get(), activityWeakReference.get().getSupportFragmentManager(), title, message);
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with the localized rationale string and passes onAccess to
     * the hosting S2SStatusActivity.
     */
    protected void requestStoragePermission(PermissionRequestHandler.PermissionCallback onAccess) {
        ((S2SStatusActivity) activityWeakReference.get()).requestPermission(onAccess, activityWeakReference.get()
                .getString(R.string.external_storage_permission), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Error dialog whose text comes from a string resource.
     */
    protected void showCustomDialog(@StringRes int msgRes) {
        DialogFactory.showErrorDialog(activityWeakReference.get().getSupportFragmentManager(), activityWeakReference.get(), msgRes);
    }

    /**
     * Error dialog with a ready-made message, extra arguments in bundle, and the default error
     * header.
     */
    protected void showCustomDialog(String message, Bundle bundle) {
        DialogFactory.showErrorDialogCustomHeaderAdditionalArguments(activityWeakReference.get().getSupportFragmentManager(), activityWeakReference.get(), message, bundle, activityWeakReference.get().getString(R.string.dialog_error_header_default));
    }

    /**
     * Answered by the hosting S2SStatusActivity, with the same cast as requestStoragePermission.
     */
    protected boolean isConnectionLost() {
        return ((S2SStatusActivity) activityWeakReference.get()).isConnectionLost();
    }

}
