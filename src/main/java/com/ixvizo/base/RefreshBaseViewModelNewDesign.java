/*
 * Base for view models that reload data from an Rx Observable supplied by subclasses.
 * refreshInformation subscribes to it. Each emitted value goes to the subclass's handler, after
 * which refreshVisibility is set to false. An error also sets it to false and is then passed on to
 * the base processError. The subscription is added to the base class's composite disposable.
 */
package com.ixvizo.base;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import app.ui3.SingleLiveEvent;

public abstract class RefreshBaseViewModelNewDesign<T> extends ViewModelBaseNewDesignImpl {
    private final SingleLiveEvent<Boolean> refreshVisibility = new SingleLiveEvent<>();

    public RefreshBaseViewModelNewDesign(Bundle bundle, SavedStateHandle savedStateHandle) {
        super(bundle, savedStateHandle);
        Intrinsics.checkNotNullParameter(savedStateHandle, "state");
    }

    protected abstract Function1<T, Unit> getDoOnRefreshFinish();

    protected abstract Observable<T> getRefreshObservable();

    public final SingleLiveEvent<Boolean> getRefreshVisibility() {
        return this.refreshVisibility;
    }

    @Override
    public void processError(Throwable error) {
        this.refreshVisibility.setValue(false);
        super.processError(error);
    }

    public void refreshInformation() {
        // getRefreshObservable is called anew on each refresh, so every call adds a separate
        // subscription.
        Disposable subscribe = getRefreshObservable().subscribe(result -> onRefreshed(this, result), this::processError);
        getCompositeDisposable().add(subscribe);
    }

    private static final void onRefreshed(RefreshBaseViewModelNewDesign viewModel, Object result) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.getDoOnRefreshFinish().invoke(result);
        viewModel.refreshVisibility.setValue(false);
    }
}
