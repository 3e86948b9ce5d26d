/*
 * Shows an e-mail field, prefilled once from the stored user info, checks the typed address, and
 * sends it to the reset call before showing a success dialog. The binding exists only between
 * onCreateView and onDestroyView. Clicks and request callbacks read it through a null check, so
 * work finishing after the view is gone does nothing. Requests are collected in a
 * CompositeDisposable that is cleared together with the view.
 */
package com.ixvizo.common.forgot_password

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.DrataVoApplication
import com.dratavo.R
import com.dratavo.databinding.LoginForgotPasswordSceneNewDesignBinding
import com.ixvizo.common.SuccessDialogNewDesign
import com.ixvizo.ui_elements.setInputText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Sends the password reset link to the signed-in user's e-mail (or another typed one) and shows
 * the success dialog, whose confirmation closes this screen.
 */
class ForgotPasswordFragmentNewDesign : Fragment() {

    companion object {
        /**
         * Handed to the success dialog as its dialogId.
         */
        private const val SUCCESS_DIALOG_TAG = 111222
    }

    private var binding: LoginForgotPasswordSceneNewDesignBinding? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LoginForgotPasswordSceneNewDesignBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefilling only when savedInstanceState is null means recreating the screen does not set
        // the stored e-mail again.
        val binding = binding ?: return
        if (savedInstanceState == null) {
            binding.emailField.setInputText(
                DrataVoApplication.appComponent.userDataPreferenceHelper.userInfo?.email
            )
        }
        binding.resetPass.setOnClickListener {
            restorePassword(binding.emailField.editText.text.toString().trim())
        }
    }

    /**
     * The button stays disabled while the request runs. doFinally reads this.binding again because
     * the view may have been destroyed by then. On failure, the throwable's message becomes the
     * field error.
     */
    private fun restorePassword(email: String) {
        val binding = binding ?: return
        // An empty field and a malformed address each set a field error and send nothing. For
        // example, "name@" fails the pattern.
        when {
            email.isEmpty() ->
                binding.emailField.setError(getString(R.string.forgot_password_dialog_toast_field_is_empty))
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                binding.emailField.setError(getString(R.string.forgot_password_dialog_toast_email_format))
            else -> disposables.add(
                DrataVoApplication.appComponent.apiHelper.forgotPass(email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { binding.resetPass.isEnabled = false }
                    .doFinally { this.binding?.resetPass?.isEnabled = true }
                    .subscribe({ showSuccess() }, { binding.emailField.setError(it.message) })
            )
        }
    }

    private fun showSuccess() {
        SuccessDialogNewDesign.show(
            requireActivity(),
            SuccessDialogNewDesign.Companion.Container(
                title = getString(R.string.forgot_password_success_dialog_title),
                message = getString(R.string.forgot_password_success_dialog_message),
                buttonText = getString(R.string.ok_thanks),
                drawable = R.drawable.email_sent_image_new_design,
                dialogId = SUCCESS_DIALOG_TAG
            )
        )
    }

    override fun onDestroyView() {
        // Disposes pending requests before dropping the binding, so no callback reaches a released
        // view.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }
}
