package com.dratavo.common_uses.mvp_base;

import android.os.Bundle;

import app.dialog3.DialogManager;
import app.exception.ResolvableException;
import com.dratavo.common_uses.CommonConstants;
import com.dratavo.common_uses.DialogUtils;

import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly; after it is collected, getView returns null and the dialog methods
 * that dereference it throw.
 */
public class BaseMvpLoadingImplementation implements LoadingView {

    protected WeakReference<BaseMvpActivity> viewRef;

    public BaseMvpLoadingImplementation(BaseMvpActivity view) {
        viewRef = new WeakReference<>(view);
    }

    protected BaseMvpActivity getView() {
        return viewRef.get();
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(getView(), null);
    }

    public void setLoadingMessage(String loadingMessage) {
        DialogUtils.setLoadingMessage(getView(), loadingMessage);
    }

    @Override
    public void dismissLoading() {
        DialogUtils.dismissLoading(getView());
    }

    @Override
    public void showCustomDialog(String message, Bundle args) {
        // The error tag string resource is used as the fragment tag for this dialog.
        DialogManager.showErrorMessageWithArgs(getView().getSupportFragmentManager(), getView(), message, args,
                getView().getString(CommonConstants.DIALOG_TAG_ERROR));
    }

    @Override
    public void showCustomDialog(ResolvableException ex) {
        // The exception resolves its text against the activity before the plain message dialog is
        // shown.
        showCustomDialog(ex.resolveMessage(getView()));
    }

    @Override
    public void showFinalDialog(String message) {
        DialogManager.showFinalErrorDialog(getView().getSupportFragmentManager(), getView(), message);
    }

    public void showFinalDialogRes(int messageRes) {
        showFinalDialog(getView().getString(messageRes));
    }

    @Override
    public void showCustomDialog(int messageRes) {
        showCustomDialog(getView().getString(messageRes));
    }

    @Override
    public void showCustomDialog(String message) {
        DialogManager.showErrorMessage(getView().getSupportFragmentManager(), getView(), message);
    }
}
