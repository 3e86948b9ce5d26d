/*
 * Declares the contract a view model offers its screen: observable streams for the loader, error
 * and success messages, unauthorized users, back presses, dialogs, web pages and activities to
 * open. It also declares calls to launch payment and save instance state, and it extends Logout.
 */
package com.ixvizo.base

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData

import com.ixvizo.LiveDataEvent
import com.dratavo.common_uses.Logout
import app.ui3.SingleLiveEvent

interface ViewModelBaseNewDesign : Logout {

    /**
     * requestCode falls back to NO_REQUEST_CODE when the caller gives none.
     */
    data class WebIntent(val url: String, val title: Any, val requestCode: Int = NO_REQUEST_CODE)

    val loader: LiveData<LiveDataEvent<Boolean>>

    val errorMessage: LiveData<LiveDataEvent<Any>>

    val successMessage: LiveData<LiveDataEvent<Any>>

    val userUnauthorized: LiveData<Any>

    var hasConnection: Boolean

    val backPress: SingleLiveEvent<Any>

    val showDialog: LiveData<DialogFragment>

    val openWebPage: LiveData<WebIntent>

    val openActivity: LiveData<Intent>

    data class RequestCodeIntent(val requestCode: Int, val parentIntent: Intent) : Intent()

    fun launchPayment()

    fun launchPayment(intent: Intent, arguments: Bundle)

    fun onSaveInstanceState(outState: Bundle)

    companion object {
        const val NO_REQUEST_CODE = -90
    }
}
