/*
 * Gives fragments the BaseLoadingView calls by forwarding each one to a BaseLoadingImplementation
 * bound to the host activity in onAttach. These methods therefore work only after the fragment is
 * attached.
 */
package com.dratavo.common_uses.mvp_base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dratavo.common_uses.mvp_base.exception.TextException;

public abstract class BaseFragment extends Fragment implements BaseLoadingView {

    private BaseLoadingImplementation baseLoadingImplementation;

    public final String TAG = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity. Any other context fails on this cast.
        baseLoadingImplementation = getBaseLoadingImplementation((BaseActivity) context);
    }

    /**
     * Hook for subclasses to choose the implementation, such as BaseLoadingFragmentImpl.
     */
    protected BaseLoadingImplementation getBaseLoadingImplementation(BaseActivity context) {
        return new BaseLoadingImplementation(context);
    }

    @Override
    public void publishLoadingProgress(String msg) {
        baseLoadingImplementation.publishLoadingProgress(msg);
    }

    @Override
    public void showLoading() {
        baseLoadingImplementation.showLoading();
    }

    @Override
    public void dismissLoading() {
        baseLoadingImplementation.dismissLoading();
    }

    @Override
    public void showCustomDialog(int errorTextId) {
        baseLoadingImplementation.showCustomDialog(errorTextId);
    }

    @Override
    public void showCustomDialog(String errorText) {
        baseLoadingImplementation.showCustomDialog(errorText);
    }

    @Override
    public void showCustomDialog(TextException e) {
        baseLoadingImplementation.showCustomDialog(e);
    }

    @Override
    public void showCustomDialog(String errorText, Bundle additionalArguments) {
        // Goes straight to the implementation, without the SSL-support branch that BaseActivity
        // adds for the same call.
        baseLoadingImplementation.showCustomDialog(errorText, additionalArguments);
    }

    @Override
    public void showFinalDialog(int messageTextId) {
        baseLoadingImplementation.showFinalDialog(messageTextId);
    }

    @Override
    public void showFinalDialog(String messageText) {
        baseLoadingImplementation.showFinalDialog(messageText);
    }

}
