/*
 * View model for verifying a phone number change with a code. It plugs the account model's phone
 * resend and verify calls into the shared VerifyCodeViewModelNewDesign flow and supplies
 * phone-specific success messages. The companion builds the hosting VerifyCodeFragmentNewDesign,
 * passing this class and the recipient as a plus sign followed by its digits. A boolean flag kept
 * in both the SavedStateHandle and the saved Bundle makes the first onResume send a code. A later
 * resume, or a restore from saved state, does not send another.
 */
package com.ixvizo.my_account.fragments.change_login_settings

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle

import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign
import com.ixvizo.common.verify_code.VerifyCodeViewModelNewDesign
import com.ixvizo.my_account.MyAccountModelNewDesign
import com.ixvizo.ui_elements.extractDigits
import com.dratavo.R
import com.dalreza.my_account.model.response.SuccessResponse
import com.utils.PhoneNumberUtils

import io.reactivex.Observable

class PhoneVerifyCodeViewModelNewDesign(
    model: MyAccountModelNewDesign,
    stateHandle: Bundle?,
    state: SavedStateHandle
) : VerifyCodeViewModelNewDesign(model, stateHandle, state) {

    companion object {
        private const val INITIAL_CODE_STATE_KEY = "INITIAL_CODE_STATE_KEY"

        fun newInstanceOfFragment(
            toolbarTitle: String,
            bigTitle: String,
            recipientContact: String,
            cellsCount: Int = 5
        ): Fragment {
            return VerifyCodeFragmentNewDesign.newInstance(
                PhoneVerifyCodeViewModelNewDesign::class.java,
                toolbarTitle,
                bigTitle,
                "+" + recipientContact.extractDigits(),
                cellsCount
            )
        }
    }

    /**
     * Reads the SavedStateHandle first, then the Bundle passed at creation, and falls back to
     * false; writes go only to the SavedStateHandle.
     */
    private var initialCodeState: Boolean
        get() = state.get<Boolean>(INITIAL_CODE_STATE_KEY)
            ?: stateHandle?.getBoolean(INITIAL_CODE_STATE_KEY)
            ?: false
        set(value) {
            state.set(INITIAL_CODE_STATE_KEY, value)
        }

    override fun onResume() {
        // Sets the flag before calling resendCode(true), so repeated resumes send the code only
        // once per saved state.
        if (!initialCodeState) {
            initialCodeState = true
            resendCode(true)
        }
        super.onResume()
    }

    override fun resendCodeInternal(): Observable<SuccessResponse> =
        (model as MyAccountModelNewDesign).resendPhoneCode()

    override fun verifyCodeInternal(code: String): Observable<SuccessResponse> =
        (model as MyAccountModelNewDesign).verifyCodePhone(code)

    override fun cancelVerifyingInternal(): Observable<SuccessResponse>? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Mirrors the flag into the Bundle, which is the fallback the getter reads through
        // stateHandle.
        outState.putBoolean(INITIAL_CODE_STATE_KEY, initialCodeState)
    }

    /**
     * Both messages show the recipient as a plus sign followed by its digits, formatted by
     * PhoneNumberUtils.
     */
    override fun getSuccessMessageString(): CharSequence =
        context.getString(
            R.string.my_account_phone_number_changed_success_dialog_message_new_design,
            "+" + PhoneNumberUtils.formatPlainText(recipientContact.extractDigits().toString())
        )

    override fun getResendCodeSuccessMessageString(): CharSequence =
        context.getString(
            R.string.my_account_change_phone_success_dialog_message_new_design,
            "+" + PhoneNumberUtils.formatPlainText(recipientContact.extractDigits().toString())
        )

}
