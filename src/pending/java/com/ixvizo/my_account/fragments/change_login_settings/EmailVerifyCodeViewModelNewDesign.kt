/*
 * Specializes the shared verify-code view model for e-mail: resend, verify and cancel requests go
 * to MyAccountModelNewDesign, and both success messages are formatted with recipientContact. The
 * start action checks once whether the mail app matched to the recipient's domain is installed
 * and, if so, shows a go-to-mail confirmation dialog. mailIntent is built from the same domain
 * lookup. The companion builds the verify-code fragment, passing either this class or the SignNow
 * export view model as the view model type.
 */
package com.ixvizo.my_account.fragments.change_login_settings

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import com.DrataVoApplication
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign
import com.ixvizo.common.verify_code.VerifyCodeViewModelNewDesign
import com.ixvizo.my_account.MyAccountModelNewDesign
import com.ixvizo.signnow.ExportSignNowVerifyCodeViewModelNewDesign
import com.ixvizo.utils.MailClient
import com.dratavo.R
import com.dratavo.common_uses.Utils
import com.dratavo.common_uses.dialog.DialogFactory
import com.dratavo.common_uses.dialog.DialogWithDefaultHeader
import com.dalreza.my_account.model.response.SuccessResponse
import io.reactivex.Observable

open class EmailVerifyCodeViewModelNewDesign(
    model: MyAccountModelNewDesign,
    stateHandle: Bundle?,
    state: SavedStateHandle
) : VerifyCodeViewModelNewDesign(model, stateHandle, state) {

    val mailIntent: Intent by lazy {
        val context = DrataVoApplication.getAppContext()
        val client = MailClient.getClientByDomain(mailDomain)
        Utils.getExternalAppIntent(context, client?.packageName)
    }

    /**
     * Lazy, so the domain lookup and install check run on first use and are then cached; later
     * changes to recipientContact are not seen.
     */
    private val hasMailClient: Boolean by lazy {
        val context = DrataVoApplication.getAppContext()
        val client = MailClient.getClientByDomain(mailDomain)
        Utils.appInstalledOrNot(context, client?.packageName)
    }

    /**
     * The returned action does nothing when no matching mail client is installed.
     */
    override fun getStartAction(): (FragmentManager) -> Unit {
        return { fragmentManager: FragmentManager ->
            if (hasMailClient) {
                val dialog = DialogWithDefaultHeader.newInstance(
                    456789,
                    R.string.go_to_mail_dialog_title_new_design,
                    R.string.go_to_mail_dialog_message_new_design,
                    R.string.go_to_mail_dialog_yes_button_new_design,
                    R.string.go_to_mail_dialog_no_button_new_design
                )
                DialogFactory.showDialog<DialogFragment>(fragmentManager, dialog, dialog::class.java.name)
            }
        }
    }

    // Part of the recipient's e-mail address after the '@'
    private val mailDomain: String
        get() {
            var email = this.recipientContact
            val separator = email.indexOf("@") + 1
            email = email.substring(separator)

            return email
        }

    override fun resendCodeInternal(): Observable<SuccessResponse> {
        // The constructor takes a MyAccountModelNewDesign; the cast narrows the base-class model
        // back to it and would throw ClassCastException for another model type.
        return (model as MyAccountModelNewDesign).resendEmailCode()
    }

    override fun verifyCodeInternal(code: String): Observable<SuccessResponse> {
        // The code is verified together with the address it was sent to.
        return (model as MyAccountModelNewDesign).verifyCodeEmail(code, recipientContact)
    }

    override fun cancelVerifyingInternal(): Observable<SuccessResponse> {
        return (model as MyAccountModelNewDesign).cancelVerifyingEmail()
    }

    override fun getSuccessMessageString(): CharSequence {
        return context.getString(R.string.my_account_email_changed_success_dialog_message_new_design, recipientContact)
    }


    override fun getResendCodeSuccessMessageString(): CharSequence {
        return context.getString(
            R.string.my_account_change_email_success_dialog_message_new_design,
            recipientContact
        )
    }

    companion object {
        fun newInstanceOfFragment(
            toolbarTitle: String,
            bigTitle: String,
            recipientContact: String,
            cellsCount: Int = 4
        ): Fragment {
            // Passes this class as the view model type, so the fragment is paired with the e-mail
            // variant.
            return VerifyCodeFragmentNewDesign.newInstance(
                EmailVerifyCodeViewModelNewDesign::class.java,
                toolbarTitle,
                bigTitle,
                recipientContact,
                cellsCount,
            )
        }

        fun newInstanceOfFragmentSignNow(
            toolbarTitle: String,
            bigTitle: String,
            recipientContact: String,
            cellsCount: Int = 4,
            additionalArgs: Bundle
        ): Fragment {
            // Uses the SignNow export view model class instead of this one; because cellsCount has
            // a default before the required additionalArgs, that argument is passed by name.
            return VerifyCodeFragmentNewDesign.newInstance(
                ExportSignNowVerifyCodeViewModelNewDesign::class.java,
                toolbarTitle,
                bigTitle,
                recipientContact,
                cellsCount,
                additionalArgs = additionalArgs
            )
        }
    }
}
