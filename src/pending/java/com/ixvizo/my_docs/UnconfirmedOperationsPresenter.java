/*
 * Checks and syncs pending operations for the current session's user through an
 * OperationsSyncManager and exposes the outcomes as live events. Each public method reads the
 * login response from the application's session manager and does nothing when none exists.
 * Otherwise it subscribes to a manager call keyed by the user id and adds the subscription to one
 * CompositeDisposable. A failure in any of the three calls posts the throwable's localized message
 * to errorLiveData, and checkHasUnconfirmed also posts true to refreshLiveData when the check
 * reports pending work.
 */
package com.ixvizo.my_docs;

import android.content.Context;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.LoginResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.ui3.SingleLiveEvent;
import app.data.project.OperationsSyncManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the unconfirmed operations requests for the logged-in user and reports the results through live data.
 */
public final class UnconfirmedOperationsPresenter {
    private final SingleLiveEvent<String> errorLiveData;
    private final SingleLiveEvent<Boolean> successLiveData;
    private final SingleLiveEvent<Object> refreshLiveData;
    private final OperationsSyncManager operationsManager;
    /**
     * Collects every subscription made by the three public methods.
     */
    private final CompositeDisposable disposables;

    public UnconfirmedOperationsPresenter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.operationsManager = new OperationsSyncManager(context);
        this.successLiveData = new SingleLiveEvent<>();
        this.refreshLiveData = new SingleLiveEvent<>();
        this.errorLiveData = new SingleLiveEvent<>();
        this.disposables = new CompositeDisposable();
    }

    /**
     * The pending-change count result is not used; errors are posted to errorLiveData.
     */
    public final void fetchUnconfirmedOperations() {
        LoginResponse loginResponse = DrataVoApplication.appComponent.getSessionManager().getLoginResponse();
        // With no logged-in session nothing is requested and no error is posted, so observers
        // receive no event at all.
        if (loginResponse != null) {
            Disposable subscribe = this.operationsManager.countPendingChanges(loginResponse.userId)
                    .subscribe(count -> { }, error -> postErrorMessage(this, error));
            this.disposables.add(subscribe);
        }
    }

    public final SingleLiveEvent<String> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final SingleLiveEvent<Boolean> getSuccessLiveData() {
        return this.successLiveData;
    }

    public final SingleLiveEvent<Object> getRefreshLiveData() {
        return this.refreshLiveData;
    }

    /**
     * Syncs the user's operations; failures are posted as error messages.
     */
    public final void processUnconfirmedOperations() {
        LoginResponse loginResponse = DrataVoApplication.appComponent.getSessionManager().getLoginResponse();
        if (loginResponse != null) {
            UnconfirmedOperationsPresenter presenter = this;
            Disposable subscribe = this.operationsManager.syncFromMyDocs(loginResponse.userId)
                    .subscribe(result -> ignoreResult(result), error -> postSyncError(presenter, error));
            this.disposables.add(subscribe);
        }
    }

    /**
     * Posts a refresh event when the check for the user returns true.
     */
    public final void checkHasUnconfirmed() {
        LoginResponse loginResponse = DrataVoApplication.appComponent.getSessionManager().getLoginResponse();
        if (loginResponse != null) {
            UnconfirmedOperationsPresenter presenter = this;
            Disposable subscribe = this.operationsManager.isSyncPending(loginResponse.userId)
                    .subscribe(pending -> postSuccessIfTrue(presenter, pending), error -> postErrorMessage(presenter, error));
            this.disposables.add(subscribe);
        }
    }

    private static final void postSuccessIfTrue(UnconfirmedOperationsPresenter this$0, boolean z) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only a true result emits: for example, true posts true to refreshLiveData, while false
        // leaves every live event untouched.
        if (z) {
            this$0.refreshLiveData.postValue(true);
        }
    }

    private static final void postSyncError(UnconfirmedOperationsPresenter this$0, Throwable th) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // getLocalizedMessage can return null for a throwable without a message, so errorLiveData
        // observers may receive null.
        this$0.errorLiveData.postValue(th.getLocalizedMessage());
    }

    private static final void postErrorMessage(UnconfirmedOperationsPresenter this$0, Throwable th) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Same behaviour as postSyncError; the fetch and check failures post through here.
        this$0.errorLiveData.postValue(th.getLocalizedMessage());
    }

    /**
     * Discards the sync result so that the success path of processUnconfirmedOperations has no
     * observable effect.
     */
    private static final void ignoreResult(Boolean bool) {
    }
}
