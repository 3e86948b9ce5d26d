/*
 * Base fragment that implements LoadingView by forwarding each call to a
 * BaseMvpLoadingImplementation built in onAttach from the host activity.
 */
package com.dratavo.common_uses.mvp_base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.exception.ResolvableException;

public abstract class MvpFragment extends Fragment implements LoadingView {

    public final String TAG = getClass().getSimpleName();
    private BaseMvpLoadingImplementation baseLoadingImplementation;

    @Override
    public void dismissLoading() {
        baseLoadingImplementation.dismissLoading();
    }

    /**
     * Overridable factory that onAttach calls with the host activity.
     */
    protected BaseMvpLoadingImplementation getBaseLoadingImplementation(BaseMvpActivity baseMvpActivity) {
        return new BaseMvpLoadingImplementation(baseMvpActivity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseMvpActivity, or the cast throws ClassCastException; any
        // LoadingView call made before attach finds this field unset.
        baseLoadingImplementation =
                getBaseLoadingImplementation((BaseMvpActivity) context);
    }

    @Override
    public void showCustomDialog(int idResId) {
        baseLoadingImplementation.showCustomDialog(idResId);
    }

    @Override
    public void showCustomDialog(String text) {
        baseLoadingImplementation.showCustomDialog(text);
    }

    /**
     * Unlike BaseMvpActivity, which handles the SSL flag itself, this passes the text and bundle
     * unchanged to the loading implementation.
     */
    @Override
    public void showCustomDialog(String text, Bundle bundle) {
        baseLoadingImplementation.showCustomDialog(text, bundle);
    }

    @Override
    public void showCustomDialog(ResolvableException e) {
        baseLoadingImplementation.showCustomDialog(e);
    }

    @Override
    public void showFinalDialog(String text) {
        baseLoadingImplementation.showFinalDialog(text);
    }

    @Override
    public void showLoading() {
        baseLoadingImplementation.showLoading();
    }
}
