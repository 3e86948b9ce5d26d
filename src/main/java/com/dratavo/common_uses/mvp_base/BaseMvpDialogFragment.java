/*
 * Base dialog fragment that implements the loading and message-dialog view contract by forwarding
 * every call to a helper object. The helper is built in onAttach from the host context, so these
 * calls only work once the fragment is attached. onActivityCreated lets the same fragment also be
 * used as an ordinary fragment when it has no dialog.
 */
package com.dratavo.common_uses.mvp_base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dratavo.common_uses.mvp_base.exception.TextException;

public abstract class BaseMvpDialogFragment extends DialogFragment implements BaseLoadingView{

    /**
     * Created in onAttach and null before then, so any forwarding call made earlier fails.
     */
    private BaseLoadingImplementation baseLoadingImplementation;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be a BaseActivity; any other host makes this cast throw
        // ClassCastException during attach.
        baseLoadingImplementation = new BaseLoadingImplementation((BaseActivity) context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a dialog, behave as a plain embedded fragment
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    /**
     * Each override below passes its arguments through to the helper unchanged.
     */
    @Override
    public void publishLoadingProgress(String message) {
        baseLoadingImplementation.publishLoadingProgress(message);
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
    public void showCustomDialog(int messageId) {
        baseLoadingImplementation.showCustomDialog(messageId);
    }

    @Override
    public void showCustomDialog(String message) {
        baseLoadingImplementation.showCustomDialog(message);
    }

    @Override
    public void showCustomDialog(TextException message) {
        baseLoadingImplementation.showCustomDialog(message);
    }

	@Override
	public void showCustomDialog(String message, Bundle bundle) {
		baseLoadingImplementation.showCustomDialog(message, bundle);
	}

    @Override
    public void showFinalDialog(int messageId) {
        baseLoadingImplementation.showFinalDialog(messageId);
    }

    @Override
    public void showFinalDialog(String message) {
        baseLoadingImplementation.showFinalDialog(message);
    }

}
