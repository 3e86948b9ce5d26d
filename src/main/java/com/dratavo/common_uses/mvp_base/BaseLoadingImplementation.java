/*
 * Carries out the loading and dialog calls for an activity or fragment: it shows
 * LoadingDialogFragment and the DialogFactory dialogs through the host activity's support fragment
 * manager. The host is held in a WeakReference, so getActivity returns null once the activity is
 * collected, and every method uses that result directly. Overloads that take a resource id or an
 * exception first turn it into text with the activity, then fall through to the matching string
 * overload.
 */
package com.dratavo.common_uses.mvp_base;

import android.os.Bundle;

import com.dratavo.common_uses.LoadingDialogFragment;
import com.dratavo.R;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.mvp_base.exception.TextException;

import java.lang.ref.WeakReference;

import app.exception.ResolvableException;

public class BaseLoadingImplementation implements BaseLoadingView, LoadingView {

    /**
     * Protected so subclasses reach the host through getActivity.
     */
    protected WeakReference<BaseActivity> activity;

    public BaseLoadingImplementation(BaseActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void publishLoadingProgress(String msg) {
        LoadingDialogFragment.publishLoadingProgress(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        LoadingDialogFragment.showDialog(getActivity(), null);
    }

    @Override
    public void dismissLoading() {
        LoadingDialogFragment.dismissLoading(getActivity());
    }

    @Override
    public void showCustomDialog(int errorTextId) {
        showCustomDialog(getActivity().getString(errorTextId));
    }

    @Override
    public void showCustomDialog(String errorText) {
        DialogFactory.showErrorDialog(getActivity().getSupportFragmentManager(),
                getActivity(), errorText);
    }

    @Override
    public void showCustomDialog(String errorText, Bundle additionalArguments) {
        // Always uses the default error header string as the dialog title.
        DialogFactory.showErrorDialogCustomHeaderAdditionalArguments(
                getActivity().getSupportFragmentManager(), getActivity(), errorText,
                additionalArguments, getActivity().getString(R.string.dialog_error_header_default));
    }

    @Override
    public void showFinalDialog(int messageTextId) {
        showFinalDialog(getActivity().getString(messageTextId));
    }

    @Override
    public void showFinalDialog(String messageText) {
        DialogFactory.showFinalizeDialog(
                getActivity().getSupportFragmentManager(), getActivity(), messageText);
    }

    @Override
    public void showCustomDialog(TextException e) {
        showCustomDialog(e.getErrorMessage(getActivity()));
    }

    protected BaseActivity getActivity() {
        return this.activity.get();
    }

    @Override
    public void showCustomDialog(ResolvableException ex) {
        showCustomDialog(ex.resolveMessage(getActivity()));
    }
}
