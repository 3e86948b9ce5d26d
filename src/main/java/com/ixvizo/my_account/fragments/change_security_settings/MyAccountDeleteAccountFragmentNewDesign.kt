/*
 * Runs the password step of account deletion in a layout whose divider and Facebook and Google
 * buttons are hidden. onAttach captures the host if it implements MyAccountActions; the host hears
 * the forgot-password tap and the success event. The typed password goes to the view model's
 * deleteAccount, and its accountDeleted event triggers the success callback.
 */
package com.ixvizo.my_account.fragments.change_security_settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.DrataVoApplication
import com.dratavo.R
import com.dratavo.databinding.FragmentDeleteAccountFirstStepNewDesignBinding
import com.ixvizo.base.BaseViewModelFragment
import com.ixvizo.my_account.MyAccountActions
import com.ixvizo.my_account.MyAccountModelNewDesign
import com.ixvizo.ui_elements.setupPasswordField

/**
 * Asks for the current password and deletes the account; the host activity is told of the
 * result and of a tap on the forgot-password link.
 */
class MyAccountDeleteAccountFragmentNewDesign : BaseViewModelFragment<MyAccountDeleteAccountViewModelNewDesign>() {

    companion object {
        private const val HAS_PASSWORD_KEY = "HAS_PASSWORD_KEY"

        @JvmStatic
        fun newInstance(hasPassword: Boolean): MyAccountDeleteAccountFragmentNewDesign =
            MyAccountDeleteAccountFragmentNewDesign().apply {
                arguments = bundleOf(HAS_PASSWORD_KEY to hasPassword)
            }
    }

    /**
     * Null when the host does not implement MyAccountActions; the calls through it are then
     * skipped.
     */
    private var actions: MyAccountActions? = null

    override fun layoutId(): Int = R.layout.fragment_delete_account_first_step_new_design

    override fun isViewModelShared(): Boolean = false

    override fun getModel(): Any = MyAccountModelNewDesign(
        DrataVoApplication.appComponent.apiHelper,
        DrataVoApplication.appComponent.userDataPreferenceHelper
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        actions = context as? MyAccountActions
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDeleteAccountFirstStepNewDesignBinding.bind(view)
        // The toolbar's back goes through the activity's own back handling.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.passwordInput.setupPasswordField()
        // Only the password path stays: the divider and both social sign-in buttons are hidden.
        binding.divider.visibility = View.GONE
        binding.facebookEntranceButton.visibility = View.GONE
        binding.googleEntranceButton.visibility = View.GONE
        binding.bottomMessageForgotPassword.setOnClickListener { actions?.onForgotPasswordClick() }
        binding.okayButton.setOnClickListener {
            // The text is sent as typed, with no check here; an empty field is sent as an empty
            // string.
            viewModel.deleteAccount(binding.passwordInput.editText.text.toString())
        }
        // Only success reaches this point; failures are handled inside the view model.
        subscribeToLifecycle(viewModel.accountDeleted) { actions?.onAccountDeleteSuccess() }
    }
}
