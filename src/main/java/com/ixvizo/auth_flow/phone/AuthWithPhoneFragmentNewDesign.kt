/*
 * Collects the phone number that will receive the verification code. The auth options view model
 * is created with the activity's ViewModelStore and supplies the prefilled phone and the project
 * id. Send Code validates the field and shows any error in place. A valid number replaces this
 * screen with the code screen for ENTER_CODE_FOR_CHOSEN_PHONE and keeps this one on the back
 * stack.
 */
package com.ixvizo.auth_flow.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dratavo.R
import com.dratavo.databinding.FragmentAuthWithPhoneNewDesignBinding
import com.ixvizo.auth_flow.AuthOptionsViewModelNewDesign
import com.ixvizo.auth_flow.AuthStep
import com.ixvizo.auth_flow.S2SAuthRepository
import com.ixvizo.auth_flow.verify_code.AuthVerifyCodeFragmentNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import torvalin.TorvaLinKt

/**
 * Asks the signer for the phone number that receives the verification code, then opens the code
 * screen for that number; the code screen returns the number to the caller once it is verified.
 */
class AuthWithPhoneFragmentNewDesign : Fragment() {

    /**
     * Nullable and cleared in onDestroyView, so the fragment holds no views between onDestroyView
     * and the next onCreateView.
     */
    private var binding: FragmentAuthWithPhoneNewDesignBinding? = null
    private lateinit var authOptionsViewModel: AuthOptionsViewModelNewDesign

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentAuthWithPhoneNewDesignBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authOptionsViewModel = AuthOptionsViewModelNewDesign.createViewModel(
            S2SAuthRepository.FACTORY.create(),
            requireActivity().viewModelStore,
            this,
            savedInstanceState
        )
        // A non-null local copy that the click listeners capture.
        val binding = binding ?: return
        TorvaLinKt.setupPhoneField(binding.inputPhone, authOptionsViewModel.getUserPhone())
        // Closes the whole activity rather than popping back to an earlier fragment.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.buttonSendCode.setOnClickListener { sendCode(binding.inputPhone) }
    }

    private fun sendCode(inputPhone: InputNewDesign) {
        val phone = inputPhone.editText.text.toString()
        // validate returns null for an acceptable number and an error message otherwise.
        val error = InputNewDesign.PhoneValidator().validate(requireContext(), phone)
        if (error != null) {
            inputPhone.setError(error)
            return
        }
        val verifyFragment = AuthVerifyCodeFragmentNewDesign.newInstance(
            phone,
            authOptionsViewModel.projectId,
            AuthStep.ENTER_CODE_FOR_CHOSEN_PHONE
        )
        // addToBackStack lets Back return from the code screen to this one.
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, verifyFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
