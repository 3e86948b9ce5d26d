package com.dratavo.common_uses.mvp_base;

import android.os.Bundle;

import androidx.core.util.Pair;

import app.exception.ResolvableException;
import com.dratavo.common_uses.ErrorHandler;
import io.reactivex.disposables.CompositeDisposable;

import javax.net.ssl.SSLPeerUnverifiedException;

import validation.CancelledException;
import validation.ServerErrorException;
import validation.TransferException;

/**
 * Base presenter that owns a fresh disposable container for each view attach and turns errors into
 * dialogs on its view.
 */
public abstract class BaseMvpPresenter<T extends DialogView> implements PresenterLifecycle, ErrorHandler.ErrorHandlerListener {

    private T view;
    protected String tag;
    public CompositeDisposable disposables;
    protected ErrorHandler helper;

    public BaseMvpPresenter() {
        tag = this.getClass().getSimpleName();
        helper = new ErrorHandler(this);
    }

    public void showError(Integer code, String message) {
        // The code is ignored; only the message reaches the dialog.
        getView().showCustomDialog(message);
    }

    /**
     * Set the view in the presenter
     *
     * @param mvpView view to attach
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attachView(Object mvpView) {
        // A new container each attach, because detach disposes the previous one.
        disposables = new CompositeDisposable();
        this.view = (T) mvpView;
        onViewAttached(this.view);
    }

    /**
     * Return the view previously set with {@link PresenterLifecycle#attachView(Object)}
     *
     * @return view
     */
    public final T getView() {
        return view;
    }

    /**
     * Override to perform additional actions when the view is attached.
     *
     * @param view view attached to the presenter
     */
    public void onViewAttached(T view) {
    }

    /**
     * Override to perform additional actions when view is detached
     *
     * @param view view pending detaching
     */
    public void onViewDetached(T view) {
        // Overrides that skip super leave this disposal to detachView, which disposes first
        // anyway.
        disposables.dispose();
    }

    /**
     * Called when the view is detached; disposes pending subscriptions
     * and notifies {@link #onViewDetached(DialogView)} if a view was attached.
     */
    @Override
    public void detachView() {
        // Disposes even when no view was attached, so attachView must have run before this or
        // disposables is null.
        disposables.dispose();
        if (view != null) onViewDetached(view);
    }


    /**
     * Null errors and cancellations are silently ignored; other types are checked in order and the
     * first match decides the dialog.
     */
    public void handleError(Throwable e) {
        if (e != null) {
            if (e instanceof CancelledException) {
                return;
            }
            if (e instanceof SSLPeerUnverifiedException) {
                Bundle args = new Bundle();
                // The flag in the args, not the message text, marks this as the SSL dialog.
                args.putBoolean("TAG_SSL_SUPPORT", true);
                getView().showCustomDialog("null", args);
                return;
            }
            e.printStackTrace();
            ResolvableException resolvableException = (e instanceof ResolvableException)
                    ? ((ResolvableException) e) : null;
            if (resolvableException != null) {
                getView().showCustomDialog(resolvableException);
                return;
            }
            if (e instanceof TransferException) {
                // Only this branch checks for a missing view; the others assume one is attached.
                if (getView() != null)
                    getView().showCustomDialog(e.getMessage());
                return;
            }
            if (e instanceof ServerErrorException) {
                // Status 500 shows an empty message instead of the server's text.
                if (((ServerErrorException) e).errorCode == 500) {
                    getView().showCustomDialog("");
                } else {
                    getView().showCustomDialog(e.getMessage());
                }
                return;
            }

            Pair<Integer, String> rezult = helper.handleError(e);
            // A 401 result is dropped with no dialog; a null result falls through to showError and
            // throws there.
            if(rezult != null && rezult.first != null && rezult.first == 401) {
                return; // don't process this error
            }
            showError(rezult.first, rezult.second);
        }
    }

    /**
     * The message the error handler passes on (the unauthorized answer), shown on the view.
     */
    @Override
    public void onErrorHandle(String message) {
        if (getView() != null) {
            getView().showCustomDialog(message);
        }
    }

    /**
     * Does nothing when the view is missing or not a LoadingView.
     */
    public void showLoading() {
        T view = getView();
        if(view != null) {
            if (view instanceof LoadingView) {
                ((LoadingView) view).showLoading();
            }
        }
    }
    public void hideLoading() {
        T view = getView();
        if(view != null) {
            if (view instanceof LoadingView) {
                ((LoadingView) view).dismissLoading();
            }
        }
    }

}
