/*
 * Screen step that checks a one-time code during authentication. newInstance packs the phone,
 * project id and step into the arguments, and onViewCreated reads them back, starts the view model
 * once and listens for the verified-code event. A valid code either returns the phone to the
 * calling activity as its result or advances the flow through the activity-scoped options view
 * model. The toolbar's title and back action depend on that view model's workflow type.
 */
package com.ixvizo.auth_flow.verify_code

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.DrataVoApplication
import com.ixvizo.auth_flow.AuthOptionsViewModelNewDesign
import com.ixvizo.auth_flow.AuthStep
import com.ixvizo.auth_flow.S2SAuthRepository
import com.ixvizo.base.DefaultViewModelFactory
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign
import com.ixvizo.ui_elements.ToolbarNewDesign
import com.dratavo.R
import com.dalreza.workflow_auth.data.WorkFlowType
import com.ixvizo.LiveDataEventObserver as EventObserver

class AuthVerifyCodeFragmentNewDesign : VerifyCodeFragmentNewDesign<AuthVerifyCodeViewModelNewDesign>() {

    lateinit var authOptionsViewModel: AuthOptionsViewModelNewDesign

    override fun getModel(): S2SAuthRepository = S2SAuthRepository.FACTORY.create()

    override fun isViewModelShared(): Boolean = false

    override fun createViewModel(savedInstanceState: Bundle?): AuthVerifyCodeViewModelNewDesign {
        val factory = DefaultViewModelFactory(S2SAuthRepository.FACTORY.create(), this, savedInstanceState)
        // Scoped to the hosting activity rather than the fragment, so the same instance comes back
        // for as long as the activity lives.
        return ViewModelProvider(requireActivity(), factory).get(getModelViewType())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        authOptionsViewModel = AuthOptionsViewModelNewDesign.createViewModel(
            S2SAuthRepository.FACTORY.create(),
            requireActivity().viewModelStore,
            this,
            savedInstanceState
        )

        // Missing arguments fall back to empty strings and the specific-phone step, so a fragment
        // built without newInstance still starts.
        val projectId = arguments?.getString("PROJECT_ID_KEY") ?: ""
        val phoneNumber = arguments?.getString("CONTACT") ?: ""
        val authStep = arguments?.getSerializable("AUTH_STEP_KEY") as? AuthStep ?: AuthStep.ENTER_CODE_FOR_SPECIFIC_PHONE

        // Runs only on first creation, so a restore with saved state does not start the view model
        // again.
        if (savedInstanceState == null) {
            viewModel.onCreate(projectId, authStep, phoneNumber)
        }

        subscribeToLifecycle(
            viewModel.eventCodeVerified,
            EventObserver { isValid ->
                if (!isValid) return@EventObserver

                // For the chosen-phone step, the verified number goes back in the activity result
                // under PHONE_KEY with RESULT_OK and the activity closes. Every other step moves
                // the shared flow on.
                if (authStep == AuthStep.ENTER_CODE_FOR_CHOSEN_PHONE) {
                    val resultIntent = Intent().putExtra("PHONE_KEY", phoneNumber)
                    requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                    requireActivity().finish()
                } else {
                    authOptionsViewModel.nextStep()
                }
            }
        )

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(
                getString(
                    when (authOptionsViewModel.workFlowType) {
                        WorkFlowType.S2S -> R.string.auth_title_signature_request
                        WorkFlowType.SHARE -> R.string.auth_title_share
                    }
                )
            )
            setNavigationOnClickListener {
                // S2S closes the whole activity, while SHARE pops only the top back-stack entry.
                when (authOptionsViewModel.workFlowType) {
                    WorkFlowType.S2S -> requireActivity().finish()

                    WorkFlowType.SHARE -> requireActivity().supportFragmentManager.popBackStack()
                }
            }
        }

        if (authStep == AuthStep.ENTER_CODE_FOR_CHOSEN_PHONE) {
            adjustBaseVerifyLayout(view)
        } else {
            view.findViewById<ToolbarNewDesign>(R.id.toolbar)?.setNavigationIcon(R.drawable.cross)
        }
    }

    /**
     * Adds the change-number controls below the code input when the layout has a bottom container.
     * They are inflated with attachToRoot false and then added explicitly. Tapping change number
     * pops the back stack and returns to the previous step.
     */
    fun adjustBaseVerifyLayout(fragmentView: View) {
        val container = fragmentView.findViewById<ViewGroup>(R.id.bottom_container)

        container?.let {
            val authButtonsView = LayoutInflater.from(requireContext())
                .inflate(
                    R.layout.verify_code_bottom_change_number_new_design,
                    container,
                    false
                )
            container.addView(authButtonsView)
        }
        val changePhoneNumber = fragmentView.findViewById<TextView>(R.id.changePhoneNumber)
        changePhoneNumber.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * Adds a leading plus only when the string has no plus anywhere, so "123" becomes "+123" and
     * "+123" stays as it is.
     */
    private fun formatPhone(phoneNumber: String): String {
        return if (!phoneNumber.contains('+')) "+$phoneNumber" else phoneNumber
    }

    companion object {

        fun newInstance(
            recipientContact: String,
            projectId: String,
            authStep: AuthStep
        ): AuthVerifyCodeFragmentNewDesign {
            return AuthVerifyCodeFragmentNewDesign().apply {
                arguments = VerifyCodeFragmentNewDesign.buildArguments(
                    AuthVerifyCodeViewModelNewDesign::class.java,
                    "",
                    DrataVoApplication.getAppContext().getString(R.string.auth_with_phone_title),
                    formatPhone(recipientContact),
                    6,
                    -1,
                    R.string.my_account_change_phone_success_dialog_message_new_design,
                    0,
                    R.string.encrypted_enter_a_single_use_code,
                    1
                )

                // These keys are added after buildArguments, so arguments is already set. They
                // match the keys read in onViewCreated.
                arguments!!.putString("PROJECT_ID_KEY", projectId)
                arguments!!.putSerializable("AUTH_STEP_KEY", authStep)
            }
        }
    }
}
