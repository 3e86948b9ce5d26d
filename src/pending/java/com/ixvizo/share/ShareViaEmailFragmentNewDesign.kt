/*
 * Shows a form for sharing by email to a recipient address and name, passing the input to
 * ShareViewModelNewDesign. onViewCreated binds the views. It wires text, focus and click listeners
 * that push the current field text to the view model. It also adds observers that show the view
 * model's error and permission values on the email field and send button. A recipient picked from
 * the address book comes back through setRecipient, which needs onViewCreated to have run first
 * because it uses the lateinit views.
 */
package com.ixvizo.share

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.utils.startActivityForResultExt
import com.dratavo.R
import com.dalreza.addressbook.AddressBookActivity

class ShareViaEmailFragmentNewDesign : Fragment(R.layout.fragment_share_via_email_new_design) {

    private lateinit var viewModel: ShareViewModelNewDesign
    private lateinit var inputRecipientEmail: InputNewDesign
    private lateinit var inputRecipientName: InputNewDesign
    private lateinit var buttonCancel: Button
    private lateinit var buttonSend: Button

    // Companion object
    // --------------------------------------------------------------------------------------

    companion object {
        /**
         * Passed with the address-book intent, so whoever receives the result can recognise it by
         * this code.
         */
        const val SELECT_RECIPIENT_REQUEST_CODE = 1
    }

    // Fragment override methods
    // --------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonCancel = view.findViewById(R.id.buttonCancel)
        buttonSend = view.findViewById(R.id.buttonSend)
        inputRecipientEmail = view.findViewById(R.id.inputRecipientEmail)
        inputRecipientName = view.findViewById(R.id.inputRecipientName)

        // Gets the view model from the host activity and the saved state rather than creating one
        // owned by this fragment.
        viewModel = ShareViewModelNewDesign.getInstance(requireActivity(), savedInstanceState)

        buttonCancel.setOnClickListener { activity?.onBackPressed() }

        buttonSend.setOnClickListener {
            val email = inputRecipientEmail.editText.text.toString()
            val name = inputRecipientName.editText.text.toString()
            viewModel.shareViaEmail(email, name)
        }

        // The end button opens the address book to pick a recipient
        inputRecipientEmail.endButton.setOnClickListener(null)
        inputRecipientEmail.setOnEndButtonClickListener {
            val intent = AddressBookActivity.getIntent(requireContext())
            // Started on the host activity, so the result goes there and not to this fragment; it
            // must come back through setRecipient.
            requireActivity().startActivityForResultExt(intent, SELECT_RECIPIENT_REQUEST_CODE)
        }

        inputRecipientEmail.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Editing resets any shown email error, so stale errors vanish while typing.
                viewModel.emailIsInvalid.value = ""
                checkShareViaEmailIsEnabled()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        // The address is validated only when the field loses focus, so no error appears part-way
        // through typing.
        inputRecipientEmail.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val email = inputRecipientEmail.editText.text.toString()
                viewModel.validateEMail(email)
            }
        }

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.emailIsInvalid.observe(viewLifecycleOwner) { error ->
            inputRecipientEmail.error = error
            checkShareViaEmailIsEnabled()
        }

        // The send button's enabled state comes only from the view model's value, never from local
        // checks.
        viewModel.shareViaEmailIsAllowed.observe(viewLifecycleOwner) { isAllowed ->
            buttonSend.isEnabled = isAllowed
        }

        inputRecipientName.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkShareViaEmailIsEnabled()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    // Private methods
    // --------------------------------------------------------------------------------------

    private fun checkShareViaEmailIsEnabled() {
        // Always sends both fields together, so whichever field changed, the view model judges the
        // full pair.
        val email = inputRecipientEmail.editText.text.toString()
        val name = inputRecipientName.editText.text.toString()
        viewModel.checkShareViaEmailIsEnabled(email, name)
    }

    // Public methods
    // --------------------------------------------------------------------------------------

    fun setRecipient(email: String?, name: String?) {
        // setText fires the text watchers, which reset the email error and re-check the send
        // button.
        inputRecipientEmail.editText.setText(email)
        inputRecipientName.editText.setText(name)
        // Runs after both setText calls, so the watchers' error reset cannot wipe out this
        // validation result.
        viewModel.validateEMail(inputRecipientEmail.editText.text.toString())
    }

}
