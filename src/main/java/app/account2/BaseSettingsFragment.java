/*
 * Provides a base for settings fragments. It inflates a binding supplied by the subclass and keeps
 * it only between onCreateView and onDestroyView. In onCreate it casts the host activity to
 * ComponentProvider so that subclasses can reach its component. The two loading hooks change the
 * visibility of the subclass's loading view and then forward to the data-update methods, which
 * show or dismiss a shared loading dialog on the activity.
 */
package app.account2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreza.my_account.activity.ComponentProvider;

import androidx.viewbinding.ViewBinding;

import com.dalreza.my_account.view.UpdateDataView;

import com.dratavo.common_uses.LoadingDialogFragment;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dratavo.common_uses.mvp_base.BaseFragment;

/**
 * Base for account settings screens. Subclasses supply the binding and the loading view; the host
 * activity must implement ComponentProvider.
 */
public abstract class BaseSettingsFragment<T extends ViewBinding> extends BaseFragment implements UpdateDataView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the view does not
     * exist.
     */
    protected T binding;
    protected ComponentProvider host;

    abstract T createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public void dismissDataUpdateLoading() {
        // Assumes the activity is a BaseActivity.
        LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
    }

    @Override
    public void showDataUpdateLoading() {
        LoadingDialogFragment.showDialog((BaseActivity) getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast runs once, before any view exists, and throws ClassCastException if the
        // activity does not implement ComponentProvider.
        host = (ComponentProvider) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void dismissLoading() {
        getLoadingView().setVisibility(View.VISIBLE);
        dismissDataUpdateLoading();
    }

    protected abstract View getLoadingView();

    @Override
    public void showLoading() {
        getLoadingView().setVisibility(View.GONE);
        showDataUpdateLoading();
    }
}
