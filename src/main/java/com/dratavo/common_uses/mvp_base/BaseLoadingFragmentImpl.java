/*
 * Variant of BaseLoadingImplementation in which both showLoading and publishLoadingProgress just
 * show LoadingDialogFragment with null, so the progress message is dropped. Dismissal uses the
 * fragment directly, just as the parent does.
 */
package com.dratavo.common_uses.mvp_base;

import com.dratavo.common_uses.LoadingDialogFragment;

public class BaseLoadingFragmentImpl extends BaseLoadingImplementation {
    public BaseLoadingFragmentImpl(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void showLoading() {
        LoadingDialogFragment.showDialog(getActivity(), null);
    }

    @Override
    public void publishLoadingProgress(String msg) {
        LoadingDialogFragment.showDialog(getActivity(), null);
    }

    @Override
    public void dismissLoading() {
        LoadingDialogFragment.dismissLoading(getActivity());
    }
}
