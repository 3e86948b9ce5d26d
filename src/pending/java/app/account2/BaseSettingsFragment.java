package app.account2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import account.AccountHost;

import bindings.RootBinding;

import app.views.contracts.BaseLoadingView;

import com.dratavo.common_uses.DialogUtils;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.common_uses.mvp_base.MvpFragment;

/**
 * Base for account settings screens. Subclasses supply the binding and the loading view; the host
 * activity must implement AccountHost.
 */
public abstract class BaseSettingsFragment<T extends RootBinding> extends MvpFragment implements BaseLoadingView {

    protected T binding;
    protected AccountHost host;

    abstract T createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public void hideProgressDialog() {
        // Assumes the activity is a BaseMvpActivity.
        DialogUtils.hideProgress((BaseMvpActivity) getActivity());
    }

    @Override
    public void showProgressDialog() {
        DialogUtils.showProgress((BaseMvpActivity) getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (AccountHost) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is null after onDestroyView, so view callbacks must not touch it once the
        // view is gone.
        this.binding = null;
    }

    @Override
    public void dismissLoading() {
        // The loading view is made VISIBLE when loading ends and GONE when it starts, while the
        // progress dialog does the reverse.
        getLoadingView().setVisibility(View.VISIBLE);
        hideProgressDialog();
    }

    protected abstract View getLoadingView();

    @Override
    public void showLoading() {
        getLoadingView().setVisibility(View.GONE);
        showProgressDialog();
    }
}
