/*
 * Sends the password to the model's deleteAccount, showing the loader from subscription until the
 * request ends either way, and raises accountDeleted on success; failures go to processError.
 */
package com.ixvizo.my_account.fragments.change_security_settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import app.ui3.SingleLiveEvent
import com.ixvizo.base.ViewModelBaseNewDesignImpl
import com.ixvizo.my_account.MyAccountModelNewDesign

/**
 * Last step of account deletion: the current password is checked and the account is deleted.
 */
class MyAccountDeleteAccountViewModelNewDesign(
    private val model: MyAccountModelNewDesign,
    bundle: Bundle?,
    state: SavedStateHandle
) : ViewModelBaseNewDesignImpl(bundle, state) {

    /**
     * Set to true only when deletion succeeds.
     */
    val accountDeleted = SingleLiveEvent<Boolean>()

    fun deleteAccount(password: String) {
        compositeDisposable.add(
            model.deleteAccount(password)
                .doOnSubscribe { showLoader() }
                .doFinally { hideLoader() }
                .subscribe({ accountDeleted.value = true }, { processError(it) })
        )
    }
}
