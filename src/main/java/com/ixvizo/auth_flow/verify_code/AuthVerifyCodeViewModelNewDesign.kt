package com.ixvizo.auth_flow.verify_code

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalreza.my_account.model.response.MessageResponse
import com.dratavo.common_uses.data.entity.Response
import com.google.gson.JsonElement
import com.ixvizo.auth_flow.AuthStep
import com.ixvizo.auth_flow.S2SAuthRepository
import com.ixvizo.common.verify_code.VerifyCodeViewModelNewDesign
import io.reactivex.Observable
import com.ixvizo.LiveDataEvent as Event

/**
 * Sends and checks the single-use code of the signer auth flow. For the phone the signer chose
 * (ENTER_CODE_FOR_CHOSEN_PHONE) the code goes through the phone verification calls; for the phone
 * the sender named (ENTER_CODE_FOR_SPECIFIC_PHONE) it is the request's PIN.
 */
class AuthVerifyCodeViewModelNewDesign(
    override val model: S2SAuthRepository,
    arguments: Bundle?,
    state: SavedStateHandle
) : VerifyCodeViewModelNewDesign(model, arguments, state) {

    companion object {
        private const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
        private const val AUTH_STEP_KEY = "AUTH_STEP_KEY"
        private const val PHONE_KEY = "PHONE_KEY"
    }

    val eventCodeVerified: MutableLiveData<Event<Boolean>> = MutableLiveData()

    private val projectId: String
        get() = state.get<String>(PROJECT_ID_KEY) ?: ""

    private val authStep: AuthStep
        get() = state.get<AuthStep>(AUTH_STEP_KEY) ?: AuthStep.ENTER_CODE_FOR_SPECIFIC_PHONE

    private val phoneNumber: String
        get() = state.get<String>(PHONE_KEY) ?: ""

    /**
     * Stores the flow data and sends the first code; the countdown for resending is already
     * running from the base onCreate.
     */
    fun onCreate(projectId: String, authStep: AuthStep, phoneNumber: String) {
        state.set(PROJECT_ID_KEY, projectId)
        state.set(AUTH_STEP_KEY, authStep)
        state.set(PHONE_KEY, phoneNumber)
        resendCode(true)
    }

    override fun verifyCodeInternal(code: String): Observable<MessageResponse> =
        if (authStep == AuthStep.ENTER_CODE_FOR_CHOSEN_PHONE) {
            model.verifyPin(code)
        } else {
            model.checkPin(projectId.toLong(), code)
        }.map { toMessageResponse(it) }

    /**
     * There is no request to cancel; going back just closes the screen.
     */
    override fun cancelVerifyingInternal(): Observable<MessageResponse>? = null

    override fun resendCodeInternal(): Observable<MessageResponse> =
        if (authStep == AuthStep.ENTER_CODE_FOR_CHOSEN_PHONE) {
            model.verifyPhone(phoneNumber)
        } else {
            model.resendS2SPin(projectId.toLong())
        }.map { toMessageResponse(it) }

    /**
     * The auth API has no call that reports whether a code was already accepted, so after a
     * connection error the code is sent again.
     */
    override fun isCodeVerified(): Observable<Boolean> = Observable.just(false)

    override fun onVerificationSuccess() {
        super.onVerificationSuccess()
        eventCodeVerified.postValue(Event(true))
    }

    private fun toMessageResponse(response: Response<JsonElement>): MessageResponse =
        MessageResponse().also {
            it.result = response.result
            it.message = response.message
        }
}
