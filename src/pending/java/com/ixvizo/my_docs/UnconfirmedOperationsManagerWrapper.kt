/*
 * Runs the unconfirmed-operation checks, sends and deletes for the current user, and reports
 * results to the UI through `SingleLiveEvent` fields. Each public call reads the stored user data;
 * with no user, the call does nothing. Otherwise it subscribes to one manager stream for that
 * user's id and keeps the subscription in a shared `CompositeDisposable`. Results and errors are
 * posted with `postValue`, so callbacks may arrive on any thread. `onDestroy` disposes every
 * pending subscription, and subscriptions added after that are disposed right away by RxJava.
 */
package com.ixvizo.my_docs

import android.content.Context
import com.DrataVoApplication
import com.dratavo.database.UnconfirmedOperationsManager
import app.ui3.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

class UnconfirmedOperationsManagerWrapper(context: Context) {
    private val unconfirmedOperationsManager: UnconfirmedOperationsManager = UnconfirmedOperationsManager(context)
    val loader = SingleLiveEvent<Boolean>()
    val operationsDialog = SingleLiveEvent<Any>()
    val error = SingleLiveEvent<String>()

    private val compositeDisposable = CompositeDisposable()

    fun sendOperationsIfRequired() {
        DrataVoApplication.appComponent.userDataPreferenceHelper.userData?.let { userData ->
            compositeDisposable.add(unconfirmedOperationsManager
                .hasOperations(userData.userId)
                .subscribe({
                    if (it) {
                        // A false result posts nothing, so the dialog event fires only when
                        // operations exist.
                        operationsDialog.postValue(true)
                    }
                }, {
                    // Errors reach `error` as their localized message, which may be null.
                    error.postValue(it.localizedMessage)
                }))
        }
    }

    fun sendOperations() {
        DrataVoApplication.appComponent.userDataPreferenceHelper.userData?.let { userData ->
            compositeDisposable.add(unconfirmedOperationsManager
                .sendUnconfirmedOperationsMyDocs(userData.userId)
                .doOnNext {
                    DrataVoApplication.appComponent.gaManager.eventAction(
                        "offline_editor",
                        "sync_from_my_docs"
                    )
                }
                .subscribe({

                }, {
                    error.postValue(it.localizedMessage)
                })
            )
        }
    }

    /**
     * Errors from the delete stream reach the UI as their localized message.
     */
    fun deleteOperations() {
        DrataVoApplication.appComponent.userDataPreferenceHelper.userData?.let { userData ->
            compositeDisposable.add(unconfirmedOperationsManager
                .deleteOperations(userData.userId)
                .subscribe({

                }, {
                    error.postValue(it.localizedMessage)
                }))
        }
    }

    fun onDestroy() {
        compositeDisposable.dispose()
    }
}
