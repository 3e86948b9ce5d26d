/*
 * Drives a code-verification screen. Subclasses supply the server calls that verify, cancel,
 * resend and check status, and this base class wraps them with loader display, success dialogs and
 * error handling. onCreate has to run first, because it reads the recipient contact, the message
 * resources and the extra arguments that later calls use. A resend countdown is held in a
 * companion-level timer that feeds resendBlockTime: a first start resets it, a restore reattaches
 * its listener and clearing detaches it. A connection-error flag kept in saved state makes the
 * next verify attempt ask the server whether the code was already accepted before sending it
 * again.
 */
package com.ixvizo.common.verify_code

import android.os.Bundle
import android.text.format.DateUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.ixvizo.base.ViewModelBaseNewDesignImpl
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign.Companion as Factory
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign.Companion.SuccessMessageContainer
import com.ixvizo.my_account.AccountRepository
import com.dratavo.R
import com.dalreza.my_account.model.response.MessageResponse
import io.reactivex.Observable
import com.ixvizo.LiveDataEvent as Event
import validation.TransferException
import app.ui3.SingleLiveEvent
import app.bottommenu.DialogConfig

abstract class VerifyCodeViewModelNewDesign(model: VerifyCodeModelNewDesign, arguments: Bundle?, state: SavedStateHandle) : ViewModelBaseNewDesignImpl(arguments, state) {

    companion object {
        const val START_VERIFICATION_BY_FRAGMENT = "START_VERIFICATION_BY_FRAGMENT"

        /**
         * createTimer multiplies these by SECOND_IN_MILLIS, giving a 10000 ms countdown that ticks
         * every 1000 ms.
         */
        private const val RESEND_BLOCK_INTERVAL_TIME_SEC = 1
        private const val RESEND_BLOCK_TIME_SEC = 10

        private const val HAS_ERROR_DURING_VERIFICATION_KEY = "HAS_ERROR_DURING_VERIFICATION_KEY"

        // Shared between instances so a running countdown survives recreation of the view model.
        private var timer: VerifyCodeCountDownTimer? = null
    }

    protected open val startAction: (FragmentManager.() -> Unit)? = null
    open val model: VerifyCodeModelNewDesign = model

    /**
     * -1 means no resource was supplied, and onVerificationSuccess shows no dialog while the text
     * resource stays -1.
     */
    private var successVerifyMessageTitleRes: Int = -1
    private var successVerifyMessageTextRes: Int = -1
    private var successResendCodeMessageTextRes: Int = -1

    lateinit var recipientContact: String
        private set

    private var additionalArgs: Bundle? = null

    val resendBlockTime: MutableLiveData<Int> = MutableLiveData()
    val fieldStatus: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val closeFragment: SingleLiveEvent<Any> = SingleLiveEvent()
    val onStartAction: SingleLiveEvent<(FragmentManager.() -> Unit)?> = SingleLiveEvent()

    private var isRunning = false
    /**
     * Set when a cancel request is subscribed and cleared when it finishes, so a repeated back
     * press can't start a second request while one is in flight.
     */
    private var isCancelling = false

    protected abstract fun verifyCodeInternal(code: String): Observable<MessageResponse>

    protected abstract fun cancelVerifyingInternal(): Observable<MessageResponse>?

    protected abstract fun resendCodeInternal(): Observable<MessageResponse>

    protected abstract fun isCodeVerified(): Observable<Boolean>

    protected open fun formatUserContactForSuccessMessage(): String = recipientContact

    open fun onCreate(savedInstanceState: Bundle?, arguments: Bundle) {
        // A null saved state means first creation, so the start action is emitted once and a new
        // countdown begins. Otherwise the shared timer survived, and only its listener is pointed
        // at this instance's LiveData.
        if (savedInstanceState == null) {
            onStartAction.postValue(startAction)
            resetTimer()
        } else {
            timer?.serListener { resendBlockTime.postValue(it.toInt()) }
        }
        // Throws if the arguments carry no contact string, and later success messages depend on
        // it.
        recipientContact = arguments.getString(Factory.CONTACT_KEY)!!
        arguments.getParcelable<SuccessMessageContainer>("SUCCESS_MESSAGE_CONTAINER_KEY")?.let {
            successVerifyMessageTitleRes = it.successVerifyMessageTitle
            successVerifyMessageTextRes = it.successVerifyMessageText
            successResendCodeMessageTextRes = it.successResendCodeMessageText
        }
        additionalArgs = arguments.getBundle("ADDITIONAL_ARGS_KEY")
    }

    open fun onResume() {
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the shared timer from posting into this cleared instance. The timer itself keeps
        // running so a recreated view model can reattach to it.
        timer?.serListener(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Also copied into outState, because the getter falls back to stateHandle when
        // SavedStateHandle has no value.
        outState.putBoolean(HAS_ERROR_DURING_VERIFICATION_KEY, getHasConnectionErrorDuringVerification())
    }

    fun verifyCode(code: String) {
        // After a connection error the code may already have been accepted, so ask the server first.
        getCompositeDisposable().add(Observable.just(getHasConnectionErrorDuringVerification()).flatMap {
            if (it) {
                isCodeVerified().flatMap {
                    if (it) {
                        // A result of true with an empty message lets the rest of the chain
                        // continue exactly as after a normal verify.
                        val res = MessageResponse()
                        res.result = true
                        res.message = ""
                        Observable.just(res)
                    } else {
                        verifyCodeInternal(code)
                    }
                }
            } else verifyCodeInternal(code)
        }.flatMap {
            // For an AccountRepository model, the emitted value is replaced by loadFullUserData's
            // result, so user data is reloaded before success is reported.
            if (model is AccountRepository) {
                (model as AccountRepository).loadFullUserData()
            } else {
                Observable.just(it)
            }
        }
            .doOnSubscribe { this.showLoader() }
            .doFinally { this.hideLoader() }
            .subscribe({
                setHasConnectionErrorDuringVerification(false)
                fieldStatus.postValue(true)
                onVerificationSuccess()
            }, {
                fieldStatus.postValue(false)
                processError(it)
                // Only a TransferException sets the flag and any other error clears it. For
                // example, a dropped connection makes the next verifyCode call isCodeVerified
                // before resending the code.
                setHasConnectionErrorDuringVerification(it is TransferException)
            }))
    }

    fun resendCode(silently: Boolean = false) {
        getCompositeDisposable().add(resendCodeInternal()
            .doOnSubscribe { this.showLoader() }
            .doFinally { this.hideLoader() }
            .subscribe({
                // A silent resend neither restarts the countdown nor shows the dialog.
                if (!silently) {
                    resetTimer()
                    successMessage.postValue(Event(DialogConfig.DialogBuilder.DialogContent(getString(R.string.my_account_change_user_data_success_dialog_title_new_design),
                        getContext().getString(successResendCodeMessageTextRes, formatUserContactForSuccessMessage()),
                        getString(R.string.ok_thanks), imageRes = R.drawable.email_sent_image_new_design, arguments = getAdditionalArgs().also {
                            // getAdditionalArgs returns the stored bundle itself when one exists,
                            // so this write and the true written after verification both change
                            // the same bundle.
                            it.putBoolean("MOVE_BACK_ON_CLICK_KEY", false)
                        }, requestCode = 456788)))
                }
            }, {
                // A failed resend stops the countdown and posts 0, which lifts the resend block.
                cancelTimer()
                processError(it)
            }))
    }

    open fun onVerificationSuccess() {
        if (successVerifyMessageTextRes != -1) {
            successMessage.postValue(Event(DialogConfig.DialogBuilder.DialogContent(getString(successVerifyMessageTitleRes),
                getContext().getString(successVerifyMessageTextRes, formatUserContactForSuccessMessage()),
                getString(R.string.ok_thanks), arguments = getAdditionalArgs().also {
                    it.putBoolean("MOVE_BACK_ON_CLICK_KEY", true)
                }, requestCode = 456787)))
        }
    }

    private fun getAdditionalArgs(): Bundle = additionalArgs ?: Bundle()

    private fun getHasConnectionErrorDuringVerification(): Boolean {
        // Reads SavedStateHandle first, then stateHandle, and defaults to false.
        return state.get<Boolean>(HAS_ERROR_DURING_VERIFICATION_KEY) ?: stateHandle?.getBoolean(HAS_ERROR_DURING_VERIFICATION_KEY,
            false) ?: false
    }

    private fun setHasConnectionErrorDuringVerification(value: Boolean) {
        state.set(HAS_ERROR_DURING_VERIFICATION_KEY, value)
    }

    fun onBackPressed(excludeSuccessMessage: Boolean = false) {
        // cancelVerifyingInternal is called twice, once for this check and again to subscribe, so
        // a subclass must return a non-null call both times. With no cancel call, or when
        // excludeSuccessMessage is set, the fragment closes at once.
        if (cancelVerifyingInternal() != null && !excludeSuccessMessage) {
            if (isCancelling) return
            getCompositeDisposable().add(cancelVerifyingInternal()!!
                .doOnSubscribe {
                    showLoader()
                    isCancelling = true
                }
                .doFinally {
                    hideLoader()
                    isCancelling = false
                }
                .subscribe({
                    hideLoader()
                    isCancelling = false
                    // The server's message is posted through the error channel before closing. On
                    // failure processError runs and the screen stays open.
                    getErrorMessage().postValue(Event(it.message))
                    closeFragment.postValue(true)
                }, this::processError))

        } else {
            closeFragment.postValue(true)
        }
    }

    private fun cancelTimer() {
        // The listener is detached before cancelling, so no late tick can overwrite the 0 posted
        // below.
        timer?.serListener(null)
        timer?.cancel()
        timer = null
        resendBlockTime.postValue(0)
    }

    private fun createTimer(listener: (Long) -> Unit): VerifyCodeCountDownTimer = VerifyCodeCountDownTimer(
        listener = listener,
        intervalMillis = (RESEND_BLOCK_TIME_SEC * DateUtils.SECOND_IN_MILLIS),
        intervalTicker = (RESEND_BLOCK_INTERVAL_TIME_SEC * DateUtils.SECOND_IN_MILLIS)
    )

    private fun resetTimer() {
        isRunning = true
        // The full 10 is posted at once, so the block shows before the first tick. Any earlier
        // shared timer is cancelled first so that two countdowns never post together.
        resendBlockTime.postValue(RESEND_BLOCK_TIME_SEC)
        timer?.cancel()
        timer = createTimer {
            resendBlockTime.postValue(it.toInt())
        }
        timer!!.start()
    }
}
