package com.dratavo.common_uses.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.exception.ResolvableException;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dratavo.common_uses.mvp_base.BaseLoadingImplementation;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.common_uses.mvp_base.BaseMvpLoadingImplementation;
import com.dratavo.common_uses.mvp_base.LoadingView;

/**
 * Dialog fragment that routes loading and error dialogs through a BaseLoadingImplementation built on its host
 * activity.
 */
public abstract class BaseDialogFragment extends DialogFragment implements LoadingView {

    private LoadingView presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is a BaseMvpActivity (the new-design screens) or a legacy BaseActivity; any other
        // host throws on attach.
        presenter = context instanceof BaseMvpActivity
                ? new BaseMvpLoadingImplementation((BaseMvpActivity) context)
                : new BaseLoadingImplementation((BaseActivity) context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no dialog, the fragment is shown as an ordinary embedded fragment.
        if (getDialog() == null) setShowsDialog(false);
    }

    @Override
    public void showCustomDialog(String message, Bundle args) {
        presenter.showCustomDialog(message, args);
    }

    @Override
    public void showCustomDialog(ResolvableException ex) {
        presenter.showCustomDialog(ex);
    }

    @Override
    public void showCustomDialog(int messageRes) {
        presenter.showCustomDialog(messageRes);
    }

    @Override
    public void showCustomDialog(String message) {
        presenter.showCustomDialog(message);
    }

    @Override
    public void showFinalDialog(String message) {
        presenter.showFinalDialog(message);
    }

    @Override
    public void showLoading() {
        presenter.showLoading();
    }

    @Override
    public void dismissLoading() {
        presenter.dismissLoading();
    }
}
