package com.dratavo.common_uses.mvp_base;

import androidx.core.util.Pair;

import com.dratavo.common_uses.ErrorHandler;
import com.dratavo.common_uses.exception.SilentException;
import com.dratavo.common_uses.mvp_base.exception.TextException;

import java.net.HttpURLConnection;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the MVP presenters: holds the attached view, the subscriptions made for it (disposed
 * when the view detaches) and shows errors and loading on the view.
 */
public class BasePresenter<T> implements PresenterLifecycle, ErrorHandler.ErrorHandlerListener {

    protected final String TAG = getClass().getSimpleName();

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected final ErrorHandler errorHandler = new ErrorHandler(this);

    private T view;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(Object view) {
        onAttachView((T) view);
    }

    public void onAttachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        onDetachView(view);
    }

    public void onDetachView(T view) {
        compositeDisposable.clear();
        this.view = null;
    }

    public T getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Shows the error on the view. Silent errors and unauthorized answers (handled by the error
     * handler) show nothing.
     */
    public void processError(Throwable error) {
        if (error == null || error instanceof SilentException || !(view instanceof BaseView)) {
            return;
        }
        BaseView baseView = (BaseView) view;
        if (error instanceof TextException) {
            baseView.showCustomDialog((TextException) error);
            return;
        }
        Pair<Integer, String> codeMessage = errorHandler.handleError(error);
        if (codeMessage.first != null && codeMessage.first == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return;
        }
        handleError(codeMessage.first != null ? codeMessage.first : 0, codeMessage.second);
    }

    /**
     * Shows the message of an error, with its code (0 when the error has none); presenters
     * override it to react to particular codes.
     */
    public void handleError(int code, String message) {
        if (view instanceof BaseView) {
            ((BaseView) view).showCustomDialog(message);
        }
    }

    @Override
    public void onErrorHandle(String message) {
        if (view instanceof BaseView) {
            ((BaseView) view).showCustomDialog(message);
        }
    }

    public void showLoading() {
        if (view instanceof BaseLoadingView) {
            ((BaseLoadingView) view).showLoading();
        }
    }

    public void dismissLoading() {
        if (view instanceof BaseLoadingView) {
            ((BaseLoadingView) view).dismissLoading();
        }
    }
}
