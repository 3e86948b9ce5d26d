package com.dalreza.my_account.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavo.common_uses.LoadingDialogFragment;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dalreza.my_account.activity.ComponentProvider;

/**
 * Base of the my-account screens: inflates the screen's layout, binds its views, hands out the
 * host's component, shows the data-update loading and hides the keyboard when the screen's parent
 * view is touched.
 */
public abstract class AbsMyAccountFragment extends BaseFragment {

    protected ComponentProvider componentProvider;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * The view whose touches close the keyboard; null when the screen has none.
     */
    protected abstract View getParentView();

    /**
     * Called with the inflated and bound view, before it is returned to the fragment manager.
     */
    protected void onCreateViewCustom(@NonNull View view) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ComponentProvider.
        componentProvider = (ComponentProvider) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        onCreateViewCustom(view);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View parentView = getParentView();
        if (parentView != null) {
            parentView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(v);
                }
                return false;
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showDataUpdateLoading() {
        LoadingDialogFragment.showDialog((BaseActivity) getActivity());
    }

    public void dismissDataUpdateLoading() {
        LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
