/*
 * Base class for the view controllers that each run one section of a fragment's screen. bindViews
 * must run first: it binds the annotated views through ButterKnife and keeps the root as the
 * transition scene, and onDestroy later releases that binding. The helpers read strings and show
 * hint or error dialogs through the activity provider, and they animate visibility changes. Hooks
 * that a subclass need not handle are left empty or return null.
 */
package com.dalreza.s2s.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.common_uses.mvp_base.BaseView;
import com.dratavo.mydocs.dialog.InfoHintDialog;
import com.dalreza.s2s.activity.creation.S2SActivityProvider;
import com.dalreza.s2s.model.data.LanraRoHolder;

/**
 * Convenient UI controller which contains default implementation and common tools
 */
public abstract class AbsFragmentUIController<T extends BasePresenter<? extends BaseView>>
        implements UIController {
    /**
     * Set by bindViews, so onDestroy may only run after bindViews.
     */
    private Unbinder unbinder;

    protected S2SActivityProvider activityProvider;
    protected S2SFragment host;

    protected T presenter;

    /**
     * The root passed to bindViews, cast to ViewGroup, so the content view must be a ViewGroup; it
     * is the scene for animateViewVisibility.
     */
    private ViewGroup parentView;

    public AbsFragmentUIController(S2SActivityProvider activityProvider, T presenter, S2SFragment host) {
        this.activityProvider = activityProvider;
        this.presenter = presenter;
        this.host = host;
    }

    @Override
    public void bindViews(View contentView) {
        unbinder = ButterKnife.bind(this, contentView);
        parentView = ((ViewGroup) contentView);
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
    }

    @Override
    public LanraRoHolder createControllerSettingsHolder() {
        // No settings holder by default; subclasses that contribute settings override this.
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
    }

    protected String getString(int stringRes) {
        return activityProvider.getActivity().getString(stringRes);
    }

    protected void showHintDialog(int stringHint, int stringBody) {
        InfoHintDialog.showDialog(activityProvider.getActivity(),
                activityProvider.getActivityFragmentManager(), stringHint, stringBody);
    }

    protected void animateViewVisibility(View view, boolean isVisible) {
        // Starting a delayed transition on the root before the change makes the framework animate
        // this visibility switch and the layout shift it causes among siblings.
        TransitionManager.beginDelayedTransition(parentView);
        // Hidden views use GONE, so they also give up their layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void showCustomDialog(int errorRes) {
        DialogFactory.showErrorDialog(activityProvider.getActivityFragmentManager(),
                activityProvider.getActivity(), errorRes);
    }

    @Override
    public void catchDialogClick(Object data, int dialogId) {
    }

}
